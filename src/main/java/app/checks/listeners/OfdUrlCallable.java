/*
 * Looks up the getOfdUrl result for the displayed check's order in the checks view model's receipt
 * repository, logging the lookup first.
 */
package app.checks.listeners;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.viewmodels.ChecksViewModel;
import com.mivano.garsatix.views.fragments.main.checks.CheckDetailsFragment;

import java.util.concurrent.Callable;

public final class OfdUrlCallable implements Callable<String> {
    public final CheckDetailsFragment fragment;

    @Override
    public final String call() {
        CheckDetailsFragment detailsFragment = fragment;
        ChecksViewModel model = detailsFragment.checksViewModel;
        // check must be non-null when call runs, since its order is read directly.
        Integer checkId = detailsFragment.check.order;
        model.logger.log(LogType.DEBUG, "CheckViewModel", "getOfdUrl: ");
        return model.receiptRepository.getOfdUrl(checkId);
    }

    public OfdUrlCallable(CheckDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
