/*
 * Creates a WorkManager worker of type T from an Android context and the worker parameters.
 */
package app.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerFactory<T extends ListenableWorker> {

	T createWorker(Context context, WorkerParameters workerParameters);
}
