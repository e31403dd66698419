/*
 * Reacts to the pending offline operation queue. When a non-null transaction is emitted, it
 * schedules OperationQueueWorker as unique work and observes its status for the activity's
 * lifetime. A null emission is only logged.
 */
package app.activity.callbacks;

import android.util.Log;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.db.entity.Transaction;
import app.text.TextHelpers;
import com.mivano.garsatix.views.activities.MainActivity;
import com.mivano.garsatix.workers.OperationQueueWorker;
import io.reactivex.rxjava3.functions.Consumer;

public final class OperationQueueSubscriber implements Consumer {
    public final MainActivity activity;

    public OperationQueueSubscriber(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        Transaction operationQueue = (Transaction) obj;
        Log.d("MainActivity", "subscribeObservers:operationQueue " + operationQueue);
        if (operationQueue != null) {
            Log.d("MainActivity", TextHelpers.newBuilderFromString("accept:operationQueue ").append(operationQueue.balance).toString());
            Log.d("MainActivity", "runSendOfflineOperationWorker: ");
            WorkManager workManager = activity.viewModel.workManager;
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(OperationQueueWorker.class)
                    .addTag("OperationQueueWorker").build();
            // REPLACE cancels any queued or running work under the same unique name, so repeated
            // emissions leave one worker instead of stacking several.
            workManager.enqueueUniqueWork("OperationQueueWorker", ExistingWorkPolicy.REPLACE, request);
            // The activity is the lifecycle owner, so this observation stops when the activity is
            // destroyed.
            workManager.getWorkInfoByIdLiveData(request.getId()).observe(activity, EmptyStateObserver.INSTANCE);
        }
    }
}
