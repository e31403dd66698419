/*
 * Popup menu handler for a single measure entry. It holds the view model, the measure, and the
 * context, anchor view and navigation controller it needs to react. Edit navigates to the
 * add-measure screen in edit mode. Delete first checks that no product references the measure and
 * then queues the deletion on the shared executor. Both actions are refused with an error dialog
 * while a check is open.
 */
package app.ui.actions;

import androidx.appcompat.widget.PopupMenu;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavController;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.MeasureViewModel;

import app.db.entity.Measure;
import app.fiscal.init.SaveRecordTaskW;
import app.fiscal.init.ItemFetchCallable;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.ProductRepository;
import app.net.log.ExecutorHolder;
import app.tasks.AppHelpers;

import java.util.List;

// Handles the measure menu items
public class MeasureMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MeasureViewModel viewModel;
    public final Measure measureItem;
    public final Context context;
    public final View anchorView;
    public final NavController navController;

    public MeasureMenuItemListener(MeasureViewModel viewModel, Measure measure, Context context, View anchorView, NavController navController) {
        this.viewModel = viewModel;
        this.measureItem = measure;
        this.context = context;
        this.anchorView = anchorView;
        this.navController = navController;
    }

    /**
     * The method returns false whichever item was clicked, so the click is reported as not
     * consumed; item ids other than edit and delete do nothing.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_measure_edit:
                viewModel.logger.log(LogType.DEBUG, "MeasureViewModel", "onMenuItemClick: ", "menu_product_edit");
                viewModel.logger.log(LogType.TRACE, "MeasureViewModel", "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u0440\u0435\u0434\u0430\u043a\u0442\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0435\u0434. \u0438\u0437\u043c\u0435\u0440\u0435\u043d\u0438\u044f", measureItem.title);
                if (viewModel.isOpenCheck()) {
                    AppHelpers.showErrorDialog(context, anchorView.getContext().getString(R.string.error_check_is_open));
                } else {
                    // The measure's position value is what goes under PARAM_MEASURE_ID, so the
                    // edit screen has to find the measure by that value.
                    Bundle args = new Bundle();
                    args.putString("action_type", "edit_entity");
                    args.putInt("PARAM_MEASURE_ID", measureItem.position);

                    // No NavOptions are passed, so the navigation action's own default options
                    // apply.
                    navController.navigate(R.id.action_measureFragment_to_addMeasureFragment, args, null);

                    viewModel.logger.log(LogType.DEBUG, "MeasureViewModel", "onItemClick: model " + measureItem.title);
                }

                break;
            case R.id.menu_measure_delete:
                viewModel.logger.log(LogType.DEBUG, "MeasureViewModel", "onMenuItemClick: ", "menu_product_delete");
                viewModel.logger.log(LogType.TRACE, "MeasureViewModel", "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u0443\u0434\u0430\u043b\u0438\u0442\u044c \u0435\u0434. \u0438\u0437\u043c\u0435\u0440\u0435\u043d\u0438\u044f", measureItem.title);
                if (viewModel.isOpenCheck()) {
                    AppHelpers.showErrorDialog(context, context.getString(R.string.error_check_is_open));
                } else {
                    // A measure can only be deleted when no product uses it
                    ProductRepository productRepository = viewModel.checkRepository;
                    // Runs the product lookup for this measure position through the executor and
                    // waits for the list, so the click handler is blocked until the query
                    // finishes.
                    List list = (List) ExecutorHolder.getInstance().callAndWait(new ItemFetchCallable(productRepository, measureItem.position));
                    // A null result is treated the same as an empty list, so the delete goes ahead
                    // whenever the lookup returns no products.
                    if (list == null || list.isEmpty()) {
                        viewModel.logger.log(LogType.DEBUG, "MeasureViewModel", "deleteMeasure: ", measureItem.title);
                        MeasureRepository measureRepository = viewModel.measureRepository;
                        // This is logged before the task is queued, so the entry appears even if
                        // the save task later fails.
                        measureRepository.logger.log(LogType.DEBUG, "MeasureRepository", "deleteFromDb: ", measureItem.position);
                        // The deletion is handed off with execute rather than callAndWait, so the
                        // menu handler returns before the record is removed.
                        ExecutorHolder.getInstance().execute(new SaveRecordTaskW(measureRepository, measureItem));
                    } else {
                        // This path is reached when at least one product still uses this measure.
                        AppHelpers.showInfoDialog(context, context.getString(R.string.error_can_not_delete_current_measure));
                    }
                }
                break;
            default:
        }
        return false;
    }
}
