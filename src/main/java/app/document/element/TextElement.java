/*
 * A document element pairing a text string with its FontType.
 */
package app.document.element;

import com.mivano.core.models.enums.FontType;

public class TextElement extends Element2 {
    public String text;
    public FontType font;
}
