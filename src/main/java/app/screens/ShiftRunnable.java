/*
 * Runs one shift check. Under the task's monitor, it reads the app settings from the session
 * manager and emits them on an io-scheduler Flowable, which is observed on the Android main thread
 * by a ShiftTimerConsumer bound to the same task and user.
 */
package app.screens;

import app.db.entity.User;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ShiftRunnable
implements Runnable {
    public final SessionStateTask holder;
    public final User session;

    public ShiftRunnable(SessionStateTask sessionStateTask, User user) {
        this.holder = sessionStateTask;
        this.session = user;
    }

    @Override
    public final void run() {
        SessionStateTask holder = this.holder;
        User session = this.session;
        synchronized (holder) {
            // getAppSettings() runs on the calling thread while the Flowable is built. subscribeOn
            // only moves the emission, and the lock covers setup, not the consumer.
            Flowable.just(holder.sessionManager.getAppSettings()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ShiftTimerConsumer(holder, session));
        }
    }
}
