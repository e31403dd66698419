/*
 * Turns each delivered list of receipt notes into the rows of the product list. Notes are sorted
 * by text, grouped by lower-cased text, and emitted group by group in key order, each group as one
 * header row followed by one row per note. The row type for notes follows the STATE_VIEW
 * preference, so the same data renders as grid or linear cells. The result either replaces the
 * adapter's data or, when nothing remains, swaps the list for the empty placeholder.
 */
package app.catalog.product.listeners;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.catalog.product.ProductFragment;

import app.receipt.model.ReceiptNote;
import app.recycler.adapters.MultipleRecyclerViewAdapter;
import app.ui.model.CardPaymentViewItem;
import app.ui.model.CashPaymentViewItem;
import app.ui.model.PaymentViewItem;
import app.ui.model.TransferPaymentViewItem;

import app.prefs.Prefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class ProductListObserver implements Observer<List<ReceiptNote>> {
    public final ProductFragment fragment;
    public final View emptyView;
    public final RecyclerView recyclerView;
    public final MultipleRecyclerViewAdapter adapter;

    public ProductListObserver(ProductFragment fragment, View emptyView, RecyclerView recyclerView, MultipleRecyclerViewAdapter adapter) {
        this.fragment = fragment;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(List<ReceiptNote> receiptNoteViewItems) {
        List<ReceiptNote> itemsList = receiptNoteViewItems;
        Objects.requireNonNull(fragment);
        // Read on every delivery, so a changed view mode applies the next time the list changes.
        int lineType = Prefs.getInt("STATE_VIEW");
        // 1 - grid layout, anything else - linear layout (2)
        int viewItemType = lineType == 1 ? 1 : 2;

        Log.d("ProductFragment", "getItemViewtype: ");

        // Sorts the delivered list in place by text. The later name sort is stable, so ties keep
        // this order.
        Collections.sort(itemsList, ProductNameComparator.INSTANCE);

        // This map assists grouping
        HashMap<String, List<ReceiptNote>> groupedItems = new HashMap<>();

        List<PaymentViewItem> finalPaymentViewItemList = new ArrayList<>();

        // Populate map with items grouped by lower-cased name, skipping the quick commodity
        for (ReceiptNote item : itemsList) {
            if (item.name != null && item.name.equals(fragment.getString(R.string.title_quick_commodity_name))) {
                continue;
            }

            // The key is taken from text, not name, so "Milk" and "milk" share one group, while
            // the name only decides the skip above.
            String key = item.text.toLowerCase();

            if (groupedItems.containsKey(key)) {
                List<ReceiptNote> list = groupedItems.remove(key);
                List<ReceiptNote> newList = new ArrayList<>();
                newList.addAll(list);
                newList.add(item);

                groupedItems.put(key, newList);
            }
            else {
                List<ReceiptNote> list = new ArrayList<>();
                list.add(item);
                groupedItems.put(key, list);
            }
        }

        // Sort the map by key
        TreeMap<String, List<ReceiptNote>> sortedGroupedItems = new TreeMap<>(groupedItems);

        // Iterate over sorted map and add items to final list
        for (Map.Entry<String, List<ReceiptNote>> entry : sortedGroupedItems.entrySet()) {

            // Add an item for the group's first entry
            finalPaymentViewItemList.add(new CashPaymentViewItem(entry.getValue().get(0)));

            // The header above was built from the group's first note in text order, before this
            // re-sort, so it can differ from the first card row. Example: texts "Milk", "bread",
            // "milk" give groups "bread" [bread] and "milk" [Milk, milk], and five rows: a header,
            // bread, a header from Milk, then both milk notes.
            Collections.sort(entry.getValue(), ProductSortComparator.INSTANCE);

            for (ReceiptNote item : entry.getValue()) {
                // viewItemType is always 1 or 2, so every note gets exactly one row.
                if (viewItemType == 1) {
                    finalPaymentViewItemList.add(new CardPaymentViewItem(item, viewItemType));
                } else if (viewItemType == 2) {
                    finalPaymentViewItemList.add(new TransferPaymentViewItem(item, viewItemType));
                }
            }
        }

        // An empty result also occurs when every note is the quick commodity; then the adapter is
        // not updated and keeps its previous rows behind the hidden list.
        if(finalPaymentViewItemList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(finalPaymentViewItemList);
        }
        else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
