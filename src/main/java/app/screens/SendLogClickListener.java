/*
 * Builds and shows the send-log dialog on click. It inflates the dialog layout, fills both
 * drop-down fields from the period_send_logs array, and stores the two adapters on the fragment,
 * where other code can reach them. It then wires the confirm and cancel buttons to listeners that
 * receive the dialog now on screen. Only the period field is handed to the export listener.
 */
package app.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.base.BlockAppFragment;

public final class SendLogClickListener implements View.OnClickListener {

    public final BlockAppFragment fragment;

    public SendLogClickListener(BlockAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        final BlockAppFragment blockFragment = this.fragment;
        blockFragment.logger.log(LogType.DEBUG, "BlockAppFragment", "onViewCreated: ");
        final AlertDialog.Builder builder = new AlertDialog.Builder(blockFragment.requireContext(), R.style.AlertDialogTheme);
        builder.setTitle(blockFragment.requireContext().getString(R.string.title_dialog_send_log_on_block_app));

        final LayoutInflater inflater = LayoutInflater.from(blockFragment.requireContext());
        // Inflated with a null root and no attach; setView below places the view in the dialog.
        final View view = inflater.inflate(R.layout.layout_dialog_send_log_on_block_app, null, false);

        final AppCompatAutoCompleteTextView etPeriod = view.findViewById(R.id.et_period_send_log_on_block_app);
        final AppCompatAutoCompleteTextView etMessenger = view.findViewById(R.id.et_messenger_send_log_on_block_app);
        // With a threshold of 10000 typed characters, typing in either field does not open the
        // suggestion list.
        etPeriod.setThreshold(10000);
        etMessenger.setThreshold(10000);
        blockFragment.firstAdapter = ArrayAdapter.createFromResource(blockFragment.requireContext(),
                R.array.period_send_logs, R.layout.custom_dialog_adapter);

        etPeriod.setAdapter(blockFragment.firstAdapter);
        // Preselects the first period so that field is filled when the dialog opens; the messenger
        // field gets no default.
        etPeriod.setText(blockFragment.firstAdapter.getItem(0));
        blockFragment.secondAdapter = ArrayAdapter.createFromResource(blockFragment.requireContext(),
                R.array.period_send_logs, R.layout.custom_dialog_adapter);

        etMessenger.setAdapter(blockFragment.secondAdapter);
        final Button confirmButton = view.findViewById(R.id.btn_confirm_send_log_on_block_app);
        final Button cancelButton = view.findViewById(R.id.btn_cancel_send_log_on_block_app);

        builder.setView(view);
        builder.create();
        // show() returns the dialog now on screen. The button listeners are attached after it so
        // that each one holds that instance.
        AlertDialog exportLogAlertDialog = builder.show();
        confirmButton.setOnClickListener(new LogExportClickListener(blockFragment, etPeriod, exportLogAlertDialog));

        cancelButton.setOnClickListener(new DialogCancelListener(exportLogAlertDialog));
    }
}
