/*
 * Looks up a tax group by name when called, delegating to the view model's
 * taxGroupRepository.getByName. The result is returned as Object because the class implements the
 * raw Callable.
 */
package app.ui.actions;

import com.mivano.garsatix.viewmodels.TaxGroupViewModel;

import java.util.concurrent.Callable;

public final class TaxGroupByNameCallable implements Callable {
    public final TaxGroupViewModel viewModel;
    public final String name;

    public TaxGroupByNameCallable(TaxGroupViewModel taxGroupViewModel, String str) {
        this.viewModel = taxGroupViewModel;
        this.name = str;
    }

    @Override
    public final Object call() {
        TaxGroupViewModel model = this.viewModel;
        String name = this.name;
        return model.taxGroupRepository.getByName(name);
    }
}
