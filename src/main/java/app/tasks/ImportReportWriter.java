/*
 * Appends one timestamped line of text to a daily report file in the manager's import directory,
 * named importReport_ plus the manager's yyyy-MM-dd date plus .txt. From Android Q an existing
 * file is written through writeToUri, while a new one is created through MediaStore. Older
 * versions append with a FileWriter. IOExceptions are printed and otherwise dropped.
 */
package app.tasks;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class ImportReportWriter implements Runnable {
    public final CatalogImportManager manager;
    public final String text;

    public ImportReportWriter(CatalogImportManager catalogImportManager, String str) {
        this.manager = catalogImportManager;
        this.text = str;
    }

    public final void run() {
        final CatalogImportManager catalogImportManager = this.manager;
        final String text = this.text;
        try {


            String date = catalogImportManager.formatDate("HH:mm:ss.SSSZ");
            // The line is prefixed with a time such as 14:03:05.123+0300 followed by a space.
            String logText = String.format("%s %s", date, text);
            String fileName = String.format("%s_%s%s", "importReport", catalogImportManager.formatDate("yyyy-MM-dd"), ".txt");
            File file = new File(catalogImportManager.importDir, fileName);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {

                String path = catalogImportManager.getRelativePath();
                // An existing file is reused through a file Uri instead of inserting a new
                // MediaStore entry.
                if (file.exists()) {

                    Uri uri = Uri.fromFile(file);
                    catalogImportManager.writeToUri(uri, logText);


                } else {

                    ContentValues contentValues = new ContentValues();

                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);

                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");

                    // MediaStore date columns hold seconds, hence the division of the millisecond
                    // clock by 1000.
                    contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);

                    contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);

                    // The relative path from the manager decides the folder where MediaStore
                    // places the file.
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, path);



// Insert the Uri into MediaStore. It will automatically create the new file.

                    Uri uri = catalogImportManager.resolverProvider.get().insert(MediaStore.Files.getContentUri("external"), contentValues);



// Insert the data to the new file

                    OutputStream stream = catalogImportManager.resolverProvider.get().openOutputStream(uri);

                    stream.write(logText.getBytes(StandardCharsets.UTF_8));

                    stream.close();


                }
            } else {

                if (!file.exists()) {

                    try {

                        // A failed create is only printed; the FileWriter below still tries to
                        // open the file.
                        file.createNewFile();

                    } catch (IOException error) {

                        error.printStackTrace();

                    }

                }
                // The true flag opens the file in append mode, so earlier lines of the same day
                // stay in it.
                BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));

                writer.append(logText);

                writer.newLine();

                writer.close();

            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
