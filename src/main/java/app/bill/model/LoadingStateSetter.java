/*
 * Posted by NetworkBoundResource's constructor to publish a loading resource with no data;
 * setValue must run on the main thread.
 */
package app.bill.model;

import com.mivano.core.models.dtos.base.Resource;

public final class LoadingStateSetter implements Runnable {
    public final NetworkBoundResource resource;

    public LoadingStateSetter(NetworkBoundResource resource) {
        this.resource = resource;
    }

    @Override
    public final void run() {
        resource.result.setValue(Resource.loading(null));
    }
}
