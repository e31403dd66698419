/*
 * Rebuilds the favorites grid from a profile list. Only locked profiles become ReceiptViewItem
 * tiles. EmptyViewItem tiles then pad the list, and the result replaces the adapter's items before
 * a full refresh. The list passed to the constructor is cleared and refilled on every change, so
 * it mirrors the latest update.
 */
package app.sales.fragment.handlers;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.db.entity.Profile;
import app.recycler.adapters.FavoriteRecyclerViewAdapter;
import app.ui.model.EmptyViewItem;
import app.ui.model.ReceiptViewItem;
import app.ui.model.ViewItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SalesListObserver implements Observer<List<Profile>> {

    public final ArrayList<ViewItem> list;
    public final FavoriteRecyclerViewAdapter adapterHolder;

    public SalesListObserver(ArrayList<ViewItem> list, FavoriteRecyclerViewAdapter adapterHolder) {
        this.list = list;
        this.adapterHolder = adapterHolder;
    }

    @Override
    public final void onChanged(List<Profile> profileList) {
        // count is taken after the locked profiles are added. At 10 or more, exactly one EmptyViewItem
        // is appended. Below 10, empties are added until count reaches 10.
        this.list.clear();
        int count = this.list.size();
        // Examples: 3 locked profiles give 3 tiles plus 7 empties, 10 in all, while 12 locked
        // profiles give 12 tiles plus one empty, 13 in all. A null or empty list gives 10 empties,
        // and unlocked profiles add nothing.
        if (profileList != null && profileList.size() > 0) {
            for (Profile profile : profileList) {
                if (profile.locked) {
                    this.list.add(new ReceiptViewItem(profile));
                }
            }
            count = this.list.size();

            if (count >= 10) {
                this.list.add(new EmptyViewItem());
            }

            if (count < 10) {
                while (count < 10) {
                    this.list.add(new EmptyViewItem());
                    ++count;
                }
            }
        } else {
            while (count < 10) {
                this.list.add(new EmptyViewItem());
                ++count;
            }
        }

        Objects.requireNonNull(this.adapterHolder);
        Log.d("TestRecyclerViewAdapter", "setData: " + this.list.size());
        // The adapter's items are replaced in place, and notifyDataSetChanged redraws every tile
        // because no finer-grained change notifications are sent.
        this.adapterHolder.items.clear();
        this.adapterHolder.items.addAll(this.list);
        this.adapterHolder.notifyDataSetChanged();
    }
}
