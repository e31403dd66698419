package app.fiscal.init;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.mivano.core.models.dtos.base.Resource;
import com.mivano.core.models.enums.ResponseStatus;

public final /* synthetic */ class StatusObserver implements Observer {
    private final /* synthetic */ FiscalizationRepository f$0;
    private final /* synthetic */ MediatorLiveData  f$1;
    private final /* synthetic */ LiveData  f$2;

    public /* synthetic */ StatusObserver(FiscalizationRepository baseRepository, MediatorLiveData mediatorLiveData, LiveData liveData) {
        this.f$0 = baseRepository;
        this.f$1 = mediatorLiveData;
        this.f$2 = liveData;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        FiscalizationRepository repository = this.f$0;
        MediatorLiveData mediatorLiveData = this.f$1;
        LiveData liveData = this.f$2;
        Resource resource = (Resource) obj;
        if (resource.getStatus() != ResponseStatus.LOADING) {
            mediatorLiveData.removeSource(liveData);
            repository.updateShiftState(resource.getStatus() == ResponseStatus.SUCCESS);
        }
    }
}
