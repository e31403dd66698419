package app.ui.actions;

import com.mivano.garsatix.viewmodels.ChecksViewModel;

import java.util.concurrent.Callable;

/**
 * Callable that loads from the checks view model's config provider with the fixed key 1111.
 */
public final class ChecksCountCallable implements Callable {
    public final ChecksViewModel viewModel;

    @Override
    public final Object call() {
        return viewModel.configProvider.load(1111);
    }

    public ChecksCountCallable(ChecksViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
