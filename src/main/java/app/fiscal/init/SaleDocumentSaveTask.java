package app.fiscal.init;

import e.e.a.c.w.d_2;

import app.ui.model.FiscalRecord;

/**
 * Stores a fiscal record. The d_2 calls keep their order: the document number goes before the
 * insert, and SHIFT_OPERATION_ID is set to 0 last.
 */
public final class SaleDocumentSaveTask implements Runnable {
    public final CheckRepository owner;
    public final FiscalRecord document;

    @Override
    public final void run() {
        CheckRepository repository = this.owner;
        FiscalRecord record = this.document;
        d_2.A0("SHIFT_BASE_DOCUMENT_NUMBER", record.docNumber);
        repository.documentDao.insert(record);
        d_2.C0("[Продажа]", d_2.n0());
        d_2.A0("SHIFT_OPERATION_ID", 0);
    }

    public SaleDocumentSaveTask(CheckRepository repository, FiscalRecord record) {
        this.owner = repository;
        this.document = record;
    }
}
