package app.fiscal.init;

import com.mivano.core.models.enums.OpenCashDeskStatus;

import app.bill.model.CashDeskRecord;
import app.prefs.Prefs;

public final /* synthetic */ class StatusUpdateTask implements Runnable {
    private final /* synthetic */ FiscalizationRepository f$0;
    private final /* synthetic */ String f$1;
    private final /* synthetic */ String f$2;
    private final /* synthetic */ OpenCashDeskStatus f$3;
    private final /* synthetic */ OpenCashDeskStatus f$4;

    public /* synthetic */ StatusUpdateTask(FiscalizationRepository baseRepository, String str, String str2, OpenCashDeskStatus jsonRpcStatus, OpenCashDeskStatus jsonRpcStatus2) {
        this.f$0 = baseRepository;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = jsonRpcStatus;
        this.f$4 = jsonRpcStatus2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FiscalizationRepository repository = this.f$0;
        String str2 = this.f$1;
        String str3 = this.f$2;
        OpenCashDeskStatus result = this.f$3;
        OpenCashDeskStatus oldRpcStatus = this.f$4;
        // Posting null first clears the previous record. postValue delivers only the latest value
        // when several are posted before the main thread runs, so observers may never see this
        // null.
        repository.statusLiveData.postValue(null);
        // These result codes publish the new status as it is and skip the error bookkeeping below.
        if (str2.equals("000") || str2.equals("248") || str2.equals("281") || str2.equals("292") || str2.equals("141") || str2.equals("145")) {
            repository.statusLiveData.postValue(new CashDeskRecord(str2, str3, result));
            return;
        }
        // For other codes, the message is saved as the last error unless the new status is one of
        // the four perform or confirm outcomes. The posted record then carries the old status.
        if (!(OpenCashDeskStatus.PERFORM_SUCCESS == result || OpenCashDeskStatus.CONFIRM_SUCCESS == result || OpenCashDeskStatus.CONFIRM_ERROR == result || OpenCashDeskStatus.PERFORM_ERROR == result)) {
            Prefs.saveLastError(str3);
        }
        repository.statusLiveData.postValue(new CashDeskRecord(str2, str3, oldRpcStatus));
    }
}
