package app.ui.anchor;

/**
 * Интерфейс якоря
 */
public interface Anchor {}
