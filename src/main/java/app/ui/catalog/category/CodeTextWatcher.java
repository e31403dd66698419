/*
 * Validates the category code while it is typed on the add or edit screen. A code of one to six
 * characters is looked up, and the surrounding input layout is flagged when another category
 * already uses it. A seventh character is removed and a snackbar is shown.
 */
package app.ui.catalog.category;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.catalog.category.AddCategoryFragment;

import app.db.entity.Item;
import app.tasks.AppHelpers;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class CodeTextWatcher implements TextWatcher {

    public final AddCategoryFragment fragment;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The input sits two levels inside its TextInputLayout, which is where the error is shown.
        TextInputLayout i = (TextInputLayout) fragment.codeInput.getParent().getParent();
        if (!s.toString().isEmpty()) {
            i.setError(null);
        }
        if (s.length() > 0 && s.length() <= 6) {
            // Text in range is parsed as a number, so it must contain digits only; Long.parseLong
            // throws on anything else.
            long value = Long.parseLong(s.toString());
            final Item category = fragment.categoryViewModel.getCategoryByCode(value);
            if (category != null) {
                if (fragment.actionType.equals("edit_entity")) {
                    final Item selectedCategory = fragment.getSelectedCategory();
                    if (selectedCategory == null) {
                        return;
                    }
                    // In edit mode a found code is accepted when it equals the selected category's
                    // amount as a long. With no selected category, the method returns without
                    // changing the error.
                    if (selectedCategory.amount.longValue() == value) {
                        i.setError(null);
                    } else {
                        i.setError(fragment.getString(R.string.error_is_exist_code_category));
                    }
                } else {
                    i.setError(fragment.getString(R.string.error_is_exist_code_category));
                }
            } else {
                i.setError(null);
            }
        } else {
            i.setError(null);
        }
        // Codes are limited to 6 characters: drop the last typed one
        if (s.length() > 6) {
            AppHelpers.showSnackMessage(fragment.getView(), fragment.getString(R.string.error_is_note_more_6));
            // Setting the text runs this watcher again; for "1234567" it now sees "123456", which
            // gets the lookup above.
            fragment.codeInput.setText(s.subSequence(0, s.length() - 1));
            fragment.codeInput.setSelection(s.length() - 1);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
