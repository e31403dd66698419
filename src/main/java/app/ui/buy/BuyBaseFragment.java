/*
 * Base for the buy screens. It hides the soft keyboard on every start and stop before delegating
 * to BaseFragment, and passes view creation straight through.
 */
package app.ui.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.tasks.AppHelpers;
import app.screens.BaseFragment;

public class BuyBaseFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        AppHelpers.hideKeyboard(requireActivity());
        super.onStart();
    }

    @Override
    public void onStop() {
        AppHelpers.hideKeyboard(requireActivity());
        super.onStop();
    }
}
