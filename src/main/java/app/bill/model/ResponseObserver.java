/*
 * Handles the network response for a NetworkBoundResource and detaches both sources. On success it
 * saves the body on the disk thread and reloads the cache. On an empty response it reloads the
 * cache on the main thread. On an error it re-observes the cache with an ErrorObserver. Any other
 * handler type leaves result with no sources.
 */
package app.bill.model;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.mivano.core.models.dtos.base.ResponseHandler;

public final class ResponseObserver implements Observer {
    public final NetworkBoundResource resource;
    public final LiveData dbSource;
    public final LiveData apiResponse;

    public ResponseObserver(NetworkBoundResource resource, LiveData dbSource, LiveData apiResponse) {
        this.resource = resource;
        this.dbSource = dbSource;
        this.apiResponse = apiResponse;
    }

    @Override
    public final void onChanged(Object obj) {
        ResponseHandler handler = (ResponseHandler) obj;
        Log.d("NetworkBoundResource", "fetchFromNetwork: ");
        // Removing both sources makes this observer run only once, and lets dbSource be re-added
        // with a different observer in the error branch.
        resource.result.removeSource(dbSource);
        resource.result.removeSource(apiResponse);
        if (handler instanceof ResponseHandler.SuccessResponseHandler) {
            Log.d("NetworkBoundResource", "onChanged: SuccessResponse.");
            AppExecutors.BackgroundExecutor diskIO = resource.appExecutors.diskIO;
            SuccessResponseDispatcher dispatcher = new SuccessResponseDispatcher(resource, handler);
            // The save runs on the background thread. SuccessResponseDispatcher then posts back to
            // the main thread, because addSource must be called there.
            diskIO.executor.execute(dispatcher);
        } else if (handler instanceof ResponseHandler.EmptyResponseHandler) {
            Log.d("NetworkBoundResource", "onChanged: EmptyResponse");
            AppExecutors.MainThreadExecutor mainThread = resource.appExecutors.mainThread;
            EmptyResponseDispatcher dispatcher = new EmptyResponseDispatcher(resource);
            mainThread.handler.post(dispatcher);
        } else if (handler instanceof ResponseHandler.ErrorResponseHandler) {
            Log.d("NetworkBoundResource", "onChanged: ErrorResponse.");
            resource.result.addSource(dbSource, new ErrorObserver(resource, handler));
        }
    }
}
