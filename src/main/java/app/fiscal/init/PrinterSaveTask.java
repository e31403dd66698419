package app.fiscal.init;

import app.db.entity.MoneyPlacement;

/**
 * Runnable that inserts the captured entity through checkSender when run. It returns nothing, so
 * whoever posts it cannot observe the insert result.
 */
public final /* synthetic */ class PrinterSaveTask implements Runnable {
    private final /* synthetic */ CheckRepository f$0;
    private final /* synthetic */ MoneyPlacement f$1;

    public /* synthetic */ PrinterSaveTask(CheckRepository jsonRepository, MoneyPlacement printerEntity) {
        this.f$0 = jsonRepository;
        this.f$1 = printerEntity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CheckRepository repository = this.f$0;
        MoneyPlacement printerEntity = this.f$1;
        repository.checkSender.insert(printerEntity);
    }
}
