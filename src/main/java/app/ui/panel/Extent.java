package app.ui.panel;

/**
 * Размер подсвеченной области: по меньшей стороне якоря, по большей или средний
 */
public enum Extent {
    ALL, MINIMUM, NORMAL
}
