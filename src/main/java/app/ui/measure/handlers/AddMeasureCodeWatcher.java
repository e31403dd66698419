/*
 * Validates the measure tag field on each keystroke. A non-empty value that the fragment reports
 * as taken, given the current measureId, puts an error on the tag layout. Any other value clears
 * it.
 */
package app.ui.measure.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.catalog.measure.AddMeasureFragment;

public class AddMeasureCodeWatcher implements TextWatcher {
    public final AddMeasureFragment fragment;

    public AddMeasureCodeWatcher(AddMeasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() > 0) {
            // measureId is passed along with the typed text, so the fragment decides which
            // existing measure the text is compared against.
            if (fragment.isTagTaken(charSequence.toString(), fragment.measureId)) {
                fragment.tagLayout.setError(fragment.getString(R.string.error_is_exist_measure));
            } else {
                fragment.tagLayout.setError(null);
            }
        } else {
            // An empty field skips the lookup and clears any earlier error.
            fragment.tagLayout.setError(null);
        }
    }
}
