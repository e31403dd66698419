package app.printer.escpos.enums;

// Выравнивание (alignment — выравнивание в текстовом процессоре)
//  - по-левому
//  - по центру
//  - по-правому
public enum TextAlign {
    /**
     * Casting to byte truncates: 0.48, 1.49, 2.50 send 0, 1, 2.
     */
    LEFT_ALIGNED(0.48f),
    CENTER_ALIGNED(1.49f),
    RIGHT_ALIGNED(2.50f);

    public float value;

    TextAlign(float sign){
        this.value = sign;
    }
}
