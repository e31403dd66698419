package app.tasks;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements View.OnClickListener {
    public final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * Every click, from whichever view, dismisses the held snackbar.
     */
    public final void onClick(View view) {
        this.snackbar.dismiss();
    }
}
