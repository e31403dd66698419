package app.recycler.adapters;

import android.content.Context;
import android.view.ViewGroup;

import app.work.Consumer;

public class HeadViewHolder<T> extends BaseViewHolder<T> {

    public ItemBinder binder2;

    public HeadViewHolder(Context context, ViewGroup parent, ItemBinder<T> binder) {
        super(context, parent, binder);
        this.binder2 = binder;
    }

    /**
     * Unlike the base bind, this does not pass binder.visible. binder2 is the same binder the base
     * class holds.
     */
    @Override
    public void bind(final T data, final Consumer<T> listener, int position) {
        binder2.setupView(itemView);
        binder2.bind(data, listener, position);
    }
}
