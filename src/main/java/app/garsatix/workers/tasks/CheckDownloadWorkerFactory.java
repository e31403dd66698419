package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.CheckDownloadWorker;

import app.bill.model.LogManager;
import app.fiscal.init.CheckRepository;
import javax.inject.Provider;

/**
 * Провайдер фабрики воркера CheckDownloadWorker.
 *
 * @param logger Провайдер журнала.
 * @param store Провайдер хранилища чеков.
 */
public record CheckDownloadWorkerFactory(Provider<LogManager> logger, Provider<CheckRepository> store)
    implements Provider {
    /**
     * Returns a new factory on each call and passes the providers unresolved, so no logger or
     * store is obtained here.
     */
    @Override
    public Object get() {
        return new CheckDownloadWorker.CheckDownloadWorkerFactory(logger, store);
    }
}
