/*
 * Handles the category popup menu. Delete first checks, through blocking queries on the shared
 * executor, that the category has no child categories and no products, and only then queues its
 * removal. Edit opens the add-category screen with the category code. The four fields are captured
 * at construction and read on each click. Every path returns false, so the click is never reported
 * as consumed.
 */
package app.ui.actions;

import androidx.appcompat.widget.PopupMenu;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.navigation.NavController;

import app.db.entity.Item;
import app.fiscal.init.CategoryRepository;
import app.fiscal.init.ChildCategoriesQuery;
import app.fiscal.init.ChildProductsQuery;
import app.fiscal.init.DeleteCategoryTask;
import app.net.log.ExecutorHolder;
import app.tasks.AppHelpers;
import app.ui.model.ItemInfo;
import app.prefs.Prefs;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.CategoryViewModel;

import java.util.List;

public final class CategoryMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CategoryViewModel viewModel;
    public final ItemInfo selectedCategory;
    public final NavController navController;
    public final Context context;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CategoryViewModel categoryViewModel = viewModel;
        ItemInfo categoryInfo = selectedCategory;
        NavController navController = this.navController;
        Context context = this.context;
        // Built on every click but only filled and passed on by the edit branch.
        Bundle args = new Bundle();
        int itemId = menuItem.getItemId();
        if (itemId == R.id.deleteCategory) {
            categoryViewModel.logger.log(LogType.DEBUG, "CategoryViewModel", "showMenuProductDialog: ", "deleteCategory");
            categoryViewModel.logger.log(LogType.TRACE, "CategoryViewModel", "Нажата кнопка удалить категорию", categoryInfo.name);
            // Loaded before any check, although its name and number are used only if deletion goes
            // ahead.
            Item category = categoryViewModel.getCategory(categoryInfo.code);
            String code = "CategoryViewModel";
            categoryViewModel.logger.log(LogType.DEBUG, code, "hasChild: ", categoryInfo.code);
            CategoryRepository repository = categoryViewModel.categoryRepository;
            repository.logger.log(LogType.DEBUG, "CategoryRepository", "getChildCategories: ", categoryInfo.code);
            // callAndWait blocks this click handler until the query returns; a single child
            // category gives a size of 1 and stops deletion with a toast.
            int childCount = ((List) ExecutorHolder.getInstance().callAndWait(new ChildCategoriesQuery(repository, categoryInfo.code))).size();
            if (childCount > 0) {
                AppHelpers.showToastMessage(context, context.getString(R.string.error_category_has_child));
                return false;
            } else {
                categoryViewModel.logger.log(LogType.DEBUG, "CategoryViewModel", "hasChildGoods: ", categoryInfo.code);
                repository.logger.log(LogType.DEBUG, "CategoryRepository", "getChildProduct: ", categoryInfo.code);
                // Same blocking pattern for products; a category that still holds products gets an
                // info dialog instead of a toast and is kept.
                int productCount = ((List) ExecutorHolder.getInstance().callAndWait(new ChildProductsQuery(repository, categoryInfo.code))).size();
                if (productCount > 0) {
                    AppHelpers.showInfoDialog(context, context.getString(R.string.error_category_has_child_product));
                } else {
                    // The default category is stored by name, so when it matches the deleted one
                    // the preference is removed rather than left naming a category that no longer
                    // exists.
                    String DefaultCategory = Prefs.getString("DEFAULT_CATEGORY");
                    if (category.name.equals(DefaultCategory)) {
                        Prefs.remove("DEFAULT_CATEGORY");
                    }

                    categoryViewModel.logger.log(LogType.DEBUG, code, "delete: ", category.number);
                    repository.logger.log(LogType.DEBUG, "CategoryRepository", "delete: ", category.number);
                    // Deletion is queued without waiting, so the handler returns before the row is
                    // gone.
                    ExecutorHolder.getInstance().execute(new DeleteCategoryTask(repository, category));
                }
            }
        } else if (itemId == R.id.editCategory) {
            categoryViewModel.logger.log(LogType.DEBUG, "CategoryViewModel", "showMenuProductDialog: ", "editCategory");
            categoryViewModel.logger.log(LogType.TRACE, "CategoryViewModel", "Нажата кнопка редактировать категорию", categoryInfo.name);
            // Both keys travel in the bundle to the add-category destination; menu ids other than
            // delete and edit skip both branches and leave the bundle unused.
            args.putString("action_type", "edit_entity");
            args.putInt("PARAM_CATEGORY_ID", categoryInfo.code);
            navController.navigate(R.id.action_categoryFragment_to_addCategoryFragment, args, null);
        }
        return false;
    }

    public CategoryMenuListener(CategoryViewModel categoryViewModel, ItemInfo selectedCategory, NavController navController, Context context) {
        viewModel = categoryViewModel;
        this.selectedCategory = selectedCategory;
        this.navController = navController;
        this.context = context;
    }
}
