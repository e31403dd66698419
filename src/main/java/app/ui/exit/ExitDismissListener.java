package app.ui.exit;

import android.view.View;

import com.mivano.garsatix.views.dialogs.ExitDialogFragment;

/**
 * This handler only dismisses the dialog and changes no session state.
 */
public final class ExitDismissListener implements View.OnClickListener {
    public final ExitDialogFragment dialog;

    public ExitDismissListener(ExitDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
