package app.fiscal.init;

import app.db.entity.Product;
import app.db.entity.Profile;
import app.db.entity.User;

public final /* synthetic */ class QueueUpdateTask implements Runnable {
    private final /* synthetic */ ProductRepository f$0;
    private final /* synthetic */ int f$1;
    private final /* synthetic */ User  f$2;
    private final /* synthetic */ Product f$3;
    private final /* synthetic */ Profile f$4;

    public /* synthetic */ QueueUpdateTask(ProductRepository orderRepository, int i, User preferencesHandle, Product order, Profile profileEntity) {
        this.f$0 = orderRepository;
        this.f$1 = i;
        this.f$2 = preferencesHandle;
        this.f$3 = order;
        this.f$4 = profileEntity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProductRepository repository = this.f$0;
        int i = this.f$1;
        User preferencesHandle = this.f$2;
        Product order = this.f$3;
        Profile profileEntity = this.f$4;
        // Replaces the profile stored for this id and company. Any existing profile is deleted
        // first, then the product is marked published and updated, and then the new profile is
        // inserted. preferencesHandle must be non-null.
        Profile item = repository.productRemovalDao.findByIds(i, preferencesHandle.companyId);
        if (item != null) {
            repository.productRemovalDao.delete(item);
        }
        order.published = true;
        repository.productDao.update(order);
        repository.productRemovalDao.insert(profileEntity);
    }

}
