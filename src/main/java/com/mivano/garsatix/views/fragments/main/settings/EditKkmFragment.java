/*
 * Fills an edit form for the KKM record and wires its save button. onViewCreated binds the text
 * inputs, the tax regime dropdown and the button. If salesViewModel returns a record, each field
 * is copied into its input with AppHelpers.setTextSafely and the regime dropdown is set to one of
 * two titles. The save listener receives the fragment and is attached whether or not a record was
 * found. When Prefs reports an open shift, an info dialog is then shown over the filled form.
 */
package com.mivano.garsatix.views.fragments.main.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TaxRegimeType;
import com.mivano.garsatix.R;

import app.prefs.Prefs;
import app.db.entity.KkmInfo;
import app.tasks.AppHelpers;
import app.settings.listeners.EditKkmSaveClickListener;

import java.util.ArrayList;

/**
 * Edit form for the stored KKM record. It is filled from salesViewModel.getKkm(), and saving is
 * handled by EditKkmSaveClickListener.
 */
public class EditKkmFragment extends BaseFragment {

    /**
     * View fields are set in onViewCreated and nulled in clearViewReferences, so they are null
     * outside that span.
     */
    public TextInputEditText clientAreaInput;
    public TextInputEditText cashDescCodeInput;
    public TextInputEditText taxPayerInput;
    public AppCompatAutoCompleteTextView taxRegimeView;
    public TextInputEditText innInput;
    public TextInputEditText serialNumberInput;
    public TextInputEditText rnmInput;
    public TextInputEditText addressInput;
    public TextInputEditText shortAddressInput;
    public TextInputEditText taxationInput;
    public TextInputEditText departmentInput;
    public Button saveButton;


    @Override
    public void clearViewReferences() {
        Log.d("EditKkmFragment", "clearViewsReference: ");

        // Clears every bound view, including the dropdown and the button.
        clientAreaInput = null;
        cashDescCodeInput = null;
        taxPayerInput = null;
        innInput = null;
        serialNumberInput = null;
        rnmInput = null;
        addressInput = null;
        shortAddressInput = null;
        taxationInput = null;
        departmentInput = null;
        taxRegimeView = null;
        saveButton = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_kkm_change_data, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs.log(LogType.DEBUG, "EditKkmFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "EditKkmFragment", "Открыт экран Редактирование ПККМ");
        clientAreaInput = (TextInputEditText) view.findViewById(R.id.et_client_area_on_edit_kkm);
        cashDescCodeInput = (TextInputEditText) view.findViewById(R.id.et_cash_desc_code_on_edit_kkm);
        taxPayerInput = (TextInputEditText) view.findViewById(R.id.et_tax_payer_on_edit_kkm);
        taxRegimeView = (AppCompatAutoCompleteTextView) view.findViewById(R.id.actv_tax_regime_on_edit_kkm);
        innInput = (TextInputEditText) view.findViewById(R.id.et_inn_on_edit_kkm);
        serialNumberInput = (TextInputEditText) view.findViewById(R.id.et_serial_number_on_edit_kkm);
        rnmInput = (TextInputEditText) view.findViewById(R.id.et_rnm_on_edit_kkm);
        addressInput = (TextInputEditText) view.findViewById(R.id.et_address_on_edit_kkm);
        shortAddressInput = (TextInputEditText) view.findViewById(R.id.et_short_address_on_edit_kkm);
        taxationInput = (TextInputEditText) view.findViewById(R.id.et_taxation_on_edit_kkm);
        departmentInput = (TextInputEditText) view.findViewById(R.id.et_department_on_edit_kkm);
        saveButton = (Button) view.findViewById(R.id.btn_save_data_on_edit_kkm);

        prefs.log(LogType.DEBUG, "EditKkmFragment", "setupKKM");

        KkmInfo kkm = salesViewModel.getKkm();

        // With no record, every input keeps its layout default and the regime dropdown is never
        // given a list.
        if (kkm != null) {
            AppHelpers.setTextSafely(clientAreaInput, kkm.clientAreaContext);

            AppHelpers.setTextSafely(cashDescCodeInput, kkm.cashDeskCode);

            AppHelpers.setTextSafely(taxPayerInput, kkm.taxPayer);

            // The list order, general then special, is the order of the dropdown entries.
            ArrayList<String> list = new ArrayList<>();
            list.add(getString(R.string.title_tax_regime_general));
            list.add(getString(R.string.title_tax_regime_special));

            // Only the GENERAL code shows the general title; any other taxRegim value, including
            // an unknown code, shows the special title.
            String titleTaxRegime = kkm.taxRegim == TaxRegimeType.GENERAL.getCode() ? getString(R.string.title_tax_regime_general) : getString(R.string.title_tax_regime_special);

            AppHelpers.setupAutoComplete(requireContext(), list, titleTaxRegime, taxRegimeView);

            AppHelpers.setTextSafely(innInput, kkm.inn);

            AppHelpers.setTextSafely(serialNumberInput, kkm.serialNumber);

            AppHelpers.setTextSafely(rnmInput, kkm.rnm);

            AppHelpers.setTextSafely(addressInput, kkm.address);

            AppHelpers.setTextSafely(shortAddressInput, kkm.shortAddress);

            AppHelpers.setTextSafely(taxationInput, kkm.taxation);

            AppHelpers.setTextSafely(departmentInput, kkm.department);

        }

        // Attached outside the null check, so saving is reachable even when no record was loaded.
        saveButton.setOnClickListener(new EditKkmSaveClickListener(this));

        // The shift check runs after the form is filled and the listener is attached, so the
        // dialog does not stop any of the setup above.
        if (Prefs.getBoolean("SHIFT_IS_OPEN"))
            AppHelpers.showInfoDialog(requireContext(), getString(R.string.message_close_shift_for_continue));
    }


}
