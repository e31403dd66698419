package app.di;

import app.db.dao.AppSettingsDao;
import app.db.dao.ProductDao;
import app.fiscal.report.TimestampReceiptPrinter;

import java.util.Objects;

public final class ProxyFactory implements h.a.a{
    public final ProvidersModule module;

    /**
     * Produces a new TimestampReceiptPrinter on each call, passing ProductDao then AppSettingsDao
     * in constructor-parameter order. The module takes no part beyond a non-null check.
     */
    @Override
    public Object get() {
        ProvidersModule module = this.module;
        ProductDao productDao = this.productDaoProvider.get();
        AppSettingsDao appSettingsDao = this.appSettingsDaoProvider.get();
        Objects.requireNonNull(module);
        return new TimestampReceiptPrinter(productDao, appSettingsDao);
    }
    public final h.a.a<ProductDao> productDaoProvider;

    public ProxyFactory(ProvidersModule module, h.a.a<ProductDao> productDaoProvider, h.a.a<AppSettingsDao> appSettingsDaoProvider) {
        this.module = module;
        this.productDaoProvider = productDaoProvider;
        this.appSettingsDaoProvider = appSettingsDaoProvider;
    }
    public final h.a.a<AppSettingsDao> appSettingsDaoProvider;
}
