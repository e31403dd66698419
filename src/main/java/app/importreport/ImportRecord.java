/*
 * Plain record whose constructor stores index as code, articul as label and sectionName as
 * description.
 */
package app.importreport;

public class ImportRecord {
    public ImportRecord(int index, String articul, String sectionName) {
        this.code = index;
        this.label = articul;
        this.description = sectionName;
    }

    public String label;
    public String description;
    public int code;
}
