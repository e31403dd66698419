/*
 * Builds a PrinterRepository from a QueueEntryDao and a LogManager, taken from their Providers in
 * that order on each get() call, so every call yields a new repository. The module is only
 * null-checked after both lookups, so a null module still runs both providers before
 * NullPointerException is thrown.
 */
package app.di;

import app.bill.model.LogManager;
import app.db.dao.QueueEntryDao;
import app.fiscal.init.PrinterRepository;

import java.util.Objects;
import javax.inject.Provider;

public final class PairFactory implements Provider{
    @Override
    public Object get() {
        ProvidersModule module = this.module;
        QueueEntryDao queueEntryDao = this.queueEntryDaoProvider.get();
        LogManager logManager = this.logManagerProvider.get();
        Objects.requireNonNull(module);
        return new PrinterRepository(queueEntryDao, logManager);
    }
    public final Provider<QueueEntryDao> queueEntryDaoProvider;

    public PairFactory(ProvidersModule module,  Provider<QueueEntryDao> queueEntryDaoProvider, Provider<LogManager> logManagerProvider) {
        this.module = module;
        this.queueEntryDaoProvider = queueEntryDaoProvider;
        this.logManagerProvider = logManagerProvider;
    }
    public final ProvidersModule module;

    public final Provider<LogManager> logManagerProvider;
}
