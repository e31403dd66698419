/*
 * Sets up the catalog import folders on the manager: a garsatix base directory and an import
 * subdirectory inside it, creating each when absent.
 */
package app.tasks;

import android.os.Build;
import android.os.Environment;

import app.text.TextHelpers;

import java.io.File;
import java.util.Locale;

public final class ImportDirectoryCreator implements Runnable {
    public final CatalogImportManager manager;

    public ImportDirectoryCreator(CatalogImportManager catalogImportManager) {
        this.manager = catalogImportManager;
    }

    public final void run() {
        CatalogImportManager catalogImportManager = this.manager;

        // From Android R the base goes under the public Documents directory, which is created
        // first if missing; older versions use the external storage root.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            File direct = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)));

            if (!direct.exists()) {

                direct.mkdir();

            }
            catalogImportManager.baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + "garsatix");
        } else {
            catalogImportManager.baseDir = new File(Environment.getExternalStorageDirectory() + "/garsatix");
        }
        String importPath = String.format(Locale.ENGLISH, "%s%s%s", catalogImportManager.baseDir, File.separator, "import");
        catalogImportManager.importDir = new File(importPath);
        // The base is created before import because File.mkdir makes only the last path level and
        // fails when the parent is missing.
        if (!catalogImportManager.baseDir.exists()) {
            catalogImportManager.baseDir.mkdir();
        }

        if (!catalogImportManager.importDir.exists()) {
            boolean option = catalogImportManager.importDir.mkdir();
            TextHelpers.logDebugFlag("enableLogging: ", option, "CatalogImportManag");

        }
    }
}
