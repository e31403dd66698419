/*
 * Keeps the TNVED field's floating hint and its error-clearing watcher in step with whether the
 * field holds text. Text makes the hint the required one and registers the shared
 * ClearErrorWatcher, while clearing the field restores the optional hint and unregisters it.
 */
package app.catalog.product.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.catalog.product.AddProductFragment;

import app.ui.input.ClearErrorWatcher;

public class TnvedTextWatcher implements TextWatcher {

    public final AddProductFragment fragment;
    /** The one error watcher that non-empty text adds to the TNVED field and empty text removes. */
    public final ClearErrorWatcher clearErrorWatcher;

    public TnvedTextWatcher(AddProductFragment fragment) {
        this.fragment = fragment;
        // Built once against fragment.tnvedInput, so that field must already be set when this
        // watcher is constructed, and this same instance is what later gets added and removed.
        this.clearErrorWatcher = new ClearErrorWatcher(fragment.tnvedInput);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The TextInputLayout is expected two levels above the EditText; the cast throws if that
        // ancestor is some other view, and the null check only covers a missing one.
        TextInputLayout layout = (TextInputLayout) fragment.tnvedInput.getParent().getParent();
        // Any non-empty text shows hint_tnved and adds the ClearErrorWatcher once. Empty text shows
        // the optional hint and removes it.
        if (!s.toString().isEmpty()) {
            String hint = fragment.getString(R.string.hint_tnved);
            if (layout != null && hint != null) {
                layout.setHint(hint);
            }
            EditText tnvedInput = fragment.tnvedInput;
            tnvedInput.removeTextChangedListener(clearErrorWatcher);
            tnvedInput.addTextChangedListener(clearErrorWatcher);
        } else {
            String hint = fragment.getString(R.string.hint_tnved_optional);
            if (layout != null && hint != null) {
                layout.setHint(hint);
            }
            EditText tnvedInput = fragment.tnvedInput;
            tnvedInput.removeTextChangedListener(clearErrorWatcher);
        }
    }

    public void afterTextChanged(Editable s) {
    }
}
