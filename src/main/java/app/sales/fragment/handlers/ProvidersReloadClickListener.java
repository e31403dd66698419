/*
 * Forwards a tap to the providers screen's onCardPaymentClicked, exactly as
 * ProvidersRefreshClickListener does, with no logic of its own.
 */
package app.sales.fragment.handlers;

import android.view.View;

import com.mivano.garsatix.views.fragments.main.sales.PaymentProvidersFragment;

public final class ProvidersReloadClickListener implements View.OnClickListener {
    public final PaymentProvidersFragment fragment;

    public ProvidersReloadClickListener(PaymentProvidersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCardPaymentClicked();
    }
}
