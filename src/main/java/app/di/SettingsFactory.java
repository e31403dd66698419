/*
 * Creates a FiscalReportBuilder from a ProductDao, an AppSettingsDao and an ItemDao, taken from
 * their Providers in that order on each get() call and passed in the same order. It takes no
 * LogManager. The module is only null-checked, after all three fetches.
 */
package app.di;

import app.db.dao.AppSettingsDao;
import app.db.dao.ItemDao;
import app.db.dao.ProductDao;
import app.fiscal.report.FiscalReportBuilder;

import java.util.Objects;
import javax.inject.Provider;

public final class SettingsFactory implements Provider{
    public final ProvidersModule module;

    @Override
    public Object get() {
        ProvidersModule module = this.module;
        ProductDao productDao = this.productDaoProvider.get();
        AppSettingsDao appSettingsDao = this.appSettingsDaoProvider.get();
        ItemDao itemDao = this.itemDaoProvider.get();
        Objects.requireNonNull(module);
        // None of the three DAOs is null-checked here; a null from a provider reaches
        // FiscalReportBuilder unchanged.
        return new FiscalReportBuilder(productDao, appSettingsDao, itemDao);
    }
    public final Provider<ProductDao> productDaoProvider;

    public SettingsFactory(ProvidersModule module,  Provider<ProductDao> productDaoProvider,  Provider<AppSettingsDao> appSettingsDaoProvider, Provider<ItemDao> itemDaoProvider) {
        this.module = module;
        this.productDaoProvider = productDaoProvider;
        this.appSettingsDaoProvider = appSettingsDaoProvider;
        this.itemDaoProvider = itemDaoProvider;
    }
    public final Provider<AppSettingsDao> appSettingsDaoProvider;

    public final Provider<ItemDao> itemDaoProvider;
}
