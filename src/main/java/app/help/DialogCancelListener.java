package app.help;

import android.app.Dialog;
import android.view.View;

import d.b.c.h_2;

public final class DialogCancelListener implements View.OnClickListener {

    public final h_2 dialog;

    public DialogCancelListener(h_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        // cancel() rather than dismiss() also triggers any cancel listener.
        dialog.cancel();
    }
}
