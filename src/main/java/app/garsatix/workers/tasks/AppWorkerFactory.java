/*
 * Creates WorkManager workers by finding a provider for the requested worker class name in an
 * injected map and letting the factory from that provider build the worker. A name with no
 * matching class key raises IllegalArgumentException. Any exception from the provider or the
 * factory is rethrown as a RuntimeException whose message is the provider's class name.
 */
package app.garsatix.workers.tasks;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.work.WorkerFactory;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Provider;

/**
 * Builds workers from the injected map of worker class to a provider of WorkerFactory.
 */
public class AppWorkerFactory extends androidx.work.WorkerFactory {

    public final Map<Class<? extends ListenableWorker>, Provider<WorkerFactory<ListenableWorker>>> workerProviders;

    public AppWorkerFactory(Map<Class<? extends ListenableWorker>,
                                    Provider<WorkerFactory<ListenableWorker>>> workerProviders) {
        this.workerProviders = workerProviders;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName,
            WorkerParameters workerParameters) {
        Provider<WorkerFactory<ListenableWorker>> provider = this.workerProviders.get(workerClassName);
        if (provider == null) {
            // Keys are worker classes, so fall back to matching by class name.
            Iterator<Map.Entry<Class<? extends ListenableWorker>, Provider<WorkerFactory<ListenableWorker>>>> iterator =
                    this.workerProviders.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<Class<? extends ListenableWorker>, Provider<WorkerFactory<ListenableWorker>>> entry =
                        iterator.next();
                // Matching uses Class.getName(), the binary name, so a nested worker class matches
                // only in its '$' form; the first matching entry wins.
                if (entry.getKey().getName().equals(workerClassName)) {
                    provider = entry.getValue();
                    break;
                }
            }
        }

        if (provider == null) {
            throw new IllegalArgumentException("unknown model class " + workerClassName);
        }

        try {
            return provider.get().createWorker(appContext, workerParameters);
        } catch (Exception exception) {
            // Exceptions of every kind from provider.get() or createWorker are wrapped here, with
            // the original kept as the cause, so callers see only a RuntimeException.
            throw new RuntimeException(provider.getClass().getName(), exception);
        }
    }
}
