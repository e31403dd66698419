/*
 * Builds a new TaxGroupViewModel on every get, taking the tax group repository and the logger from
 * their providers when each view model is requested.
 */
package app.ui.actions;

import com.mivano.garsatix.viewmodels.TaxGroupViewModel;

import app.bill.model.LogManager;
import app.fiscal.init.TaxGroupRepository;

import javax.inject.Provider;

// Creates TaxGroupViewModel from its injected dependencies
public final class TaxGroupViewModelProvider implements Provider<TaxGroupViewModel> {

    @Override
    public TaxGroupViewModel get() {
        return new TaxGroupViewModel(taxGroupDao.get(), logger.get());
    }

    public final Provider<TaxGroupRepository> taxGroupDao;
    public final Provider<LogManager> logger;

    public TaxGroupViewModelProvider(Provider<TaxGroupRepository> taxGroupDao, Provider<LogManager> logger) {
        this.taxGroupDao = taxGroupDao;
        this.logger = logger;
    }
}
