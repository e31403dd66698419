/*
 * Base for printable items; text holds what is printed or encoded.
 */
package app.printer.model;

public abstract class PrintElement {
    public final String text;

    public PrintElement(String text) {
        this.text = text;
    }
}
