/*
 * Cancels the dialog whose button was pressed; the single stateless INSTANCE can be shared by
 * every dialog that needs a plain cancel button.
 */
package app.activity.callbacks;

import android.content.DialogInterface;

import com.mivano.garsatix.views.activities.MainActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        int mode = MainActivity.DEFAULT_MODE;
        dialog.cancel();
    }
}
