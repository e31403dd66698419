/*
 * Runnable that passes the captured raw List to taxGroupDao.insertAll in one call; the element
 * type is not checked here, so a wrong element shows up only inside the DAO.
 */
package app.fiscal.init;

import java.util.List;

public final class SaveAllTaskF implements Runnable {
    public final TaxGroupRepository owner;
    public final List argument;

    @Override
    public final void run() {
        TaxGroupRepository repository = owner;
        List list = argument;
        repository.taxGroupDao.insertAll(list);
    }

    public SaveAllTaskF(TaxGroupRepository repository, List list) {
        this.owner = repository;
        this.argument = list;
    }
}
