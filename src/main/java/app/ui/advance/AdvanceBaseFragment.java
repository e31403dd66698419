package app.ui.advance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.tasks.AppHelpers;
import app.screens.BaseFragment;

/**
 * The base for the advance screen; both overrides hide the keyboard.
 */
public class AdvanceBaseFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Hides the keyboard and sets v0; the superclass version is not called.
     */
    @Override
    public void l0() {
        AppHelpers.hideKeyboard(t0());
        v0 = true;
    }

    /**
     * The keyboard is hidden before the superclass runs.
     */
    @Override
    public void m0() {
        AppHelpers.hideKeyboard(t0());
        super.m0();
    }
}
