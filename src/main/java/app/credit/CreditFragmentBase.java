/*
 * Base fragment for the credit screens that leaves view creation to BaseFragment and hides the
 * soft keyboard each time the fragment starts or stops being visible.
 */
package app.credit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.screens.BaseFragment;
import app.tasks.AppHelpers;

public class CreditFragmentBase extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        // Both this and onStop hide the soft keyboard.
        AppHelpers.hideKeyboard(requireActivity());
        super.onStart();
    }

    @Override
    public void onStop() {
        // Hiding again on stop means a keyboard opened on this screen does not stay up after the
        // screen stops.
        AppHelpers.hideKeyboard(requireActivity());
        super.onStop();
    }
}
