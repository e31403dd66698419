package app.shared.client.helpers.fingerprint;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * State of one fingerprint sign-in: the texts, the key and cipher of the FingerprintManager path,
 * its dialog, and the signals that cancel either path.
 */
public class FingerprintDialog {
    public final Context context;
    public final String title;
    public final String subtitle;
    public final String description;
    public final String negativeText;
    /** cancels the BiometricPrompt (API 28 and up) */
    public final CancellationSignal cancellationSignal = new CancellationSignal();
    /** cancels the FingerprintManager listening (below API 28) */
    public final androidx.core.os.CancellationSignal cancellationHolder = new androidx.core.os.CancellationSignal();
    public KeyStore keyStore;
    public KeyGenerator keyGenerator;
    public Cipher cipher;
    public FingerprintManagerCompat.CryptoObject cryptoWrapper;
    public FingerprintDialogView dialogView;

    public FingerprintDialog(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.negativeText = builder.negativeText;
    }

    /**
     * Stops listening for a finger and closes the dialog, if one is shown.
     */
    public void dismiss() {
        if (!cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
        if (!cancellationHolder.isCanceled()) {
            cancellationHolder.cancel();
        }
        if (dialogView != null) {
            dialogView.dismiss();
        }
    }

    public static class Builder {
        public final Context context;
        public String title;
        public String subtitle;
        public String description;
        public String negativeText;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
