package app.fiscal.init;

import app.db.entity.LineItem;
import app.text.TextHelpers;

import java.util.List;
import java.util.concurrent.Callable;

public final /* synthetic */ class ClearOrderBoxCallable implements Callable {
    private final /* synthetic */ ProductRepository f$0;

    public /* synthetic */ ClearOrderBoxCallable(ProductRepository orderRepository) {
        this.f$0 = orderRepository;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws InterruptedException {
        ProductRepository repository = this.f$0;
        List<LineItem> list = repository.orderDao.getAll();
        if (!repository.salesDao.get().enabled) {
            Thread.sleep(2000);
        }
        if (!list.isEmpty()) {
            TextHelpers.logListSize(list, TextHelpers.newBuilderFromString("clearOrderBox:size "), "ProductRepository");
            repository.orderDao.clear();
        }
        return true;
    }
}
