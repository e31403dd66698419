/*
 * Builds a PaymentConverter from a ProductDao and a LogManager, each fetched from its Provider on
 * every get() call, so each call returns a new converter. The module is only null-checked, after
 * both lookups; neither dependency is checked.
 */
package app.di;

import app.bill.model.LogManager;
import app.db.dao.ProductDao;
import app.fiscal.session.PaymentConverter;

import java.util.Objects;
import javax.inject.Provider;

public final class StorageFactory implements Provider{

    public final ProvidersModule module;

    @Override
    public Object get() {
        ProvidersModule module = this.module;
        ProductDao productDao = this.productDaoProvider.get();
        LogManager logManager = this.logManagerProvider.get();
        Objects.requireNonNull(module);
        return new PaymentConverter(productDao, logManager);
    }
    /**
     * The same ProductDao type also goes to ProxyFactory, SettingsFactory and
     * ServiceAggregateFactory.
     */
    public final Provider<ProductDao> productDaoProvider;

    public StorageFactory(ProvidersModule module, Provider<ProductDao> productDaoProvider, Provider<LogManager> logManagerProvider) {
        this.module = module;
        this.productDaoProvider = productDaoProvider;
        this.logManagerProvider = logManagerProvider;
    }
    public final Provider<LogManager> logManagerProvider;
}
