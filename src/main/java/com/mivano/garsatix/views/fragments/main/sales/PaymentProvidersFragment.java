/*
 * Chooses between card and megapay payment and hands the sale amounts to the next screen. onCreate
 * resolves the operation type from Prefs, falling back to Prefs.getCurrentTradeOperation when the
 * stored string is empty. It also takes the forwarded operation value from the
 * SHIFT_OPERATION_VALUE preference and the amounts and document number from the arguments.
 * onResume binds both provider views to their click listeners. onCardPaymentClicked builds the
 * argument bundle and navigates to the cash screen for CREDIT, or to the cashless screen
 * otherwise.
 */
package com.mivano.garsatix.views.fragments.main.sales;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;

import app.prefs.Prefs;
import app.tasks.AppHelpers;
import app.screens.BaseFragment;
import app.sales.fragment.handlers.ProvidersRefreshClickListener;
import app.sales.fragment.handlers.ProvidersReloadClickListener;

/**
 * Lets the user pick a payment provider and forwards the amounts read from the arguments to the next screen.
 */
public class PaymentProvidersFragment extends BaseFragment {
    public double amount = 0.0;
    public double operationValue = 0.0;
    public double takenAmount = 0.0;
    public double commoditySum = 0.0;
    public int documentNumber = 0;
    /**
     * Stays null until onCreate; if parseOperationType gives null, neither the CREDIT nor the
     * CREDIT_CLOSING comparison in onCardPaymentClicked matches and the cashless path is taken.
     */
    public TradeOperationType operationType = null;

    public Button cardButton = null;
    public ImageView megapayButton = null;

    @Override
    public void clearViewReferences() {
        Log.d("PaymentProvidersFragmen", "clearViewsReference: ");
        this.cardButton = null;
        this.megapayButton = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String operationTypeString = Prefs.getString("[Продажа]");
        // This preference value, not an argument, is what onCardPaymentClicked forwards as
        // operationValue.
        operationValue = AppHelpers.parseScaledDouble(Prefs.getString("SHIFT_OPERATION_VALUE"));

        // An empty value under the "[Продажа]" key falls back to d_2.onViewCreated() before the type is
        // resolved.
        if (operationTypeString.isEmpty()) {
            operationTypeString = Prefs.getCurrentTradeOperation();
        }

        operationType = Prefs.parseOperationType(operationTypeString);
        prefs.log(LogType.DEBUG, "PaymentProvidersFragmen", "onCreate",
                "operationType " + operationTypeString,
                "operationValue " + operationValue,
                "operation " + operationType);

        // Without arguments the amounts and documentNumber keep their zero defaults and are forwarded as
        // zero.
        if (getArguments() != null) {
            this.amount = getArguments().getDouble("amount");
            this.takenAmount = getArguments().getDouble("takenAmount");
            this.documentNumber = getArguments().getInt("documentNumber");
            this.commoditySum = getArguments().getDouble("commoditySum");

            prefs.log(LogType.DEBUG, "PaymentProvidersFragmen", "onCreate",
                    "documentNumber " + documentNumber,
                    "takenAmount " + takenAmount,
                    "amount " + amount,
                    "commoditySum " + commoditySum);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing removes any items already in the menu, so only what menu_empty defines is
        // shown.
        menu.clear();
        menuInflater.inflate(R.menu.menu_empty, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_providers, container, false);
    }

    /**
     * Works on local copies of amount and takenAmount, so the fields keep their original values
     * and a repeat call computes the same result.
     */
    public final void onCardPaymentClicked() {
        prefs.log(LogType.TRACE, "PaymentProvidersFragmen", "Нажата кнопка MegaPay");
        Bundle bundle = new Bundle();
        double sentAmount = amount;
        double sentTakenAmount = takenAmount;

        // When closing a credit, both amounts become the outstanding remainder
        if (operationType == TradeOperationType.CREDIT_CLOSING) {
            // Example: amount 1000 and takenAmount 400 give 600 for both. Copies are changed,
            // the fields themselves are not.
            sentAmount = (amount - takenAmount);
            sentTakenAmount = sentAmount;
        }

        bundle.putString("paymentType", PaymentType.CARD.name());

        // For CREDIT the bundle holds only paymentType, and both views stay enabled, because the
        // method returns before they are disabled and before the amounts are added.
        if (operationType == TradeOperationType.CREDIT) {
            navigateToDestinationWithArgs(R.id.action_paymentProvidersFragment_to_paymentCashFragment, bundle);
            return;
        }

        // Disabled views deliver no clicks, so a further tap on either one does nothing while this
        // view lasts.
        cardButton.setEnabled(false);
        megapayButton.setEnabled(false);

        bundle.putDouble("operationValue", operationValue);
        bundle.putDouble("amount", sentAmount);
        bundle.putDouble("takenAmount", sentTakenAmount);
        bundle.putInt("documentNumber", documentNumber);
        // commoditySum is forwarded unchanged, even for CREDIT_CLOSING, where amount and
        // takenAmount were replaced by the remainder.
        bundle.putDouble("commoditySum", commoditySum);

        prefs.log(LogType.DEBUG, "PaymentProvidersFragmen", "btnCard",
                "documentNumber " + documentNumber,
                "takenAmount " + sentTakenAmount,
                "amount " + sentAmount,
                "operationValue " + operationValue,
                "commoditySum " + commoditySum);

        navigateToDestinationWithArgs(R.id.action_paymentProvidersFragment_to_paymentCashlessFragment, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        View view = requireView();

        // These lookups have no null guards and run on every resume, replacing the earlier
        // references and listeners each time.
        cardButton = view.findViewById(R.id.btn_band_card_provider_on_payment_providers);
        megapayButton = view.findViewById(R.id.btn_megapay_provider_on_payment_providers);

        cardButton.setOnClickListener(new ProvidersReloadClickListener(this));
        megapayButton.setOnClickListener(new ProvidersRefreshClickListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "PaymentProvidersFragmen", "onViewCreated");
        prefs.log(LogType.TRACE, "PaymentProvidersFragmen", "Открыт экран Выбор провайдера оплаты");
    }

}
