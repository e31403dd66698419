/*
 * Waits for an enqueue Operation to leave its in-progress state, then observes the request's
 * WorkInfo with a DownloadResultFallbackObserver bound to the lifecycle owner. The AtomicBoolean
 * and the activity pass through unchanged, so the download result is acted on once, whichever
 * registered observer sees the finished state first.
 */
package app.screens;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WorkStateObserver
implements Observer {
    public final Activity activity;
    /**
     * Passed unchanged to every fallback observer created here, which ties them all to one
     * handled-once decision.
     */
    public final AtomicBoolean checkedFlag;
    public final LifecycleOwner owner;
    public final SessionManager manager;
    public final OneTimeWorkRequest worker;

    public WorkStateObserver(SessionManager sessionManager, OneTimeWorkRequest workRequest, LifecycleOwner owner, AtomicBoolean atomicBoolean, Activity activity) {
        this.manager = sessionManager;
        this.worker = workRequest;
        this.owner = owner;
        this.checkedFlag = atomicBoolean;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        SessionManager manager = this.manager;
        OneTimeWorkRequest worker = this.worker;
        LifecycleOwner owner = this.owner;
        AtomicBoolean checkedFlag = this.checkedFlag;
        Activity activity = this.activity;
        Operation.State state = (Operation.State) object;
        // Each state whose text is not "IN_PROGRESS" registers one more fallback observer for the
        // same request. The shared flag keeps the result handled once.
        if (!state.toString().equals("IN_PROGRESS")) {
            manager.workManager.getWorkInfoByIdLiveData(worker.getId()).observe(owner, new DownloadResultFallbackObserver(manager, checkedFlag, activity));
        }
    }
}
