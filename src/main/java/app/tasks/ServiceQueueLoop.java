/*
 * Worker loop that takes each next task from the service's taskRunner, blocking while none is
 * queued, and runs it on the current thread. An interrupt re-sets the flag so the while condition
 * ends the loop.
 */
package app.tasks;

import com.mivano.garsatix.utils.ApplicationBlockService;

public final class ServiceQueueLoop implements Runnable {
    public final ApplicationBlockService service;

    public ServiceQueueLoop(ApplicationBlockService applicationBlockService) {
        this.service = applicationBlockService;
    }

    public final void run() {
        ApplicationBlockService applicationBlockService = this.service;

        while (!Thread.currentThread().isInterrupted()) {

            try {

                applicationBlockService.taskRunner.take().run();

            } catch (InterruptedException e) {

                // Restore interrupted state.

                Thread.currentThread().interrupt();

            }

        }
    }
}
