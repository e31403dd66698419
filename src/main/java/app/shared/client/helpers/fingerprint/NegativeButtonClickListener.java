package app.shared.client.helpers.fingerprint;

import android.content.DialogInterface;

/**
 * The prompt's cancel button: fingerprint sign-in is dropped and the password login stays.
 */
public class NegativeButtonClickListener implements DialogInterface.OnClickListener {
    public final FingerprintDialog dialog;

    public NegativeButtonClickListener(FingerprintDialog dialog, FingerprintListener listener) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }
}
