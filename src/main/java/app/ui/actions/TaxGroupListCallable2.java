/*
 * Fetches the tax groups of one TaxType. call() logs the type through the repository's logger,
 * then hands a FindByTaxTypeTaskF for that repository and type to ExecutorHolder's callAndWait. It
 * returns what that call yields.
 */
package app.ui.actions;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TaxType;
import com.mivano.garsatix.viewmodels.TaxGroupViewModel;

import app.fiscal.init.FindByTaxTypeTaskF;
import app.fiscal.init.TaxGroupRepository;
import app.net.log.ExecutorHolder;

import java.util.List;
import java.util.concurrent.Callable;

public final class TaxGroupListCallable2 implements Callable {
    public final TaxGroupViewModel viewModel;
    public final TaxType taxType;

    @Override
    public final Object call() {
        TaxGroupViewModel model = this.viewModel;
        TaxType type = this.taxType;
        TaxGroupRepository repository = model.taxGroupRepository;
        repository.logger.log(LogType.DEBUG, "TaxGroupRepository", "getList: ", type);
        // The cast is checked at run time, so anything callAndWait returns other than a List or
        // null throws ClassCastException here.
        return (List) ExecutorHolder.getInstance().callAndWait(new FindByTaxTypeTaskF(repository, type));
    }

    public TaxGroupListCallable2(TaxGroupViewModel taxGroupViewModel, TaxType taxType) {
        this.viewModel = taxGroupViewModel;
        this.taxType = taxType;
    }
}
