package app.ui.actions;

import com.mivano.garsatix.viewmodels.AccountViewModel;

import app.bill.model.LogManager;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.UserRepository;
import app.screens.SessionManager;

/**
 * Builds a new AccountViewModel on each get() call, calling get() once on every field.
 */
public final class AccountViewModelFactory implements h.a.a {
    public final h.a.a<UserRepository> userRepositoryProvider;
    /**
     * Despite its name, this field yields a SessionManager, and settingsProvider yields a
     * LogManager.
     */
    public final h.a.a<SessionManager> roleRepositoryProvider;
    public final h.a.a<LogManager> settingsProvider;
    public final h.a.a<ProductRepository> productRepositoryProvider;

    public AccountViewModelFactory(h.a.a<UserRepository> userRepositoryProvider,
                                   h.a.a<SessionManager> roleRepositoryProvider,
                                   h.a.a<LogManager> settingsProvider,
                                   h.a.a<ProductRepository> productRepositoryProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.roleRepositoryProvider = roleRepositoryProvider;
        this.settingsProvider = settingsProvider;
        this.productRepositoryProvider = productRepositoryProvider;
    }

    @Override
    public Object get() {
        UserRepository userRepository = userRepositoryProvider.get();
        SessionManager roleRepository = roleRepositoryProvider.get();
        LogManager settings = settingsProvider.get();
        ProductRepository productRepository = productRepositoryProvider.get();

        // Arguments are positional and must follow AccountViewModel's constructor order.
        return new AccountViewModel(userRepository, roleRepository, settings, productRepository);
    }
}
