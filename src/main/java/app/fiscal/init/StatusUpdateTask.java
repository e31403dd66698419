/*
 * Publishes an open-cash-desk outcome on statusLiveData. It first posts null, then posts a
 * CashDeskRecord carrying successStatus when the code is in a fixed list, or errorStatus
 * otherwise.
 */
package app.fiscal.init;

import com.mivano.core.models.enums.OpenCashDeskStatus;

import app.bill.model.CashDeskRecord;
import app.prefs.Prefs;

public final class StatusUpdateTask implements Runnable {
    private final FiscalizationRepository repository;
    private final String code;
    private final String message;
    private final OpenCashDeskStatus successStatus;
    private final OpenCashDeskStatus errorStatus;

    public StatusUpdateTask(FiscalizationRepository repository, String code, String message, OpenCashDeskStatus successStatus, OpenCashDeskStatus errorStatus) {
        this.repository = repository;
        this.code = code;
        this.message = message;
        this.successStatus = successStatus;
        this.errorStatus = errorStatus;
    }

    @Override
    public final void run() {
        repository.statusLiveData.postValue(null);
        // Only these six exact codes count as success, and a null code throws
        // NullPointerException. For example, code 248 posts the record with successStatus and
        // saves no error.
        if (code.equals("000") || code.equals("248") || code.equals("281") || code.equals("292") || code.equals("141") || code.equals("145")) {
            repository.statusLiveData.postValue(new CashDeskRecord(code, message, successStatus));
            return;
        }
        // The message is saved as the last error only when successStatus is none of these four
        // values. With PERFORM_SUCCESS and code 500, the error record is posted but nothing is
        // saved.
        if (!(OpenCashDeskStatus.PERFORM_SUCCESS == successStatus || OpenCashDeskStatus.CONFIRM_SUCCESS == successStatus || OpenCashDeskStatus.CONFIRM_ERROR == successStatus || OpenCashDeskStatus.PERFORM_ERROR == successStatus)) {
            Prefs.saveLastError(message);
        }
        repository.statusLiveData.postValue(new CashDeskRecord(code, message, errorStatus));
    }
}
