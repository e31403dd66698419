/*
 * A document element whose only content is a public byte array.
 */
package app.document.element;

public class ImageElement extends Element2 {
    public byte[] data;
}
