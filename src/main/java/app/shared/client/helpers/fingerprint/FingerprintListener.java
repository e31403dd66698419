package app.shared.client.helpers.fingerprint;

/**
 * Receives a successful fingerprint match.
 */
public interface FingerprintListener {
    void signInWithBiometric();
}
