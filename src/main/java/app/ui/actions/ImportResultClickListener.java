/*
 * Shows the details of a product import report in a dialog. On click it flattens the report's
 * errors and warnings into a list of title and divider items. It then inflates the dialog layout,
 * binds that list to a RecyclerView through ReportRecyclerViewAdapter, and wires the layout's save
 * button to a ProductReportSaveListener. The dialog is shown with an OK button that only dismisses
 * it.
 */
package app.ui.actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.ProductViewModel;

import app.importreport.ProductImportReport;
import app.recycler.adapters.ReportRecyclerViewAdapter;
import app.report.view.DividerItem;
import app.report.view.TitleItem;
import app.tasks.AppHelpers;

import java.util.ArrayList;

public final class ImportResultClickListener implements View.OnClickListener {
    public final Context context;
    public final ProductImportReport report;
    public final ProductViewModel viewModel;

    public ImportResultClickListener(ProductViewModel productViewModel, Context context, ProductImportReport productImportReport) {
        this.viewModel = productViewModel;
        this.context = context;
        this.report = productImportReport;
    }

    @Override
    public final void onClick(View view) {
        ProductViewModel model = this.viewModel;
        Context context = this.context;
        ProductImportReport report = this.report;
        model.logger.log(LogType.DEBUG, "ProductViewModel", "showImportResultDetailsDialog: ", report);
        // Nothing is shown for a null report or for one with neither errors nor warnings. A report
        // that has only warnings still opens the dialog.
        if (report != null && !(report.errors.isEmpty() && report.warnings.isEmpty())) {
            ArrayList items = new ArrayList<>();
            if (!report.errors.isEmpty()) {
                // Each section starts with a header item (first argument true), lists each message
                // as a plain item (false), and ends with a divider. For example, 2 errors and no
                // warnings give 4 items: a header, two messages and a divider.
                items.add(new TitleItem(true, context.getString(R.string.title_errors)));
                for (String error : report.errors) {
                    items.add(new TitleItem(false, error));
                }
                items.add(new DividerItem(R.drawable.ic_base_check_divider));
            }
            if (!report.warnings.isEmpty()) {
                items.add(new TitleItem(true, context.getString(R.string.title_warnings)));
                for (String warning : report.warnings) {
                    items.add(new TitleItem(false, warning));
                }
                items.add(new DividerItem(R.drawable.ic_base_check_divider));
            }
            com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme);
            String title = context.getString(R.string.title_information);
            builder.setTitle(title);
            View dialogView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_products_import_result_details_dialog, null, false);
            // View.setMinimumHeight takes raw pixels, not dp, so this height looks different on
            // screens of different density.
            dialogView.setMinimumHeight(450);
            Button saveButton = (Button) dialogView.findViewById(R.id.btn_save_on_report_detail_dialog);
            // The save listener receives the same view model and report that this dialog displays,
            // plus the button itself.
            saveButton.setOnClickListener(new ProductReportSaveListener(model, saveButton, report));
            ReportRecyclerViewAdapter adapter = new ReportRecyclerViewAdapter<>();
            RecyclerView recyclerView = AppHelpers.findRecyclerView(dialogView, R.id.rv_report_on_report_detail_dialog);
            adapter.listener = NoOpResultConsumer.INSTANCE;
            recyclerView.setAdapter(adapter);
            adapter.setData(items);
            builder.setView(dialogView);
            // The OK button uses the shared DismissDialogClickListener, so pressing it only
            // cancels the dialog.
            builder.setPositiveButton(context.getString(R.string.action_ok), DismissDialogClickListener.INSTANCE);
            builder.create();
            builder.show();
        }
    }
}
