/*
 * Holder that binds through its own reference to the binder the base inflated with, calling
 * setupView then bind without the base's setIsRecyclable step.
 */
package app.recycler.adapters;

import android.content.Context;
import android.view.ViewGroup;

import app.work.Consumer;

public class BodyViewHolder<T> extends BaseViewHolder<T> {

    public ItemBinder binder4;

    public BodyViewHolder(Context context, ViewGroup parent, ItemBinder<T> binder) {
        super(context, parent, binder);
        this.binder4 = binder;
    }

    @Override
    public void bind(final T data, final Consumer<T> listener, int position) {
        binder4.setupView(itemView);
        binder4.bind(data, listener, position);
    }
}
