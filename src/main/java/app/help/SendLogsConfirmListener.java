/*
 * Confirm handler of the send-logs dialog. It maps the chosen period label to a number of days,
 * asks the fragment's prefs for the latest log archive for that range, and sends the archive
 * through the cashier view model. SendLogsResultObserver watches the upload and closes the
 * progress dialog shown here. If no archive comes back, an info dialog says no log files were
 * found and the send-logs dialog stays open.
 */
package app.help;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.CashierViewModel;
import com.mivano.garsatix.views.fragments.main.help.HelpFragment;

import app.tasks.AppHelpers;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.Objects;

public final class SendLogsConfirmListener implements View.OnClickListener {

    public final HelpFragment fragment;
    public final AppCompatAutoCompleteTextView periodView;
    public final AlertDialog dialog;

    public SendLogsConfirmListener(HelpFragment fragment, AppCompatAutoCompleteTextView periodView, AlertDialog dialog) {
        this.fragment = fragment;
        this.periodView = periodView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        HelpFragment fragment = this.fragment;
        AutoCompleteTextView periodText = periodView;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(fragment);
        String selectedLabel = periodText.getText().toString();
        // This stays 0 when the field is empty, so an empty selection asks for a range of 0 days.
        int dateRange = 0;

        try {
            int i = -1;

            // The first switch turns the label into an index and the second turns the index into
            // days. For example, "неделя" gives index 2 and then 7 days. Any other non-empty text
            // keeps index -1 and falls to the default of 100.
            if (selectedLabel != null && !selectedLabel.isEmpty()) {
                switch (selectedLabel) {
                    case "1 день":
                        i = 0;
                        break;
                    case "3 дня":
                        i = 1;
                        break;
                    case "неделя":
                        i = 2;
                        break;
                    case "месяц":
                        i = 3;
                        break;
                    case "весь период":
                        i = 4;
                }

                switch (i) {
                    case 0:
                        dateRange = 1;
                        break;
                    case 1:
                        dateRange = 3;
                        break;
                    case 2:
                        dateRange = 7;
                        break;
                    case 3:
                        dateRange = 30;
                        break;
                    case 4:
                    default:
                        dateRange = 100;
                }
            }
        } catch (Exception ignored) {
        }

        File latestLogArchive = fragment.prefs.getLatestLogArchive(dateRange);
        if (latestLogArchive == null) {
            AppHelpers.showInfoDialog(fragment.requireContext(), fragment.getString(R.string.message_log_files_not_found));
        } else {
            // The archive name without ".zip" is sent as the ticket name. For example, a file
            // logs_1.zip becomes logs_1. replace removes every occurrence of ".zip" in the name.
            String zipArchiveName = latestLogArchive.getName().trim().replace(".zip", "");

            CashierViewModel cashierVmRef = fragment.cashierViewModel;

            // The send starts only when the fragment holds a cashier view model, and its results
            // are observed for the lifetime of the fragment's view.
            if (cashierVmRef != null) {
                cashierVmRef.sendTicketWithFile(zipArchiveName, latestLogArchive.getPath())
                        .observe(fragment.getViewLifecycleOwner(), new SendLogsResultObserver(fragment));
            }

            AppHelpers.showProgressDialog(fragment.requireContext());
            dialog.cancel();
        }
    }
}
