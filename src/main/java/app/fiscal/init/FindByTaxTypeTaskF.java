/*
 * Callable that returns taxGroupDao.getByTaxType for the TaxType captured at construction, read
 * from the given TaxGroupRepository; the enum value goes to the DAO unchanged and is not checked
 * for null here.
 */
package app.fiscal.init;

import com.mivano.core.models.enums.TaxType;

import java.util.concurrent.Callable;

public final class FindByTaxTypeTaskF implements Callable {
    public final TaxGroupRepository owner;
    public final TaxType argument;

    @Override
    public final Object call() {
        TaxGroupRepository repository = owner;
        TaxType type = argument;
        return repository.taxGroupDao.getByTaxType(type);
    }

    public FindByTaxTypeTaskF(TaxGroupRepository repository, TaxType type) {
        this.owner = repository;
        this.argument = type;
    }
}
