package app.fiscal.init;

import androidx.lifecycle.Observer;

import com.mivano.core.models.dtos.base.Resource;
import com.mivano.core.models.enums.LogType;

import app.text.TextHelpers;

/**
 * Observer that only logs each ping status at DEBUG, including LOADING. Unlike StatusObserver, it
 * never detaches itself or changes state.
 */
public final /* synthetic */ class PingObserver implements Observer {
    private final /* synthetic */ FiscalizationRepository f$0;

    public /* synthetic */ PingObserver(FiscalizationRepository baseRepository) {
        this.f$0 = baseRepository;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        FiscalizationRepository repository = this.f$0;
        Resource resource = (Resource) obj;
        repository.logger.log(LogType.DEBUG, "NFDFiscalizationReposit", TextHelpers.newBuilderFromString("updateServerState:ping ").append(resource.getStatus()).toString());
    }
}
