/*
 * Provider that builds a new KkmViewModel on each get call. Five dependencies go to its
 * constructor, while the session manager is resolved last and assigned to the view model's
 * sessionRepository field after construction.
 */
package app.ui.actions;

import android.app.Application;

import com.mivano.garsatix.viewmodels.KkmViewModel;

import app.bill.model.LogManager;
import app.db.dao.AppSettingsDao;
import app.db.dao.ProductDao;
import app.fiscal.init.TurnRepository;
import app.screens.SessionManager;

import javax.inject.Provider;

// Referenced classes of package com.mivano.garsatix.viewmodels:
//            KkmViewModel

// Factory for KkmViewModel
public final class KkmViewModelFactory implements Provider {
    public final Provider<Application> application;
    public final Provider<ProductDao> productDao;
    public final Provider<AppSettingsDao> appSettingsDao;
    public final Provider<TurnRepository> turnRepository;
    public final Provider<LogManager> logManager;
    /**
     * This is the only provider not passed to the KkmViewModel constructor; get sets its result on
     * the new view model instead.
     */
    public final Provider<SessionManager> sessionManager;

    public KkmViewModelFactory(Provider<Application> application, Provider<ProductDao> productDao, Provider<AppSettingsDao> appSettingsDao, Provider<TurnRepository> turnRepository, Provider<LogManager> logManager, Provider<SessionManager> sessionManager) {
        this.application = application;
        this.productDao = productDao;
        this.appSettingsDao = appSettingsDao;
        this.turnRepository = turnRepository;
        this.logManager = logManager;
        this.sessionManager = sessionManager;
    }

    @Override
    public Object get() {
        Application application = this.application.get();
        ProductDao productDao = this.productDao.get();
        AppSettingsDao appSettingsDao = this.appSettingsDao.get();
        TurnRepository turnRepository = this.turnRepository.get();
        LogManager logManager = this.logManager.get();
        KkmViewModel viewModel = new KkmViewModel(application, productDao, appSettingsDao, turnRepository, logManager);
        // Because this is assigned after construction rather than passed in, it is not available
        // inside the KkmViewModel constructor, and any value that constructor put in
        // sessionRepository is overwritten here.
        viewModel.sessionRepository = this.sessionManager.get();
        return viewModel;
    }
}
