/*
 * When run, deletes one line item through the product repository's orderDao. It mirrors
 * NotifyListenerRunnable, which updates the same kind of item.
 */
package app.fiscal.init;

import app.db.entity.LineItem;

public final class NotifyObserverRunnable implements Runnable {

    public final ProductRepository target;
    public final LineItem result;

    @Override
    public final void run() {
        ProductRepository repository = this.target;
        LineItem item = this.result;
        repository.orderDao.delete(item);
    }

    public NotifyObserverRunnable(ProductRepository orderRepository, LineItem lineItem) {
        this.target = orderRepository;
        this.result = lineItem;
    }
}
