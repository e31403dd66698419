package app.fiscal.init;

import app.db.entity.LineItem;
import app.db.entity.Product;

/**
 * Copies the product's fields into a new LineItem row, so the stored line keeps the values it had
 * when it was added.
 */
public final class AddProductToCheckTask implements Runnable {
    public final ProductRepository owner;
    public final Product product;
    public final double price;

    @Override
    public final void run() {
        ProductRepository repository = this.owner;
        Product source = this.product;
        // The field named price goes into the quantity position of the LineItem constructor.
        double quantity = this.price;
        repository.lineItemDao.insert(
                new LineItem(source.productName, source.article, source.id, source.cost, source.unit,
                        source.taxGroupId, source.sectionId, source.barcode, quantity, source.markType,
                        source.discountPercent, source.discountSum, source.fixedPrice, source.weight,
                        source.category, source.imageUrl, source.notes));
    }

    public AddProductToCheckTask(ProductRepository repository, Product source, double quantity) {
        this.owner = repository;
        this.product = source;
        this.price = quantity;
    }
}
