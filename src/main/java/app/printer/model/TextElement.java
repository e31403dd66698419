/*
 * Carries text that EscPosPrinter sends inside its GS k command.
 */
package app.printer.model;

public class TextElement extends PrintElement {
    public TextElement(String text) {
        super(text);
    }
}
