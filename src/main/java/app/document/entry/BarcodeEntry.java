package app.document.entry;

/**
 * A barcode placed on the fiscal document.
 */
public class BarcodeEntry extends DocumentEntry {
}
