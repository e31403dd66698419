/*
 * Adapter for a list that mixes three row kinds, chosen by each ViewItem's view type, with an
 * ItemBinder per kind supplying layout and binding. Items are replaced wholesale through setData.
 * Taps reach the shared listener only through what the binders do with it.
 */
package app.recycler.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.text.TextHelpers;
import app.ui.model.ViewItem;
import app.work.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MultipleRecyclerViewAdapter<T extends ViewItem, VHHEAD extends ItemBinder, VHBODY extends ItemBinder, VHBOTTOM extends ItemBinder> extends RecyclerView.Adapter {

    public Consumer<T> listener;
    public List<T> items = new ArrayList<>();
    /**
     * Assigned by the owner before rows are created; onCreateViewHolder hands these to the holders
     * it builds.
     */
    public ItemBinder headBinder;
    public ItemBinder bottomBinder;
    public ItemBinder bodyBinder;

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    //region RecyclerView.Adapter
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 0 builds a BodyViewHolder from headBinder and type 1 a HeadViewHolder from
        // bodyBinder, type 2 pairs BottomViewHolder with bottomBinder, and any other type gets a
        // plain BaseViewHolder with bodyBinder.
        switch (viewType) {
            case 0:
                viewHolder = new BodyViewHolder(parent.getContext(), parent, headBinder);
                break;
            case 1:
                viewHolder = new HeadViewHolder(parent.getContext(), parent, bodyBinder);
                break;
            case 2:
                viewHolder = new BottomViewHolder(parent.getContext(), parent, bottomBinder);
                break;
            default:
                viewHolder = new BaseViewHolder(parent.getContext(), parent, bodyBinder);
                break;
        }
        return viewHolder;
    }

    /**
     * Binding first marks the holder non-recyclable; in the default case the base bind then also
     * calls setIsRecyclable with the binder's visible flag.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((BaseViewHolder) viewHolder).setIsRecyclable(false);
        T item = items.get(position);
        // The item's type is the value getItemViewType returned for this position, so each cast
        // matches the class onCreateViewHolder built for it.
        switch (item.getViewType()) {
            case 0:
                BodyViewHolder vhQueue = (BodyViewHolder) viewHolder;
                vhQueue.bind(item, listener, position);
                break;
            case 1:
                HeadViewHolder vhTop = (HeadViewHolder) viewHolder;
                vhTop.bind(item, listener, position);
                break;
            case 2:
                BottomViewHolder vhArchive = (BottomViewHolder) viewHolder;
                vhArchive.bind(item, listener, position);
                break;
            default:
                ((BaseViewHolder<T>) viewHolder).bind(item, listener, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    //endregion

    public void setData(List<T> info) {
        // Logs the new size, then clears and refills the same list instance and redraws every row.
        TextHelpers.logListSize(info, new StringBuilder("setData: "), "MultipleRecyclerViewAda");
        items.clear();
        items.addAll(info);
        notifyDataSetChanged();
    }

}
