/*
 * Publishes each value of the cache, reloaded after a successful save, as a success resource
 * through setResultIfChanged.
 */
package app.bill.model;

import androidx.lifecycle.Observer;

import com.mivano.core.models.dtos.base.Resource;

public final class CacheSuccessObserver implements Observer {
    public final NetworkBoundResource resource;

    public CacheSuccessObserver(NetworkBoundResource resource) {
        this.resource = resource;
    }

    @Override
    public final void onChanged(Object obj) {
        resource.setResultIfChanged(Resource.success(obj));
    }
}
