/*
 * Runs on the disk thread after a successful response. It saves the body through saveCallResult
 * and only then posts SuccessCacheRegistrar to the main thread, so the cache is reloaded after the
 * save has finished.
 */
package app.bill.model;

import com.mivano.core.models.dtos.base.ResponseHandler;

public final class SuccessResponseDispatcher implements Runnable {
    public final NetworkBoundResource resource;
    public final ResponseHandler handler;

    public SuccessResponseDispatcher(NetworkBoundResource resource, ResponseHandler handler) {
        this.resource = resource;
        this.handler = handler;
    }

    @Override
    public final void run() {
        resource.saveCallResult(((ResponseHandler.SuccessResponseHandler) handler).getBody());
        AppExecutors.MainThreadExecutor mainThread = resource.appExecutors.mainThread;
        SuccessCacheRegistrar registrar = new SuccessCacheRegistrar(resource);
        mainThread.handler.post(registrar);
    }
}
