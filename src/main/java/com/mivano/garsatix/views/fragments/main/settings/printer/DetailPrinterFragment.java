/*
 * Shows one stored printer, looked up through the view model by the printerId argument, with its
 * name, address and whether it is the current printer. A printer counts as current when its extra
 * field equals the CURRENT_PRINTER_ADDRESS preference, and this decides the state text, the action
 * button label and which intro tip is shown. The options menu can go back, delete the printer,
 * clearing the preference when it was current, or show a tip anchored on the action button. View
 * references are found lazily in findViews and dropped in clearViewReferences.
 */
package com.mivano.garsatix.views.fragments.main.settings.printer;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import com.mivano.garsatix.views.fragments.main.settings.BaseFragment;
import app.printer.bluetooth.PrinterActionClickListener;
import app.intro.anim.SimpleIntroView;
import app.tasks.AppHelpers;
import app.ui.tip.OverlayShape;
import app.db.entity.Label;
import app.prefs.Prefs;

/**
 * Экран для отображения детальной информации и настройки принтера {@link SettingsViewModel}
 */
public class DetailPrinterFragment extends BaseFragment {
    public TextView nameView;
    public TextView addressView;
    public TextView stateView;
    public Button actionButton;


    /**
     * Loaded by id in onViewCreated and, when null, in findViews; isCurrentPrinter and the delete
     * and tip menu actions dereference it.
     */
    public Label printer;

    /**
     * Zero when the fragment was created without arguments or without the printerId key, since
     * Bundle.getInt returns 0 for a missing key.
     */
    public int printerId;

    @Override
    public void clearViewReferences() {
        Log.d("DetailPrinterFragment", "clearViewsReference: ");
        nameView = null;
        addressView = null;
        stateView = null;
        actionButton = null;
        printer = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            printerId = arguments.getInt("printerId");
            prefs.log(LogType.DEBUG, "DetailPrinterFragment", "onCreate", "printerId " + printerId);
        }
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containerLabel, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_printer, containerLabel, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.head_detail_printer_menu, menu);
    }

    public final void findViews() {
        final View view = requireView();
        if (nameView == null) {
            nameView = view.findViewById(R.id.tv_name_on_detail_printer_fragment);
        }
        if (addressView == null) {
            addressView = view.findViewById(R.id.tv_address_on_detail_printer_fragment);
        }
        if (stateView == null) {
            stateView = view.findViewById(R.id.tv_state_on_detail_printer_fragment);
        }

        if (actionButton == null) {
            actionButton = view.findViewById(R.id.btn_connect_or_print_on_detail_printer_fragment);
        }
        if (printer == null) {
            // Only fetched when null, so onResume after clearViewReferences reloads the printer
            // but otherwise keeps the one set in onViewCreated.
            printer = settingsViewModel.getPrinter(printerId);
        }
    }


    /**
     * Проверка - текущий ли принтер
     *
     * @return true - текущий
     */
    public final boolean isCurrentPrinter() {
        String currentPrinterAddress = Prefs.getString("CURRENT_PRINTER_ADDRESS");
        // equals is called on extra, so printer must be loaded first; if the preference lookup
        // returns null the result is false.
        return printer.extra.equals(currentPrinterAddress);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item Views click events
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                prefs.log(LogType.TRACE, "DetailPrinterFragment",
                        "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u043d\u0430\u0437\u0430\u0434");
                // Back goes to the printer settings destination directly instead of popping the
                // stack.
                navigateToDestination(R.id.printerSettingsFragment);
                return true;
            case R.id.delete_printer:
                prefs.log(LogType.TRACE, "DetailPrinterFragment",
                        "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u0443\u0434\u0430\u043b\u0438\u0442\u044c \u043f\u0440\u0438\u043d\u0442\u0435\u0440",
                        printer.hint);
                // isCurrentPrinter below still works after deletion because it reads the printer
                // field, not the store.
                settingsViewModel.deletePrinter(printer);
                if (isCurrentPrinter()) {
                    Prefs.remove("CURRENT_PRINTER_ADDRESS");
                }
                // Unlike the home action, this pops back to the previous screen.
                navController.navigateUp();
                return true;
            case R.id.menu_show_intro:
                prefs.log(LogType.TRACE, "DetailPrinterFragment",
                        "\u041d\u0430\u0436\u0430\u0442\u0430 \u043a\u043d\u043e\u043f\u043a\u0430 \u041f\u043e\u043a\u0430\u0437\u0430\u0442\u044c \u043f\u043e\u0434\u0441\u043a\u0430\u0437\u043a\u0443",
                        printer.hint);
                try {
                    String tipMessage = getString(R.string.message_intro_on_detail_printer);
                    // The current printer gets the test-print tip, any other printer the
                    // connection tip.
                    if (isCurrentPrinter()) {
                        tipMessage = getString(R.string.message_intro_test_print_on_printer);
                    }
                    new SimpleIntroView(requireActivity(), actionButton, tipMessage, "VIEW_ACTION_ID_TAG", OverlayShape.RECTANGLE).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            default:
                // Items not listed above are also reported as handled.
                return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        findViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "DetailPrinterFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "DetailPrinterFragment",
                "\u041e\u0442\u043a\u0440\u044b\u0442 \u044d\u043a\u0440\u0430\u043d \u0414\u0435\u0442\u0430\u043b\u0438 \u043f\u0440\u0438\u043d\u0442\u0435\u0440\u0430");
        // Reloaded on every view creation, replacing any printer kept from before, so the screen
        // shows the stored data as it is now.
        printer = settingsViewModel.getPrinter(printerId);
        findViews();
        // With no printer for this id the text views keep their layout contents, yet the button
        // listener below is still attached.
        if (printer != null) {
            AppHelpers.setTextSafely(nameView, printer.text);
            AppHelpers.setTextSafely(addressView, printer.extra);
            // Если принтер текущий, то выводим что подключен и можно сделать распечатку или переподключить
            if (isCurrentPrinter()) {
                AppHelpers.setTextSafely(stateView, getString(R.string.title_printer_is_connected));
                actionButton.setText(R.string.title_print_test);
            } else {
                // Если не текущий, то выводим что отключен и можно это исправить
                AppHelpers.setTextSafely(stateView, getString(R.string.title_printer_is_disconnected));
                actionButton.setText(R.string.title_make_connection);
            }
        }
        // The listener is built with this fragment and is attached even when no printer was found.
        actionButton.setOnClickListener(new PrinterActionClickListener(this));
    }
}
