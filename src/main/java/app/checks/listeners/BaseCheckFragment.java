/*
 * Check-screen base fragment whose two lifecycle overrides only call through to BaseFragment, so
 * views are created and set up exactly as the superclass does it.
 */
package app.checks.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.screens.BaseFragment;

public class BaseCheckFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
