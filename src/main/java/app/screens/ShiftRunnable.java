package app.screens;

import app.db.entity.User;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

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
        // The subscription is set up while holding the task's lock. Settings are delivered to
        // ShiftTimerConsumer on the Android main thread.
        synchronized (holder) {
            g.a.a.b.b.b(holder.sessionManager.getShiftSettings()).c(g.a.a.g.a.b_3).g(AndroidSchedulers.mainThread()).d(new ShiftTimerConsumer(holder, session), g.a.a.e.b.a.d, g.a.a.e.b.a.b);
        }
    }
}
