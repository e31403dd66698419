package app.shared.client.helpers.fingerprint;

public final class FingerprintConstants {
    /** Name of the AndroidKeyStore key that the fingerprint cipher uses. */
    public static final String KEY_NAME = "fingerprint_sign_in_key";
}
