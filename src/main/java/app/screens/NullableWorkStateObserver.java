/*
 * Waits for an enqueue Operation to leave its in-progress state, then starts observing the given
 * request's WorkInfo with a DownloadResultObserver bound to the lifecycle owner. The AtomicBoolean
 * and the activity are passed on unchanged, so the download result is handled once however many
 * result observers end up registered.
 */
package app.screens;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NullableWorkStateObserver
implements Observer {
    public final Activity activity;
    /**
     * Shared with every DownloadResultObserver created here, and it decides which of them handles
     * the result.
     */
    public final AtomicBoolean checkedFlag;
    public final LifecycleOwner owner;
    public final SessionManager manager;
    public final OneTimeWorkRequest worker;

    public NullableWorkStateObserver(SessionManager sessionManager, OneTimeWorkRequest workRequest, LifecycleOwner owner, AtomicBoolean atomicBoolean, Activity activity) {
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
        // Null states are skipped. Each other state whose text is not "IN_PROGRESS" registers one
        // more result observer.
        if (state != null && !state.toString().equals("IN_PROGRESS")) {
            manager.workManager.getWorkInfoByIdLiveData(worker.getId()).observe(owner, new DownloadResultObserver(manager, checkedFlag, activity));
        }
    }
}
