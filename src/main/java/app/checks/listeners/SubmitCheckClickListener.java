/*
 * Submit button handler that disables the button at once, calls tryPrint, then prints the current
 * check with the fragment's printer readiness.
 */
package app.checks.listeners;

import android.view.View;

import com.mivano.garsatix.views.fragments.main.checks.CheckDetailsFragment;

public final class SubmitCheckClickListener implements View.OnClickListener {
    public final CheckDetailsFragment fragment;

    @Override
    public final void onClick(View view) {
        CheckDetailsFragment detailsFragment = fragment;
        view.setEnabled(false);
        // The result of tryPrint is not checked, so printCheck runs even when it returns false.
        detailsFragment.tryPrint();
        detailsFragment.checksViewModel.printCheck(detailsFragment.check, detailsFragment.isPrinterReady);
    }

    public SubmitCheckClickListener(CheckDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
