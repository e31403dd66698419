package app.di;

import app.db.dao.AppSettingsDao;
import app.db.dao.ItemDao;
import app.db.dao.ProductDao;
import app.fiscal.report.FiscalReportBuilder;

import java.util.Objects;

public final class SettingsFactory implements h.a.a{
    public final ProvidersModule module;

    /**
     * Builds a new FiscalReportBuilder on each call. ProductDao, AppSettingsDao and ItemDao are
     * passed in that order, matching the constructor. The module is only checked for null after
     * all three are fetched.
     */
    @Override
    public Object get() {
        ProvidersModule module = this.module;
        ProductDao productDao = this.productDaoProvider.get();
        AppSettingsDao appSettingsDao = this.appSettingsDaoProvider.get();
        ItemDao itemDao = this.itemDaoProvider.get();
        Objects.requireNonNull(module);
        return new FiscalReportBuilder(productDao, appSettingsDao, itemDao);
    }
    public final h.a.a<ProductDao> productDaoProvider;

    public SettingsFactory(ProvidersModule module,  h.a.a<ProductDao> productDaoProvider,  h.a.a<AppSettingsDao> appSettingsDaoProvider, h.a.a<ItemDao> itemDaoProvider) {
        this.module = module;
        this.productDaoProvider = productDaoProvider;
        this.appSettingsDaoProvider = appSettingsDaoProvider;
        this.itemDaoProvider = itemDaoProvider;
    }
    public final h.a.a<AppSettingsDao> appSettingsDaoProvider;

    public final h.a.a<ItemDao> itemDaoProvider;
}
