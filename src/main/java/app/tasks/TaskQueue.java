/*
 * Blocking first-in, first-out queue guarded by its own monitor: add appends and wakes one waiter,
 * and take waits until a task exists.
 */
package app.tasks;

import java.util.ArrayList;

public class TaskQueue {

    public ArrayList<Runnable> tasks = new ArrayList<>();



    public synchronized Runnable take() throws InterruptedException {

        while (tasks.isEmpty()) {

            wait();

        }

        Runnable item = tasks.get(0);

        tasks.remove(item);

        return item;

    }



    public synchronized void add(Runnable task) {

        tasks.add(task);

        notify();

    }


}
