/*
 * Builds the quick single-item sale form: cash, cashless, sale and buy radio buttons, an amount
 * field, VAT and ST tax pickers, and sale and cancel buttons. onViewCreated finds the views and
 * wires their listeners. It loads both tax group lists synchronously through ExecutorHolder and
 * fills the pickers with the preferred defaults. It then observes the fiscalization status and the
 * session state. enableUiElements switches every input control at once and reapplies the toolbar.
 * initViews is guarded by null checks so that onResume can repeat it, and clearViewReferences
 * nulls every view field for the next view.
 */
package com.mivano.garsatix.views.fragments.main.sales;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TaxType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.TaxGroupViewModel;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.Prefs;
import app.bill.model.AppExecutors;
import app.db.entity.Tax;
import app.net.log.ExecutorHolder;
import app.tasks.AppHelpers;
import app.ui.input.ClearErrorWatcher;
import app.ui.input.CurrencyTextWatcher;
import app.ui.tip.OverlayShape;
import app.ui.actions.TaxGroupListCallable2;
import app.screens.BaseFragment;
import app.screens.SessionManager;
import app.intro.anim.SimpleIntroView;
import app.sales.fragment.handlers.CancelClickListener;
import app.sales.fragment.handlers.CashDeskStatusObserver;
import app.sales.fragment.handlers.HideKeyboardFocusListener;
import app.sales.fragment.handlers.MakeSellClickListener;
import app.sales.fragment.handlers.QuickCommodityStatusObserver;

import java.util.ArrayList;
import java.util.List;

public class QuickCommodityFragment extends BaseFragment {
    public final Object viewLock = new Object[0];
    public final AppExecutors appExecutors = AppExecutors.getInstance();
    public SessionManager viewModel;

    public Button saleButton;
    public Button cancelButton;

    public AppCompatAutoCompleteTextView vatTypeView;
    public AppCompatAutoCompleteTextView stTypeView;

    public EditText takenAmountField;
    public TextInputLayout cashInputLayout;

    public RadioButton cashPaymentRadio;
    public RadioButton cashlessPaymentRadio;
    public RadioButton salePaymentRadio;
    public RadioButton buyPaymentRadio;

    @Override
    public void clearViewReferences() {
        Log.d("QuickCommodityFragment", "clearViewsReference: ");
        this.saleButton = null;
        this.cancelButton = null;

        this.vatTypeView = null;
        this.stTypeView = null;

        this.takenAmountField = null;
        this.cashInputLayout = null;

        this.cashPaymentRadio = null;
        this.cashlessPaymentRadio = null;
        this.salePaymentRadio = null;
        this.buyPaymentRadio = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // This runs in onCreate, so the home and up controls are off before the view exists; a
        // null action bar is simply skipped.
        final androidx.appcompat.app.ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Unlike PaymentProvidersFragment, the menu is not cleared first, so these items are added
        // to whatever the menu already holds.
        menuInflater.inflate(R.menu.head_shift_option_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_quick_commodity, container, false);
    }

    /**
     * Dereferences the view fields without null checks, so it only works after initViews and
     * before clearViewReferences; cashInputLayout is the one view field it leaves unchanged.
     */
    public final void enableUiElements(boolean enable) {
        prefs.log(LogType.DEBUG, "QuickCommodityFragment", "enableUiElements", enable);

        this.cancelButton.setEnabled(enable);

        this.cashPaymentRadio.setEnabled(enable);
        this.cashlessPaymentRadio.setEnabled(enable);
        this.salePaymentRadio.setEnabled(enable);
        this.buyPaymentRadio.setEnabled(enable);

        this.saleButton.setEnabled(enable);

        this.takenAmountField.setEnabled(enable);

        this.stTypeView.setEnabled(enable);
        this.vatTypeView.setEnabled(enable);

        setupToolbar();
    }

    /**
     * Blocks the caller until the query finishes. onViewCreated calls it twice on the main thread,
     * first for ST and then for VAT, so the form waits for both lists. The raw casts hand back the
     * callable's result as ArrayList<Tax> without checking element types.
     */
    public final ArrayList<Tax> loadTaxGroups(final TaxType type) {
        TaxGroupViewModel model = taxGroupViewModel;
        model.logger.log(LogType.DEBUG, "TaxGroupViewModel", "getList: " + type.getDescription());
        // The tax group query runs on the shared executor and its result is awaited here
        return (ArrayList) (List) ExecutorHolder.getInstance().callAndWait(new TaxGroupListCallable2(model, type));
    }

    /**
     * Each lookup runs only while its field is null, so calling this from both onResume and onViewCreated finds
     * each view once.
     */
    public final void initViews() {
        View view = requireView();

        if (saleButton == null) {
            this.saleButton = view.findViewById(R.id.btn_sale_on_quick_commodity);
        }
        if (cancelButton == null) {
            this.cancelButton = view.findViewById(R.id.btn_cancel_on_quick_commodity);
        }
        if (takenAmountField == null) {
            this.takenAmountField = view.findViewById(R.id.tie_taken_amount_on_quick_commodity);
        }
        if (cashInputLayout == null) {
            this.cashInputLayout = view.findViewById(R.id.et_cash_on_quick_commodity);
        }

        if (vatTypeView == null) {
            this.vatTypeView = view.findViewById(R.id.actv_vat_type_on_quick_commodity);
        }
        if (stTypeView == null) {
            this.stTypeView = view.findViewById(R.id.actv_st_type_on_quick_commodity);
        }
        if (cashPaymentRadio == null) {
            this.cashPaymentRadio = view.findViewById(R.id.rbtn_cash_payment_type_on_quick_commodity);
        }
        if (cashlessPaymentRadio == null) {
            this.cashlessPaymentRadio = view.findViewById(R.id.rbtn_cashless_payment_type_on_quick_commodity);
        }
        if (salePaymentRadio == null) {
            this.salePaymentRadio = view.findViewById(R.id.rbtn_sale_type_on_quick_commodity);
        }
        if (buyPaymentRadio == null) {
            this.buyPaymentRadio = view.findViewById(R.id.rbtn_buy_type_on_quick_commodity);
        }
    }

    /**
     * With true the tooltip is shown at once; with false it is only built through buildTip. Any
     * exception while creating it is caught and printed, so a failed tooltip does not interrupt
     * onViewCreated or the menu action.
     */
    public final void showIntro(boolean action) {
        try {
            final String TOOLTIP_TAG = "VIEW_ADD_PRODUCT_ID_TAG";
            final String text = getString(R.string.message_intro_on_quick_commodity);
            SimpleIntroView popup = new SimpleIntroView(this.requireActivity(), this.saleButton, text, TOOLTIP_TAG, OverlayShape.RECTANGLE);
            if (action)
                popup.show();
            else popup.buildTip();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_show_intro) {
            prefs.log(LogType.TRACE, "QuickCommodityFragment", "Нажата кнопка Показать подсказку");
            showIntro(true);
        }

        // Returns false in every case, including menu_show_intro, so the selection is never
        // reported as consumed and other handlers still receive it.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "QuickCommodityFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "QuickCommodityFragment", "Открыт экран Быстрый товар");

        initViews();

        // Listeners are attached only here; onResume finds views again after clearViewReferences
        // but does not reattach them.
        this.saleButton.setOnClickListener(new MakeSellClickListener(this));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));

        final EditText amountInput = this.takenAmountField;
        amountInput.addTextChangedListener(new CurrencyTextWatcher(amountInput));
        amountInput.addTextChangedListener(new ClearErrorWatcher(amountInput));
        // Both watchers are added before this initial value is set, so each of them sees the "0".
        amountInput.setText("0");

        // The form starts with cash payment and the sale operation selected.
        this.cashPaymentRadio.setChecked(true);
        this.salePaymentRadio.setChecked(true);


        this.takenAmountField.setOnFocusChangeListener(new HideKeyboardFocusListener(this));

        final String defaultVatTaxName = Prefs.getString("DEFAULT_VAT_TAX");
        final String defaultStTaxName = Prefs.getString("DEFAULT_ST_TAX");

        // The ST list is loaded into a local first and the VAT list inline on the next line, so
        // the two blocking queries run in that order.
        final ArrayList<Tax> taxGroups = loadTaxGroups(TaxType.ST);
        AppHelpers.setupAutoCompleteWithValue(defaultVatTaxName, loadTaxGroups(TaxType.VAT), "Без налога", vatTypeView, requireContext());
        AppHelpers.setupAutoCompleteWithValue(defaultStTaxName, taxGroups, "Без налога", stTypeView, requireContext());

        // Mirrors PaymentCashlessFragment.subscribeObservers but without a hasObservers guard, so
        // each new view adds its own CashDeskStatusObserver; LiveData drops it when that view
        // lifecycle owner is destroyed.
        cashierViewModel.resetWorkSessionLiveData();
        cashierViewModel.fiscalizationRepository.statusLiveData.observe(getViewLifecycleOwner(), new CashDeskStatusObserver(this));

        viewModel.sessionStateData.observe(getViewLifecycleOwner(), new QuickCommodityStatusObserver(this));

        setupToolbar();
        // false only builds the tip; the menu_show_intro item later shows it by calling
        // showIntro(true).
        showIntro(false);
    }
}
