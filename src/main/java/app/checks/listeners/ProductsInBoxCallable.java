/*
 * Converts each tax line of the given list into a commodity item, keeping list order, and returns
 * whatever groupTaxes yields for those items. Before converting, it logs the call through the
 * checks view model.
 */
package app.checks.listeners;

import com.mivano.core.models.dtos.xmls.CommodityItemDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.viewmodels.ChecksViewModel;
import com.mivano.garsatix.views.fragments.main.checks.CheckDetailsFragment;

import app.screens.BaseFragment;
import app.db.entity.Tax;
import app.db.entity.TaxLine;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds commodity items from tax lines and groups their taxes through the fiscalization
 * repository's groupTaxes.
 */
public final class ProductsInBoxCallable implements Callable {
    public final CheckDetailsFragment fragment;
    /**
     * Raw list expected to hold only TaxLine objects; the loop casts each element.
     */
    public final List items;

    @Override
    public final Object call() throws Exception {
        BaseFragment baseFragment = fragment;
        List list = items;
        ChecksViewModel model = baseFragment.checksViewModel;
        model.logger.log(LogType.DEBUG, "CheckViewModel", "getProductsInBox: ");
        ArrayList<CommodityItemDto> commodityItems = new ArrayList<>();
        // An element that is not a TaxLine fails with ClassCastException in this loop.
        for (TaxLine line : (List<TaxLine>) list) {
            String name = line.title;
            BigDecimal quantity = line.quantity;
            BigDecimal price = line.price;
            BigDecimal sum = line.getSubtotal();
            String section = line.tag;
            String code = line.code;
            String markCode = line.group;
            Tax tax = line.side;
            Tax additionalTax = line.opposite;
            // Each item gets 0 as its first argument, the line subtotal as its sum, and side and
            // opposite as its two taxes; the constructor takes sum before quantity and price,
            // unlike the order of the reads above.
            commodityItems.add(new CommodityItemDto(0, name, sum, quantity, price, section, code, markCode, tax, additionalTax));
        }
        // An empty list throws before the repository is called, so groupTaxes never receives
        // an empty list.
        if (commodityItems.size() == 0) {
            throw new Exception("\u0422\u043e\u0432\u0430\u0440\u044b \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d \u0432 \u0447\u0435\u043a\u0435");
        }
        return baseFragment.cashierViewModel.fiscalizationRepository.groupTaxes(commodityItems);
    }

    public ProductsInBoxCallable(CheckDetailsFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }
}
