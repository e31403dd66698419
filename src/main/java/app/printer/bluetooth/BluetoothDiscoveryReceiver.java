/*
 * Collects Bluetooth devices found during discovery into the add-printer fragment's shared device
 * list and republishes that list as labels for display. Each ACTION_FOUND broadcast stores a
 * device that is not already in the fragment's discoveredDevices list, provided the helper accepts
 * its major class name. It then rebuilds the whole label list from that shared list and posts it
 * to the fragment's LiveData. When discovery finishes, discovery is started again, so scanning
 * keeps restarting for as long as this receiver gets the broadcast.
 */
package app.printer.bluetooth;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.settings.printer.AddPrinterFragment;

import app.db.entity.Label;
import app.tasks.AppHelpers;
import app.text.TextHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation BroadcastReceiver handler for discovery Bluetooth devices
 */
public class BluetoothDiscoveryReceiver extends BroadcastReceiver {
    public final AddPrinterFragment printerFragment;

    public BluetoothDiscoveryReceiver(AddPrinterFragment printerFragment){
        this.printerFragment = printerFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        printerFragment.prefs.log(LogType.DEBUG, "AddPrinterFragment", "onReceive", action);
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                printerFragment.prefs.log(LogType.DEBUG, "AddPrinterFragment", "device", device);
                // A repeated broadcast for a device already in the list is ignored entirely, with
                // no rebuild or post. The contains check relies on BluetoothDevice equality, which
                // compares hardware addresses.
                if(!printerFragment.discoveredDevices.contains(device)) {
                    String deviceBTMajorClass = AppHelpers.getBluetoothDeviceTypeName(device.getBluetoothClass().getMajorDeviceClass());
                    // A device whose class is rejected is not stored, but the label list below is
                    // still rebuilt and posted with the unchanged contents.
                    if (AppHelpers.isValidBluetoothDevice(deviceBTMajorClass)) {
                        printerFragment.discoveredDevices.add(device);
                    }
                    MutableLiveData<List<Label>> devicesLiveData = printerFragment.devicesLiveData;
                    List<BluetoothDevice> discoveredDevices = printerFragment.discoveredDevices;
                    List<Label> newDevicesForList = new ArrayList<>();
                    // The labels are rebuilt from every stored device each time rather than
                    // appended, so the posted value is always the full current set. A device with
                    // no name gets a fixed placeholder name.
                    for (BluetoothDevice erasedDevice : discoveredDevices) {
                        deviceBTMajorClass = AppHelpers.getBluetoothDeviceTypeName(erasedDevice.getBluetoothClass().getMajorDeviceClass());
                        String deviceName =  erasedDevice.getName() == null ? "без имени" : erasedDevice.getName();

                        Label label = new Label(
                                deviceName,
                                TextHelpers.joinThreeStrings(deviceName, " type ", deviceBTMajorClass),
                                erasedDevice.getAddress());
                        AppHelpers.logger.log(LogType.DEBUG, "Constraints", TextHelpers.concatPlain("deviceBTMajorClass", deviceBTMajorClass));
                        newDevicesForList.add(label);
                    }
                    // With postValue, several posts made before delivery collapse into one, so
                    // observers receive only the latest list.
                    devicesLiveData.postValue(newDevicesForList);
                }
            }
        } else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)){
            Log.d("AddPrinterFragment", "onReceive: restart ");
            AlertDialog progressDialog = AppHelpers.progressDialog;
            // Starting discovery again on ACTION_DISCOVERY_FINISHED makes the scan continuous.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            adapter.startDiscovery();
        }
    }
}
