package app.shared.client.helpers.fingerprint;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * FingerprintManager result (below API 28): a match closes the dialog and signs the cashier in; a
 * failed touch is shown in the dialog; an error closes it.
 */
public class FingerprintResultCallback extends FingerprintManagerCompat.AuthenticationCallback {
    public final FingerprintDialog dialog;
    public final FingerprintListener listener;

    public FingerprintResultCallback(FingerprintDialog dialog, FingerprintListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        dialog.dismiss();
        listener.signInWithBiometric();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (dialog.dialogView != null) {
            dialog.dialogView.descriptionView.setText(helpString);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (dialog.dialogView != null) {
            dialog.dialogView.descriptionView.setText(dialog.description);
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        dialog.dismiss();
    }
}
