/*
 * Runs the cash payment screen of a trade operation. It reads the document number, paid amount and
 * payment type from the fragment arguments, reads the operation type and operation value from
 * shared preferences, shows the amount due and lets the cashier build up the cash taken.
 * Denomination buttons and the typed amount feed addToTaken and setTakenTotal, which keep
 * takenTotal, changeValue and the on-screen fields in step. The submit button checks those values
 * for each operation type, then hands the payment to the cashier view model or to a
 * SubmitCashOperation run through the shared executor. The calls must come in order: onCreate
 * fills the argument fields, onViewCreated loads the preferences, and only then do initViews and
 * setActions branch on operationType.
 */
package com.mivano.garsatix.views.fragments.main.sales;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;

import androidx.navigation.Navigation;

import app.prefs.Prefs;
import app.db.entity.TaxLine;
import app.net.log.ExecutorHolder;
import app.sales.fragment.handlers.BaseSaleFragment;
import app.sales.fragment.handlers.CashStatusObserver;
import app.sales.fragment.handlers.CreditAmountWatcher;
import app.sales.fragment.handlers.PaymentCashAmountWatcher;
import app.sales.fragment.handlers.PaymentCashObserver;
import app.sales.fragment.handlers.SubmitCashOperation;
import app.tasks.AppHelpers;
import app.ui.input.CurrencyTextWatcher;
import app.ui.input.TakenAmountWatcher;

import java.math.BigDecimal;
import java.util.List;

/**
 * Handles every button click, and the clear icon, through one onClick switch on the view id;
 * observers, watchers and the submit operation are all constructed with this fragment, which is
 * why its state sits in public fields.
 */
public class PaymentCashFragment extends BaseSaleFragment implements View.OnClickListener {
    private static final String TAG = "PaymentCashFragment";
    public TextView totalBoxAmountView, changeAmountView, debtAmountView, changeLabelView;
    public LinearLayout enterTakenAmountLayout;
    public LinearLayout calculateTakenAmountLayout;
    public LinearLayout debtLayout;
    public LinearLayout changeAmountLayout;
    public LinearLayout bodyLayout;
    public ImageView clearTakenTotalIcon;
    public EditText totalTakenAmountEdit, takenCashEdit, takenCreditEdit;
    public TextInputLayout takenCashInputLayout, takenCreditInputLayout;
    public Button noChangeButton, cash5000Button, cash2000Button,
            cash1000Button, cash500Button, cash200Button, cash100Button, cash50Button,
            cash20Button, cash10Button, cash5Button, cash3Button, cash1Button, makeSellCheckButton, cancelButton;
    public View focusHolderView;
    /**
     * Monitor for addToTaken, so reading the taken field and writing the new total happen as one
     * step.
     */
    public final Object lock = new Object[0];
    /**
     * Both lists are taken from the session in initViews; commodityList gives the item total for
     * sell and buy returns, and whether creditList is empty decides the credit-return layout.
     */
    public List<TaxLine> commodityList, creditList;
    /**
     * Sum of line total times quantity, computed only for sell and buy returns, and used as the
     * base of takenTotal when a return is submitted.
     */
    public BigDecimal itemsTotal = BigDecimal.ZERO;
    /**
     * Filled from the fragment arguments in onCreate, where Bundle.getDouble yields 0.0 for a
     * missing key; paid is the amount shown and used as the base for a credit return.
     */
    public Double commoditySum = 0d, paid = 0d;
    /**
     * operationType comes from the operation-type preference in onViewCreated; paymentType comes
     * from the arguments and is compared against PaymentType names.
     */
    public String operationType = "", paymentType = "";
    public int documentNumber = 0;
    /**
     * Parsed from the SHIFT_OPERATION_VALUE preference; for an advance it becomes the amount due,
     * and for an advance closing it is the prepaid part subtracted from the cash sent.
     */
    public double operationValue = 0.0D;
    /**
     * Snapshot of the typed taken amount, read at the start of each click and used to ignore
     * denomination buttons once the amount due is reached.
     */
    public double inputValue = 0.0D;
    public double takenTotal = 0.0D;
    /**
     * Normally takenTotal minus totalSum as last computed by setTakenTotal; for returns it is
     * instead set to the cash amount typed for handing out.
     */
    public double changeValue = 0.0;
    /**
     * Only passed on for credit operations, and replaced by zero there when the payment type is
     * card.
     */
    public double cardChange = 0.0D;
    /**
     * Amount due that the taken cash is compared against; in this class it is assigned only for an
     * advance, from operationValue, in setActions.
     */
    public double totalSum = 0.0D;


    @Override
    public void clearViewReferences() {
        Log.d(TAG, "clearViewsReference: ");
        totalBoxAmountView = null;
        changeAmountView = null;
        debtAmountView = null;
        changeLabelView = null;
        enterTakenAmountLayout = null;
        calculateTakenAmountLayout = null;
        debtLayout  = null;
        changeAmountLayout = null;
        bodyLayout = null;
        clearTakenTotalIcon  = null;
        totalTakenAmountEdit = null;
        takenCashEdit  = null;
        takenCreditEdit  = null;
        noChangeButton  = null;
        cash5000Button = null;
        cash2000Button = null;
        cash1000Button = null;
        cash500Button  = null;
        cash200Button  = null;
        cash100Button  = null;
        cash50Button  = null;
        cash20Button  = null;
        cash10Button  = null;
        cash5Button  = null;
        cash3Button  = null;
        cash1Button  = null;
        makeSellCheckButton  = null;
        cancelButton  = null;
        focusHolderView = null;
        takenCashInputLayout  = null;
        takenCreditInputLayout  = null;


        LiveData<?> shiftStateLiveData = cashierViewModel.fiscalizationRepository.statusLiveData;
        // Observers are removed for this fragment's view lifecycle owner only; the checks skip the
        // call when nothing is attached.
        if (shiftStateLiveData != null && shiftStateLiveData.hasObservers()) {
            shiftStateLiveData.removeObservers(getViewLifecycleOwner());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments Bundle, documentNumber stays 0, both sums stay 0.0 and paymentType
        // keeps its empty-string default.
        if (getArguments() != null) {
            documentNumber = getArguments().getInt("documentNumber");
            commoditySum = (double) getArguments().getDouble("commoditySum");
            paymentType = getArguments().getString("paymentType");
            paid = (double) getArguments().getDouble("paid");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_cash, container, false);
    }

    /**
     * Zeroes takenTotal and changeValue, writes 0.00 into both the change field and the taken
     * field, and moves focus to the holder view so the taken edit is no longer focused.
     */
    public final void resetTakenAmount() {
        takenTotal = 0.0d;
        changeValue = 0.0d;
        AppHelpers.setTextSafely(changeAmountView, AppHelpers.formatDecimal2(0));
        AppHelpers.setTextSafely(totalTakenAmountEdit, AppHelpers.formatDecimal2(changeValue));

        if (totalTakenAmountEdit != null) {
            totalTakenAmountEdit.setTextColor(getResources().getColor(R.color.black));
            // Cursor goes to the end of the new text so further typing appends to it.
            totalTakenAmountEdit.setSelection((totalTakenAmountEdit.getText()).length());
            totalTakenAmountEdit.clearFocus();
        }
        // Needs the views bound, i.e. a call between initViews and clearViewReferences, since this
        // reference is used without a check.
        focusHolderView.requestFocus();
    }

    /**
     * Toggles the submit and cancel buttons and the base-class blocked flag together; submit
     * passes false before dispatch, and its failure paths pass true to allow another try.
     */
    public final void setSubmitEnabled(boolean enabled) {
        setupToolbar();
        setBlocked(!enabled);
        makeSellCheckButton.setEnabled(enabled);
        cancelButton.setEnabled(enabled);

    }

    /**
     * Adds one banknote or coin value to the amount currently typed in the taken field, not to
     * takenTotal, so manual edits are kept. Example: amount due 730, field shows 500, pressing 500
     * gives 1000, and setTakenTotal records change 270.
     */
    public final void addToTaken(double value) {
        synchronized (lock) {
            String input = totalTakenAmountEdit.getText().toString();
            double current = AppHelpers.parseAmount(input);
            prefs.log(LogType.DEBUG, TAG, "updateTaken ", "value " + value, "current " + current, "input" + input);
            double newTakenTotal = current + value;
            // Reaching or passing the amount due ends here; setTakenTotal has already written the
            // change.
            if (newTakenTotal >= totalSum) {
                setTakenTotal(newTakenTotal);
                return;
            }

            setTakenTotal(newTakenTotal);
            if (takenTotal >= totalSum) {
                changeValue = takenTotal - totalSum;
                AppHelpers.setTextSafely(changeAmountView, AppHelpers.formatDecimal2(changeValue));
            }

        }
    }


    /**
     * Records a taken amount: writes it formatted into the taken field, stores it, recomputes
     * changeValue against totalSum and shows the debt as 0.00. Example: totalSum 730 and value 500
     * store changeValue -230.
     */
    public final void setTakenTotal(double value) {
        Log.d(TAG, "UpdateTakenTotal: ");
        prefs.log(LogType.DEBUG, TAG, "updateTakenTotal", value);
        AppHelpers.setTextSafely(totalTakenAmountEdit, AppHelpers.formatDecimal2(value));
        // Keeps the cursor at the end of the rewritten text.
        totalTakenAmountEdit.setSelection(totalTakenAmountEdit.getText().toString().length());
        takenTotal = value;

        changeValue = takenTotal - totalSum;

        // the stored change may stay negative, only the shown one is clamped
        AppHelpers.setTextSafely(changeAmountView, AppHelpers.formatDecimal2(changeValue >= 0.0D ? changeValue : 0.0D));
        AppHelpers.setTextSafely(debtAmountView, AppHelpers.formatDecimal2(0.0));
    }


    /**
     * Binds every view from the inflated layout, fills the amount-due field by operation type,
     * syncs the taken and change fields, then calls setActions; it needs the view to exist and
     * operationType already loaded.
     */
    public void initViews() {
        commodityList = session.pendingOperations;
        creditList = session.pendingOperationsCopy;
        View rootView = getView();
        Log.d(TAG, "initViews: ");
        totalBoxAmountView = rootView.findViewById(R.id.tv_total_box_amount_on_payment_cash);
        changeAmountView = rootView.findViewById(R.id.tv_change_amount_on_payment_cash);
        debtAmountView = rootView.findViewById(R.id.tv_debt_amount_on_payment_cash);
        totalTakenAmountEdit = rootView.findViewById(R.id.et_total_taken_amount_on_payment_cash);
        clearTakenTotalIcon = rootView.findViewById(R.id.iv_clear_taken_total_on_payment_cash);
        focusHolderView = rootView.findViewById(R.id.focus_holder_on_payment_cash);
        takenCreditEdit = rootView.findViewById(R.id.et_taken_credit_on_payment_cash);
        takenCashEdit = rootView.findViewById(R.id.et_taken_cash_on_payment_cash);

        changeLabelView = rootView.findViewById(R.id.tv_label_change_amount_on_payment_cash);
        noChangeButton = rootView.findViewById(R.id.btn_no_change_on_payment_cash);
        cash5000Button = rootView.findViewById(R.id.btn_cash_5000_on_payment_cash);
        cash2000Button = rootView.findViewById(R.id.btn_cash_2000_on_payment_cash);
        cash1000Button = rootView.findViewById(R.id.btn_cash_1000_on_payment_cash);
        cash500Button = rootView.findViewById(R.id.btn_cash_500_on_payment_cash);
        cash200Button = rootView.findViewById(R.id.btn_cash_200_on_payment_cash);
        cash100Button = rootView.findViewById(R.id.btn_cash_100_on_payment_cash);
        cash50Button = rootView.findViewById(R.id.btn_cash_50_on_payment_cash);
        cash20Button = rootView.findViewById(R.id.btn_cash_20_on_payment_cash);
        cash10Button = rootView.findViewById(R.id.btn_cash_10_on_payment_cash);
        cash5Button = rootView.findViewById(R.id.btn_cash_5_on_payment_cash);
        cash3Button = rootView.findViewById(R.id.btn_cash_3_on_payment_cash);
        cash1Button = rootView.findViewById(R.id.btn_cash_1_on_payment_cash);
        makeSellCheckButton = rootView.findViewById(R.id.btn_make_sell_check_on_payment_cash);
        cancelButton = rootView.findViewById(R.id.btn_cancel_on_payment_cash);
        calculateTakenAmountLayout = rootView.findViewById(R.id.ll_calculate_taken_amount_on_payment_cash);
        bodyLayout = rootView.findViewById(R.id.body);
        enterTakenAmountLayout = rootView.findViewById(R.id.ll_enter_taken_amount_on_payment_cash);
        debtLayout = rootView.findViewById(R.id.ll_debt_on_payment_cash);
        changeAmountLayout = rootView.findViewById(R.id.ll_change_amount_on_payment_cash);
        takenCashInputLayout = rootView.findViewById(R.id.til_taken_cash_on_payment_cash);
        takenCreditInputLayout = rootView.findViewById(R.id.til_taken_credit_on_payment_cash);

        // Amount due by type: an advance shows operationValue, a credit return the paid argument,
        // sell and buy returns the item sum, and every other type totalSum.
        if (operationType.equals(TradeOperationType.ADVANCE.getType())) {
            AppHelpers.setTextSafely(totalBoxAmountView, AppHelpers.formatAmountDouble(operationValue));
        } else if (operationType.equals(TradeOperationType.CREDIT_RETURN.getType())) {
            AppHelpers.setTextSafely(totalBoxAmountView, AppHelpers.formatAmountDouble(paid));
            // Nothing was paid on the credit, so the whole payment body is hidden.
            if (paid == 0) {
                bodyLayout.setVisibility(View.GONE);
            }
        } else if (operationType.equals(TradeOperationType.BUY_RETURN.getType()) || operationType.equals(TradeOperationType.SELL_RETURN.getType())) {
            if (commodityList != null && commodityList.size() > 0) {
                itemsTotal = BigDecimal.ZERO;
                // Example: lines of 100 × 2 and 50 × 1 give itemsTotal 250; BigDecimal keeps the
                // sum exact until the single conversion to double for display.
                for (TaxLine commodity : commodityList) {
                    itemsTotal = itemsTotal.add((commodity.getTotal()).multiply(commodity.quantity));
                }
                AppHelpers.setTextSafely(totalBoxAmountView, AppHelpers.formatAmountDouble(itemsTotal.doubleValue()));
            } else {
                AppHelpers.setTextSafely(totalBoxAmountView, AppHelpers.formatAmountDouble(totalSum));
            }
        } else {
            AppHelpers.setTextSafely(totalBoxAmountView, AppHelpers.formatAmountDouble(totalSum));
        }
        AppHelpers.setTextSafely(changeAmountView, AppHelpers.formatDecimal2(changeValue));
        // Pushes the current takenTotal through setTakenTotal, which also rewrites the change
        // field from totalSum.
        setTakenTotal(takenTotal);
        // For returns the change field shows operationValue instead, overwriting what
        // setTakenTotal just wrote, so this step has to stay after it.
        if (operationType.equals(TradeOperationType.CREDIT_RETURN.getType()) || operationType.equals(TradeOperationType.ADVANCE_RETURN.getType()) || operationType.equals(TradeOperationType.SELL_RETURN.getType()) || operationType.equals(TradeOperationType.BUY_RETURN.getType())) {
            AppHelpers.setTextSafely(changeAmountView, AppHelpers.formatDecimal2(operationValue));
        }
        setActions();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, TAG, "onViewCreated");
        prefs.log(LogType.TRACE, TAG, "Открыт экран Оплаты наличными");
        navController = Navigation.findNavController(getView());
        operationType = Prefs.getPreference("[Продажа]");
        operationValue = AppHelpers.parseScaledDouble(Prefs.getPreference("SHIFT_OPERATION_VALUE"));
        prefs.log(LogType.DEBUG, TAG, "onViewCreated", "operationValue " + operationValue, "operationType " + operationType);
        initViews();

    }

    /**
     * Wires click handlers, attaches input watchers, picks the panels visible for the operation
     * type and subscribes LiveData observers tied to the view lifecycle.
     */
    private void setActions() {
        Log.d(TAG, "setActions: ");
        noChangeButton.setOnClickListener(this);
        cash5000Button.setOnClickListener(this);
        cash2000Button.setOnClickListener(this);
        cash1000Button.setOnClickListener(this);
        cash500Button.setOnClickListener(this);
        cash200Button.setOnClickListener(this);
        cash100Button.setOnClickListener(this);
        cash50Button.setOnClickListener(this);
        cash20Button.setOnClickListener(this);
        cash10Button.setOnClickListener(this);
        cash5Button.setOnClickListener(this);
        cash3Button.setOnClickListener(this);
        cash1Button.setOnClickListener(this);
        makeSellCheckButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        clearTakenTotalIcon.setOnClickListener(this);
        // Each currency watcher is attached before its field is set to "0", so the initial value
        // already passes through it.
        totalTakenAmountEdit.addTextChangedListener(new CurrencyTextWatcher(totalTakenAmountEdit));
        AppHelpers.setTextSafely(totalTakenAmountEdit, "0");
        takenCreditEdit.addTextChangedListener(new CurrencyTextWatcher(takenCreditEdit));
        AppHelpers.setTextSafely(takenCreditEdit, "0");
        takenCashEdit.addTextChangedListener(new CurrencyTextWatcher(takenCashEdit));
        AppHelpers.setTextSafely(takenCashEdit, "0");
        // The cross-field watchers are added only after both fields hold "0", so those initial
        // writes don't reach them; the credit field gets PaymentCashAmountWatcher and the cash
        // field CreditAmountWatcher.
        takenCreditEdit.addTextChangedListener(new PaymentCashAmountWatcher(this));
        takenCashEdit.addTextChangedListener(new CreditAmountWatcher(this));
        // Credit shows only the typed-entry panel, with no denomination buttons, debt row or
        // change row.
        if (operationType.equals(TradeOperationType.CREDIT.getType())) {
            enterTakenAmountLayout.setVisibility(View.VISIBLE);
            calculateTakenAmountLayout.setVisibility(View.GONE);
            debtLayout.setVisibility(View.GONE);
            changeAmountLayout.setVisibility(View.GONE);
        } else if (operationType.equals(TradeOperationType.ADVANCE_RETURN.getType()) || operationType.equals(TradeOperationType.SELL_RETURN.getType()) || operationType.equals(TradeOperationType.BUY_RETURN.getType())) {
            enterTakenAmountLayout.setVisibility(View.VISIBLE);
            calculateTakenAmountLayout.setVisibility(View.GONE);
            debtLayout.setVisibility(View.GONE);
            changeAmountLayout.setVisibility(View.VISIBLE);
            takenCreditInputLayout.setVisibility(View.GONE);
            takenCashInputLayout.setVisibility(View.VISIBLE);
            AppHelpers.setTextSafely(changeLabelView, "К выдаче");
        } else if (operationType.equals(TradeOperationType.CREDIT_RETURN.getType())) {
            if (creditList.isEmpty()) {
                enterTakenAmountLayout.setVisibility(View.VISIBLE);
                calculateTakenAmountLayout.setVisibility(View.GONE);
                debtLayout.setVisibility(View.GONE);
                changeAmountLayout.setVisibility(View.VISIBLE);
                takenCreditInputLayout.setVisibility(View.GONE);
                takenCashInputLayout.setVisibility(View.VISIBLE);
                AppHelpers.setTextSafely(changeLabelView, "К выдаче");
            } else {
                bodyLayout.setVisibility(View.GONE);
            }
        } else {
            // Sales, purchases, advances and closings use the denomination buttons panel.
            enterTakenAmountLayout.setVisibility(View.GONE);
            calculateTakenAmountLayout.setVisibility(View.VISIBLE);
            debtLayout.setVisibility(View.GONE);
            changeAmountLayout.setVisibility(View.VISIBLE);
        }
        Log.d(TAG, "subscribeObservers: ");
        // The status observer added next is the one clearViewReferences later removes.
        cashierViewModel.resetWorkSessionLiveData();
        cashierViewModel.fiscalizationRepository.statusLiveData.observe(getViewLifecycleOwner(), new CashStatusObserver(this));
        // Order box items are observed only for these five types, through an observer given this
        // fragment.
        if (operationType.equals(TradeOperationType.SELL.getType()) || operationType.equals(TradeOperationType.BUY.getType()) || operationType.equals(TradeOperationType.ADVANCE_CLOSING.getType()) || operationType.equals(TradeOperationType.CREDIT.getType()) || operationType.equals(TradeOperationType.CREDIT_CLOSING.getType())) {
            productViewModel.getOrderBoxItems().observe(getViewLifecycleOwner(), new PaymentCashObserver(this));
        }
        // An advance has no item list, so the amount due is the stored operation value, and
        // TakenAmountWatcher gets the taken field, the change view and that value directly.
        if (operationType.equals(TradeOperationType.ADVANCE.getType())) {
            totalSum = operationValue;
            totalTakenAmountEdit.addTextChangedListener(new TakenAmountWatcher(totalTakenAmountEdit, changeAmountView, operationValue));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Read before the switch so each denomination case tests the amount as typed at the moment
        // of the click.
        inputValue = AppHelpers.parseAmount(totalTakenAmountEdit.getText().toString());
        int id = view.getId();
        String amountString;
        switch (id) {
            case R.id.iv_clear_taken_total_on_payment_cash -> {
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка Очистить");
                // For an advance closing the prepaid advance counts as already taken: the reset
                // writes 0, then addToTaken adds operationValue, leaving takenTotal equal to the
                // advance. If the advance exceeds totalSum, the field shows operationValue and
                // takenTotal stays as it was.
                if (operationType.equals(TradeOperationType.ADVANCE_CLOSING.getType())) {
                    AppHelpers.setTextSafely(totalTakenAmountEdit, AppHelpers.formatDecimal2(operationValue));
                    if (operationValue <= totalSum) {
                        resetTakenAmount();
                        this.addToTaken(operationValue);
                    }

                } else {
                    resetTakenAmount();
                }
            }
            case R.id.btn_no_change_on_payment_cash -> {
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка Без сдачи");
                // Exact payment: after the reset the field reads 0, so adding totalSum makes
                // takenTotal equal totalSum and change 0.
                resetTakenAmount();
                if (operationType.equals(TradeOperationType.ADVANCE_CLOSING.getType())) {
                    // resetTakenAmount has already zeroed takenTotal, so when the advance exceeds
                    // totalSum this adds 0.
                    this.addToTaken(totalSum >= operationValue ? totalSum : takenTotal);
                } else {
                    this.addToTaken(totalSum);
                }

            }
            case R.id.btn_cash_5000_on_payment_cash -> {
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка 5000");
                // Each denomination case below uses the same guard: the press is ignored once the
                // typed amount reaches totalSum.
                if (inputValue < totalSum) {
                    addToTaken(5000.0d);
                }
            }
            case R.id.btn_cash_2000_on_payment_cash -> {
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка 2000");
                if (inputValue < totalSum) {
                    addToTaken(2000.0d);
                }
            }
            case R.id.btn_cash_1000_on_payment_cash -> {
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка 1000");
                if (inputValue < totalSum) {
                    addToTaken(1000.0d);
                }
            }
            case R.id.btn_cash_500_on_payment_cash -> {
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка 500");
                if (inputValue < totalSum) {
                    addToTaken(500.0d);
                }
            }
            case R.id.btn_cash_200_on_payment_cash -> {
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка 200");
                if (inputValue < totalSum) {
                    addToTaken(200.0d);
                }
            }
            case R.id.btn_cash_100_on_payment_cash -> {
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка 100");
                if (inputValue < totalSum) {
                    addToTaken(100.0d);
                }
            }
            case R.id.btn_cash_50_on_payment_cash -> {
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка 50");
                if (inputValue < totalSum) {
                    addToTaken(50.0d);
                }
            }
            case R.id.btn_cash_20_on_payment_cash -> {
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка 20");
                if (inputValue < totalSum) {
                    addToTaken(20.0d);
                }
            }
            case R.id.btn_cash_10_on_payment_cash -> {
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка 10");
                if (inputValue < totalSum) {
                    addToTaken(10.0d);
                }
            }
            case R.id.btn_cash_5_on_payment_cash -> {
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка 5");
                if (inputValue < totalSum) {
                    addToTaken(5.0d);
                }
            }
            case R.id.btn_cash_3_on_payment_cash -> {
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка 3");
                if (inputValue < totalSum) {
                    addToTaken(3.0d);
                }
            }
            case R.id.btn_cash_1_on_payment_cash -> {
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка 1");
                if (inputValue < totalSum) {
                    addToTaken(1.0d);
                }
            }
            case R.id.et_total_taken_amount_on_payment_cash -> Log.d(TAG, "onClick: etTotalTaken " + totalTakenAmountEdit.isEnabled());
            // Cancelling empties the box, restores the operation-type preference from
            // getOperationTypeValue, removes the stored operation value, sets the cleared and
            // clear-stack states and returns to the sales screen.
            case R.id.btn_cancel_on_payment_cash -> {
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка Отмена");
                salesViewModel.clearProductInBox();
                Prefs.savePreference("[Продажа]", Prefs.getOperationTypeValue());
                Prefs.removePreference("SHIFT_OPERATION_VALUE");
                AppHelpers.setShiftOperationState("SHIFT_OPERATION_CLEARED");
                AppHelpers.setClearStackState("APP_CLEAR_STACK_ORDERED");
                navigateToDestination(R.id.salesFragment);
            }
            case R.id.btn_make_sell_check_on_payment_cash -> {
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка Пробить чек");
                // Credit entry check, with tn the credit field and pn the cash field: a cash
                // payment is rejected when the credit reaches the total or the cash is below the
                // credit; a card payment only by the first rule. Example: total 1000, credit 300
                // and cash 200 is rejected for cash, cash 500 passes.
                if (operationType.equals(TradeOperationType.CREDIT.getType())) {
                    double tn = AppHelpers.parseAmount(takenCreditEdit.getText().toString());
                    double pn = AppHelpers.parseAmount(takenCashEdit.getText().toString());
                    if ((tn >= totalSum || pn < tn) && paymentType.equals(PaymentType.CASH.name())) {
                        AppHelpers.showSnackMessage(getView(), getString(R.string.message_get_incorrect_data));
                        return;
                    }
                    if (paymentType.equals(PaymentType.CARD.name()) && tn >= totalSum) {
                        AppHelpers.showSnackMessage(getView(), getString(R.string.message_get_incorrect_data));
                        return;
                    }
                }
                // Re-reads the taken field so typed amounts, not only button presses, set
                // takenTotal and changeValue before the checks.
                this.setTakenTotal(AppHelpers.parseAmount(totalTakenAmountEdit.getText().toString()));
                // Checked before the buttons are disabled, so a closed shift leaves the screen
                // usable.
                if (!Prefs.getBooleanPreference("SHIFT_IS_OPEN")) {
                    AppHelpers.showErrorDialog(requireContext(), getString(R.string.error_shift_is_close));
                    return;
                }
                TradeOperationType type = Prefs.parseOperationType(operationType);
                // Buttons stay disabled once an operation is sent; the error branches below pass
                // true to re-enable them.
                setSubmitEnabled(false);
                TradeOperationType buy;
                // Fully paid path: needs a positive amount due, taken at least the due amount,
                // non-negative change, and a type that is neither credit nor any return;
                // everything else goes to the else branch.
                if (totalSum > 0 && totalSum > 0 && takenTotal >= totalSum && changeValue >= 0 && changeValue >= 0 && !type.equals(TradeOperationType.CREDIT) && !type.equals(TradeOperationType.SELL_RETURN) && !type.equals(TradeOperationType.BUY_RETURN) && !type.equals(TradeOperationType.ADVANCE_RETURN) && !type.equals(TradeOperationType.CREDIT_RETURN)) {
                    try {
                        // Recomputed from the fields setTakenTotal has just set.
                        double change = takenTotal - totalSum;
                        if (!(change >= 0) && !(change >= 0)) {
                            return;
                        } else {
                            AppHelpers.showProgressDialog(requireContext());
                        }
                        // buy is reused as the type being matched in each nested branch.
                        buy = TradeOperationType.SELL;
                        if (type.equals(buy)) {
                            setupToolbar();
                            cashierViewModel.sendIncomeOperation(buy, PaymentType.CASH, takenTotal, change);
                        } else {
                            buy = TradeOperationType.BUY;
                            if (type.equals(buy)) {
                                // A purchase is sent only if hasEnoughCash accepts totalSum;
                                // otherwise the buttons are re-enabled.
                                if (session.hasEnoughCash(totalSum, requireContext())) {
                                    setupToolbar();
                                    cashierViewModel.sendIncomeOperation(buy, PaymentType.CASH, takenTotal, change);
                                } else {
                                    setSubmitEnabled(true);
                                }
                            } else {
                                buy = TradeOperationType.ADVANCE_CLOSING;
                                if (type.equals(buy)) {
                                    // Only the part above the advance is sent: total 1000, advance
                                    // 300 and taken 1000 send 700 with change 0.
                                    if (takenTotal > 0) {
                                        takenTotal = takenTotal - operationValue;
                                    }
                                    setupToolbar();
                                    cashierViewModel.sendIncomeOperation(buy, PaymentType.CASH, takenTotal, change);
                                    // The operation-type preference is reset from
                                    // getOperationTypeValue after the closing is sent.
                                    Prefs.savePreference("[Продажа]", Prefs.getOperationTypeValue());
                                } else {
                                    buy = TradeOperationType.ADVANCE;
                                    if (type.equals(buy)) {
                                        // An advance restores the type preference and removes the
                                        // stored operation value before advanceOperation is
                                        // called.
                                        Prefs.savePreference("[Продажа]", Prefs.getOperationTypeValue());
                                        Prefs.removePreference("SHIFT_OPERATION_VALUE");
                                        setupToolbar();
                                        cashierViewModel.advanceOperation(buy, PaymentType.CASH, takenTotal, change);
                                    } else {
                                        if (type.equals(TradeOperationType.CREDIT_CLOSING)) {
                                            setupToolbar();
                                            // A credit closing also passes documentNumber from the
                                            // fragment arguments.
                                            cashierViewModel.closeCreditOperation(type, PaymentType.CASH, takenTotal, change, documentNumber);
                                        } else {
                                            // Any other type that reaches the fully paid path is
                                            // refused with an error and the buttons re-enabled.
                                            AppHelpers.stopProgressDialog();
                                            AppHelpers.showErrorDialog(requireContext(), getString(R.string.message_get_incorrect_data));
                                            setSubmitEnabled(true);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception during dispatch hides the progress dialog and re-enables
                        // the buttons.
                        e.printStackTrace();
                        AppHelpers.stopProgressDialog();
                        setSubmitEnabled(true);
                    }
                } else {
                    // Credit, returns, and sale-like operations that failed the checks above land
                    // here, with the progress dialog shown first.
                    Object paymentTy = null;
                    AppHelpers.showProgressDialog(requireContext());
                    try {
                        if (type.equals(TradeOperationType.CREDIT)) {
                            if (paymentType.equals(PaymentType.CASH.name())) {
                                paymentTy = PaymentType.CASH;
                            } else {
                                paymentTy = PaymentType.CARD;
                            }
                            // The credit amount is the cash field by default; for card, when that
                            // field is positive, the credit field's amount replaces it.
                            amountString = takenCashEdit.getText().toString();
                            double value = AppHelpers.parseAmount(amountString);
                            if (paymentTy == PaymentType.CARD && value > 0) {
                                value = AppHelpers.parseAmount(takenCreditEdit.getText().toString());
                            }
                            // Card credit sends zero change; cash credit sends cardChange as it
                            // stands.
                            cardChange = paymentTy == PaymentType.CASH ? cardChange : 0.0D;
                            setupToolbar();
                            cashierViewModel.sendIncomeOperation(TradeOperationType.CREDIT, (PaymentType) paymentTy, value, cardChange);
                        } else if (!type.equals(TradeOperationType.CREDIT_RETURN) && !type.equals(TradeOperationType.ADVANCE_RETURN) && !type.equals(TradeOperationType.SELL_RETURN) && !type.equals(TradeOperationType.BUY_RETURN)) {
                            // A sale-like operation reaching here had taken less than due or a
                            // non-positive total, so it is refused with the sum-less-than-check
                            // message.
                            AppHelpers.stopProgressDialog();
                            AppHelpers.showSnackMessage(view, getResources().getString(R.string.error_sum_less_check));
                            setSubmitEnabled(true);
                        } else {
                            if (paymentType.equals(PaymentType.CASH.name())) {
                                paymentTy = PaymentType.CASH;
                            } else {
                                paymentTy = PaymentType.CARD;
                            }
                            // For returns the cash field is the money handed out; takenTotal
                            // becomes a base plus that amount, where the base is itemsTotal, paid
                            // for a credit return, or operationValue for an advance return.
                            // Example: itemsTotal 250 and 50 typed give takenTotal 300 and
                            // changeValue 50.
                            double tk = AppHelpers.parseAmount(takenCashEdit.getText().toString());
                            double create = itemsTotal.doubleValue();
                            changeValue = AppHelpers.parseAmount(takenCashEdit.getText().toString());
                            takenTotal = create + tk;
                            if (type.equals(TradeOperationType.CREDIT_RETURN)) {
                                takenTotal = paid + tk;
                            }
                            if (type.equals(TradeOperationType.ADVANCE_RETURN)) {
                                takenTotal = tk + operationValue;
                            }
                            setupToolbar();
                            // The operation is given the fragment and the resolved payment type
                            // rather than the amounts, which is why takenTotal and changeValue are
                            // assigned just above.
                            SubmitCashOperation op = new SubmitCashOperation(this, type, (PaymentType) paymentTy);
                            ExecutorHolder.getInstance().callAndWait(op);
                        }
                    } catch (Exception e) {
                        // Failures hide the progress dialog, show the incorrect-data error and
                        // re-enable the buttons.
                        AppHelpers.stopProgressDialog();
                        AppHelpers.showErrorDialog(requireContext(), getString(R.string.message_get_incorrect_data));
                        setSubmitEnabled(true);
                    }
                }
            }
        }
    }

}
