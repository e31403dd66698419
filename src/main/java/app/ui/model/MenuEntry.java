/*
 * A plain menu entry holding an icon, by index and by drawable, with its text lines and a
 * selection flag.
 */
package app.ui.model;

import android.graphics.drawable.Drawable;

/**
 * POJO menu entry.
 */
public class MenuEntry {

    public int iconIndex;
    public String title;
    public String subtitle;
    public String hint;
    public Drawable icon;

    public boolean selected;

    /**
     * Leaves the text and icon null, iconIndex 0 and selected false.
     */
    public MenuEntry() {
        super();
    }

    /**
     * Every field is taken from its argument, with no checks.
     */
    public MenuEntry(int iconIndex, String title, String subtitle,
                     String hint, Drawable icon, boolean selected) {
        super();
        this.iconIndex = iconIndex;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.icon = icon;
        this.selected = selected;
    }
}
