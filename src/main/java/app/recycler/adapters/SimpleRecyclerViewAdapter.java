/*
 * Single-kind adapter in which one ItemBinder supplies the layout and binding for every row.
 * setData replaces the items, redraws the list and hides the global progress indicator, so a
 * loading indicator ends once data arrives.
 */
package app.recycler.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks.AppHelpers;
import app.text.TextHelpers;
import app.work.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SimpleRecyclerViewAdapter<T, VH extends ItemBinder> extends RecyclerView.Adapter {

    public Consumer<T> listener;
    public List<T> items = new ArrayList<>();
    public ItemBinder binder;

    @Override
    public int getItemViewType(int position) {
        // One view type for all rows, so RecyclerView can reuse any holder for any position.
        return 0;
    }

    //region RecyclerView.Adapter
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(parent.getContext(), parent, binder);
    }

    /**
     * BaseViewHolder.bind also sets recyclability from the binder's visible flag before the binder
     * fills the row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder0, int position) {
        ((BaseViewHolder) viewHolder0).bind(items.get(position), listener, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    //endregion

    public void setData(List<T> info) {
        TextHelpers.logListSize(info, new StringBuilder("setData: "), "BaseRecyclerViewAdapter");
        items.clear();
        items.addAll(info);
        notifyDataSetChanged();
        AppHelpers.hideProgress();
    }

}
