package app.ui.actions;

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
 * Builds a new AuthViewModel on each get() call, calling get() once on each of the nine fields.
 */
public final class AuthViewModelFactory implements h.a.a {
    public final h.a.a<UserRepository> userRepositoryProvider;
    public final h.a.a<ProductRepository> productRepositoryProvider;
    public final h.a.a<SessionManager> roleRepositoryProvider;
    public final h.a.a<LogManager> settingsProvider;
    public final h.a.a<Application> applicationProvider;
    public final h.a.a<TaxGroupRepository> taxGroupRepositoryProvider;
    /**
     * Field names do not match their types. This one yields a MeasureRepository,
     * networkClientProvider a ProductDao, schedulerProvider a SessionDao, and
     * roleRepositoryProvider a SessionManager.
     */
    public final h.a.a<MeasureRepository> sessionRepositoryProvider;
    public final h.a.a<ProductDao> networkClientProvider;
    public final h.a.a<SessionDao> schedulerProvider;

    public AuthViewModelFactory(h.a.a<UserRepository> userRepositoryProvider,
                                h.a.a<ProductRepository> productRepositoryProvider,
                                h.a.a<SessionManager> roleRepositoryProvider,
                                h.a.a<LogManager> settingsProvider,
                                h.a.a<Application> applicationProvider,
                                h.a.a<TaxGroupRepository> taxGroupRepositoryProvider,
                                h.a.a<MeasureRepository> sessionRepositoryProvider,
                                h.a.a<ProductDao> networkClientProvider,
                                h.a.a<SessionDao> schedulerProvider) {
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
        // The fields are read in constructor order, and the values go straight into the
        // constructor below.
        UserRepository userRepository = userRepositoryProvider.get();
        ProductRepository productRepository = productRepositoryProvider.get();
        SessionManager roleRepository = roleRepositoryProvider.get();
        LogManager settings = settingsProvider.get();
        Application application = applicationProvider.get();
        TaxGroupRepository taxGroupRepository = taxGroupRepositoryProvider.get();
        MeasureRepository sessionRepository = sessionRepositoryProvider.get();
        ProductDao networkClient = networkClientProvider.get();
        SessionDao scheduler = schedulerProvider.get();

        // Arguments are positional and must follow AuthViewModel's constructor order.
        return new AuthViewModel(userRepository, productRepository, roleRepository, settings,
                application, taxGroupRepository, sessionRepository, networkClient, scheduler);
    }
}
