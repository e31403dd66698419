/*
 * Carries out a quick sale on a background thread. It clears the order box, takes the quick
 * product, sets its price to the entered amount and attaches the two tax groups looked up from the
 * two tax views. It then saves the product, adds one unit of it to the check and sends the sale
 * with a payment type and an operation type chosen by the radio buttons. Any exception is posted
 * back as a SellFailureRunnable.
 */
package app.sales.fragment.handlers;

import app.db.entity.Product;
import app.db.entity.Tax;
import app.prefs.Prefs;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.viewmodels.ProductViewModel;
import com.mivano.garsatix.views.fragments.main.sales.QuickCommodityFragment;

public final class SellTaskRunnable implements Runnable {
    public final QuickCommodityFragment fragment;
    public final double amount;

    public SellTaskRunnable(QuickCommodityFragment fragment, double amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public final void run() {
        QuickCommodityFragment fragment = this.fragment;
        double amount = this.amount;
        try {
            // Removes the stored shift operation id before the sale, and CashDeskStatusObserver
            // writes 0 to it after a success.
            Prefs.remove("SHIFT_OPERATION_ID");
            // Clears earlier items before the quick product is added below.
            fragment.productViewModel.clearOrderBox();
            Product product = fragment.productViewModel.getQuickProduct();
            String taxName = fragment.vatTypeView.getText().toString();
            Tax taxGroup = fragment.taxGroupViewModel.getTaxGroup(taxName);
            String secondTaxName = fragment.stTypeView.getText().toString();
            Tax secondTaxGroup = fragment.taxGroupViewModel.getTaxGroup(secondTaxName);
            // The first tax group is stored in supplier and the second in manufacturer.
            product.unitPrice = amount;
            product.supplier = taxGroup;
            product.manufacturer = secondTaxGroup;
            fragment.productViewModel.updateProduct(product);
            ProductViewModel model = fragment.productViewModel;
            int id = product.id;
            // Logs and adds the item through the view model's logger and check repository, with
            // quantity 1.0 so the unit price carries the whole amount.
            model.logger.log(LogType.DEBUG, "ProductViewModel", "addProductInBoxByIdIsWeight: ", id, 1.0);
            model.checkRepository.addItemToCheck(id, 1.0);
            // A checked cash radio gives CASH, otherwise CARD; a checked sale radio gives SELL,
            // otherwise BUY.
            fragment.cashierViewModel.sendSaleOperation(fragment.cashPaymentRadio.isChecked() ? PaymentType.CASH : PaymentType.CARD,
                    fragment.salePaymentRadio.isChecked() ? TradeOperationType.SELL : TradeOperationType.BUY);
        } catch (Exception e) {
            // Every exception from the steps above ends here, including a failed tax lookup or a
            // null product.
            fragment.session.mainHandler.post(new SellFailureRunnable(fragment, e));
        }
    }
}
