package app.document.entry;

/**
 * Строка на фискальном документе
 */
public class DocumentLine extends DocumentEntry {

    /**
     * Adds no fields, so only the inherited location describes a line.
     */
    public DocumentLine() {
    }
}
