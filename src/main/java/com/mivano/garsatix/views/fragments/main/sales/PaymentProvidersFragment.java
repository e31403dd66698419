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

import e.e.a.c.w.d_2;
import app.tasks.AppHelpers;
import app.screens.BaseFragment;
import app.sales.fragment.handlers.ProvidersRefreshClickListener;
import app.sales.fragment.handlers.ProvidersReloadClickListener;

/**
 * Lets the user pick a payment provider and forwards the amounts read from W to the next screen.
 */
public class PaymentProvidersFragment extends BaseFragment {
    public double amount = 0.0;
    public double operationValue = 0.0;
    public double takenAmount = 0.0;
    public double commoditySum = 0.0;
    public int documentNumber = 0;
    public TradeOperationType operationType = null;

    public Button cardButton = null;
    public ImageView megapayButton = null;

    @Override
    public void clearViewReferences() {
        // The tag is cut to 23 characters, the longest tag older Android releases accept.
        Log.d("PaymentProvidersFragmen", "clearViewsReference: ");
        this.cardButton = null;
        this.megapayButton = null;
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        String operationTypeString = d_2.i0("[Продажа]");
        operationValue = AppHelpers.parseScaledDouble(d_2.i0("SHIFT_OPERATION_VALUE"));

        // An empty value under the "[Продажа]" key falls back to d_2.n0() before the type is
        // resolved.
        if (operationTypeString.isEmpty()) {
            operationTypeString = d_2.n0();
        }

        operationType = d_2.J(operationTypeString);
        prefs.log(LogType.DEBUG, "PaymentProvidersFragmen", "onCreate",
                "operationType " + operationTypeString,
                "operationValue " + operationValue,
                "operation " + operationType);

        // Without W the amounts and documentNumber keep their zero defaults and are forwarded as
        // zero.
        if (W != null) {
            this.amount = W.getDouble("amount");
            this.takenAmount = W.getDouble("takenAmount");
            this.documentNumber = W.getInt("documentNumber");
            this.commoditySum = W.getDouble("commoditySum");

            prefs.log(LogType.DEBUG, "PaymentProvidersFragmen", "onCreate",
                    "documentNumber " + documentNumber,
                    "takenAmount " + takenAmount,
                    "amount " + amount,
                    "commoditySum " + commoditySum);
        }
    }

    @Override
    public void S(Menu menu, MenuInflater menuInflater) {
        // Clearing first leaves only the items from menu_empty, whatever the menu held before.
        menu.clear();
        menuInflater.inflate(R.menu.menu_empty, menu);
    }

    @Override
    public View T(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_providers, container, false);
    }

    public final void onCardPaymentClicked() {
        prefs.log(LogType.TRACE, "PaymentProvidersFragmen", "Нажата кнопка MegaPay");
        Bundle bundle = new Bundle();

        // When closing a credit, both amounts become the outstanding remainder
        if (operationType == TradeOperationType.CREDIT_CLOSING) {
            // Example: amount 1000 and takenAmount 400 give 600 for both. The fields themselves
            // are changed, not copies.
            amount = (amount - takenAmount);
            takenAmount = amount;
        }

        bundle.putString("paymentType", PaymentType.CARD.name());

        // CREDIT goes to the cash screen with only paymentType in the bundle; the buttons stay
        // enabled and no amounts are passed.
        if (operationType == TradeOperationType.CREDIT) {
            navigateToDestinationWithArgs(R.id.action_paymentProvidersFragment_to_paymentCashFragment, bundle);
            return;
        }

        cardButton.setEnabled(false);
        megapayButton.setEnabled(false);

        // These key names must match the ones PaymentCashlessFragment reads. "paid" is not put, so
        // it arrives there as 0.0.
        bundle.putDouble("operationValue", operationValue);
        bundle.putDouble("amount", amount);
        bundle.putDouble("takenAmount", takenAmount);
        bundle.putInt("documentNumber", documentNumber);
        bundle.putDouble("commoditySum", commoditySum);

        prefs.log(LogType.DEBUG, "PaymentProvidersFragmen", "btnCard",
                "documentNumber " + documentNumber,
                "takenAmount " + takenAmount,
                "amount " + amount,
                "operationValue " + operationValue,
                "commoditySum " + commoditySum);

        navigateToDestinationWithArgs(R.id.action_paymentProvidersFragment_to_paymentCashlessFragment, bundle);
    }

    @Override
    public void j0() {
        super.j0();
        View view = v0();

        cardButton = view.findViewById(R.id.btn_band_card_provider_on_payment_providers);
        megapayButton = view.findViewById(R.id.btn_megapay_provider_on_payment_providers);

        cardButton.setOnClickListener(new ProvidersReloadClickListener(this));
        megapayButton.setOnClickListener(new ProvidersRefreshClickListener(this));
    }

    @Override
    public void n0(View view, Bundle savedInstanceState) {
        super.n0(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "PaymentProvidersFragmen", "onViewCreated");
        prefs.log(LogType.TRACE, "PaymentProvidersFragmen", "Открыт экран Выбор провайдера оплаты");
    }

}
