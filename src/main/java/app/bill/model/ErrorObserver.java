/*
 * After a failed request, wraps each cached value in an error resource that carries the handler's
 * message, so stale data stays visible alongside the failure. The cast holds because
 * ResponseObserver creates this observer only in its error branch.
 */
package app.bill.model;

import androidx.lifecycle.Observer;

import com.mivano.core.models.dtos.base.Resource;
import com.mivano.core.models.dtos.base.ResponseHandler;

public final class ErrorObserver implements Observer {
    public final NetworkBoundResource resource;
    public final ResponseHandler handler;

    public ErrorObserver(NetworkBoundResource resource, ResponseHandler handler) {
        this.resource = resource;
        this.handler = handler;
    }

    @Override
    public final void onChanged(Object obj) {
        resource.setResultIfChanged(Resource.error(((ResponseHandler.ErrorResponseHandler) handler).getErrorMessage(), obj));
    }
}
