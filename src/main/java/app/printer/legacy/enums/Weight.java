package app.printer.legacy.enums;

/**
 * Font choice A or B. The number passed in is not kept in any field, so constants can only be
 * compared by identity.
 */
public enum Weight {
    A(0x00), B(0x01);

    Weight(int value) {
    }
}
