package app.ui.tip;

/**
 * Форма подсвеченной области подсказки: круг или прямоугольник со скруглёнными углами
 */
public enum OverlayShape {
    CIRCLE, RECTANGLE
}
