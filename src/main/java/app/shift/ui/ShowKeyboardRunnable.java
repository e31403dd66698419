/*
 * Focuses the fragment's sum input and asks the input method manager to show the soft keyboard for
 * it.
 */
package app.shift.ui;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.mivano.garsatix.views.fragments.main.shift.ShiftOperationFragment;

/**
 * Implementation runnable for keyboard show
 */
public final class ShowKeyboardRunnable implements Runnable {
    public final ShiftOperationFragment fragment;

    public ShowKeyboardRunnable(ShiftOperationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final ShiftOperationFragment fragment = this.fragment;

        fragment.sumInput.requestFocusFromTouch();
        Activity activity = fragment.getActivity();
        // requireContext throws IllegalStateException when the fragment is not attached, which
        // stops the run before a null result from getActivity is used.
        fragment.requireContext();
        InputMethodManager lManager = (InputMethodManager) activity.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first because showSoftInput acts on the view that has input focus.
        // Flag 0 passes neither SHOW_IMPLICIT nor SHOW_FORCED.
        lManager.showSoftInput(fragment.sumInput, 0);
    }
}
