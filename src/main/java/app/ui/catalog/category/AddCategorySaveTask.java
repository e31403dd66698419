package app.ui.catalog.category;

import com.mivano.garsatix.viewmodels.ProductViewModel;
import com.mivano.garsatix.views.fragments.main.catalog.category.AddCategoryFragment;

import app.db.entity.Item;
import app.db.entity.SessionReport;
import app.report.model.XReport;
import app.fiscal.init.ProductRepository;

import lombok.RequiredArgsConstructor;

/**
 * Looks up the fragment's category. If one exists and a current report exists, it recalculates the
 * report section and writes the category's name to its products and favourite products.
 */
@RequiredArgsConstructor
public final class AddCategorySaveTask implements Runnable {

    public final AddCategoryFragment fragment;

    @Override
    public final void run() {
        final ProductViewModel productViewModel = fragment.productViewModel;
        int categoryId = fragment.categoryId;
        Item category = productViewModel.categoryRepository.getById(categoryId);
        // A missing category or a missing current report means nothing is written or deleted.
        if (category != null) {
            SessionReport report = productViewModel.boxRepository.getLast();
            if (report != null) {
                XReport xReport = report.summary;
                // The report is recalculated and saved before the deletions.
                xReport.setSections(productViewModel.boxRepository.mergeSections(xReport.getSections()));
                report.summary = xReport;
                productViewModel.boxRepository.update(report);
                ProductRepository productRepository = productViewModel.checkRepository;
                String name = category.name;
                // Both updates match on the category id and store the name read above.
                productRepository.productDao.updateName(categoryId, name);
                productRepository.productRemovalDao.updateName(categoryId, name);
            }
        }
    }
}
