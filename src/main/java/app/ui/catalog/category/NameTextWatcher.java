/*
 * Checks on each change whether the typed category name is already taken, and shows or clears the
 * error on the input's TextInputLayout.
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
public class NameTextWatcher implements TextWatcher {

	public final AddCategoryFragment fragment;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {
		TextInputLayout i = (TextInputLayout) fragment.nameInput.getParent().getParent();
		// The error is first cleared through AppHelpers on the EditText; each branch below then
		// sets the layout's own error.
		AppHelpers.setInputError(fragment.nameInput, null);
		if (sequence.length() > 0) {
			// The lookup uses the whole text. The comparison below is exact and case-sensitive, so
			// "Tea" and "tea" differ.
			final Item category = fragment.categoryViewModel.getCategoryByName(sequence.toString());
			if (category != null) {
				// When editing, the matching category is accepted if it has exactly the selected
				// category's name. With no selected category, the match counts as another category.
				if (fragment.actionType.equals("edit_entity")) {
					if (fragment.getSelectedCategory() != null && fragment.getSelectedCategory().name.equals(sequence.toString())) {
						i.setError(null);
					} else {
						i.setError(fragment.getString(R.string.error_is_exist_category));
					}
				} else {
					i.setError(fragment.getString(R.string.error_is_exist_category));
				}
			} else {
				i.setError(null);
			}
		} else {
			i.setError(null);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
