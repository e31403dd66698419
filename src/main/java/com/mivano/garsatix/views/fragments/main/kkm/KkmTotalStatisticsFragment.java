/*
 * Builds a list of shift totals from the stored session report: a cash row, a proceeds row, then
 * accumulation rows built by the view model. The data is read once in onViewCreated and not
 * observed, so the list does not change while the screen is open. With no session report, an
 * empty-state layout replaces the list.
 */
package com.mivano.garsatix.views.fragments.main.kkm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.importreport.ReceiptItem;
import app.tasks.AppHelpers;
import app.screens.BaseFragment;
import app.ui.kkm.listeners.KkmTotalStatisticsItemClickListener;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.viewholders.CatalogViewHolder2;
import app.db.entity.SessionReport;
import app.report.model.XReport;
import app.report.model.ZReport;
import app.prefs.Prefs;

import java.util.ArrayList;

public class KkmTotalStatisticsFragment extends BaseFragment {
    private static final String TAG = "KkmTotalStatisticsFragm";
    public static final int initialState = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kkm_total_statistics, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, TAG, "onViewCreated");
        prefs.log(LogType.TRACE, TAG, " Открыт экран Необнуляемые суммы");

        final RecyclerView recyclerView = AppHelpers.initRecyclerView(view, R.id.recycler_view_on_total_statistics);
        final RelativeLayout emptyView = view.findViewById(R.id.ll_is_empty_on_total_statistics);

        // Raw list holding ReceiptItem rows followed by whatever buildXReportItems returns.
        ArrayList items = new ArrayList<>();
        SessionReport sessionReport = session.getShiftInfo();
        if (sessionReport != null) {
            // An open shift takes its sums from the X report, a closed one from the Z report
            if (Prefs.getBoolean("SHIFT_IS_OPEN")) {
                XReport xReport = sessionReport.summary;
                // The first two rows get ids 1 and 2. The boolean argument is true only for the
                // proceeds row.
                items.add(new ReceiptItem(1, kkmViewModel.getString(R.string.title_cashIn), xReport.getCashSum(), false));
                items.add(new ReceiptItem(2, kkmViewModel.getString(R.string.title_proceeds), xReport.getRevenue(), true));
                items.addAll(kkmViewModel.buildXReportItems(xReport.getEndWorkSessionAccumulations()));
            } else {
                // Both branches produce the same row layout; only the source report differs.
                ZReport zReport = sessionReport.zReport;
                items.add(new ReceiptItem(1, kkmViewModel.getString(R.string.title_cashIn), zReport.getCashSum(), false));
                items.add(new ReceiptItem(2, kkmViewModel.getString(R.string.title_proceeds), zReport.getRevenue(), true));
                items.addAll(kkmViewModel.buildXReportItems(zReport.getEndWorkSessionAccumulations()));
            }
        }
        // Empty only when there is no session report, since both branches above add at least two
        // rows.
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            final SimpleRecyclerViewAdapter itemsAdapter = new SimpleRecyclerViewAdapter<>();
            itemsAdapter.binder = new CatalogViewHolder2(R.layout.layout_total_statistic_item);
            // A single shared listener instance serves every row.
            itemsAdapter.listener = KkmTotalStatisticsItemClickListener.INSTANCE;
            recyclerView.setAdapter(itemsAdapter);
            itemsAdapter.setData(items);
        }
    }
}
