package app.shared.client.helpers.fingerprint;

import android.hardware.biometrics.BiometricPrompt;

/**
 * BiometricPrompt result (API 28 and up): a match signs the cashier in; errors leave the password
 * login.
 */
public class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final FingerprintListener listener;

    public BiometricAuthCallback(FingerprintListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        listener.signInWithBiometric();
    }
}
