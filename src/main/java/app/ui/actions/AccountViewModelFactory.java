/*
 * Builds a new AccountViewModel on each get() by taking one value from each of four injected
 * providers and passing them to its constructor. Only the providers are stored, so nothing is
 * resolved until get() runs, and each provider's own scoping decides whether the same instances
 * come back on every call.
 */
package app.ui.actions;

import javax.inject.Provider;

import com.mivano.garsatix.viewmodels.AccountViewModel;

import app.bill.model.LogManager;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.UserRepository;
import app.screens.SessionManager;

public final class AccountViewModelFactory implements Provider {
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<SessionManager> roleRepositoryProvider;
    public final Provider<LogManager> settingsProvider;
    public final Provider<ProductRepository> productRepositoryProvider;

    public AccountViewModelFactory(Provider<UserRepository> userRepositoryProvider,
                                   Provider<SessionManager> roleRepositoryProvider,
                                   Provider<LogManager> settingsProvider,
                                   Provider<ProductRepository> productRepositoryProvider) {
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

        return new AccountViewModel(userRepository, roleRepository, settings, productRepository);
    }
}
