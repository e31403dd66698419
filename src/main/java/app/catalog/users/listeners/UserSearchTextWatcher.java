/*
 * Validates the name as the user types by passing the whole field text to
 * AddUserFragment.validateName after each change.
 */
package app.catalog.users.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivano.garsatix.views.fragments.main.catalog.users.AddUserFragment;

public class UserSearchTextWatcher implements TextWatcher {

    public final AddUserFragment fragment;

    public UserSearchTextWatcher(AddUserFragment fragment) {
        this.fragment = fragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field is not validated, so clearing the name leaves whatever validation state
        // the last non-empty text produced.
        if(s.toString().length() > 0) {
            int defaultId = AddUserFragment.DEFAULT_ID;
            fragment.validateName(s.toString());
        }
    }

    public void afterTextChanged(Editable s) {
    }
}
