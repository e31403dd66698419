/*
 * Accepts names ending in ".txt" in any letter case, such as "Debug.TXT".
 */
package app.bill.model;

import java.io.File;
import java.io.FilenameFilter;

public class TxtFileFilter implements FilenameFilter {

    public TxtFileFilter(LogManager logManager) {
    }

    public boolean accept(File dir, String name) {
        return name.toLowerCase().endsWith(".txt");
    }
}
