/*
 * Keeps the static text entries printed at fixed places on a receipt, and returns the ones for a
 * single location in their stored order. A new store holds twenty blank entries, ten cliche and
 * ten advertisement, interleaved one of each. Since ReceiptBuilder.addEntries skips empty text,
 * these print nothing until their text is filled in.
 */
package app.fiscal.report;

import com.mivano.core.models.enums.FontType;
import com.mivano.core.models.enums.StaticDocumentEntryLocation;

import app.document.entry.DocumentEntry;
import app.document.entry.TextEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntryStore {
    /**
     * Public and mutable; entriesAt reads whatever the list holds at the time of the call.
     */
    public List<TextEntry> entries;

    public EntryStore() {
        this.entries = new ArrayList<>();
        // The list was just created, so this check always passes and the loop always runs.
        if (this.entries.size() <= 0) {
            // Ten empty cliche lines and ten empty advertisement lines
            for (int index = 1; index <= 10; index++) {
                TextEntry cliche;
                (cliche = new TextEntry()).location = StaticDocumentEntryLocation.CLICHE;
                FontType font = FontType.NORMAL;
                cliche.font = font;
                cliche.text = "";
                this.entries.add(cliche);
                TextEntry advertisement;
                (advertisement = new TextEntry()).location = StaticDocumentEntryLocation.ADVERTISEMENT;
                advertisement.font = font;
                advertisement.text = "";
                this.entries.add(advertisement);
            }
        }
    }

    /**
     * Matches by reference equality on the enum. Returns a new list on each call, so changing it
     * does not alter the store, and returns an empty list when nothing matches.
     */
    public final List<DocumentEntry> entriesAt(StaticDocumentEntryLocation location) {
        ArrayList<DocumentEntry> result = new ArrayList<>();

        Iterator<TextEntry> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            DocumentEntry entry = iterator.next();
            if (entry.location == location) {
                result.add(entry);
            }
        }

        return result;
    }

}
