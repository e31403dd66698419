/*
 * Lets the user pick a Bluetooth printer, either from paired devices listed on screen or from a
 * search dialog opened when a result with request code 10002 arrives. onViewCreated takes the
 * AppExecutors instance, finds the views, registers a receiver for found devices on the
 * application context and loads paired devices on the disk executor. addPrinter stores a chosen
 * printer if it is new, makes it the current printer through preferences and navigates to printer
 * settings. The search dialog shows a countdown and a device list fed through devicesLiveData.
 */
package com.mivano.garsatix.views.fragments.main.settings.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.SettingsViewModel;

import com.mivano.garsatix.views.fragments.main.settings.BaseFragment;
import app.printer.bluetooth.BluetoothDiscoveryReceiver;
import app.printer.bluetooth.CancelSearchClickListener;
import app.printer.bluetooth.DeviceClickCallback;
import app.printer.bluetooth.DeviceSelectCallback;
import app.printer.bluetooth.LoadPairedDevicesRunnable;
import app.printer.bluetooth.PrinterListObserver;
import app.printer.bluetooth.SearchCountdownRunnable;
import app.printer.bluetooth.StartSearchClickListener;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.viewholders.PrinterViewHolder;
import app.tasks.AppHelpers;
import app.bill.model.AppExecutors;
import app.db.entity.Label;
import app.net.log.ExecutorHolder;
import app.fiscal.init.DiscountSaveTask;
import app.fiscal.init.FindByKeyTaskD;
import app.fiscal.init.PrinterRepository;
import app.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

public class AddPrinterFragment extends BaseFragment {

    public static final int NO_FLAGS = 0;


    public Button addButton;
    public RelativeLayout emptyLayout;
    public ProgressBar progressBar;
    public RecyclerView pairedRecyclerView;
    public List<BluetoothDevice> discoveredDevices = new ArrayList<>();
    public BroadcastReceiver discoveryReceiver;
    public AlertDialog searchDialog;
    /**
     * Replaced with a fresh instance each time the search dialog opens, so observers of an earlier
     * dialog receive no further updates.
     */
    public MutableLiveData<List<Label>> devicesLiveData = new MutableLiveData<>();
    public AppExecutors dataHolder;

    public SimpleRecyclerViewAdapter<Label, PrinterViewHolder> pairedAdapter;

    /**
     * Set to 118 at construction and again whenever a search dialog opens; the onActivityResult
     * parameter of the same name shadows it.
     */
    public int resultCode;

    /**
     * dataHolder stays null until onViewCreated. onActivityResult reads dataHolder.diskIO, so it
     * needs the view to have been created first.
     */
    public AddPrinterFragment() {
        dataHolder = null;
        // The paired adapter exists before any view, so setupPairedDevicesAdapter can configure it
        // directly.
        pairedAdapter = new SimpleRecyclerViewAdapter<>();
        resultCode = 118;
    }

    @Override
    public void clearViewReferences() {
        Log.d("AddPrinterFragment", "clearViewsReference: ");
        // Cancelling here keeps the dialog from staying up after the view it was shown over is
        // gone.
        if (searchDialog != null) {
            searchDialog.cancel();
        }
        addButton = null;
        emptyLayout = null;
        progressBar = null;
        pairedRecyclerView = null;
        // A fresh adapter rather than null, because setupPairedDevicesAdapter uses it on the next
        // view creation without a null check.
        pairedAdapter = new SimpleRecyclerViewAdapter<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_printer, container, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        android.app.AlertDialog currentDialog = AppHelpers.currentDialog;
        // Stops any running Bluetooth scan before the receiver that handles its results is
        // removed.
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        // The receiver was registered on the application context, which outlives this fragment, so
        // it is removed here through that same context.
        requireActivity().getApplicationContext().unregisterReceiver(discoveryReceiver);
    }

    /**
     * Добавление принтера
     *
     * @param printer принтер
     */
    public final void addPrinter(Label printer) {
        prefs.log(LogType.DEBUG, "AddPrinterFragment", "addPrinter", printer.text);
        SettingsViewModel viewModel = this.settingsViewModel;
        viewModel.logger.log(LogType.DEBUG, "SettingsViewModel", "addBluetoothPrinter: " + printer.text);
        PrinterRepository printerRepository = viewModel.printerRepository;
        printerRepository.logger.log(LogType.DEBUG, "PrinterRepository", "create: ", printer.text);
        // Save the printer only if it is not stored yet
        if ((Label) ExecutorHolder.getInstance().callAndWait(new FindByKeyTaskD(printerRepository, printer)) == null) {
            // execute queues the save without waiting, so it may still be running when the
            // navigation below happens.
            ExecutorHolder.getInstance().execute(new DiscountSaveTask(printerRepository, printer));
        }
        prefs.log(LogType.TRACE, "AddPrinterFragment",
                "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u043f\u0440\u0438\u043d\u0442\u0435\u0440\u0430",
                printer.hint);
        // The toast and the preferences below are written whether or not a new row was saved.
        AppHelpers.showToastMessage(requireContext(), getString(R.string.message_new_printer_added_success));
        // The extra field stored here is the value DetailPrinterFragment compares against to
        // decide which printer is current.
        Prefs.savePreference("CURRENT_PRINTER_ADDRESS", printer.extra);
        // The document line width is derived from the printer's hint field.
        Prefs.putInt("DOCUMENT_PRINTER_WIDTH", AppHelpers.getPrinterLineWidth(printer.hint));
        navigateToDestination(R.id.action_addPrinterFragment_to_printerSettingsFragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "AddPrinterFragment", "onViewCreated");

        prefs.log(LogType.TRACE, "AddPrinterFragment",
                "\u041e\u0442\u043a\u0440\u044b\u0442 \u044d\u043a\u0440\u0430\u043d \u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u043f\u0440\u0438\u043d\u0442\u0435\u0440\u0430");
        // Executors must be set before the paired-device load below and before any search dialog,
        // since both use dataHolder.diskIO.
        dataHolder = AppExecutors.getInstance();
        // initViews must run before setActions and setupPairedDevicesAdapter, which use addButton
        // and pairedRecyclerView.
        initViews(view);
        setActions();
        setupPairedDevicesAdapter();
        AppExecutors.BackgroundExecutor backgroundExecutor = dataHolder.diskIO;
        // Paired devices load on the disk executor, off the thread that runs onViewCreated.
        backgroundExecutor.executor.execute(new LoadPairedDevicesRunnable(this));
    }

    private void initViews(View view) {
        Log.d("AddPrinterFragment", "initViews: ");
        addButton = view.findViewById(R.id.btn_action_on_add_printer);
        emptyLayout = view.findViewById(R.id.ll_is_empty_on_add_printer);
        progressBar = view.findViewById(R.id.progress_bar_pared_devices);
        pairedRecyclerView = AppHelpers.initRecyclerView(view, R.id.recycler_view_on_add_printer);
    }

    private void setActions() {
        Log.d("AddPrinterFragment", "setActions: ");
        // Removing a receiver left over from an earlier view creation keeps at most one registered
        // at a time.
        if (discoveryReceiver != null) {
            requireActivity().getApplicationContext().unregisterReceiver(discoveryReceiver);
        }
        discoveryReceiver = new BluetoothDiscoveryReceiver(this);
        // Only ACTION_FOUND broadcasts reach the receiver, one for each device the scan finds.
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        requireActivity().getApplicationContext().registerReceiver(discoveryReceiver, filter);
        addButton.setOnClickListener(new StartSearchClickListener(this));
    }

    private void setupPairedDevicesAdapter() {
        Log.d("AddPrinterFragment", "setupPairedDevicesAdapter: ");
        // Paired rows and dialog rows share the same item layout and binder type.
        pairedAdapter.binder = new PrinterViewHolder(R.layout.item_of_list_bluetooth_device);
        pairedAdapter.listener = new DeviceSelectCallback(this);
        pairedRecyclerView.setAdapter(pairedAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10002 opens the search dialog; any other result is ignored.
        if (requestCode == 10002) {
            Log.d("AddPrinterFragment", "showCreateCashierDialog: ");
            View dialogView;

            devicesLiveData = new MutableLiveData<>();
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme);
            builder.setTitle("");
            LayoutInflater inflater = LayoutInflater.from(requireContext());

            dialogView = inflater.inflate(R.layout.layout_dialog_bluetooth_device_list, null, false);
            RelativeLayout emptyLayout = dialogView.findViewById(R.id.ll_is_empty_on_dialog_bluetooth_list);
            TextView timeSearchLimitText = dialogView.findViewById(R.id.tv_time_search_limit);

            // The dialog has its own adapter, separate from pairedAdapter, so search results never
            // mix into the paired list.
            SimpleRecyclerViewAdapter<Label, PrinterViewHolder> devicesAdapter = new SimpleRecyclerViewAdapter<>();
            RecyclerView recyclerView = AppHelpers.initRecyclerView(dialogView, R.id.recycler_view_on_dialog_bluetooth_list);
            devicesAdapter.binder = new PrinterViewHolder(R.layout.item_of_list_bluetooth_device);
            recyclerView.setAdapter(devicesAdapter);

            Button cancelButton = dialogView.findViewById(R.id.btn_cancel_on_dialog_bluetooth_list);
            builder.setView(dialogView);
            builder.create();

            // Kept in a field so clearViewReferences can cancel the dialog.
            searchDialog = builder.show();
            // The this qualifier is needed because the resultCode parameter shadows the field.
            this.resultCode = 118;
            AppExecutors.BackgroundExecutor backgroundExecutor = dataHolder.diskIO;
            // The countdown runs on the disk executor and is handed the time-limit text view, so
            // dataHolder must already have been set by onViewCreated.
            backgroundExecutor.executor.execute(new SearchCountdownRunnable(this, timeSearchLimitText));
            // Observed with the view lifecycle owner, so the observer stops when the fragment's
            // view is destroyed; PrinterListObserver gets the dialog's own empty view, list and
            // adapter.
            devicesLiveData.observe(getViewLifecycleOwner(), new PrinterListObserver(emptyLayout, recyclerView, devicesAdapter));
            devicesAdapter.listener = new DeviceClickCallback(this);
            cancelButton.setOnClickListener(new CancelSearchClickListener(this));
        }
    }


}
