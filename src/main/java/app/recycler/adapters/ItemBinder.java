/*
 * Base binder holding a layout resource and a visible flag; view holders inflate getLayoutRes and
 * call setupView and then bind, both empty here.
 */
package app.recycler.adapters;

import android.view.View;

import app.work.Consumer;

public class ItemBinder<T> {

    public boolean visible = true;
    public int layoutRes;

    public ItemBinder(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    // overridden by concrete binders
    public void bind(T data, Consumer<T> listener, int position) {
    }

    // overridden by concrete binders
    public void setupView(View view) {
    }

}
