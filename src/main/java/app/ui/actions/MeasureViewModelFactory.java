/*
 * Provider that creates a MeasureViewModel from the application, the measure repository, the log
 * manager and the product repository. Each one is resolved from its provider only when get is
 * called, and every call builds a new view model.
 */
package app.ui.actions;

import android.app.Application;

import com.mivano.garsatix.viewmodels.MeasureViewModel;

import app.bill.model.LogManager;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.ProductRepository;

import javax.inject.Provider;

// Referenced classes of package com.mivano.garsatix.viewmodels:
//            MeasureViewModel

public final class MeasureViewModelFactory implements Provider {
    public final Provider<Application> application;
    public final Provider<MeasureRepository> measureRepository;
    public final Provider<LogManager> logManager;
    public final Provider<ProductRepository> productRepository;

    public MeasureViewModelFactory(Provider<Application> application, Provider<MeasureRepository> measureRepository, Provider<LogManager> logManager, Provider<ProductRepository> productRepository) {
        this.application = application;
        this.measureRepository = measureRepository;
        this.logManager = logManager;
        this.productRepository = productRepository;
    }

    /**
     * Providers are queried in field order, which matches the constructor's argument order, so the
     * product repository is resolved and passed last.
     */
    @Override
    public Object get() {
        Application application = this.application.get();
        MeasureRepository measureRepository = this.measureRepository.get();
        LogManager logManager = this.logManager.get();
        ProductRepository productRepository = this.productRepository.get();
        return new MeasureViewModel(application, measureRepository, logManager, productRepository);
    }
}
