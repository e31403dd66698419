/*
 * Turns the observed list of category items into view items for the category screen, leaving out
 * the quick-commodity category. It then shows either the list or the empty layout, depending on
 * whether anything remains.
 */
package app.ui.catalog.category;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.catalog.category.CategoryFragment;

import app.prefs.Prefs;
import app.states.LayoutType;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.model.CommodityViewItem;
import app.ui.model.ItemInfo;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class CategoryListObserver implements Observer {

    public final CategoryFragment fragment;
    public final SimpleRecyclerViewAdapter adapter;

    @Override
    public final void onChanged(Object value) {
        final List<CommodityViewItem> commodityViewItems;
        commodityViewItems = new ArrayList<>();
        final List<ItemInfo> items = (List<ItemInfo>) value;
        // STATE_VIEW chooses the item layout. The value 1 keeps grid items (type 1), and any other
        // value, 0 for example, gives linear items (type 2) for every row.
        final int stateView = Prefs.getInt("STATE_VIEW");
        // View type of the items: 1 for the grid layout, 2 for the linear layout
        LayoutType viewType1 = LayoutType.GRID_LAYOUT;
        int itemViewType = 1;
        if (stateView != 1) {
            viewType1 = LayoutType.LINEAR_LAYOUT;
            itemViewType = 2;
        }
        Log.d("CategoryFragment", "getItemViewtype: ");
        for (ItemInfo commodities : items) {
            // An item whose name equals the quick-commodity category string is skipped; a list of
            // three that includes it yields two rows.
            if (!commodities.name.equals(fragment.getString(R.string.title_quick_commodity_category_name))) {
                final CommodityViewItem commodityViewItem = new CommodityViewItem(commodities,
                    itemViewType);
                commodityViewItems.add(commodityViewItem);
            }
        }
        if (commodityViewItems.size() > 0) {
            fragment.emptyListLayout.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(commodityViewItems);
        } else {
            // The adapter keeps whatever data it had, hidden behind the empty layout.
            fragment.emptyListLayout.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.GONE);
        }
    }
}
