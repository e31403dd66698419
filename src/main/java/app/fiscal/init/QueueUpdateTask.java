package app.fiscal.init;

import app.db.entity.Product;
import app.db.entity.Profile;
import app.db.entity.User;

public final class QueueUpdateTask implements Runnable {
    private final ProductRepository repository;
    private final int productId;
    private final User user;
    private final Product product;
    private final Profile profile;

    public QueueUpdateTask(ProductRepository repository, int productId, User user, Product product, Profile profile) {
        this.repository = repository;
        this.productId = productId;
        this.user = user;
        this.product = product;
        this.profile = profile;
    }

    @Override
    public final void run() {
        // Replaces the profile stored for this id and company. Any existing profile is deleted
        // first, then the product is marked published and updated, and then the new profile is
        // inserted. user must be non-null.
        Profile item = repository.productRemovalDao.findByIds(productId, user.companyId);
        if (item != null) {
            repository.productRemovalDao.delete(item);
        }
        product.published = true;
        repository.productDao.update(product);
        repository.productRemovalDao.insert(profile);
    }

}
