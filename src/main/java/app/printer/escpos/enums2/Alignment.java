/*
 * Three alignment choices; casting each ratio to byte gives 0, 1 and 2.
 */
package app.printer.escpos.enums2;

public enum Alignment {
    LEFT_ALIGNED(0.48f), CENTER_ALIGNED(1.49f), RIGHT_ALIGNED(2.5f);

    public float ratio;

    Alignment(float ratio) {
        this.ratio = ratio;
    }
}
