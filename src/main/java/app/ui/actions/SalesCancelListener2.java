/*
 * Cancel-button handler for the add-count dialog: it logs the press, marks the dialog as closed in
 * the view model, then cancels it.
 */
package app.ui.actions;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.viewmodels.SalesViewModel;

public final class SalesCancelListener2 implements View.OnClickListener {
    public final SalesViewModel viewModel;

    @Override
    public final void onClick(View v) {
        viewModel.logger.log(LogType.TRACE, "SalesViewModel", "Нажата кнопка Отмена");
        viewModel.dialogOpen = false;
        viewModel.addCountDialog.cancel();
    }

    public SalesCancelListener2(SalesViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
