/*
 * Abstract base that gives each document entry a public location field of type
 * StaticDocumentEntryLocation.
 */
package app.document.entry;

import com.mivano.core.models.enums.StaticDocumentEntryLocation;

public abstract class DocumentEntry {
    /**
     *  Положение элемента на фискальном документе
     */
    public StaticDocumentEntryLocation location;

    public DocumentEntry() {
    }
}
