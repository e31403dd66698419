/*
 * Runs the login screen. It seeds default users, tax groups and measures, then picks between a
 * full login form and a re-sign-in form for the cashier saved in preferences. When fingerprint
 * login is enabled and a cashier is saved, it starts either the platform biometric prompt (API
 * 28+) or a keystore-backed FingerprintManager flow with its own dialog view. A successful
 * biometric check comes back through signInWithBiometric, which loads the saved cashier
 * synchronously, marks them active and saves their username for the next login. The view setup
 * also picks a themed logo and enqueues a worker that deletes downloaded check files.
 */
package com.mivano.garsatix.views.fragments.auth;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.work.OneTimeWorkRequest;

import com.google.android.material.textfield.TextInputLayout;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.AuthViewModel;
import com.mivano.garsatix.workers.DeleteDownloadedChecksFiles;

import app.prefs.Prefs;
import app.tasks.AppHelpers;
import app.shared.client.helpers.fingerprint.BiometricAuthCallback;
import app.shared.client.helpers.fingerprint.FingerprintConstants;
import app.shared.client.helpers.fingerprint.FingerprintDialog;
import app.shared.client.helpers.fingerprint.FingerprintDialogView;
import app.shared.client.helpers.fingerprint.FingerprintListener;
import app.shared.client.helpers.fingerprint.FingerprintResultCallback;
import app.shared.client.helpers.fingerprint.NegativeButtonClickListener;
import app.states.SwitchState;
import app.ui.auth.AuthBaseFragment;
import app.ui.auth.LoginClickListener;
import app.ui.auth.LoginEditorActionListener;
import app.ui.auth.LoginSuccessObserver;
import app.ui.auth.SwitchUserClickListener;
import app.db.entity.User;
import app.net.log.ExecutorHolder;
import app.fiscal.init.GetUserCallable;
import app.fiscal.init.QueryByStringTask;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.joda.time.DateTime;

public class LoginFragment extends AuthBaseFragment implements FingerprintListener {
    /**
     * Holds the username stored under "CURRENT_CASHIER_ID", which signInWithBiometric writes. A
     * null or empty value means the full login form is shown.
     */
    public String cashierId;
    public LinearLayout backgroundLayout;
    public Button signInButton;
    public Button resignInButton;

    public TextView signTitleView;
    public EditText loginEditText;
    public EditText passwordEditText;
    public TextInputLayout loginInputLayout;

    public ImageView logoView;

    /**
     * Created only when fingerprint login is enabled and a cashier is saved, and otherwise left
     * null, so onStop checks it before dismissing.
     */
    public FingerprintDialog fingerprintDialog;


    @Override
    public void onStop() {
        super.onStop();
        if (fingerprintDialog != null)
            fingerprintDialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();

        logger.log(LogType.DEBUG, "LoginFragment", "onViewCreated");
        logger.log(LogType.TRACE, "LoginFragment", "Открыт экран авторизации");
        initViewModel();

        // The observer is bound to the view lifecycle, so it stops getting shift data once the
        // view is destroyed.
        userRepository.currentShiftData.observe(getViewLifecycleOwner(),
                new LoginSuccessObserver(this));

        cashierId = Prefs.getString("CURRENT_CASHIER_ID");


        backgroundLayout = view.findViewById(R.id.ll_background_on_login);
        loginInputLayout = view.findViewById(R.id.ll_login_on_login);
        logoView = view.findViewById(R.id.iv_logo_on_login);
        signTitleView = view.findViewById(R.id.tv_sign_title_on_login);
        loginEditText = view.findViewById(R.id.et_login_on_login);
        passwordEditText = view.findViewById(R.id.et_password_on_login);
        TextView allRightsView = view.findViewById(R.id.tv_all_rights_on_login);
        signInButton = view.findViewById(R.id.btn_sign_in_on_login);
        resignInButton = view.findViewById(R.id.btn_resign_in_on_login);

        AuthViewModel model = authViewModel;
        // The view model's lock is held so that the three seeding steps run as one unit.
        // signInWithBiometric takes the same lock, so a sign-in cannot interleave with seeding.
        synchronized (model.lock) {
            model.logger.log(LogType.DEBUG, "AuthViewModel", "mockDefaultData");
            model.addDefaultUsers();
            model.createTaxGroups();
            model.createMeasures();
        }

        String mode = "SHIFT_REPORT_STATE_X";
        // Sets the shift report state to the same fixed value each time the login view is created.
        AppHelpers.setShiftReportState(mode);

        // With no saved cashier, only the normal sign-in is offered. With one, the login field is
        // hidden and the title is formatted with the saved username, so the user only enters a
        // password or switches user.
        if (cashierId == null || cashierId.isEmpty()) {
            resignInButton.setVisibility(View.GONE);
        } else {

            loginInputLayout.setVisibility(View.GONE);
            signInButton.setVisibility(View.VISIBLE);
            resignInButton.setVisibility(View.VISIBLE);
            signTitleView.setText(String.format(getString(R.string.title_sign_in), cashierId));
        }


        DateTime now = Prefs.now();

        int year   = now.getYear();
        // Keeps the year at 2021 or later. For example, a clock reading 2019 gives 2021, and 2030
        // stays 2030.
        int lastYear = Math.max(year, 2021);
        if (allRightsView != null && lastYear != 0) {
            AppHelpers.setTextSafely(allRightsView, allRightsView.getContext().getString(R.string.title_all_rights, lastYear));
        }



        signInButton.setOnClickListener(new LoginClickListener(this));
        resignInButton.setOnClickListener(new SwitchUserClickListener(this));

        passwordEditText.setOnEditorActionListener(new LoginEditorActionListener(this));

        // Any non-zero stored value counts as fingerprint login being switched on.
        boolean isFingerPrint = Prefs.getInt("STATE_FINGER_PRINT") != 0;
        SwitchState offState = SwitchState.OFF;
        if (isFingerPrint && cashierId != null && !cashierId.isEmpty()) {
            final FingerprintDialog.Builder builder = new FingerprintDialog.Builder(requireContext());
            builder.title = getString(R.string.title_finger_print_title);
            builder.subtitle = getString(R.string.title_finger_print_sub_title);
            builder.description = getString(R.string.title_finger_print_desc);
            builder.negativeText = getString(R.string.action_cancel);

            fingerprintDialog = new FingerprintDialog(builder);

            int sdkInt = Build.VERSION.SDK_INT;
            // Every text must be set, the API must be at least 23, USE_FINGERPRINT must be granted
            // (0 is PERMISSION_GRANTED) and Prefs must report biometrics as available. If any
            // check fails, no prompt appears and the buttons remain the only way in.
            if (fingerprintDialog.title != null
                    && fingerprintDialog.subtitle != null
                    && fingerprintDialog.description != null
                    && fingerprintDialog.negativeText != null
                    && sdkInt >= 23
                    && ContextCompat.checkSelfPermission(fingerprintDialog.context, "android.permission.USE_FINGERPRINT") == 0
                    && Prefs.isBiometricAvailable(fingerprintDialog.context)) {
                // Without an enrolled fingerprint, neither authentication path is started.
                if (FingerprintManagerCompat.from(fingerprintDialog.context).hasEnrolledFingerprints()) {
                    // On this path the system draws the prompt. Results go to
                    // BiometricAuthCallback, and the cancel button goes to
                    // NegativeButtonClickListener, both on the main executor. The prompt can be
                    // cancelled through the dialog's cancellationSignal.
                    if (sdkInt >= 28) {
                        // on Android P, use Android Biometric Prompt
                        new BiometricPrompt.Builder(fingerprintDialog.context)
                                .setTitle(fingerprintDialog.title)
                                .setSubtitle(fingerprintDialog.subtitle)
                                .setDescription(fingerprintDialog.description)
                                .setNegativeButton(fingerprintDialog.negativeText,
                                        fingerprintDialog.context.getMainExecutor(),
                                        new NegativeButtonClickListener(fingerprintDialog, this))
                                .build()
                                .authenticate(fingerprintDialog.cancellationSignal,
                                        fingerprintDialog.context.getMainExecutor(),
                                        new BiometricAuthCallback(this));
                    } else {
                        // on Android M, use Android Fingerprint Manager
                        try {
                            // Creates an AES key under FingerprintConstants.KEY_NAME in the
                            // Android keystore, using CBC with PKCS7 padding and requiring user
                            // authentication. It is regenerated each time this path runs. Failures
                            // here are only printed, and execution goes on to the cipher setup.
                            fingerprintDialog.keyStore = KeyStore.getInstance("AndroidKeyStore");
                            fingerprintDialog.keyStore.load(null);
                            fingerprintDialog.keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                            KeyGenParameterSpec.Builder builder1 = new KeyGenParameterSpec.Builder(
                                    FingerprintConstants.KEY_NAME,
                                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
                            builder1.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                    // Require the user to authenticate with a fingerprint to authorize every use
                                    // of the key
                                    .setUserAuthenticationRequired(true)
                                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
                            fingerprintDialog.keyGenerator.init(builder1.build());
                            fingerprintDialog.keyGenerator.generateKey();
                        } catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException | CertificateException | IOException exc) {
                            exc.printStackTrace();
                        }


                        try {
                            // The transformation must match the block mode and padding the key was
                            // generated with, or the cipher will not initialise with it. A missing
                            // algorithm or padding aborts with a RuntimeException.
                            fingerprintDialog.cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                                    + KeyProperties.BLOCK_MODE_CBC + "/"
                                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                            throw new RuntimeException("Failed to get Cipher", e);
                        }

                        boolean init;
                        try {
                            // If the key was permanently invalidated, for example after a new
                            // fingerprint was enrolled, init becomes false and no prompt is shown.
                            // Any other keystore or key failure is rethrown as a RuntimeException.
                            fingerprintDialog.keyStore.load(null);
                            SecretKey key = (SecretKey) fingerprintDialog.keyStore.getKey(FingerprintConstants.KEY_NAME, null);
                            fingerprintDialog.cipher.init(Cipher.ENCRYPT_MODE, key);
                            init = true;
                        } catch (KeyPermanentlyInvalidatedException e) {
                            init = false;
                        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                                | NoSuchAlgorithmException | InvalidKeyException e) {
                            throw new RuntimeException("Failed to init Cipher", e);
                        }

                        // The initialised cipher is wrapped in a CryptoObject and authentication
                        // starts with flags 0, so results reach FingerprintResultCallback.
                        // FingerprintManager has no UI of its own, so the app's
                        // FingerprintDialogView is filled with the same four texts and shown.
                        if (init) {
                            fingerprintDialog.cryptoWrapper = new FingerprintManagerCompat.CryptoObject(fingerprintDialog.cipher);
                            FingerprintResultCallback resultCallback = new FingerprintResultCallback(fingerprintDialog, this);
                            FingerprintManagerCompat.from(fingerprintDialog.context).authenticate(fingerprintDialog.cryptoWrapper, 0,
                                    fingerprintDialog.cancellationHolder, resultCallback, null);
                            fingerprintDialog.dialogView = new FingerprintDialogView(fingerprintDialog.context, this);
                            fingerprintDialog.dialogView.titleView.setText(fingerprintDialog.title);
                            fingerprintDialog.dialogView.subtitleView.setText(fingerprintDialog.subtitle);
                            fingerprintDialog.dialogView.descriptionView.setText(fingerprintDialog.description);
                            fingerprintDialog.dialogView.negativeButtonView.setText(fingerprintDialog.negativeText);
                            fingerprintDialog.dialogView.show();
                        }
                    }
                }
            }
        }

        final Context context = requireContext();

        AlertDialog dlg = AppHelpers.progressDialog;

        // Only the "GarsaTixTheme" string selects its own logo and hides the background layout.
        // Every other theme gets the other logo and a visible background.
        boolean isMg = context.getString(R.string.app_theme).equals("GarsaTixTheme");

        logoView.setImageResource(isMg ? R.drawable.ic_logo_garsatix : R.drawable.ic_logo_neofiscal);
        backgroundLayout.setVisibility(isMg ? View.GONE : View.VISIBLE);

        logger.log(LogType.DEBUG, "LoginFragment", "clearDownloadedCheckFiles");
        // A tagged one-time worker is enqueued each time the view is created. Any failure while
        // building or enqueuing it is logged and not rethrown, so the login screen still opens.
        try {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DeleteDownloadedChecksFiles.class)
                    .addTag("DeleteDownloadedChecksF").build();
            userRepository.workManager.enqueue(request);
        } catch (Exception e) {
            logger.log(LogType.ERROR, "LoginFragment", "clearDownloadedCheckFiles", e);
        }
    }


    /**
     * Shows a progress dialog when true and stops it when false, both through AppHelpers.
     */
    public final void showProgressBar(boolean isVisible) {
        logger.log(LogType.DEBUG, "LoginFragment", "showProgressBar: isVisible " + isVisible);

        if (isVisible) {
            AppHelpers.showProgressDialog(requireContext());
        } else {
            AppHelpers.stopProgressDialog();
        }
    }

    /**
     * Blocks the calling thread until GetUserCallable finishes on the shared executor, and casts
     * its result to User. It returns null when no cashier ID is saved.
     */
    public final User findCashier() {

        if (cashierId != null) {
            return (User) ExecutorHolder.getInstance().callAndWait(
                    new GetUserCallable(authViewModel.userRepository, cashierId));
        }

        return null;
    }

    /**
     * Called back by the fingerprint flow after a successful check. It shows a progress dialog
     * first because the cashier lookup blocks until it completes.
     */
    @Override
    public void signInWithBiometric() {
        AppHelpers.showProgressDialog(requireContext());
        User cashier = findCashier();
        if (cashier != null) {
            AuthViewModel model = authViewModel;
            String firstName = cashier.firstName;
            // The cashier found by the saved ID is the one signed in. onSignInFinished runs
            // afterwards.
            synchronized (model.lock) {
                model.logger.log(LogType.DEBUG, "AuthViewModel", "signInBFinger: ", firstName);
                User user = cashier;
                if (user != null) {
                    user.active = Boolean.TRUE;
                    model.userRepository.saveUser(user);
                    // The saved cashier is marked active and saved, then published to the
                    // session's current shift data. Their username is stored as
                    // "CURRENT_CASHIER_ID", so the next login opens in re-sign-in mode.
                    MutableLiveData<User> currentUser = model.sessionRepository.currentShiftData;
                    if (currentUser != null) {
                        currentUser.setValue(user);
                    }
                    model.logger.log(LogType.DEBUG, "AuthViewModel", "signInBiometric", "user " + user.username);
                    Prefs.savePreference("CURRENT_CASHIER_ID", user.username);
                }
                model.onSignInFinished();
            }
        } else {
            // The progress dialog is closed here only when no cashier is found. On success it
            // stays open while the sign-in flow continues.
            AppHelpers.stopProgressDialog();
        }
    }
}
