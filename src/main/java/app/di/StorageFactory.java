package app.di;

import app.bill.model.LogManager;
import app.db.dao.ProductDao;
import app.fiscal.session.PaymentConverter;

import java.util.Objects;

public final class StorageFactory implements h.a.a{

    public final ProvidersModule module;

    /**
     * Returns a new PaymentConverter on every call, built from the ProductDao and then the
     * LogManager. The module is required to be non-null but is otherwise unused.
     */
    @Override
    public Object get() {
        ProvidersModule module = this.module;
        ProductDao productDao = this.productDaoProvider.get();
        LogManager logManager = this.logManagerProvider.get();
        Objects.requireNonNull(module);
        return new PaymentConverter(productDao, logManager);
    }
    public final h.a.a<ProductDao> productDaoProvider;

    public StorageFactory(ProvidersModule module, h.a.a<ProductDao> productDaoProvider, h.a.a<LogManager> logManagerProvider) {
        this.module = module;
        this.productDaoProvider = productDaoProvider;
        this.logManagerProvider = logManagerProvider;
    }
    public final h.a.a<LogManager> logManagerProvider;
}
