/*
 * Builds a MeasureRepository from the ProductDao2 and LogManager returned by the injected
 * providers. A new repository is created on every get() call.
 */
package app.di;

import app.bill.model.LogManager;
import app.db.dao.ProductDao2;
import app.fiscal.init.MeasureRepository;

import java.util.Objects;
import javax.inject.Provider;

public final class WorkerProvider implements Provider {
    public final ProvidersModule module;
    public final Provider<ProductDao2> daoProvider;
    public final Provider<LogManager> utilsProvider;

    public WorkerProvider(ProvidersModule module,
                                Provider<ProductDao2> daoProvider,
                                Provider<LogManager> utilsProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public Object get() {
        ProductDao2 mainDao = daoProvider.get();
        LogManager utils = utilsProvider.get();
        // Runs after both provider calls, so a null module throws only once the DAO and logger
        // have already been obtained.
        Objects.requireNonNull(module);
        // The DAO is passed first and the logger second, as the MeasureRepository constructor call
        // expects.
        return new MeasureRepository(mainDao, utils);
    }
}
