/*
 * Assembles a ProductRepository from five DAOs and a LogManager, pulling each from its Provider on
 * every get() call, so every call builds a new repository. The module is only null-checked, after
 * all six lookups.
 */
package app.di;

import app.bill.model.LogManager;
import app.db.dao.AppSettingsDao;
import app.db.dao.CheckDao;
import app.db.dao.ItemDao3;
import app.db.dao.OrderDao;
import app.db.dao.SectionDao;
import app.fiscal.init.ProductRepository;

import java.util.Objects;
import javax.inject.Provider;

public final class ConfigFactory implements Provider{

    public final ProvidersModule module;

    @Override
    public Object get() {
        ProvidersModule module = this.module;
        OrderDao orderDao = this.orderDaoProvider.get();
        CheckDao checkDao = this.checkDaoProvider.get();
        AppSettingsDao appSettingsDao = this.appSettingsDaoProvider.get();
        ItemDao3 itemDao3 = this.itemDao3Provider.get();
        SectionDao sectionDao = this.sectionDaoProvider.get();
        LogManager logManager = this.logManagerProvider.get();
        Objects.requireNonNull(module);
        // orderDao is fetched first but passed fourth, because the constructor order is check,
        // settings, item, order, section, log; editing the fetch list does not change the argument
        // list.
        return new ProductRepository(checkDao, appSettingsDao, itemDao3, orderDao, sectionDao, logManager);
    }
    public final Provider<OrderDao> orderDaoProvider;

    /**
     * Stores the providers without null checks, so a null one fails only when get() first calls
     * it.
     */
    public ConfigFactory(ProvidersModule module, Provider<OrderDao> orderDaoProvider, Provider<CheckDao> checkDaoProvider, Provider<AppSettingsDao> appSettingsDaoProvider, Provider<ItemDao3> itemDao3Provider, Provider<SectionDao> sectionDaoProvider, Provider<LogManager> logManagerProvider) {
        this.module = module;
        this.orderDaoProvider = orderDaoProvider;
        this.checkDaoProvider = checkDaoProvider;
        this.appSettingsDaoProvider = appSettingsDaoProvider;
        this.itemDao3Provider = itemDao3Provider;
        this.sectionDaoProvider = sectionDaoProvider;
        this.logManagerProvider = logManagerProvider;
    }
    /**
     * CheckDao is the type CheckDaoFactory produces from AppDatabase.
     */
    public final Provider<CheckDao> checkDaoProvider;

    public final Provider<AppSettingsDao> appSettingsDaoProvider;

    public final Provider<ItemDao3> itemDao3Provider;

    public final Provider<SectionDao> sectionDaoProvider;

    public final Provider<LogManager> logManagerProvider;
}
