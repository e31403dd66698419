/*
 * Two font choices, A and B; the constructor does not store its int argument.
 */
package app.printer.escpos.enums2;

public enum Weight {
    A(0x00), B(0x01);

    Weight(int value) {
    }
}
