package app.printer.escpos.enums;

// Доступные варианты начертания текста (Font Weight)
public enum FontWeight {
    A(0),
    B(1);

    /**
     * The number is discarded; setTextStyle only checks whether the constant is B.
     */
    FontWeight(int number) {}

}
