package app.fiscal.init;

import app.prefs.Prefs;

import app.db.entity.Trade;
import app.ui.model.FiscalRecord;

/**
 * Stores a fiscal record. The Prefs calls keep their order: the document number goes before the
 * insert, and SHIFT_OPERATION_ID is set to 0 last.
 */
public final class SaleDocumentSaveTask implements Runnable {
    public final CheckRepository owner;
    public final FiscalRecord document;

    @Override
    public final void run() {
        CheckRepository repository = this.owner;
        FiscalRecord record = this.document;
        Prefs.putInt("SHIFT_BASE_DOCUMENT_NUMBER", record.docNumber);
        repository.checkDao.insert((Trade) record);
        Prefs.savePreference("[Продажа]", Prefs.saleKey());
        Prefs.putInt("SHIFT_OPERATION_ID", 0);
    }

    public SaleDocumentSaveTask(CheckRepository repository, FiscalRecord record) {
        this.owner = repository;
        this.document = record;
    }
}
