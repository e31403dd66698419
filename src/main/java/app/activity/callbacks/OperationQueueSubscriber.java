package app.activity.callbacks;

import android.util.Log;

import app.db.entity.Transaction;
import app.text.TextHelpers;
import com.mivano.garsatix.views.activities.MainActivity;
import com.mivano.garsatix.workers.OperationQueueWorker;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Schedules the offline-operation sending worker whenever a non-null operation queue is emitted.
 * Null emissions are ignored.
 */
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
            Log.d("MainActivity", TextHelpers.newBuilderFromString("accept:operationQueue ").append(operationQueue.operations).toString());
            Log.d("MainActivity", "runSendOfflineOperationWorker: ");
            d.c0.t workManager = activity.viewModel.workManager;
            d.c0.u.a builder = new d.c0.n_2.a(OperationQueueWorker.class);
            builder.d_5.add("OperationQueueWorker");
            d.c0.n_2 request = (d.c0.n_2) builder.a();
            // REPLACE under the fixed name lets a new emission take the place of work already
            // queued under that name.
            workManager.c("OperationQueueWorker", d.c0.g_2.REPLACE, request);
            // A new observer is attached on every emission, tied to the activity's lifecycle.
            workManager.d(request.a).observe(activity, WorkInfoObserver.INSTANCE);
        }
    }
}
