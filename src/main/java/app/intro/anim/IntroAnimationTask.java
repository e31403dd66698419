/*
 * Background task that drives one page change. It posts the scale-down animation to the main
 * thread and waits 200 ms so the animation can play. It then posts the task that clears the
 * animation and switches the pager page, and finally interrupts the given loop thread.
 */
package app.intro.anim;

import android.view.View;

import app.bill.model.AppExecutors;
import com.mivano.garsatix.views.intros.IntroStepsFragment;

public final class IntroAnimationTask implements Runnable {
    public final IntroStepsFragment fragment;
    public final View animView;
    public final Thread thread;

    public IntroAnimationTask(IntroStepsFragment fragment, View animView, Thread thread) {
        this.fragment = fragment;
        this.animView = animView;
        this.thread = thread;
    }

    @Override
    public final void run() {
        try {
            AppExecutors
              .getInstance()
              .mainThread
              .handler
              .post(new AnimateViewTask(fragment, animView));
            Thread.sleep(200L);
            AppExecutors
              .getInstance()
              .mainThread
              .handler
              .post(new FinishFadeTask(fragment, animView));
            // Interrupting the loop thread makes its while condition fail, so the loop ends after
            // this task returns.
            thread.interrupt();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }
}
