/*
 * Click handler for the log-export dialog. It turns the chosen period label into a day count and
 * asks the fragment's logger for the latest log archive. That archive goes out through the cashier
 * view model, and its result is observed by LogsSendObserver. When no archive is found, it shows
 * an info dialog instead and leaves the dialog open.
 */
package app.screens;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.tasks.AppHelpers;

import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.CashierViewModel;
import com.mivano.garsatix.views.base.BlockAppFragment;

import java.io.File;
import java.util.Objects;

public final class LogExportClickListener implements View.OnClickListener {
    public final BlockAppFragment fragment;
    public final AppCompatAutoCompleteTextView periodView;
    public final AlertDialog dialog;

    public LogExportClickListener(BlockAppFragment blockAppFragment, AppCompatAutoCompleteTextView appCompatAutoCompleteTextView, AlertDialog dialog) {
        this.fragment = blockAppFragment;
        this.periodView = appCompatAutoCompleteTextView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        BlockAppFragment blockAppFragment = this.fragment;
        AutoCompleteTextView autoCompleteTextView = this.periodView;
        Dialog periodDialog = this.dialog;
        Objects.requireNonNull(blockAppFragment);
        // The period text comes from the dialog's auto-complete field; empty text leaves the day
        // count at 0.
        String periodText = autoCompleteTextView.getText().toString();
        // Number of days of logs to export for the selected period
        int i = 0;
        if (periodText != null) {
            try {
                if (!periodText.isEmpty()) {
                    int periodIndex;
                    // Label to day count: "1 день" gives 1, "3 дня" gives 3, "неделя" gives 7,
                    // "месяц" gives 30, and "весь период" or any other text gives 100.
                    switch (periodText) {
                        case "1 день":
                            periodIndex = 0;
                            break;
                        case "3 дня":
                            periodIndex = 1;
                            break;
                        case "неделя":
                            periodIndex = 2;
                            break;
                        case "месяц":
                            periodIndex = 3;
                            break;
                        case "весь период":
                            periodIndex = 4;
                            break;
                        default:
                            periodIndex = -1;
                            break;
                    }
                    // Trace: "неделя" sets periodIndex to 2, which passes the first two checks and
                    // sets i to 7.
                    if (periodIndex != 0) {
                        if (periodIndex != 1) {
                            if (periodIndex != 2) {
                                if (periodIndex != 3) {
                                    i = 100;
                                } else {
                                    i = 30;
                                }
                            } else {
                                i = 7;
                            }
                        } else {
                            i = 3;
                        }
                    } else {
                        i = 1;
                    }
                }
            } catch (Exception unused) {
            }
        }
        // A null result means no archive was found for that day count.
        File latestLogArchive = blockAppFragment.logger.getLatestLogArchive(i);
        if (latestLogArchive == null) {
            AppHelpers.showInfoDialog(blockAppFragment.requireContext(), blockAppFragment.getString(R.string.message_log_files_not_found));
        } else {
            // The ticket title is the trimmed file name with ".zip" removed, so "logs.zip" gives
            // "logs".
            String archiveName = latestLogArchive.getName().trim().replace(".zip", "");
            CashierViewModel cashierViewModel = blockAppFragment.cashierViewModel;
            if (cashierViewModel != null) {
                // The send result is observed for the fragment's view lifetime, and
                // LogsSendObserver handles the reply.
                cashierViewModel.sendTicketWithFile(archiveName, latestLogArchive.getPath()).observe(blockAppFragment.getViewLifecycleOwner(), new LogsSendObserver(blockAppFragment));
            }
            AppHelpers.showProgressDialog(blockAppFragment.requireContext());
            // The period dialog closes only on the path where an archive was found.
            periodDialog.cancel();
        }
    }
}
