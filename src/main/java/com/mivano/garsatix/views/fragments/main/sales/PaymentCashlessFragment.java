/*
 * Runs the confirmation step of a cashless payment. onCreate reads the operation type and shift
 * value from Prefs and the amounts and document number from the arguments, and takes
 * session.pendingOperations as items. onViewCreated finds the views, writes the amount that
 * matches the operation type into the title, subscribes a CashlessStatusObserver to the
 * fiscalization status LiveData and wires the confirm and cancel buttons. setControlsEnabled
 * switches the buttons, the action bar home controls and the blocked flag together. onResume
 * repeats initViews and subscribeObservers and relies on their guards to skip work already done.
 */
package com.mivano.garsatix.views.fragments.main.sales;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.Prefs;
import app.db.entity.TaxLine;
import app.tasks.AppHelpers;
import app.sales.fragment.handlers.BaseSaleFragment;
import app.sales.fragment.handlers.CashlessCancelClickListener;
import app.sales.fragment.handlers.CashlessPayClickListener;
import app.sales.fragment.handlers.CashlessStatusObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirmation screen for a cashless payment. Amounts come from the arguments under the keys
 * PaymentProvidersFragment writes; a key that is missing, such as paid, reads as 0.
 */
public class PaymentCashlessFragment extends BaseSaleFragment {
    public Button confirmButton;
    public Button cancelButton;
    public androidx.appcompat.app.ActionBar actionBar;
    public TextView titleView;
    /**
     * Filled in onCreate and compared with TradeOperationType.getType() strings in onViewCreated;
     * an empty or unmatched value leaves the title text unchanged.
     */
    public String operationType = "";
    public double operationValue = 0.0;
    public double amount = 0.0;
    public double takenAmount = 0.0;
    public double paid = 0.0;
    /**
     * Parsed from the SHIFT_OPERATION_VALUE preference in onCreate, independent of the arguments.
     */
    public double shiftOperationValue = 0.0;
    public double commoditySum = 0.0;
    public int documentNumber = 0;
    /**
     * onCreate reassigns this to session.pendingOperations, so from then on the field refers to
     * the session's own list object rather than this empty one.
     */
    public List<TaxLine> items = new ArrayList<>();

    /**
     * Each lookup runs only while its field is null, so calling this from both onResume and onViewCreated finds
     * each view once; clearViewReferences resets the fields for the next view.
     */
    public final void initViews() {
        Log.d("PaymentCashlessFragment", "initViews: ");
        View view = requireView();

        if (actionBar == null) {
            actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        }
        if (titleView == null) {
            titleView = view.findViewById(R.id.tv_title_on_cashless_fragment);
        }

        if (confirmButton == null) {
            confirmButton = view.findViewById(R.id.btn_confirm_on_cashless_payment_fragment);
        }

        if (cancelButton == null) {
            cancelButton = view.findViewById(R.id.btn_cancel_on_cashless_payment_fragment);
        }
    }

    @Override
    public void clearViewReferences() {
        Log.d("PaymentCashlessFragment", "clearViewsReference: ");
        confirmButton = null;
        cancelButton = null;
        actionBar = null;
        titleView = null;

        // The null check lets a missing statusLiveData pass without error. Clearing the observers
        // bound to this view lifecycle owner makes hasObservers false again, so the next view's
        // subscribeObservers can register a fresh CashlessStatusObserver.
        if (cashierViewModel.fiscalizationRepository.statusLiveData != null && cashierViewModel.fiscalizationRepository.statusLiveData.hasObservers()) {
            cashierViewModel.fiscalizationRepository.statusLiveData.removeObservers(getViewLifecycleOwner());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Read once here, so a later change to this preference does not reach the title logic in
        // onViewCreated.
        operationType = Prefs.getString("[Продажа]");
        shiftOperationValue = AppHelpers.parseScaledDouble(Prefs.getString("SHIFT_OPERATION_VALUE"));

        // Without arguments every amount stays 0.0 and documentNumber stays 0, so the title below shows a
        // zero sum.
        if (getArguments() != null) {
            operationValue = getArguments().getDouble("operationValue");
            amount = getArguments().getDouble("amount");
            takenAmount = getArguments().getDouble("takenAmount");
            // getInt and getDouble return 0 for a missing key, which matches the field defaults.
            documentNumber = getArguments().getInt("documentNumber");
            commoditySum = getArguments().getDouble("commoditySum");
            paid = getArguments().getDouble("paid");

            prefs.log(LogType.DEBUG, "PaymentCashlessFragment", "onCreate",
                    "operationValue " + shiftOperationValue,
                    "amount " + amount,
                    "takenAmount " + takenAmount,
                    "commoditySum " + commoditySum,
                    "paid " + paid,
                    "documentNumber " + documentNumber);
        }
        items = session.pendingOperations;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_cashless_confirm, container, false);
    }

    /**
     * Dereferences actionBar and both buttons without null checks, so it is only usable after
     * initViews and before clearViewReferences. Example: false disables both buttons, hides the
     * home and up controls and sets blocked to true; true reverses each step.
     */
    public final void setControlsEnabled(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
        actionBar.setDisplayShowHomeEnabled(enabled);

        confirmButton.setEnabled(enabled);
        cancelButton.setEnabled(enabled);

        // Blocked is the inverse of enabled, so the screen counts as blocked exactly while its
        // controls are off.
        this.setBlocked(!enabled);
    }

    public final void subscribeObservers() {
        Log.d("PaymentCashlessFragment", "subscribeObservers: ");
        cashierViewModel.resetWorkSessionLiveData();
        // onResume and onViewCreated both call this, and the guard keeps a second CashlessStatusObserver from being
        // added. It also skips registration when any other observer is attached. refresh above
        // still runs on every call.
        if (!cashierViewModel.fiscalizationRepository.statusLiveData.hasObservers()) {
            cashierViewModel.fiscalizationRepository.statusLiveData.observe(getViewLifecycleOwner(), new CashlessStatusObserver(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the lookups and the subscription, so fields nulled by clearViewReferences are
        // found again; right after onViewCreated, the null and hasObservers guards turn these
        // calls into little more than checks.
        initViews();
        subscribeObservers();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "PaymentCashlessFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "PaymentCashlessFragment", "Открыт экран Оплата безналичными");

        // Must come before the title and listener setup below, because titleView, confirmButton
        // and cancelButton are null until it runs.
        initViews();
        // All six of these types show commoditySum; for example, a SELL with commoditySum 250.0
        // puts formatAmountDouble(250.0) into the title.
        if (operationType.equals(TradeOperationType.SELL_RETURN.getType())
                || operationType.equals(TradeOperationType.SELL.getType())
                || operationType.equals(TradeOperationType.BUY.getType())
                || operationType.equals(TradeOperationType.ADVANCE_CLOSING.getType())
                || operationType.equals(TradeOperationType.ADVANCE_RETURN.getType())
                || operationType.equals(TradeOperationType.BUY_RETURN.getType())){

            AppHelpers.setFormattedText(titleView, R.string.title_confirm_on_cashless_payment_fragment, AppHelpers.formatAmountDouble(commoditySum));

        }else {
            // ADVANCE shows operationValue, CREDIT_RETURN shows paid, and CREDIT_CLOSING shows
            // commoditySum; any other type leaves the title as the layout defines it.
            if (operationType.equals(TradeOperationType.ADVANCE.getType())) {
                AppHelpers.setFormattedText(titleView, R.string.title_confirm_on_cashless_payment_fragment, AppHelpers.formatAmountDouble(operationValue));
            } else if (operationType.equals(TradeOperationType.CREDIT_RETURN.getType()))
                AppHelpers.setFormattedText(titleView, R.string.title_confirm_on_cashless_payment_fragment, AppHelpers.formatAmountDouble(paid));

            else if (operationType.equals(TradeOperationType.CREDIT_CLOSING.getType()))
                AppHelpers.setFormattedText(titleView, R.string.title_confirm_on_cashless_payment_fragment, AppHelpers.formatAmountDouble(commoditySum));
        }
        // getViewLifecycleOwner, which subscribeObservers needs, is available from onViewCreated
        // on.
        subscribeObservers();

        // Click listeners are set once per view here, unlike the view lookups, which onResume
        // repeats.
        confirmButton.setOnClickListener(new CashlessPayClickListener(this));

        cancelButton.setOnClickListener(new CashlessCancelClickListener(this));

        Log.d("PaymentCashlessFragment", "setupToolbar: ");
        // The action bar is fetched again after setSupportActionBar(toolbar) instead of reusing the actionBar
        // field.
        toolbar = (Toolbar) requireActivity().findViewById(R.id.toolbar);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
