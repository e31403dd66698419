package app.ui.model;

/**
 * Item of a display list.
 */
public abstract class ViewItem<T> {

    /**
     * get value.
     */
    public abstract T getValue();

    /**
     * Selects the list layout for this item. Subclasses return either a constant or a stored
     * value.
     */
    public abstract int getViewType();

}
