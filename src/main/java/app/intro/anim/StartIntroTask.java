package app.intro.anim;

import app.bill.model.AppExecutors;

/**
 * Runs on the loop thread. The three Show tasks are posted in this order, and the main handler
 * runs them in the same order.
 */
public final class StartIntroTask implements Runnable {
    public final IntroPageFragment intro;
    public final Thread thread;

    public StartIntroTask(IntroPageFragment intro, Thread thread) {
        this.intro = intro;
        this.thread = thread;
    }

    @Override
    public final void run() {
        // The loop thread is interrupted on both paths, so this task runs once and the loop then
        // exits.
        try {
            // schedule add icon to step intro screen
            AppExecutors
              .getInstance()
              .mainThread
              .handler
              .post(new ShowIconTask(intro));

            // schedule add title to step intro screen
            AppExecutors
              .getInstance()
              .mainThread
              .handler
              .post(new ShowTitleTask(intro));

            // schedule add description to step intro screen
            AppExecutors
              .getInstance()
              .mainThread
              .handler
              .post(new ShowDescriptionTask(intro));

            //end loop
            thread.interrupt();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            thread.interrupt();
        }
    }
}
