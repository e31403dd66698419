/*
 * Creates an AuthViewModel on demand from nine injected providers. get() resolves each provider
 * once, in field order, and passes the nine values straight to the view model's constructor, so
 * every call yields a new view model. Each field's type, not its name, says what it supplies. For
 * example, sessionRepositoryProvider yields a MeasureRepository, networkClientProvider a
 * ProductDao and schedulerProvider a SessionDao.
 */
package app.ui.actions;

import javax.inject.Provider;

import android.app.Application;

import com.mivano.garsatix.viewmodels.AuthViewModel;

import app.bill.model.LogManager;
import app.db.dao.ProductDao;
import app.db.dao.SessionDao;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.TaxGroupRepository;
import app.fiscal.init.UserRepository;
import app.screens.SessionManager;

/**
 * Implements the raw Provider, so get() returns Object and callers must cast it to AuthViewModel.
 */
public final class AuthViewModelFactory implements Provider {
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<ProductRepository> productRepositoryProvider;
    public final Provider<SessionManager> roleRepositoryProvider;
    public final Provider<LogManager> settingsProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<TaxGroupRepository> taxGroupRepositoryProvider;
    public final Provider<MeasureRepository> sessionRepositoryProvider;
    public final Provider<ProductDao> networkClientProvider;
    public final Provider<SessionDao> schedulerProvider;

    /**
     * The constructor stores the providers without calling any of them, so building the factory
     * never triggers creation of a dependency.
     */
    public AuthViewModelFactory(Provider<UserRepository> userRepositoryProvider,
                                Provider<ProductRepository> productRepositoryProvider,
                                Provider<SessionManager> roleRepositoryProvider,
                                Provider<LogManager> settingsProvider,
                                Provider<Application> applicationProvider,
                                Provider<TaxGroupRepository> taxGroupRepositoryProvider,
                                Provider<MeasureRepository> sessionRepositoryProvider,
                                Provider<ProductDao> networkClientProvider,
                                Provider<SessionDao> schedulerProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.roleRepositoryProvider = roleRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.applicationProvider = applicationProvider;
        this.taxGroupRepositoryProvider = taxGroupRepositoryProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.networkClientProvider = networkClientProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        UserRepository userRepository = userRepositoryProvider.get();
        ProductRepository productRepository = productRepositoryProvider.get();
        SessionManager roleRepository = roleRepositoryProvider.get();
        LogManager settings = settingsProvider.get();
        Application application = applicationProvider.get();
        TaxGroupRepository taxGroupRepository = taxGroupRepositoryProvider.get();
        MeasureRepository sessionRepository = sessionRepositoryProvider.get();
        ProductDao networkClient = networkClientProvider.get();
        SessionDao scheduler = schedulerProvider.get();

        // The nine values are passed in the constructor's parameter order, which is the same order
        // in which they were resolved above.
        return new AuthViewModel(userRepository, productRepository, roleRepository, settings,
                application, taxGroupRepository, sessionRepository, networkClient, scheduler);
    }
}
