/*
 * Background loop for the intro steps fragment that runs its queued tasks one at a time on this
 * thread until the thread is interrupted.
 */
package app.intro.anim;

import com.mivano.garsatix.views.intros.IntroStepsFragment;

public final class FragmentTaskLoop implements Runnable {
    public final IntroStepsFragment fragment;

    public FragmentTaskLoop(IntroStepsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // while loop not cancelled
        while (!Thread.currentThread().isInterrupted()) {
            try {
                // execute next scheduled task
                fragment.taskQueue.take().run();
            } catch (InterruptedException ex) {
                // The exception clears the interrupt flag, so it is set again here to let the
                // while condition end the loop.
                Thread.currentThread().interrupt();
            }
        }
    }
}
