/*
 * Opens the options popup for a measure row when an admin taps it; non-admins get no response. The
 * menu is built through a PopupMenu but shown by a MenuPopupHelper so item icons are displayed.
 * Item selections go to app.ui.actions.MeasureMenuItemListener, a separate class with the same
 * simple name. That class receives the view model, the tapped measure, the context, the row view
 * and the nav controller.
 */
package app.ui.measure.handlers;

import androidx.appcompat.view.menu.MenuBuilder;

import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.MeasureViewModel;
import com.mivano.garsatix.views.fragments.main.catalog.measure.MeasuresFragment;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import app.db.entity.Measure;
import app.tasks.AppHelpers;
import app.work.ItemClickListener;

public final class MeasureMenuItemListener implements ItemClickListener {
    public final MeasuresFragment fragment;

    public MeasureMenuItemListener(MeasuresFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(Object obj, View view, int position) {
        // Any list item other than a Measure fails this cast with ClassCastException.
        Measure measure = (Measure) obj;
        NavController navController = fragment.navController;
        if (fragment.hasAdminRole()) {
            MeasureViewModel measureViewModel = fragment.measureViewModel;
            measureViewModel.logger.log(LogType.DEBUG, "MeasureViewModel", "showMenuMeasureDialog: ");
            Context context = view.getContext();
            // Options popup for the measure; item 1 (delete) is tinted red
            PopupMenu popupMenu = new PopupMenu(context, view);
            popupMenu.inflate(R.menu.menu_measure_options);
            MenuBuilder menu = (MenuBuilder) popupMenu.getMenu();
            // The helper wraps the PopupMenu's own MenuBuilder, so the item listener set on the
            // PopupMenu below is reached from the popup that the helper shows.
            MenuPopupHelper popupHelper = new MenuPopupHelper(context, menu, view);
            popupHelper.setForceShowIcon(true);
            // getItem(1) selects by position, so reordering menu_measure_options changes which
            // entry receives the red title.
            AppHelpers.setMenuItemTitleColor(menu.getItem(1), R.string.title_product_delete, context.getResources().getColor(R.color.red), context);
            popupMenu.setOnMenuItemClickListener(new app.ui.actions.MeasureMenuItemListener(measureViewModel, measure, context, view, navController));
            popupHelper.show();
        }
    }
}
