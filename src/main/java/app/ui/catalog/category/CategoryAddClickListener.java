/*
 * Click handler for adding a category. It always writes a trace log entry, then navigates to the
 * add-category screen only when the fragment reports an admin role, so for other users the click
 * does nothing more.
 */
package app.ui.catalog.category;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.catalog.category.CategoryFragment;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class CategoryAddClickListener implements View.OnClickListener {

    public final CategoryFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.prefs.log(LogType.TRACE, "CategoryFragment", "Нажата кнопка Добавить категорию");
        if (fragment.hasAdminRole()) {
            fragment.navigateToDestination(R.id.action_categoryFragment_to_addCategoryFragment);
        }
    }

}
