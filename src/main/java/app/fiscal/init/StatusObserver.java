/*
 * Observer that ignores LOADING emissions. On the first other status it removes apiResponse from
 * the result mediator and calls updateShiftState, passing true only when that status is SUCCESS
 * and false for any other final status such as an error.
 */
package app.fiscal.init;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.mivano.core.models.dtos.base.Resource;
import com.mivano.core.models.enums.ResponseStatus;

public final class StatusObserver implements Observer {
    private final FiscalizationRepository repository;
    private final MediatorLiveData result;
    private final LiveData apiResponse;

    public StatusObserver(FiscalizationRepository repository, MediatorLiveData result, LiveData apiResponse) {
        this.repository = repository;
        this.result = result;
        this.apiResponse = apiResponse;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        if (resource.getStatus() != ResponseStatus.LOADING) {
            result.removeSource(apiResponse);
            repository.updateShiftState(resource.getStatus() == ResponseStatus.SUCCESS);
        }
    }
}
