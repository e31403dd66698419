package app.ui.actions;

import com.mivano.garsatix.viewmodels.ChecksViewModel;

import java.util.concurrent.Callable;

/**
 * Callable that reads the checks view model's config provider row with the fixed id 1111.
 */
public final class ChecksCountCallable implements Callable {
    public final ChecksViewModel viewModel;

    @Override
    public final Object call() {
        return viewModel.configProvider.getById(1111);
    }

    public ChecksCountCallable(ChecksViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
