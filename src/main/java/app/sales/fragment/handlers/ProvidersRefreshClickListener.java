/*
 * Forwards a tap to the providers screen's onCardPaymentClicked, the same handler
 * ProvidersReloadClickListener calls; it adds no logic of its own.
 */
package app.sales.fragment.handlers;

import android.view.View;

import com.mivano.garsatix.views.fragments.main.sales.PaymentProvidersFragment;

public final class ProvidersRefreshClickListener implements View.OnClickListener {
    public final PaymentProvidersFragment fragment;

    public ProvidersRefreshClickListener(PaymentProvidersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCardPaymentClicked();
    }
}
