/*
 * Document entry holding a text string and its FontType.
 */
package app.document.entry;

import com.mivano.core.models.enums.FontType;

public class TextEntry extends DocumentEntry {

    public String text;

    public FontType font;

    public TextEntry() {
    }
}
