/*
 * Callable that logs and then fetches all tax groups by running the DAO's getList on the shared
 * executor, blocking until the list arrives.
 */
package app.ui.actions;

import com.mivano.core.models.enums.LogType;

import app.fiscal.init.TaxGroupRepository;
import app.net.log.ExecutorHolder;

import java.util.List;
import java.util.concurrent.Callable;

public final class TaxGroupListCallable implements Callable {
    public final TaxGroupRepository repository;

    @Override
    public final Object call() {
        repository.logger.log(LogType.DEBUG, "TaxGroupRepository", "getList: ");
        // The method reference captures taxGroupDao when this line runs.
        return (List)ExecutorHolder.getInstance().callAndWait(repository.taxGroupDao::getList);
    }

    public TaxGroupListCallable(TaxGroupRepository taxGroupRepository) {
        repository = taxGroupRepository;
    }
}
