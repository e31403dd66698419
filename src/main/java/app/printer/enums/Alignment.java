/*
 * Maps the three horizontal alignments to integer codes 0, 1 and 2.
 */
package app.printer.enums;

// Выравнивание (alignment — выравнивание)
public enum Alignment {
    LEFT_ALIGNED(0x00),
    CENTER_ALIGNED(0x01),
    RIGHT_ALIGNED(0x02);

    public int value;

    Alignment(int value) {
        this.value = value;
    }
}
