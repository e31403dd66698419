/*
 * Shows the cash register details that the cashier view model holds, so the user can confirm or
 * cancel initialization with the token passed in the arguments. onCreate reads the token and
 * disables the shift menu items. onViewCreated binds the views, fills them from the current
 * settings and session info, observes the fiscalization status with a
 * ConfirmInitializationObserver, and attaches the cancel and confirm listeners. The fragment
 * itself is passed to those classes, and its fields are public, so they can read or change them.
 * When the fragment goes away while isLoaded is false, the screen state returns to NONE and the
 * pending operation is cancelled.
 */
package com.mivano.garsatix.views.fragments.main.initialization;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TaxRegimeType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.CashierViewModel;
import com.mivano.garsatix.views.activities.MainActivity;

import app.states.SessionState;
import app.tasks.AppHelpers;
import app.screens.BaseFragment;
import app.screens.ScreenStateRunnable;
import app.initialization.CancelInitializationListener;
import app.initialization.ConfirmInitializationClickListener;
import app.initialization.ConfirmInitializationObserver;
import app.db.entity.Client;
import app.db.entity.KkmInfo;
import app.prefs.Prefs;

public class ConfirmInitializationFragment extends BaseFragment {

    //region fields
    public TextView
            rnmText,
            serialNumberText,
            clientText,
            innText,
            taxDepartmentText,
            taxRegimeText,
            filialText,
            cashdeskText,
            addressText,
            shortAddressText,
            titleText;

    public Button
            btnCancel,
            btnConfirm;

    /**
     * Set from the "token" argument in onCreate. It stays "" when there are no arguments, and
     * becomes null when the bundle has no "token" key.
     */
    public String
            token = ""; //Полученный токен инициализации ККМ

    /**
     * onDestroy checks this flag and runs the cancel cleanup only while it is false. Nothing in
     * this class sets it to true.
     */
    public boolean isLoaded = false; //флаг загруженности формы

    /**
     * Filled in onViewCreated and cleared in onStop. The details are shown only when both this and
     * the settings are non-null.
     */
    public Client
            sessionInfo = null;
    //endregion


    //region override methods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options menu callback so onCreateOptionsMenu can empty the menu on this
        // screen.
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            token = bundle.getString("token");
            prefs.log(LogType.DEBUG, "ConfirmInitializationFr", "onCreate", "token " + token);
        }

        ((MainActivity) requireActivity()).setShiftItemsEnabled(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops every item, so no menu actions are offered while confirmation is pending.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirm_initialization, container, false);
    }

    @Override
    public void onDestroy() {
        if (!isLoaded) {
            session.appExecutors.mainThread.handler.post(new ScreenStateRunnable(session, SessionState.NONE));
            if (cashierViewModel == null)
                cashierViewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(CashierViewModel.class);
            cashierViewModel.cancelPerform();
            cashierViewModel = null;
        }
        ((MainActivity) requireActivity()).setShiftItemsEnabled(true);

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared before the forced onDestroy so the session data does not outlive the visible
        // screen.
        sessionInfo = null;
        //при остановке выполняется та же очистка, что и при уничтожении
        onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "ConfirmInitializationFr", "onViewCreated");
        prefs.log(LogType.TRACE, "ConfirmInitializationFr", "Открыт экран подтверждения инициализации");

        // Posted to the main handler, so the CLOSE state is applied after the current lifecycle
        // callback returns.
        session.appExecutors.mainThread.handler.post(new ScreenStateRunnable(session, SessionState.CLOSE));

        initViews(view);

        Prefs.getCurrentTradeOperation();

        //небольшая пауза перед чтением данных ККМ
        try {
            Thread.sleep(400L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Both reads may return null. In that case every text keeps its layout value, and the
        // listeners are still attached below.
        KkmInfo kkm = cashierViewModel.getCurrentSettings();
        sessionInfo = cashierViewModel.getCurrentSessionInfo();

        if (kkm != null && sessionInfo != null) {
            // The title is replaced only under GarsaTixTheme. Other themes keep the layout title.
            if (requireContext().getString(R.string.app_theme).equals("GarsaTixTheme")) titleText.setText(getString(R.string.title_initialization_form_garsatix));
            AppHelpers.setTextSafely(rnmText, kkm.rnm);
            AppHelpers.setTextSafely(serialNumberText, kkm.serialNumber);
            AppHelpers.setTextSafely(clientText, kkm.taxPayer);
            AppHelpers.setTextSafely(innText, kkm.inn);
            AppHelpers.setTextSafely(taxDepartmentText, kkm.taxation);
            // A taxRegim equal to the GENERAL code shows the general title. Any other code, for
            // example a special regime, shows the special title.
            AppHelpers.setTextSafely(taxRegimeText, kkm.taxRegim == TaxRegimeType.GENERAL.getCode() ? getString(R.string.title_tax_regime_general) : getString(R.string.title_tax_regime_special));
            AppHelpers.setTextSafely(filialText, kkm.department);
            AppHelpers.setTextSafely(cashdeskText, kkm.cashDeskCode);
            AppHelpers.setTextSafely(addressText, kkm.address);
            AppHelpers.setTextSafely(shortAddressText, kkm.shortAddress);
        }

        // Subscribes before the buttons get listeners, so a status change caused by a tap already
        // has an observer.
        subscribeObservers();

        btnCancel.setOnClickListener(new CancelInitializationListener(this));
        btnConfirm.setOnClickListener(new ConfirmInitializationClickListener(this));

        cashierViewModel.cancelPerform();
    }
    //endregion


    //region work methods
    public void initViews(@NonNull View rootView) {
        Log.d("ConfirmInitializationFr", "initViews: ");
        rnmText = rootView.findViewById(R.id.tv_rnm_on_confirm_initialization);
        serialNumberText = rootView.findViewById(R.id.tv_serial_number_on_confirm_initialization);
        clientText = rootView.findViewById(R.id.tv_client_on_confirm_initialization);
        innText = rootView.findViewById(R.id.tv_inn_on_confirm_initialization);
        taxDepartmentText = rootView.findViewById(R.id.tv_tax_department_on_confirm_initialization);
        taxRegimeText = rootView.findViewById(R.id.tv_tax_regime_on_confirm_initialization);
        filialText = rootView.findViewById(R.id.tv_filial_on_confirm_initialization);
        cashdeskText = rootView.findViewById(R.id.tv_cashdesk_on_confirm_initialization);
        addressText = rootView.findViewById(R.id.tv_address_on_confirm_initialization);
        shortAddressText = rootView.findViewById(R.id.tv_short_address_on_confirm_initialization);
        titleText = rootView.findViewById(R.id.tv_title_confirm_on_confirm_fragment);

        btnCancel = rootView.findViewById(R.id.btn_cancel_on_confirm_initialization);
        btnConfirm = rootView.findViewById(R.id.btn_confirm_on_confirm_initialization);
    }

    public void subscribeObservers() {

        Log.d("ConfirmInitializationFr", "subscribeObservers: ");
        // Called before observe, because a LiveData hands its current value to a newly added
        // observer straight away.
        cashierViewModel.resetWorkSessionLiveData();
        // Bound to the view lifecycle owner, so the observer stops receiving updates once the view
        // is destroyed.
        cashierViewModel.fiscalizationRepository.statusLiveData.observe(getViewLifecycleOwner(), new ConfirmInitializationObserver(ConfirmInitializationFragment.this));
    }

    @Override
    public void clearViewReferences() {
        Log.d("ConfirmInitializationFr", "clearViewsReference: ");
        // Removes only the observers tied to this view's lifecycle owner; the null and
        // hasObservers checks skip the call when nothing is registered.
        if (cashierViewModel.fiscalizationRepository.statusLiveData != null && cashierViewModel.fiscalizationRepository.statusLiveData.hasObservers()) {
            cashierViewModel.fiscalizationRepository.statusLiveData.removeObservers(getViewLifecycleOwner());
        }

        rnmText = null;
        serialNumberText = null;
        clientText = null;
        innText = null;
        taxDepartmentText = null;
        taxRegimeText = null;
        filialText = null;
        cashdeskText = null;
        addressText = null;
        shortAddressText = null;
        titleText = null;

        btnCancel = null;
        btnConfirm = null;
    }

    //endregion
}
