/*
 * Fires on the first value from the cache source. It switches that source over to a
 * LoadingObserver and starts the network fetch, whose response goes to a ResponseObserver.
 */
package app.bill.model;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class CacheSourceObserver implements Observer {
    public final NetworkBoundResource resource;
    public final LiveData dbSource;

    public CacheSourceObserver(NetworkBoundResource resource, LiveData dbSource) {
        this.resource = resource;
        this.dbSource = dbSource;
    }

    @Override
    public final void onChanged(Object obj) {
        Log.d("NetworkBoundResource", "init: results.addSource ");
        // The source must be removed first because MediatorLiveData rejects adding the same source
        // again with a different observer. Removing it also means this observer runs only once.
        resource.result.removeSource(dbSource);
        Log.d("NetworkBoundResource", "fetchFromNetwork: called.");
        resource.result.addSource(dbSource, new LoadingObserver(resource));
        LiveData apiResponse = resource.fetchFromNetwork();
        resource.result.addSource(apiResponse, new ResponseObserver(resource, dbSource, apiResponse));
    }
}
