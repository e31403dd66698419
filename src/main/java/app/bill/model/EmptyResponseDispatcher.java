/*
 * Posted to the main thread after an empty network response. It observes a fresh loadFromDb source
 * so the cached data is published as success.
 */
package app.bill.model;

public final class EmptyResponseDispatcher implements Runnable {
    public final NetworkBoundResource resource;

    public EmptyResponseDispatcher(NetworkBoundResource resource) {
        this.resource = resource;
    }

    @Override
    public final void run() {
        resource.result.addSource(resource.loadFromDb(), new LiveSuccessObserver(resource));
    }
}
