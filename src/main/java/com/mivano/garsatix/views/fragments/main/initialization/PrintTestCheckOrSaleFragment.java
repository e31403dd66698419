/*
 * Screen shown after initialization that offers two actions: going to sales, or printing a test
 * check. Both buttons share one click handler that switches on the view id. Printing first checks
 * through the settings view model that a printer exists; it connects to the Bluetooth device if
 * one does and shows an error dialog if not. The screen re-enables the shift menu items, turns off
 * the toolbar home button, and attaches a shared back key listener to its root view.
 */
package com.mivano.garsatix.views.fragments.main.initialization;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;

import app.tasks.AppHelpers;
import app.screens.BaseFragment;
import app.initialization.BackKeyListener;

public class PrintTestCheckOrSaleFragment extends BaseFragment implements View.OnClickListener {

    public static final int
            DEFAULT_CODE = 0;

    public Button
            getSalesButton,
            printTestButton;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned off here, yet onCreateOptionsMenu still clears the menu whenever it is called.
        setHasOptionsMenu(false);

        Log.d("PrintTestCheckOrSale", "enableBottomNavMenu: ");
        ((MainActivity) requireActivity()).setShiftItemsEnabled(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_print_test_check_or_sale, container, false);

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "PrintTestCheckOrSale", "onViewCreated");
        prefs.log(LogType.TRACE, "PrintTestCheckOrSale", "Открыт экран Тестового чека");
        Log.d("PrintTestCheckOrSale", "onViewCreated: ");

        initViews(view);
        setActions();
        // The key listener is set on the root view, so it only receives keys while that view has
        // focus.
        view.setOnKeyListener(BackKeyListener.instance);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Both buttons use this handler. Any other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.btn_get_sales_on_print_test:
                navigateToDestination(R.id.action_printTestCheckOrSale_to_salesFragment);
                break;
            case R.id.btn_print_test_check_on_print_test:
                // With no printer, the user sees an error dialog and no Bluetooth connection is
                // tried.
                if (settingsViewModel.isPrinterExist()) {
                    settingsViewModel.connectToBluetoothDevice();
                } else
                    AppHelpers.showErrorDialog(requireContext(), getString(R.string.error_device_not_have_printer));
                break;
            default:
                break;
        }
    }


    public void initViews(View rootView) {
        Log.d("PrintTestCheckOrSale", "initViews: ");

        // The activity's toolbar is set as the support action bar again before its home and up
        // buttons are hidden, so no back arrow appears on this screen.
        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        printTestButton = rootView.findViewById(R.id.btn_print_test_check_on_print_test);
        getSalesButton = rootView.findViewById(R.id.btn_get_sales_on_print_test);
    }


    public void setActions() {
        Log.d("PrintTestCheckOrSale", "setAction: ");
        // initViews must run first, because these buttons are null until it looks them up.
        getSalesButton.setOnClickListener(this);
        printTestButton.setOnClickListener(this);
    }


    @Override
    public void clearViewReferences() {
        Log.d("PrintTestCheckOrSale", "clearViewsReference: ");
        getSalesButton = null;
        printTestButton = null;

    }
}
