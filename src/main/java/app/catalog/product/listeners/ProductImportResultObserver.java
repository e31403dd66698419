/*
 * Shows the outcome of a product import run through WorkManager. When the observed WorkInfo
 * reaches a finished state, it stops the progress dialog and parses the worker's JSON report. It
 * then opens a dialog with error and warning counts, the report message, a fixed warning text and
 * a details link. The AtomicBoolean is shared with ProductWorkStateObserver, which can attach more
 * than one of these observers to the same work. The first observer to see a finished state claims
 * the flag, so the dialog is shown once.
 */
package app.catalog.product.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.google.gson.Gson;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.ProductViewModel;
import com.mivano.garsatix.views.fragments.main.catalog.product.ProductFragment;

import app.importreport.ProductImportReport;
import app.tasks.AppHelpers;
import app.ui.actions.CancelAlertListener;
import app.ui.actions.ImportResultClickListener;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProductImportResultObserver implements Observer {
    /**
     * Set to true by the first callback that handles the finished work. After that, every observer
     * sharing this flag ignores further changes.
     */
    public final AtomicBoolean importStarted;
    public final ProductFragment fragment;

    public ProductImportResultObserver(ProductFragment fragment, AtomicBoolean atomicBoolean) {
        this.fragment = fragment;
        this.importStarted = atomicBoolean;
    }

    @Override
    public final void onChanged(Object obj) {
        ProductFragment fragment = this.fragment;
        AtomicBoolean atomicBoolean = this.importStarted;
        WorkInfo state = (WorkInfo) obj;

        // isFinished is true for succeeded, failed and cancelled work, so a failed import still
        // produces the dialog if the worker left a message.
        if (state != null && state.getState().isFinished() && !atomicBoolean.get()) {
            atomicBoolean.set(true);
            String workerMessage  = state.getOutputData().getString("WORKER_MESSAGE");
            // A missing WORKER_MESSAGE leaves report null. The progress dialog is still stopped
            // and the null report is logged, but no result dialog is shown.
            ProductImportReport report = workerMessage != null ? (ProductImportReport) new Gson().fromJson(workerMessage, ProductImportReport.class) : null;
            AppHelpers.stopProgressDialog();
            ProductViewModel productViewModel = fragment.productViewModel;
            Context context = fragment.requireContext();

            productViewModel.logger.log(LogType.DEBUG, "ProductViewModel","showImportResultInformationDialog: ", report);
            if (report != null) {
                // The details link is shown only when there is at least one error or warning. For
                // example, 0 errors and 2 warnings shows it, while 0 and 0 hides it.
                boolean linked = !report.errors.isEmpty() || !report.warnings.isEmpty();
                String warnings = context.getString(R.string.message_warning_after_import_products);
                String errorsString = context.getString(R.string.title_errors);
                String warningsString = context.getString(R.string.title_warnings);
                String message = report.message;
                // With 3 errors and 1 warning this yields the errors title followed by ": 3", a
                // line break, then the warnings title followed by ": 1". Locale.ENGLISH fixes the
                // formatting locale regardless of the device setting.
                String reportContent = String.format(Locale.ENGLISH, "%s: %s\n%s: %s", errorsString, report.errors.size(), warningsString, report.warnings.size());
                com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme);
                String information = context.getString(R.string.title_information);
                builder.setTitle(information);
                // Inflated with no parent, so the view is attached only through builder.setView
                // below.
                View layout = LayoutInflater.from(context).inflate(R.layout.layout_products_import_result_dialog, null,false);
                TextView textViewReport = layout.findViewById(R.id.tv_report_on_products_import_dialog);
                TextView textViewMessage = layout.findViewById(R.id.tv_message_on_products_import_dialog);
                TextView textViewWarning =  layout.findViewById(R.id.tv_warning_on_products_import_dialog);
                TextView textViewLink = layout.findViewById(R.id.tv_linked_text_on_products_import_dialog);

                // The link listener gets the whole report, so the details it opens come from the
                // same parsed object as the counts.
                textViewLink.setOnClickListener(new ImportResultClickListener(productViewModel, context, report));
                textViewLink.setVisibility( linked ? View.VISIBLE : View.GONE);
                textViewReport.setText(reportContent);
                textViewMessage.setText(message);
                textViewWarning.setText(warnings);

                builder.setView(layout);

                builder.setPositiveButton(context.getString(R.string.action_ok), CancelAlertListener.INSTANCE);
                builder.create();
                builder.show();
            }
        }
    }
}
