/*
 * Watches the Operation.State returned when the product import is enqueued. Once that state is no
 * longer in progress, it observes the work's WorkInfo with a ProductImportResultObserver that
 * shows the import outcome.
 */
package app.catalog.product.listeners;

import androidx.lifecycle.Observer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;

import com.mivano.garsatix.views.fragments.main.catalog.product.ProductFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ProductWorkStateObserver implements Observer {
    public final ProductFragment fragment;
    public final OneTimeWorkRequest workRequest;
    public final AtomicBoolean importStarted;
    public final WorkManager workManager;

    public ProductWorkStateObserver(ProductFragment fragment, WorkManager workManager, OneTimeWorkRequest workRequest, AtomicBoolean atomicBoolean) {
        this.fragment = fragment;
        this.workManager = workManager;
        this.workRequest = workRequest;
        this.importStarted =  atomicBoolean;
    }

    @Override
    public final void onChanged(Object obj) {
        Operation.State state = (Operation.State) obj;
        // Both SUCCESS and FAILURE pass this check, and each call adds another result observer.
        // The shared importStarted flag keeps the result dialog to a single showing.
        if (!(state instanceof Operation.State.IN_PROGRESS)) {
            workManager.getWorkInfoByIdLiveData(workRequest.getId()).observe(fragment.getViewLifecycleOwner(), new ProductImportResultObserver(fragment, importStarted));
        }
    }
}
