/*
 * A callback for a chosen item, given along with its view and its position.
 */
package app.work;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(T selected, View view, int position);
}
