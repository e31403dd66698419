/*
 * Runnable that removes every entry of the captured placements list through checkSender.deleteAll;
 * the list is held by reference, not copied.
 */
package app.fiscal.init;

import java.util.List;

public final class ListSaveTask implements Runnable {
    private final CheckRepository repository;
    private final List placements;

    public ListSaveTask(CheckRepository repository, List placements) {
        this.repository = repository;
        this.placements = placements;
    }

    @Override
    public final void run() {
        repository.checkSender.deleteAll(placements);
    }
}
