/*
 * Posted to the main thread once the response body is saved. It observes a fresh loadFromDb source
 * so the stored data is published as success.
 */
package app.bill.model;

public final class SuccessCacheRegistrar implements Runnable {
    public final NetworkBoundResource resource;

    public SuccessCacheRegistrar(NetworkBoundResource resource) {
        this.resource = resource;
    }

    @Override
    public final void run() {
        resource.result.addSource(resource.loadFromDb(), new CacheSuccessObserver(resource));
    }
}
