/*
 * Provider that creates a ChecksViewModel from five lazily held dependencies: the application, the
 * check repository, the tax group repository, the product DAO and the log manager. The constructor
 * only stores the providers, and each get call resolves all five and builds a new view model.
 */
package app.ui.actions;

import android.app.Application;

import com.mivano.garsatix.viewmodels.ChecksViewModel;

import app.bill.model.LogManager;
import app.db.dao.ProductDao;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.TaxGroupRepository;

import javax.inject.Provider;

// Referenced classes of package com.mivano.garsatix.viewmodels:
//            ChecksViewModel

public final class ChecksViewModelFactory implements Provider {
    public final Provider<Application> application;
    public final Provider<CheckRepository> checkRepository;
    public final Provider<TaxGroupRepository> taxGroupRepository;
    public final Provider<ProductDao> productDao;
    public final Provider<LogManager> logManager;

    /**
     * Arguments are stored as given, and nothing is resolved yet, so an unavailable dependency
     * only surfaces later when get is called.
     */
    public ChecksViewModelFactory(Provider<Application> Application, Provider<CheckRepository> CheckRepository, Provider<TaxGroupRepository> TaxGroupRepository, Provider<ProductDao> ProductDao, Provider<LogManager> LogManager) {
        this.application = Application;
        this.checkRepository = CheckRepository;
        this.taxGroupRepository = TaxGroupRepository;
        this.productDao = ProductDao;
        this.logManager = LogManager;
    }

    /**
     * Each provider is queried once per call, in constructor-argument order; if one throws, the
     * view model is not built and the exception reaches the caller.
     */
    @Override
    public Object get() {
        Application application = this.application.get();
        CheckRepository checkRepository = this.checkRepository.get();
        TaxGroupRepository taxGroupRepository = this.taxGroupRepository.get();
        ProductDao productDao = this.productDao.get();
        LogManager logManager = this.logManager.get();
        return new ChecksViewModel(application, checkRepository, taxGroupRepository, productDao, logManager);
    }
}
