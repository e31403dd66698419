/*
 * Runnable that reads the kind field of the captured Profile and passes it to
 * productDao.insertByKind; a null profile throws NullPointerException when run, not at
 * construction.
 */
package app.fiscal.init;

import app.db.entity.Profile;

public final class InsertItemTaskE implements Runnable {
    public final ProductRepository owner;
    public final Profile argument;

    @Override
    public final void run() {
        ProductRepository repository = owner;
        Profile profile = argument;
        repository.productDao.insertByKind(profile.kind);
    }

    public InsertItemTaskE(ProductRepository repository, Profile profile) {
        this.owner = repository;
        this.argument = profile;
    }
}
