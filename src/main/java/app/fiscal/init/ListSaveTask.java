package app.fiscal.init;

import java.util.List;

/**
 * Runnable that deletes the captured list through checkSender when run. It holds both references
 * until then.
 */
public final /* synthetic */ class ListSaveTask implements Runnable {
    private final /* synthetic */ CheckRepository f$0;
    private final /* synthetic */ List  f$1;

    public /* synthetic */ ListSaveTask(CheckRepository jsonRepository, List list) {
        this.f$0 = jsonRepository;
        this.f$1 = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CheckRepository repository = this.f$0;
        List li = this.f$1;
        repository.checkSender.deleteAll(li);
    }
}
