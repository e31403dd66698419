package app.di;

import app.bill.model.LogManager;
import app.db.dao.AppSettingsDao;
import app.db.dao.CheckDao;
import app.db.dao.ItemDao3;
import app.db.dao.OrderDao;
import app.db.dao.SectionDao;
import app.fiscal.init.ProductRepository;

import java.util.Objects;

public final class ConfigFactory implements h.a.a{

    public final ProvidersModule module;

    @Override
    public Object get() {
        // The six dependencies are fetched in this factory's parameter order, not in
        // ProductRepository's. All six are resolved before the module null check.
        ProvidersModule module = this.module;
        OrderDao orderDao = this.orderDaoProvider.get();
        CheckDao checkDao = this.checkDaoProvider.get();
        AppSettingsDao appSettingsDao = this.appSettingsDaoProvider.get();
        ItemDao3 itemDao3 = this.itemDao3Provider.get();
        SectionDao sectionDao = this.sectionDaoProvider.get();
        LogManager logManager = this.logManagerProvider.get();
        Objects.requireNonNull(module);
        // OrderDao is fetched first but passed fourth. ProductRepository takes checkDao,
        // appSettingsDao, itemDao3, orderDao, sectionDao and logManager in that order, so keep
        // this order when editing.
        return new ProductRepository(checkDao, appSettingsDao, itemDao3, orderDao, sectionDao, logManager);
    }
    public final h.a.a<OrderDao> orderDaoProvider;

    public ConfigFactory(ProvidersModule module, h.a.a<OrderDao> orderDaoProvider, h.a.a<CheckDao> checkDaoProvider, h.a.a<AppSettingsDao> appSettingsDaoProvider, h.a.a<ItemDao3> itemDao3Provider, h.a.a<SectionDao> sectionDaoProvider, h.a.a<LogManager> logManagerProvider) {
        this.module = module;
        this.orderDaoProvider = orderDaoProvider;
        this.checkDaoProvider = checkDaoProvider;
        this.appSettingsDaoProvider = appSettingsDaoProvider;
        this.itemDao3Provider = itemDao3Provider;
        this.sectionDaoProvider = sectionDaoProvider;
        this.logManagerProvider = logManagerProvider;
    }
    public final h.a.a<CheckDao> checkDaoProvider;

    public final h.a.a<AppSettingsDao> appSettingsDaoProvider;

    public final h.a.a<ItemDao3> itemDao3Provider;

    public final h.a.a<SectionDao> sectionDaoProvider;

    public final h.a.a<LogManager> logManagerProvider;
}
