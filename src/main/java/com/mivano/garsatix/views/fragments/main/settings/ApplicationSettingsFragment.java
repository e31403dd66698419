/*
 * Builds the application settings screen from one view-mode switch and four dropdowns: default
 * category, VAT tax, ST tax and default trade operation. onViewCreated binds the views, reads each
 * saved value from Prefs, builds each option list with a placeholder entry, and hands each list to
 * setupDropdown, which uses the entry at DEFAULT_VALUE when nothing is saved. Each dropdown then
 * gets a TradeTypeWatcher built with the same Prefs key its value was read from, and the switch
 * gets a ViewModeToggleListener that receives the fragment.
 */
package com.mivano.garsatix.views.fragments.main.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TaxType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;

import app.prefs.Prefs;
import app.db.entity.Item;
import app.db.entity.Tax;
import app.states.LayoutType;
import app.tasks.AppHelpers;
import app.ui.input.TradeTypeWatcher;
import app.settings.listeners.SettingsItemComparator;
import app.settings.listeners.ViewModeToggleListener;

import java.util.ArrayList;
import java.util.Collections;

public class ApplicationSettingsFragment extends BaseFragment {
    /**
     * Index of the fallback entry in every option list. For categories it is whatever sorts first;
     * the tax and operation lists are not sorted, so it is the entry added first.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * View fields are set in onViewCreated and nulled in clearViewReferences, so they are null
     * outside that span.
     */
    public SwitchCompat typeViewDescSwitch;
    public AppCompatAutoCompleteTextView categoryView;
    public AppCompatAutoCompleteTextView vatTaxView;
    public AppCompatAutoCompleteTextView stTaxView;
    public AppCompatAutoCompleteTextView defaultOperationView;

    @Override
    public void clearViewReferences() {
        Log.d("ApplicationSettings", "clearViewsReference: ");

        // Drops every view field bound in onViewCreated, so the fragment keeps no reference to a
        // view hierarchy that has gone.
        typeViewDescSwitch = null;
        categoryView = null;
        vatTaxView = null;
        stTaxView = null;
        defaultOperationView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_application_settings, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs.log(LogType.DEBUG, "ApplicationSettings", "onViewCreated");
        prefs.log(LogType.TRACE, "ApplicationSettings", "Открыт экран Торговые операции");
        typeViewDescSwitch = (SwitchCompat) view.findViewById(R.id.sw_type_view_desc_on_app_settings);
        categoryView = (AppCompatAutoCompleteTextView) view.findViewById(R.id.actv_category_on_app_settings);
        vatTaxView = (AppCompatAutoCompleteTextView) view.findViewById(R.id.actv_tax_vat_on_app_settings);
        stTaxView = (AppCompatAutoCompleteTextView) view.findViewById(R.id.actv_tax_st_on_app_settings);
        defaultOperationView = (AppCompatAutoCompleteTextView) view.findViewById(R.id.actv_default_operation_on_app_settings);
        // Moves focus to the header layout so that no dropdown holds focus when the screen opens.
        view.findViewById(R.id.cl_head_on_app_settings).requestFocus();

        int stateView = Prefs.getInt("STATE_VIEW");
        LayoutType layoutType = LayoutType.GRID_LAYOUT;
        // The switch is on only when STATE_VIEW is exactly 1; any other stored value, including 0,
        // leaves it off.
        typeViewDescSwitch.setChecked(stateView == 1);

        // Raw list because it holds Item objects; the fallback is read back with a cast to Item.
        ArrayList categories = new ArrayList<>();
        // Placeholder category with id -1, added before the loaded categories so it takes part in
        // the sort.
        categories.add(new Item("Без категории", -1L, null));

        Log.d("ApplicationSettings", "getCategories: ");

        categories.addAll(productViewModel.getCategories());
        // Sorting runs after the placeholder is added, so SettingsItemComparator decides which item
        // ends up at index 0 and becomes the fallback.
        Collections.sort(categories, SettingsItemComparator.INSTANCE);

        // setupDropdown treats an empty string from these reads as meaning that nothing has been
        // saved yet.
        String category = Prefs.getString("DEFAULT_CATEGORY");
        String vatTax = Prefs.getString("DEFAULT_VAT_TAX");
        String stTax = Prefs.getString("DEFAULT_ST_TAX");

        // The category fallback is the name of the item at index 0 after sorting, not the Item
        // itself.
        setupDropdown(categories, category, ((Item) categories.get(DEFAULT_VALUE)).name, categoryView);

        String operation = Prefs.getString("APP_SETTINGS_DEFAULT_TRADE_OPERATION");

        String tradeOperation;

        // The preference holds a type code while the dropdown shows titles, so this chain maps the
        // code to its title. An empty or unknown code falls through to title_sell, so the
        // operation dropdown gets its list fallback only if that string resource is empty.
        if (TradeOperationType.BUY.getType().equals(operation)) {
            tradeOperation = getString(R.string.title_buy);
        } else if (TradeOperationType.ADVANCE.getType().equals(operation)) {
            tradeOperation = getString(R.string.title_advance);
        } else if (TradeOperationType.CREDIT.getType().equals(operation)) {
            tradeOperation = getString(R.string.title_credit);
        } else {
            tradeOperation = getString(R.string.title_sell);
        }

        ArrayList<String> stTaxGroup = new ArrayList<>();
        ArrayList<String> vatTaxGroup = new ArrayList<>();
        ArrayList<String> tradeOperationGroup = new ArrayList<>();

        // Order matters: the first title added becomes the operation fallback at DEFAULT_VALUE.
        tradeOperationGroup.add(requireContext().getString(R.string.title_sale));
        tradeOperationGroup.add(requireContext().getString(R.string.title_buy));
        tradeOperationGroup.add(requireContext().getString(R.string.title_advance));
        tradeOperationGroup.add(requireContext().getString(R.string.title_credit));

        // The placeholder goes in first so it sits at DEFAULT_VALUE and is the fallback for each
        // tax list.
        stTaxGroup.add("Без налога");
        vatTaxGroup.add("Без налога");

        Log.d("ApplicationSettings", "getTaxGroup: ");

        // Taxes of type ST go to the ST list and every other type goes to the VAT list, keeping
        // the order in which the view model returns them.
        for (Tax tax : taxGroupViewModel.getList())
            if (tax.type == TaxType.ST) stTaxGroup.add(tax.label);
            else vatTaxGroup.add(tax.label);

        setupDropdown(vatTaxGroup, vatTax, vatTaxGroup.get(DEFAULT_VALUE), vatTaxView);
        setupDropdown(stTaxGroup, stTax, stTaxGroup.get(DEFAULT_VALUE), stTaxView);
        setupDropdown(tradeOperationGroup, tradeOperation, tradeOperationGroup.get(DEFAULT_VALUE), defaultOperationView);

        // Watchers are added only after setupDropdown has filled in the saved text, so restoring
        // values does not trigger them.
        categoryView.addTextChangedListener(new TradeTypeWatcher(categoryView, "DEFAULT_CATEGORY", typeViewDescSwitch));
        vatTaxView.addTextChangedListener(new TradeTypeWatcher(vatTaxView, "DEFAULT_VAT_TAX", typeViewDescSwitch));
        stTaxView.addTextChangedListener(new TradeTypeWatcher(stTaxView, "DEFAULT_ST_TAX", typeViewDescSwitch));
        defaultOperationView.addTextChangedListener(new TradeTypeWatcher(defaultOperationView, "APP_SETTINGS_DEFAULT_TRADE_OPERATION", typeViewDescSwitch));

        // The listener is attached after setChecked, so restoring the stored state does not fire
        // it.
        typeViewDescSwitch.setOnCheckedChangeListener(new ViewModeToggleListener(this));
    }

    /**
     * savedValue must be non-null, because isEmpty is called on it. defaultValue is cast to
     * String, so callers pass a String and not an Item. For example, a saved value of "" yields
     * the list's first entry, while "X" is used as is even if "X" is not in items.
     */
    public final void setupDropdown(ArrayList items, String savedValue, Object defaultValue, AppCompatAutoCompleteTextView dropdown) {
        String value = savedValue.isEmpty() ? (String) defaultValue : savedValue;
        AppHelpers.setupAutoComplete(requireContext(), items, value, dropdown);
    }
}
