/*
 * Writes raw printer bytes to the Bluetooth socket's output stream; socket must be set, as
 * EscPosPrinter.connect does, before the first send.
 */
package app.printer.protocol;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

public class BluetoothSender {
    public BluetoothSocket socket;

    public void send(byte... data) {
        Log.d("PrinterProtocolImplemen", "sendMessageToBluetoothDevice: ");
        try {
            Thread.sleep(20);
            socket.getOutputStream().write(data);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
