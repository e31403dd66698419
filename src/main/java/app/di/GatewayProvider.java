/*
 * Builds a PrinterService from the ProductDao and LogManager returned by the injected providers on
 * each get() call. The module is only null-checked.
 */
package app.di;

import app.bill.model.LogManager;
import app.db.dao.ProductDao;
import app.fiscal.report.PrinterService;

import java.util.Objects;
import javax.inject.Provider;

public final class GatewayProvider implements Provider {
    public final ProvidersModule module;
    public final Provider<ProductDao> daoProvider;
    public final Provider<LogManager> utilsProvider;

    public GatewayProvider(ProvidersModule module,
                                 Provider<ProductDao> daoProvider,
                                 Provider<LogManager> utilsProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public Object get() {
        ProductDao posProductSaleDao = daoProvider.get();
        LogManager utils = utilsProvider.get();
        // Comes after both upstream calls, so a null module fails only once the DAO and logger
        // have already been fetched.
        Objects.requireNonNull(module);
        // A new PrinterService is built on every call. Its DAO and logger are whatever the
        // upstream providers returned this time.
        return new PrinterService(posProductSaleDao, utils);
    }
}
