/*
 * View holder whose layout and binding are delegated to an ItemBinder: the constructor inflates
 * the binder's layout without attaching it to the parent.
 */
package app.recycler.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.work.Consumer;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public ItemBinder binder;

    public BaseViewHolder(final Context context, final ViewGroup parent, ItemBinder<T> binder) {
        super(LayoutInflater.from(context).inflate(binder.getLayoutRes(), parent, false));
        this.binder = binder;
    }

    public void bind(final T data, final Consumer<T> listener, int position) {
        // The binder's visible flag decides whether RecyclerView may recycle this holder.
        setIsRecyclable(binder.visible);
        binder.setupView(itemView);
        binder.bind(data, listener, position);
    }

}
