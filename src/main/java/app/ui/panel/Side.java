package app.ui.panel;

/**
 * Сторона якоря, к которой смещается центр подсвеченной области
 */
public enum Side {
    LEFT, CENTER, RIGHT
}
