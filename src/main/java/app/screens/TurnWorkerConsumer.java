/*
 * Last step of the turn check. When a turn record was found, it enqueues a TurnOperationWorker as
 * unique work named "TurnOperationWorker", with the same tag and a constraint that it runs only on
 * a connected network.
 */
package app.screens;

import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import com.mivano.garsatix.workers.TurnOperationWorker;

import app.db.entity.Record;

import io.reactivex.rxjava3.functions.Consumer;

public final class TurnWorkerConsumer
implements Consumer {
    public final TurnTimerTask task;

    public TurnWorkerConsumer(TurnTimerTask turnTimerTask) {
        this.task = turnTimerTask;
    }

    @Override
    public final void accept(Object object) {
        TurnTimerTask task = this.task;
        Record record = (Record) object;
        // A null record leaves the work queue untouched.
        if (record != null) {
            SessionManager manager = task.this$0;
            Log.d("SessionManager", "runTurnWorker: ");
            Constraints.Builder constraintsBuilder = new Constraints.Builder();
            // With CONNECTED required, the queued work waits until a network is connected before
            // it runs.
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
            Constraints constraints = constraintsBuilder.build();
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(TurnOperationWorker.class);
            requestBuilder.addTag("TurnOperationWorker");
            requestBuilder.setConstraints(constraints);
            OneTimeWorkRequest request = requestBuilder.build();
            // REPLACE cancels any pending or running work of that name before enqueuing this
            // request, so repeated checks keep at most one such worker in the queue.
            manager.workManager.enqueueUniqueWork("TurnOperationWorker", ExistingWorkPolicy.REPLACE, request);
        }
    }
}
