/*
 * Copies the bundled product catalog import template out of the app's raw resources into shared
 * storage. It returns a Boolean telling whether the copy finished. The manager supplies the
 * context, content resolver, relative path and base directory. Exceptions raised once the resource
 * is open are printed and mapped to false rather than thrown.
 */
package app.ui.actions;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.tasks.CatalogImportManager;

import com.mivano.garsatix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

public final class TemplateExportCallable implements Callable {
    public final CatalogImportManager exporter;

    @Override
    public final Object call() {
        // Opened outside the try blocks; the finally below closes it on every later path,
        // including the early returns.
        InputStream inputStream = exporter.contextProvider.get().getApplicationContext().getResources().openRawResource(R.raw.catalog_import_template);
        boolean exported = false;
        try {
            try {
                String relativeDir = exporter.getRelativePath();
                // From API 29 the file is added through MediaStore under a relative path. Older
                // versions write directly into the exporter's base directory.
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentValues values = new ContentValues();
                    values.put("_display_name", "Шаблон справочника товаров.xlsx");
                    values.put("mime_type", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                    // MediaStore dates are in seconds, so milliseconds are divided by 1000; 5,500
                    // ms becomes 5.
                    values.put("date_added", System.currentTimeMillis() / 1000L);
                    values.put("date_modified", System.currentTimeMillis() / 1000L);
                    values.put("relative_path", relativeDir);
                    Uri contentUri = MediaStore.Files.getContentUri("external");
                    // Inserting the row creates the entry whose stream is then opened for writing.
                    Uri fileUri = exporter.resolverProvider.get().insert(contentUri, values);
                    OutputStream out = exporter.resolverProvider.get().openOutputStream(fileUri);
                    try {
                        // the stream is closed by try-with-resources and then once more below
                        try (OutputStream target = out) {
                            byte[] buffer = new byte[4096];
                            int bytesRead;
                            while ((bytesRead = inputStream.read(buffer)) != -1) target.write(buffer, 0, bytesRead);
                            target.flush();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    } finally {
                        out.close();
                    }
                } else {
                    // Before API 29 the file goes straight into the manager's base directory,
                    // overwriting any file of the same name.
                    File template = new File(exporter.baseDir, "Шаблон справочника товаров.xlsx");
                    try (FileOutputStream out = new FileOutputStream(template)) {
                        byte[] buffer = new byte[4096];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) out.write(buffer, 0, bytesRead);
                        out.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                // Runs after an early return false as well, so the resource stream is closed on
                // each path; an exception from close itself skips exported = true and yields
                // false.
                inputStream.close();
            }
            // Reached only when both the copy and the close succeeded.
            exported = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exported;
    }

    public TemplateExportCallable(CatalogImportManager exporter) {
        this.exporter = exporter;
    }
}
