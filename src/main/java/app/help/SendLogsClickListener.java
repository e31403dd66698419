/*
 * Click handler for the help screen's send-logs button. It builds and shows a dialog with a period
 * field and a second field, both filled from the same period array. The adapters are stored on the
 * fragment, so each tap replaces the previous ones. Once the dialog is shown, its confirm button
 * is wired to SendLogsConfirmListener with the period field and the dialog, and its cancel button
 * to DialogCancelListener.
 */
package app.help;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.help.HelpFragment;

import androidx.appcompat.app.AlertDialog;

public final class SendLogsClickListener implements View.OnClickListener {

    public final HelpFragment fragment;

    public SendLogsClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        HelpFragment fragment = this.fragment;
        fragment.prefs.log(LogType.DEBUG, "HelpFragment", "Send logs: ");
        fragment.prefs.log(LogType.TRACE, "HelpFragment",
                "Нажата кнопка Отправить логи");
        Log.d("HelpFragment", "showCreateCashierDialog: ");
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(), R.style.AlertDialogTheme);
        String title = fragment.requireContext().getString(R.string.title_dialog_send_log_on_block_app);

        builder.setTitle(title);
        View dialogView = LayoutInflater.from(fragment.requireContext()).
                inflate(R.layout.layout_dialog_send_log_on_block_app, null, false);

        AppCompatAutoCompleteTextView periodText = (AppCompatAutoCompleteTextView)dialogView.findViewById(R.id.et_period_send_log_on_block_app);
        AutoCompleteTextView messageText = (AppCompatAutoCompleteTextView)dialogView.findViewById(R.id.et_messenger_send_log_on_block_app);

        // A threshold of 10000 typed characters means suggestions never drop down from typing
        // alone.
        periodText.setThreshold(10000);
        messageText.setThreshold(10000);

        fragment.firstAdapter = ArrayAdapter.createFromResource(fragment.requireContext(), R.array.period_send_logs
                , R.layout.custom_dialog_adapter);
        periodText.setAdapter(fragment.firstAdapter);
        // Prefilling the first array entry gives the confirm step a label to map even if the user
        // never opens the list.
        periodText.setText(fragment.firstAdapter.getItem(0));

        fragment.secondAdapter = ArrayAdapter.createFromResource(fragment.requireContext(), R.array.period_send_logs,
                R.layout.custom_dialog_adapter);
        // The second field gets the period list but no initial text, and only the period field is
        // passed to the confirm step.
        messageText.setAdapter(fragment.secondAdapter);

        Button confirmBtn = (Button) dialogView.findViewById(R.id.btn_confirm_send_log_on_block_app);
        Button cancelBtn = (Button) dialogView.findViewById(R.id.btn_cancel_send_log_on_block_app);

        builder.setView(dialogView);
        builder.create();
        AlertDialog dialog = builder.show();

        // The listeners are attached after show because they need the dialog instance that show
        // returns.
        confirmBtn.setOnClickListener(new SendLogsConfirmListener(fragment, periodText, dialog));
        cancelBtn.setOnClickListener(new DialogCancelListener(dialog));

    }
}
