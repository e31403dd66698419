/*
 * Inserts a new check line built from a product through the owner's lineItemDao. The line takes
 * the product's listed fields plus the task's own value, which the constructor stores in price.
 */
package app.fiscal.init;

import app.db.entity.LineItem;
import app.db.entity.Product;

public final class AddProductToCheckTask implements Runnable {
    public final ProductRepository owner;
    public final Product product;
    public final double price;

    @Override
    public final void run() {
        ProductRepository repository = this.owner;
        Product source = this.product;
        double quantity = this.price;
        // The product fields are copied in this fixed order, and the task's value goes seventh,
        // right after source.unitPrice. The argument order must match the LineItem constructor.
        repository.lineItemDao.insert(
                new LineItem(source.productName, source.sku, source.id, source.stock, source.quantity,
                        source.unitPrice, quantity, source.category, source.flagged, source.brand,
                        source.productDescription, source.notes, source.supplier, source.manufacturer,
                        source.weight, source.volume, source.image));
    }

    public AddProductToCheckTask(ProductRepository repository, Product source, double quantity) {
        this.owner = repository;
        this.product = source;
        this.price = quantity;
    }
}
