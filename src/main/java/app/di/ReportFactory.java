/*
 * Assembles an OperationQueueRepository from a MeasureItemDao, a SessionDao2 and a LogManager,
 * each fetched from its Provider on every get() call in the same order the constructor takes them.
 * SessionDao2Factory in this package produces the SessionDao2 type from the database. The module
 * is only null-checked, after all three lookups.
 */
package app.di;

import app.bill.model.LogManager;
import app.db.dao.MeasureItemDao;
import app.db.dao.SessionDao2;
import app.fiscal.init.OperationQueueRepository;

import java.util.Objects;
import javax.inject.Provider;

public final class ReportFactory implements Provider{
    public final ProvidersModule module;

    @Override
    public Object get() {
        ProvidersModule module = this.module;
        MeasureItemDao measureItemDao = this.measureItemDaoProvider.get();
        SessionDao2 sessionDao2 = this.sessionDao2Provider.get();
        LogManager logManager = this.logManagerProvider.get();
        Objects.requireNonNull(module);
        // No argument is null-checked before the constructor runs.
        return new OperationQueueRepository(measureItemDao, sessionDao2, logManager);
    }
    public final Provider<MeasureItemDao> measureItemDaoProvider;

    public ReportFactory(ProvidersModule module,  Provider<MeasureItemDao> measureItemDaoProvider,  Provider<SessionDao2> sessionDao2Provider, Provider<LogManager> logManagerProvider) {
        this.module = module;
        this.measureItemDaoProvider = measureItemDaoProvider;
        this.sessionDao2Provider = sessionDao2Provider;
        this.logManagerProvider = logManagerProvider;
    }
    public final Provider<SessionDao2> sessionDao2Provider;

    public final Provider<LogManager> logManagerProvider;
}
