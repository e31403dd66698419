/*
 * Opens a bottom-sheet dialog on click that lists five auto-block time options for the security
 * settings screen. It inflates the dialog layout, builds a list adapter whose rows are bound by a
 * CatalogViewHolder seeded with the currently stored block type, and hands row selection to
 * BlockTimeSelectListener together with the dialog so the choice can be applied and the sheet
 * closed.
 */
package app.settings.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.enums.ApplicationBlockTimeType;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.settings.SecuritySettingsFragment;

import java.util.ArrayList;
import java.util.List;

import app.ui.model.MenuEntry;
import app.tasks.AppHelpers;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.viewholders.CatalogViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class BlockTimeClickListener implements View.OnClickListener {

    public final SecuritySettingsFragment fragment;

    @Override
    public void onClick(View v) {

        LayoutInflater inflater = (LayoutInflater) fragment
                .requireContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent because the view becomes the dialog's content below rather
        // than part of the fragment's own hierarchy.
        View view = inflater.inflate(
                R.layout.select_time_block_dialog, null
        );
        RecyclerView recyclerView =
                AppHelpers.initRecyclerView(
                        view,
                        R.id.recycler_view_on_bottom_sheet
                );

        BottomSheetDialog dialog =
                new BottomSheetDialog(
                        fragment.requireContext(),
                        R.style.BottomSheetDialogTheme
                );
        dialog.setContentView(view);

        SimpleRecyclerViewAdapter<MenuEntry, CatalogViewHolder> adapter = new SimpleRecyclerViewAdapter<>();

        fragment.settingsViewModel.logger.log(LogType.DEBUG, "SettingsViewModel", "getLanguages: ");
        List<MenuEntry> blockTimeList = new ArrayList<>();

        // The leading numbers 1 to 5 line up with the iconIndex cases in BlockTimeSelectListener,
        // which map to these same five types in this order.
        blockTimeList.add(new MenuEntry(1,
                ApplicationBlockTimeType.NEVER.getType(), "", "", null, false));

        blockTimeList.add(new MenuEntry(2,
                ApplicationBlockTimeType.MINUTES1.getType(), "", "", null, false));

        blockTimeList.add(new MenuEntry(3,
                ApplicationBlockTimeType.MINUTES3.getType(), "", "", null, false));

        blockTimeList.add(new MenuEntry(4,
                ApplicationBlockTimeType.MINUTES10.getType(), "", "", null, false));

        blockTimeList.add(new MenuEntry(5,
                ApplicationBlockTimeType.MINUTES60.getType(), "", "", null, false));

        CatalogViewHolder observer = new CatalogViewHolder(R.layout.layout_bottom_sheet_dialog_item);
        // The holder is seeded with the stored block type, the same value BlockTimeSelectListener
        // writes into the status text after a change.
        observer.searchText = AppHelpers.getApplicationBlockType();
        adapter.binder = observer;

        recyclerView.setAdapter(adapter);

        // The selection listener receives the dialog so it can dismiss the sheet once a time is
        // applied.
        adapter.listener = new BlockTimeSelectListener(fragment, dialog);
        if (blockTimeList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setData(blockTimeList);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        dialog.show();
    }
}
