/*
 * Creates a TimestampReceiptPrinter from a ProductDao and an AppSettingsDao, fetched from their
 * Providers in that order on every get() call, so each call returns a new printer. The module is
 * only null-checked, after both fetches.
 */
package app.di;

import app.db.dao.AppSettingsDao;
import app.db.dao.ProductDao;
import app.fiscal.report.TimestampReceiptPrinter;

import java.util.Objects;
import javax.inject.Provider;

public final class ProxyFactory implements Provider{
    public final ProvidersModule module;

    @Override
    public Object get() {
        ProvidersModule module = this.module;
        ProductDao productDao = this.productDaoProvider.get();
        AppSettingsDao appSettingsDao = this.appSettingsDaoProvider.get();
        Objects.requireNonNull(module);
        // Both DAOs go through unchecked; a null from either provider reaches the printer's
        // constructor.
        return new TimestampReceiptPrinter(productDao, appSettingsDao);
    }
    public final Provider<ProductDao> productDaoProvider;

    public ProxyFactory(ProvidersModule module, Provider<ProductDao> productDaoProvider, Provider<AppSettingsDao> appSettingsDaoProvider) {
        this.module = module;
        this.productDaoProvider = productDaoProvider;
        this.appSettingsDaoProvider = appSettingsDaoProvider;
    }
    public final Provider<AppSettingsDao> appSettingsDaoProvider;
}
