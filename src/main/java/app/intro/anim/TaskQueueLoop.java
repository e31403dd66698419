package app.intro.anim;

/**
 * Runs the fragment's queued tasks on its own thread, off the main thread, until that thread is
 * interrupted.
 */
public final class TaskQueueLoop implements Runnable {
    public final IntroPageFragment intro;

    public TaskQueueLoop(IntroPageFragment intro) {
        this.intro = intro;
    }

    @Override
    public final void run() {
        // while loop not cancelled
        while (!Thread.currentThread().isInterrupted()) {
            // Catching InterruptedException clears the flag, so it is set again here. Without
            // that, the while test would block on take() again.
            try {
                // execute next scheduled task
                intro.taskQueue.take().run();
            }
            catch (InterruptedException ex) {
                // if taskQueue.take() is interrupted => end loop
                Thread.currentThread().interrupt();
            }
        }
    }
}
