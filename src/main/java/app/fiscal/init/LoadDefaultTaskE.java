package app.fiscal.init;

import app.fiscal.converter.CommodityItemConverter;

import java.util.concurrent.Callable;

/**
 * Fetches the lines of the open check with their measure (lineItemDao.getCounts), converts them to
 * commodity items and returns them.
 */
public final class LoadDefaultTaskE implements Callable {
    public final ProductRepository owner;

    @Override
    public final Object call() {
        ProductRepository repository = owner;
        return new CommodityItemConverter().toCommodityItems(repository.lineItemDao.getCounts());
    }

    public LoadDefaultTaskE(ProductRepository repository) {
        this.owner = repository;
    }
}
