/*
 * Drives the payment type screen of a sale. onCreate resolves the trade operation from preferences
 * and reads amount, takenAmount, documentNumber and commoditySum from the arguments. onViewCreated
 * wires the cash and card buttons to their click listeners and subscribes observers to the
 * fiscalization status and the order box items. initViews, run from both onViewCreated and
 * onResume, fills the view fields and refreshes the receipt flag and operation id held in
 * preferences.
 */
package com.mivano.garsatix.views.fragments.main.sales;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;

import app.prefs.Prefs;
import app.tasks.AppHelpers;
import app.sales.fragment.handlers.BaseSaleFragment;
import app.sales.fragment.handlers.CashPaymentClickListener;
import app.sales.fragment.handlers.CardPaymentClickListener;
import app.sales.fragment.handlers.SaleResultObserver;
import app.sales.fragment.handlers.SaleSumObserver;

public class SetSaleTypeFragment extends BaseSaleFragment {
    /**
     * Starts empty and is resolved in onCreate, where operation is also derived from it.
     */
    public String operationName = "";
    /**
     * Parsed in onCreate from SHIFT_OPERATION_VALUE through AppHelpers.parseScaledDouble and only
     * logged in this class.
     */
    public double operationValue = 0;
    public Button cashButton;
    public Button cardButton;
    public TextView totalView;
    public boolean megaTheme = false;
    public double balance = 0;

    /**
     * Filled from the arguments in onCreate. Bundle.getDouble and getInt return 0 for a missing
     * key, so these values stay 0 when an argument is absent.
     */
    public double amount = 0;
    public double takenAmount = 0;
    public double commoditySum = 0;
    public int documentNumber = 0;
    public TradeOperationType operation = null;

    @Override
    public void clearViewReferences() {
        Log.d("SetSaleTypeFragment", "clearViewsReference: ");
        cashButton = null;
        cardButton = null;
        totalView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // An empty stored name falls back to d_2.onViewCreated() before it is resolved to a
        // TradeOperationType.
        operationName = Prefs.getString("[Продажа]");
        operationValue = AppHelpers.parseScaledDouble(Prefs.getString("SHIFT_OPERATION_VALUE"));

        // An empty stored name is replaced by Prefs.getCurrentTradeOperation(), and
        // parseOperationType then turns the resulting name into operation.
        if (operationName.isEmpty()) {
            operationName = Prefs.getCurrentTradeOperation();
        }

        operation = Prefs.parseOperationType(operationName);
        prefs.log(LogType.DEBUG, "SetSaleTypeFragment", "onCreate", "operationType " + operationName, "operationValue " + operationValue, "operation " + operation);

        Bundle arguments = getArguments();
        if (arguments != null) {
            amount = arguments.getDouble("amount");
            takenAmount = arguments.getDouble("takenAmount");
            documentNumber = arguments.getInt("documentNumber");
            commoditySum = arguments.getDouble("commoditySum");

            prefs.log(LogType.DEBUG, "SetSaleTypeFragment", "onCreate", "documentNumber " + documentNumber, "takenAmount " + takenAmount, "amount " + amount, "commoditySum " + commoditySum);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        // An empty menu replaces any items left by the previous screen, so this screen shows no
        // actions.
        inflater.inflate(R.menu.menu_empty, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_set_sale_type, container, false);
    }

    public final void initViews(){
        Log.d("SetSaleTypeFragment", "initViews: ");

        View view = requireView();

        // Views are looked up only while unset, so calls from both onViewCreated and onResume reuse the same
        // references. clearViewReferences nulls them so the next call picks up the current view.
        if(cashButton == null) cashButton = view.findViewById(R.id.btn_make_sell_cash_on_sale_type_fragment);
        if(cardButton == null) cardButton = view.findViewById(R.id.btn_make_sell_card_on_sale_type_fragment);
        if(totalView == null) totalView = view.findViewById(R.id.tv_total_on_sale_type_fragment);

        // The receipt is flagged empty whenever the session reports the cash desk as not open;
        // this check runs again on every resume.
        Prefs.setReceiptEmpty(!session.isCashDeskOpen());

        // For advance, sell, buy and credit operations the stored operation id is reset to 0 on
        // each call. Other operation types, or a null operation, keep the stored id.
        if(operation == TradeOperationType.ADVANCE || operation == TradeOperationType.SELL || operation == TradeOperationType.BUY || operation == TradeOperationType.CREDIT){
            Prefs.putInt("SHIFT_OPERATION_ID", 0);
        }
    }
    /**
     * Both payment buttons change together; calling this before initViews has run would find them
     * null.
     */
    public final void setButtonsEnabled(boolean status){
        cardButton.setEnabled(status);
        cashButton.setEnabled(status);
    }

    //region Fragment Functions
    @Override
    public void onResume() {
        super.onResume();
        // Runs again after the call in onViewCreated, so the receipt flag and operation id are
        // evaluated again each time the screen returns.
        initViews();
    }
    //endregion Fragment Functions

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "SetSaleTypeFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "SetSaleTypeFragment", "Открыт экран Выбор типа оплаты");

        Context context = requireContext();
        // static read kept so AppHelpers gets initialised
        AlertDialog alertDialog = AppHelpers.alertDialog;
        // megaTheme is true only when the app_theme string is exactly "GarsaTixTheme".
        megaTheme = context.getString(R.string.app_theme).equals("GarsaTixTheme");
        // Must run before the listeners are attached, since it assigns cashButton and cardButton.
        initViews();

        cashButton.setOnClickListener(new CashPaymentClickListener(this));
        cardButton.setOnClickListener(new CardPaymentClickListener(this));

        Log.d("SetSaleTypeFragment", "subscribeObservers: ");
        // The work session data is reset before the fiscalization status observer is attached.
        cashierViewModel.resetWorkSessionLiveData();
        // SaleResultObserver receives fiscalization status changes for as long as the view exists.
        cashierViewModel.fiscalizationRepository.statusLiveData.observe(this.getViewLifecycleOwner(), new SaleResultObserver(this));
        productViewModel.getOrderBoxItems().observe(getViewLifecycleOwner(), new SaleSumObserver(this));   //observe TotalSum
    }

}
