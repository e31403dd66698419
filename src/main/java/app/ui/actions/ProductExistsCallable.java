/*
 * Callable that reports whether a product with the given article exists, so the check can run on
 * an executor. It looks the article up in the view model's product repository and returns a
 * Boolean.
 */
package app.ui.actions;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.viewmodels.ProductViewModel;

import app.fiscal.init.ProductRepository;

import java.util.concurrent.Callable;

// Referenced classes of package com.mivano.garsatix.viewmodels:
//            ProductViewModel

// Exists product article check
public final class ProductExistsCallable implements Callable {
    public final ProductViewModel viewModel;
    public final String article;

    public ProductExistsCallable(ProductViewModel productViewModel, String article) {
        this.viewModel = productViewModel;
        this.article = article;
    }

    @Override
    public final Object call() {
        ProductViewModel viewModel = this.viewModel;
        String article = this.article;
        ProductRepository productRepository = viewModel.checkRepository;
        boolean isExists;
        // Any non-null lookup result counts as existing; the answer is logged on the repository's
        // logger before it is returned.
        if (productRepository.getByArticleFromDb(article) != null) {
            isExists = true;
        } else {
            isExists = false;
        }
        productRepository.logger.log(LogType.DEBUG, "ProductRepository", "isExistArticle: ", isExists);
        return isExists;
    }
}
