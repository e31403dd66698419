/*
 * Shows the terminal's registration details in ten text views. They are filled once in
 * onViewCreated from session.getTerminalInfo(); when that returns null the views keep their layout
 * text. clearViewReferences detaches any observers of the config provider's LiveData before
 * dropping the views.
 */
package com.mivano.garsatix.views.fragments.main.kkm;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TaxRegimeType;
import com.mivano.garsatix.R;

import app.screens.BaseFragment;
import app.db.entity.KkmInfo;

public class KkmInfoFragment extends BaseFragment {
    private static final String TAG = "KkmInfoFragment";

    public TextView rnmView;
    public TextView serialNumberView;
    public TextView clientView;
    public TextView shortAddressView;
    public TextView addressView;
    public TextView cashdeskView;
    public TextView filialView;
    public TextView taxRegimeView;
    public TextView taxDepartmentView;
    public TextView innView;

    @Override
    public void clearViewReferences() {
        Log.d(TAG, "clearViewsReference: ");
        // Removal runs only when the view model exists and the LiveData has observers. It uses
        // getViewLifecycleOwner, so this must be called while the view lifecycle owner is still
        // available.
        if (kkmViewModel != null && kkmViewModel.configProvider.observeAll().hasObservers()) {
            kkmViewModel.configProvider.observeAll().removeObservers(getViewLifecycleOwner());
        }
        rnmView = null;
        serialNumberView = null;
        clientView = null;
        shortAddressView = null;
        addressView = null;
        cashdeskView = null;
        filialView = null;
        taxRegimeView = null;
        taxDepartmentView = null;
        innView = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kkm_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, TAG, "onViewCreated");
        prefs.log(LogType.TRACE, TAG, "Открыт экран Данные о ПККМ");
        Log.d(TAG, "initViews: ");
        rnmView = view.findViewById(R.id.tv_rnm_on_kkm_info);
        serialNumberView = view.findViewById(R.id.tv_serial_number_on_kkm_info);
        clientView = view.findViewById(R.id.tv_client_on_kkm_info);
        innView = view.findViewById(R.id.tv_inn_on_kkm_info);
        taxDepartmentView = view.findViewById(R.id.tv_tax_department_on_kkm_info);
        taxRegimeView = view.findViewById(R.id.tv_tax_regime_on_kkm_info);
        filialView = view.findViewById(R.id.tv_filial_on_kkm_info);
        cashdeskView = view.findViewById(R.id.tv_cashdesk_on_kkm_info);
        addressView = view.findViewById(R.id.tv_address_on_kkm_info);
        shortAddressView = view.findViewById(R.id.tv_short_address_on_kkm_info);
        // Read once per view creation; later changes to the session data are not shown until the
        // view is created again.
        final KkmInfo info = session.getTerminalInfo();
        if (info != null) {
            rnmView.setText(info.rnm);
            serialNumberView.setText(info.serialNumber);
            clientView.setText(info.taxPayer);
            innView.setText(info.inn);
            taxDepartmentView.setText(info.taxation);
            // Only a code equal to GENERAL's shows the general regime label; every other code
            // shows the special one.
            taxRegimeView.setText(info.taxRegim == TaxRegimeType.GENERAL.getCode() ? getString(R.string.title_tax_regime_general) : getString(R.string.title_tax_regime_special));
            filialView.setText(info.department);
            cashdeskView.setText(info.cashDeskCode);
            addressView.setText(info.address);
            shortAddressView.setText(info.shortAddress);
        }
    }
}
