/*
 * When run, updates one line item through the product repository's orderDao. The repository and
 * the item are fixed at construction, and nothing is returned.
 */
package app.fiscal.init;

import app.db.entity.LineItem;

public final class NotifyListenerRunnable implements Runnable {

    public final ProductRepository target;
    public final LineItem result;

    @Override
    public final void run() {
        ProductRepository repository = this.target;
        LineItem item = this.result;
        repository.orderDao.update(item);
    }

    public NotifyListenerRunnable(ProductRepository orderRepository, LineItem lineItem) {
        this.target = orderRepository;
        this.result = lineItem;
    }
}
