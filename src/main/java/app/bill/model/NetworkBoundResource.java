/*
 * Base class for data served from a local cache and refreshed from the network, reported through
 * result as Resource values. The constructor posts an initial loading state and observes
 * loadFromDb. The first cache value starts fetchFromNetwork through CacheSourceObserver.
 * ResponseObserver then saves and reloads, only reloads, or reports an error, depending on the
 * response type.
 */
package app.bill.model;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.mivano.core.models.dtos.base.Resource;
import com.mivano.core.models.dtos.base.ResponseHandler;

public abstract class NetworkBoundResource<CacheObject, RequestObject> {
    public AppExecutors appExecutors;
    public MediatorLiveData<Resource<CacheObject>> result = new MediatorLiveData<>();

    public final void setResultIfChanged(Resource<CacheObject> newValue) {
        // Compares references, not equals, so a new Resource holding equal data is still set.
        if (this.result.getValue() != newValue) {
            this.result.setValue(newValue);
        }
    }

    public abstract LiveData<ResponseHandler<RequestObject>> fetchFromNetwork();

    public abstract LiveData<CacheObject> loadFromDb();

    public abstract void saveCallResult(RequestObject requestobject);

    public NetworkBoundResource(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
        Log.d("NetworkBoundResource", "init: ");
        AppExecutors.MainThreadExecutor mainThread = this.appExecutors.mainThread;
        LoadingStateSetter loadingStateSetter = new LoadingStateSetter(this);
        mainThread.handler.post(loadingStateSetter);
        // loadFromDb is called from this constructor, before any subclass field initialisers have
        // run.
        LiveData<CacheObject> dbSource = loadFromDb();
        this.result.addSource(dbSource, new CacheSourceObserver(this, dbSource));
    }
}
