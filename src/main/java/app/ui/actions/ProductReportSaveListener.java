/*
 * Click handler that writes a product import report to the import manager's log file. It joins the
 * report's errors, then its warnings, one per line, followed by the summary message, and writes
 * that text after a header. The write happens only when the file helper has write permission,
 * reports the OK state, has a file no larger than 31457280 bytes and has free space. A snackbar
 * confirms the write, and nothing is shown when it is refused.
 */
package app.ui.actions;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.mivano.core.models.enums.LogState;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.ProductViewModel;

import app.importreport.ProductImportReport;
import app.tasks.AppHelpers;
import app.tasks.CatalogImportManager;

import java.util.ArrayList;
import java.util.Locale;

// Saves the import report to a file
public final class ProductReportSaveListener implements View.OnClickListener {
    public final ProductViewModel viewModel;
    public final Button saveButton;
    public final ProductImportReport reportData;

    public ProductReportSaveListener(ProductViewModel viewModel, Button btnSave, ProductImportReport importInfo) {
        this.viewModel = viewModel;
        this.saveButton = btnSave;
        this.reportData = importInfo;
    }

    @Override
    public final void onClick(View view) {
        ProductViewModel viewModel = this.viewModel;
        Button saveButton = this.saveButton;
        ProductImportReport importInfo = this.reportData;
        // The button is disabled before any check and is not re-enabled here, so it stays disabled
        // even when the write is refused.
        saveButton.setEnabled(false);
        viewModel.logger.log(LogType.DEBUG, "ProductViewModel", "saveReportToFile: ", importInfo);
        Context context = viewModel.context;
        CatalogImportManager fileWriterHelper = new CatalogImportManager(context, context.getContentResolver());
        StringBuilder messages = new StringBuilder();
        ArrayList<String> errorList = new ArrayList<>();
        // Errors always come before warnings in the output, and each entry is followed by a
        // newline.
        if (!importInfo.errors.isEmpty()) {
            errorList.addAll(importInfo.errors);
        }

        if (!importInfo.warnings.isEmpty()) {
            errorList.addAll(importInfo.warnings);
        }

        for (String s : errorList) {
            messages.append(s);
            messages.append("\n");
        }

        // The summary message is appended last and gets no trailing newline.
        if (!importInfo.message.isEmpty()) {
            messages.append(importInfo.message);
        }

        // The loop below joins these three parts, each followed by a space; for example, parts A,
        // a newline and B become "A \n B ".
        Object[] messagesArray = new Object[]{"\u0420\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442 \u0438\u043c\u043f\u043e\u0440\u0442\u0430 \u0434\u0430\u043d\u043d\u044b\u0445", "\n", messages.toString()};
        // Writes only with permission, below the 30 MB file limit and with free space left
        boolean written = false;
        // The helper's lock object is held first and the helper itself second, so the size check,
        // the space check and the write happen as one step for other code that takes the same
        // locks.
        synchronized (fileWriterHelper.lock) {
            if (!fileWriterHelper.hasWritePermission()) {
                LogState state = LogState.PERMISSION_DENIED;
            } else {
                synchronized (fileWriterHelper) {
                    if (fileWriterHelper.getState() == LogState.OK) {
                        // 31457280 is 30 × 1024 × 1024, so a file of exactly that size still
                        // passes this check.
                        if (fileWriterHelper.getFileSize(fileWriterHelper.logFile) > 31457280L) {
                            LogState state = LogState.MEMORY_LIMIT_IS_GONE;
                        } else if (!fileWriterHelper.hasFreeSpace()) {
                            LogState state = LogState.MEMORY_LOW;
                        } else {
                            StringBuilder line = new StringBuilder();
                            for (int i = 0; i < 3; i++) {
                                line.append(String.format("%s ", messagesArray[i]));
                            }
                            String text = line.toString();
                            // A fixed English locale keeps the formatting independent of the
                            // device locale, and the "%s" pattern leaves the text unchanged.
                            fileWriterHelper.write(String.format(Locale.ENGLISH, "%s", text));
                            written = true;
                        }
                    }
                }
            }
        }
        // Shown only when the report was written.
        if (written) {
            AppHelpers.showSnackMessage(view, viewModel.context.getString(R.string.message_data_updated_success));
        }
    }

}
