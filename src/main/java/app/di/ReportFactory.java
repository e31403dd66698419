package app.di;

import app.bill.model.LogManager;
import app.db.dao.MeasureItemDao;
import app.db.dao.SessionDao2;
import app.fiscal.init.OperationQueueRepository;

import java.util.Objects;

public final class ReportFactory implements h.a.a{
    public final ProvidersModule module;

    /**
     * Creates a new OperationQueueRepository on every call. All three dependencies are resolved
     * before the module null check, so their providers run even when the module is null.
     */
    @Override
    public Object get() {
        ProvidersModule module = this.module;
        MeasureItemDao measureItemDao = this.measureItemDaoProvider.get();
        SessionDao2 sessionDao2 = this.sessionDao2Provider.get();
        LogManager logManager = this.logManagerProvider.get();
        Objects.requireNonNull(module);
        // The arguments follow the constructor order: MeasureItemDao, then SessionDao2, then
        // LogManager.
        return new OperationQueueRepository(measureItemDao, sessionDao2, logManager);
    }
    public final h.a.a<MeasureItemDao> measureItemDaoProvider;

    public ReportFactory(ProvidersModule module,  h.a.a<MeasureItemDao> measureItemDaoProvider,  h.a.a<SessionDao2> sessionDao2Provider, h.a.a<LogManager> logManagerProvider) {
        this.module = module;
        this.measureItemDaoProvider = measureItemDaoProvider;
        this.sessionDao2Provider = sessionDao2Provider;
        this.logManagerProvider = logManagerProvider;
    }
    public final h.a.a<SessionDao2> sessionDao2Provider;

    public final h.a.a<LogManager> logManagerProvider;
}
