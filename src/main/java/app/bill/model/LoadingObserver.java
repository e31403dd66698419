/*
 * While the request is in flight, republishes each cached value as a loading resource, so stale
 * data can show alongside progress.
 */
package app.bill.model;

import androidx.lifecycle.Observer;

import com.mivano.core.models.dtos.base.Resource;

public final class LoadingObserver implements Observer {
    public final NetworkBoundResource resource;

    public LoadingObserver(NetworkBoundResource resource) {
        this.resource = resource;
    }

    @Override
    public final void onChanged(Object obj) {
        resource.setResultIfChanged(Resource.loading(obj));
    }
}
