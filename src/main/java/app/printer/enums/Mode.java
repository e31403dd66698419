/*
 * Declares two modes, A and B, which carry no fields.
 */
package app.printer.enums;

// Доступные режимы
public enum Mode {
    A(0),
    B(1);

    Mode(int number) {}

}
