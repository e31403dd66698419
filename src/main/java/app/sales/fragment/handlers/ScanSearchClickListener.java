/*
 * Handles the search button on the scan screen, acting on the typed text according to the
 * fragment's actionType. Empty input clears the stored article and shows an error toast. Case 2001
 * looks the product up and opens the add-count dialog, and case 2000 stores the text in
 * preferences. Any other type shows a toast and stays on the screen.
 */
package app.sales.fragment.handlers;

import android.util.Log;
import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.ScanFragment;

import app.db.entity.Product;
import app.prefs.Prefs;
import app.tasks.AppHelpers;
import app.text.TextHelpers;

public final class ScanSearchClickListener implements View.OnClickListener {
    public final ScanFragment fragment;

    public ScanSearchClickListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.prefs.log(LogType.TRACE, "ScanFragment", "Нажата кнопка поиск");

        String input = fragment.barcodeInput.getText().toString();

        fragment.prefs.log(LogType.DEBUG, "ScanFragment", "btn_scan_search",
                TextHelpers.newBuilderFromString("actionType ").append(fragment.actionType).toString(),
                TextHelpers.concatPlain("input ", input));

        // Only the length is checked, so input made only of spaces still goes on to the switch.
        if (input.length() > 0) {
            switch (fragment.actionType) {
                // search by product id
                case 2001:
                    try {
                        Product product = fragment.salesViewModel.getProductByArticle(input);
                        // A missing product and a lookup that throws both end in the same
                        // not-found toast.
                        if (product == null) {
                            AppHelpers.showToastMessage(fragment.requireContext(), String.format("Товар с Id %s не был найден. ", input));
                        } else {
                            // The dialog is keyed by the found product's id, not by the typed
                            // text.
                            fragment.salesViewModel.showAddCountDialog(fragment.getContext(), product.id);
                            AppHelpers.hideKeyboard(fragment.requireActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppHelpers.showToastMessage(fragment.requireContext(), String.format("Товар с Id %s не был найден. ", input));
                    }

                    // This case navigates back whether or not a product was found.
                    fragment.navigateBack();
                    break;

                // search by article
                case 2000:
                    // The text is kept under PARAM_PRODUCT_ARTICLE, the same key that empty input
                    // removes.
                    Prefs.savePreference("PARAM_PRODUCT_ARTICLE", input);
                    Log.d("ScanFragment", "setActions: article " + Prefs.getPreference("PARAM_PRODUCT_ARTICLE"));
                    fragment.navigateBack();
                    break;

                default:
                    AppHelpers.showToastMessage(fragment.requireContext(), String.format("Тип %s не был найден. ", fragment.actionType));
                    break;
            }

        } else {
            Prefs.removePreference("PARAM_PRODUCT_ARTICLE");
            AppHelpers.showToastMessage(fragment.requireContext(), fragment.getString(R.string.error_is_empty));
        }
    }
}
