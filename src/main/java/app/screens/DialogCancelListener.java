package app.screens;

import android.view.View;

/**
 * Click handler that cancels the dialog it was created with.
 */
public final class DialogCancelListener
implements View.OnClickListener {
    public final d.b.c.h_2 dialog;

    public DialogCancelListener(d.b.c.h_2 appDialog) {
        this.dialog = appDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
