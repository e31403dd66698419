/*
 * Validates the document number typed into the check-search dialog. When a check with that number
 * exists, it closes the dialog and opens the check's details; otherwise it sets an error on the
 * input layout. Empty input, zero, negative or non-numeric text each end with an error message and
 * leave the dialog open.
 */
package app.checks.listeners;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.checks.CheckListFragment;

import app.db.entity.Trade;

import java.util.Objects;

public final class CheckSearchClickListener implements View.OnClickListener {

    public final CheckListFragment fragment;

    public final AlertDialog dialog;

    public final ProgressBar progressBar;

    public final TextInputEditText inputText;

    public final TextInputLayout inputLayout;

    public CheckSearchClickListener(CheckListFragment fragment, TextInputLayout textInputLayout, TextInputEditText textInputEditText, ProgressBar progressBar, AlertDialog dialog) {
        this.fragment = fragment;
        this.inputLayout = textInputLayout;
        this.inputText = textInputEditText;
        this.progressBar = progressBar;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        CheckListFragment fragment = this.fragment;
        TextInputLayout inputLayout = this.inputLayout;
        TextInputEditText inputText = this.inputText;
        ProgressBar progressBar = this.progressBar;
        AlertDialog dialog = this.dialog;
        Objects.requireNonNull(fragment);

        // The previous error is cleared first so that only the outcome of this click is shown.
        inputLayout.setError(null);
        String  id= inputText.getText().toString();
        if (id.isEmpty()) {
            inputLayout.setError(fragment.getString(R.string.error_is_empty));
        }else {
            int number;
            try {
                number = Integer.parseInt(id);
            } catch (NumberFormatException e) {
                // Text that is not a number is reported as not found, like zero.
                number = 0;
            }
            // Only positive numbers are looked up. For example, "-5" or "abc" (parsed as 0) go
            // straight to the not-found message.
            if (number!=0&&number>=0) {
                // The input is disabled and the progress bar shown around the lookup, then both
                // are restored whatever the result.
                inputText.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);

                Trade check   = fragment.checksViewModel.getCheckByDocumentNumber(number);
                progressBar.setVisibility(View.GONE);
                inputText.setEnabled(true);
                if (check != null) {
                    dialog.dismiss();
                    fragment.openCheckDetails(check);
                } else {
                    inputLayout.setError(fragment.getString(R.string.message_check_not_found));
                }
            } else {
                inputLayout.setError(fragment.getString(R.string.message_check_not_found));
            }
        }

    }
}
