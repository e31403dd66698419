/*
 * Hides the soft keyboard when the view it listens to loses focus. It uses the input method
 * service of the fragment's activity and the window token of the fragment's root view.
 */
package app.sales.fragment.handlers;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.mivano.garsatix.views.fragments.main.sales.QuickCommodityFragment;

public final class HideKeyboardFocusListener implements View.OnFocusChangeListener {
    public final QuickCommodityFragment fragment;

    public HideKeyboardFocusListener(QuickCommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Fragment fragment = this.fragment;
        if (!hasFocus) {
            // getSystemService can return null, and the next check then skips the hide.
            InputMethodManager inputManager = (InputMethodManager) fragment.requireActivity().getSystemService("input_method");
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(fragment.getView().getWindowToken(), 2);
            }
        }
    }
}
