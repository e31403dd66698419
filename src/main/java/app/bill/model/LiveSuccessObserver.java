/*
 * Publishes each cache value as a success resource after an empty network response, via
 * setResultIfChanged.
 */
package app.bill.model;

import androidx.lifecycle.Observer;

import com.mivano.core.models.dtos.base.Resource;

public final class LiveSuccessObserver implements Observer {
    public final NetworkBoundResource resource;

    public LiveSuccessObserver(NetworkBoundResource resource) {
        this.resource = resource;
    }

    @Override
    public final void onChanged(Object obj) {
        resource.setResultIfChanged(Resource.success(obj));
    }
}
