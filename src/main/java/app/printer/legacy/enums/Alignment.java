package app.printer.legacy.enums;

/**
 * Casting ratio to an int gives 0, 1 and 2 for left, center and right, in that order.
 */
public enum Alignment {
    LEFT_ALIGNED(0.48f), CENTER_ALIGNED(1.49f), RIGHT_ALIGNED(2.5f);

    public float ratio;

    Alignment(float ratio) {
        this.ratio = ratio;
    }
}
