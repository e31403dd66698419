/*
 * Holder that binds through its own reference to the binder the base inflated with, calling
 * setupView then bind but skipping the base's setIsRecyclable step.
 */
package app.recycler.adapters;

import android.content.Context;
import android.view.ViewGroup;

import app.work.Consumer;

public class BottomViewHolder<T> extends BaseViewHolder<T> {

    public ItemBinder binder3;

    public BottomViewHolder(Context context, ViewGroup parent, ItemBinder<T> binder) {
        super(context, parent, binder);
        this.binder3 = binder;
    }

    @Override
    public void bind(final T data, final Consumer<T> listener, int position) {
        binder3.setupView(itemView);
        binder3.bind(data, listener, position);
    }
}
