package app.catalog.product.listeners;

import androidx.lifecycle.Observer;

import com.mivano.garsatix.views.fragments.main.catalog.product.ProductFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ProductWorkStateObserver implements Observer {
    public final ProductFragment fragment;
    public final d.c0.n_2 workRequest;
    public final AtomicBoolean importStarted;
    public final d.c0.t workManager;

    public ProductWorkStateObserver(ProductFragment fragment, d.c0.t workManager, d.c0.n_2 workRequest, AtomicBoolean atomicBoolean) {
        this.fragment = fragment;
        this.workManager = workManager;
        this.workRequest = workRequest;
        this.importStarted =  atomicBoolean;
    }

    @Override
    public final void onChanged(Object obj) {
        d.c0.o_2.b state = (d.c0.o_2.b) obj;
        if (!state.equals("IN_PROGRESS")) {
            // Every emission that passes the check attaches another result observer. They all
            // share importStarted, so only the first one to see a finished state shows the dialog.
            workManager.d(workRequest.a).observe(fragment.D(), new ProductImportResultObserver(fragment, importStarted));
        }
    }
}
