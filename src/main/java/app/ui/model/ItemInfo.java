package app.ui.model;

/**
 * Item display info.
 */
public class ItemInfo {

    /**
     * Every field starts as null or 0; nothing in this class fills them.
     */
    public String name;

    public int code;

    public String description;
}
