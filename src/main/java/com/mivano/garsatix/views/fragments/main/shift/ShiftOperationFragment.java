/*
 * Runs the cash screen for depositing money into, or withdrawing money from, the open shift. The
 * views come from onCreateView. bindViews looks them up in onViewCreated and again in onStart, and
 * clearViewReferences releases them together with the progress dialog and the status observers. A
 * click checks the typed amount and passes it to cashierViewModel.placeMoney with the current
 * operator and a MoneyPlacementType, then locks the input. Results come back through
 * DepositResultObserver and ShiftStateObserver, which subscribeObservers registers. An
 * options-menu item replays the intro tip, which is anchored on topLayout.
 */
package com.mivano.garsatix.views.fragments.main.shift;

import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.MoneyPlacementType;
import com.mivano.garsatix.R;

import app.shift.ui.DepositResultObserver;
import app.shift.ui.ShiftBaseFragment;
import app.shift.ui.ShiftStateObserver;
import app.shift.ui.ShowKeyboardRunnable;
import app.tasks.AppHelpers;
import app.intro.anim.SimpleIntroView;
import app.ui.tip.OverlayShape;
import app.ui.input.CurrencyTextWatcher;

public class ShiftOperationFragment extends ShiftBaseFragment implements View.OnClickListener {

    /**
     * These are public and stay null until bindViews runs, and they are null again after
     * clearViewReferences. onViewCreated and onClick dereference them without null checks, so they
     * must be bound first.
     */
    public Button withdrawalButton;
    public Button depositButton;
    public TextInputLayout amountLayout;
    public EditText sumInput;
    public RelativeLayout topLayout;

    @Override
    public void clearViewReferences() {
        Log.d("ShiftOperationFragment", "clearViewsReference: ");
        AppHelpers.stopProgressDialog();
        // The observers are removed for the view lifecycle owner, the same owner
        // subscribeObservers uses when it registers DepositResultObserver. Both the null check and
        // the hasObservers check must pass before removal.
        if (cashierViewModel.fiscalizationRepository.statusLiveData != null && cashierViewModel.fiscalizationRepository.statusLiveData.hasObservers()) {
            cashierViewModel.fiscalizationRepository.statusLiveData.removeObservers(getViewLifecycleOwner());
        }

        // Once these are null, the next bindViews call looks them up again, because it only fills
        // fields that are null.
        withdrawalButton = null;

        depositButton = null;

        amountLayout = null;

        sumInput = null;

        topLayout = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag the fragment receives no onCreateOptionsMenu or onOptionsItemSelected
        // callbacks, and the intro menu item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.head_shift_operation_option_menu, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shift_operation, container, false);

        return view;
    }

    /**
     * A field is looked up only while it is null. The second call, from onStart after
     * onViewCreated, keeps the existing references, and only a call after clearViewReferences
     * fetches new ones. requireView throws if the fragment has no view.
     */
    public final void bindViews() {
        View view = requireView();

        if (depositButton == null) {
            depositButton = view.findViewById(R.id.btn_deposite_on_shift_operation);
        }
        if (withdrawalButton == null) {
            withdrawalButton = view.findViewById(R.id.btn_withdrawal_on_shift_operation);
        }
        if (sumInput == null) {
            sumInput = view.findViewById(R.id.et_sum_on_shift_operation);
        }
        if (topLayout == null) {
            topLayout = view.findViewById(R.id.rl_top_on_shift_operation);
        }
        if (amountLayout == null) {
            // The click handlers read the amount through this layout's EditText and show their
            // errors on this layout.
            amountLayout = view.findViewById(R.id.et_cash_on_shift_operation);
        }


    }

    /**
     * When isClicked is true, as from the menu item, the tip is shown at once. When it is false,
     * as from onViewCreated, only buildTip is called. Any exception is caught and printed, so a
     * failing tip does not interrupt setting up the screen.
     */
    public final void showIntro(boolean isClicked) {
        try {
            String message = getString(R.string.message_intro_on_shift_operation);

            // topLayout is the anchor and must already be bound. onViewCreated calls bindViews
            // before it calls showIntro.
            SimpleIntroView introView = new SimpleIntroView(
                    requireActivity(),
                    topLayout,
                    message,
                    "VIEW_ADD_PRODUCT_ID_TAG",
                    OverlayShape.RECTANGLE
            );

            if (isClicked) {
                introView.show();
            } else {
                introView.buildTip();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This runs from both onViewCreated and onStart. Each call refreshes the view model and
     * replaces the observer instances bound to the view lifecycle.
     */
    public final void subscribeObservers() {
        prefs.log(LogType.DEBUG, "ShiftOperationFragment", "subscribeObservers: ");

        // The work session data is reset before any observer is attached.
        cashierViewModel.resetWorkSessionLiveData();

            LiveData shiftRepository = cashierViewModel.fiscalizationRepository.statusLiveData;

            if (shiftRepository != null) {
                // Because this observer is tied to the view lifecycle owner, LiveData stops
                // delivering to it once the view is destroyed.
                shiftRepository.observe(getViewLifecycleOwner(), new DepositResultObserver(this));
            }
            LiveData sessionState = session.sessionStateData;

            if(sessionState != null) {
                // Clearing this owner's observers first means repeated calls leave a single
                // ShiftStateObserver on the session state.
                sessionState.removeObservers(getViewLifecycleOwner());
                sessionState.observe(getViewLifecycleOwner(), new ShiftStateObserver(this));
            }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == R.id.menu_show_intro) {
            prefs.log(LogType.TRACE, "ShiftOperationFragment", "Нажата кнопка Показать подсказку");
            showIntro(true);
        }

        // The method returns false even after it handles menu_show_intro, so it never marks the
        // selection as consumed.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();

        bindViews();

        subscribeObservers();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        prefs.log(LogType.DEBUG, "ShiftOperationFragment", "onViewCreated");

        prefs.log(LogType.TRACE, "ShiftOperationFragment", "Открыт экран Касса");

        bindViews();

        prefs.log(LogType.DEBUG, "ShiftOperationFragment", "setActions: ");

        // The watcher is attached before setText("0"), so the initial value also passes through
        // CurrencyTextWatcher.
        sumInput.addTextChangedListener(new CurrencyTextWatcher(sumInput));
        sumInput.setText("0");

        depositButton.setOnClickListener(this);
        withdrawalButton.setOnClickListener(this);

        // ShowKeyboardRunnable is posted through sumInput and runs about 200 ms later, after
        // onViewCreated has returned.
        sumInput.postDelayed(new ShowKeyboardRunnable(this), 200);

        subscribeObservers();

        showIntro(false);
    }

    @Override
    public void onClick(View view) {

        // Either gate ends the click without any message from this method: no role, or a return
        // operation already in progress.
        if(!hasAnyRole()){return;}

        if (AppHelpers.checkReturnOperationInProgress(requireContext())) return;

        switch (view.getId()) {
            case R.id.btn_deposite_on_shift_operation: {

                prefs.log(LogType.TRACE, "ShiftOperationFragment", "Нажата кнопка Внесение");

                Editable value = amountLayout.getEditText().getText();

                // An earlier error is cleared first, so a valid retry does not keep a stale
                // message. An empty field then sets error_is_empty on the layout and shows it in a
                // snackbar.
                amountLayout.setError(null);
                if (value.length() == 0) {
                    amountLayout.setError(getString(R.string.error_is_empty));
                    AppHelpers.showSnackMessage(getView(), getString(R.string.error_is_empty));
                    return;
                }

                double sum = AppHelpers.parseAmount(value.toString());

                // Any amount that parses to zero or below is rejected with error_wrong_amount.
                if (sum <= 0) {
                    amountLayout.setError(getString(R.string.error_wrong_amount));
                    AppHelpers.showSnackMessage(getView(), getString(R.string.error_wrong_amount));
                    return;
                }

                if (sum <= 0) {
                    amountLayout.setError(getString(R.string.error_wrong_amount));
                    AppHelpers.showSnackMessage(getView(), getString(R.string.error_wrong_amount));
                    return;
                }

                prefs.log(LogType.DEBUG, "ShiftOperationFragment", "makeDeposit: ", sum);

                // The progress dialog opens before the request. clearViewReferences stops it if
                // the view goes away.
                AppHelpers.showProgressDialog(requireContext());

                // navController is passed along, so any navigation after the request happens
                // inside placeMoney or its callbacks, not here.
                cashierViewModel.placeMoney(sum, session.getCurrentUser().toOperator(), MoneyPlacementType.DEPOSIT, navController);

                AppHelpers.hideKeyboard(requireActivity());

                // The input and both buttons are disabled to block a second submission while the
                // request runs. No code in this class enables them again.
                sumInput.setEnabled(false);
                depositButton.setEnabled(false);
                withdrawalButton.setEnabled(false);

                break;
            }

            case R.id.btn_withdrawal_on_shift_operation: {

                prefs.log(LogType.TRACE, "ShiftOperationFragment", "Нажата кнопка выемка");

                Editable value = amountLayout.getEditText().getText();

                amountLayout.setError(null);

                if (value.length() == 0) {
                    amountLayout.setError(getString(R.string.error_is_empty));
                    AppHelpers.showSnackMessage(getView(), getString(R.string.error_is_empty));
                    return;
                }

                // The validation is the same as for a deposit: empty text, then an amount of zero
                // or below.
                double sum = AppHelpers.parseAmount(value.toString());

                if (sum <= 0) {
                    amountLayout.setError(getString(R.string.error_wrong_amount));
                    AppHelpers.showSnackMessage(getView(), getString(R.string.error_wrong_amount));
                    return;
                }

                // Only withdrawals check the balance. On failure it returns without setting a
                // field error, leaving any message to hasEnoughCash.
                if (!session.hasEnoughCash(sum, requireContext())) {
                    return;
                }

                prefs.log(LogType.DEBUG, "ShiftOperationFragment", "makeWithdrawal: ", sum);

                AppHelpers.showProgressDialog(requireContext());

                // The call differs from the deposit path only in MoneyPlacementType.WITHDRAWAL.
                cashierViewModel.placeMoney(sum, session.getCurrentUser().toOperator(), MoneyPlacementType.WITHDRAWAL, navController);

                AppHelpers.hideKeyboard(requireActivity());

                sumInput.setEnabled(false);
                depositButton.setEnabled(false);
                withdrawalButton.setEnabled(false);

                break;
            }
        }
    }
}
