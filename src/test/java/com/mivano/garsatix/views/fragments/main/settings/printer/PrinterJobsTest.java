package com.mivano.garsatix.views.fragments.main.settings.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.ParcelUuid;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.primitives.Bytes;
import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.prefs.Prefs;
import fiscal.provider.ServiceProvider;
import stubs.server.StubServer;

/**
 * Printers from the settings screens: a paired Bluetooth printer is added, opened and test-printed;
 * Robolectric's Bluetooth adapter and socket stand in for the device, and the bytes the app sends
 * are read back from the socket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrinterJobsTest.RecordingPrinter.class)
public class PrinterJobsTest {

    /** The printer: every RFCOMM socket the app opens writes into one readable pipe. */
    @Implements(BluetoothDevice.class)
    public static class RecordingPrinter extends ShadowBluetoothDevice {
        static PipedInputStream received;

        @Implementation
        @Override
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            BluetoothSocket socket = super.createRfcommSocketToServiceRecord(uuid);
            received = new PipedInputStream(1 << 16);
            ((ShadowBluetoothSocket) Shadow.extract(socket)).setOutputStream(new PipedOutputStream(received));
            return socket;
        }
    }

    /** The app's settings and support client as a fresh process has them (both are kept in statics). */
    @Before
    public void setUp() {
        Prefs.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        ServiceProvider.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetWorkManager();
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(40);
        }
    }

    private static BluetoothDevice pairedPrinter(String name, String address) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING | 0x80)));
        shadow.setUuids(new ParcelUuid[]{ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")});
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    @Test
    public void pairedPrinterIsAddedAndPrintsTheTestReceiptAsEscPos() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            pairedPrinter("MPT-II", "00:11:22:33:44:55");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            main.navController.navigate(R.id.printerSettingsFragment);
            idle();
            main.findViewById(R.id.fab_add_new_printer).performClick();
            idle();
            assertEquals(R.id.addPrinterFragment, main.navController.getCurrentDestination().getId());

            // The paired printer is listed; choosing it stores it as the current printer.
            RecyclerView paired = main.findViewById(R.id.recycler_view_on_add_printer);
            for (int i = 0; i < 20 && paired.getAdapter().getItemCount() == 0; i++) idle();
            assertEquals(1, paired.getAdapter().getItemCount());
            paired.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle();
            assertEquals(R.id.printerSettingsFragment, main.navController.getCurrentDestination().getId());
            assertEquals("00:11:22:33:44:55", Prefs.getString("CURRENT_PRINTER_ADDRESS"));
            assertEquals(31, Prefs.getInt("DOCUMENT_PRINTER_WIDTH"));

            // The printers list shows it; its detail screen says it is connected and test-prints.
            RecyclerView printers = main.findViewById(R.id.recycler_view_on_printer_settings_fragment);
            // Rows: the "connected" header, the printer, the "not connected" header.
            assertEquals(3, printers.getAdapter().getItemCount());
            printers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_on_printer_list_item).performClick();
            idle();
            assertEquals(R.id.detailPrinterFragment, main.navController.getCurrentDestination().getId());
            assertEquals("MPT-II", ((TextView) main.findViewById(R.id.tv_name_on_detail_printer_fragment)).getText().toString());
            assertEquals(main.getString(R.string.title_printer_is_connected),
                    ((TextView) main.findViewById(R.id.tv_state_on_detail_printer_fragment)).getText().toString());
            main.findViewById(R.id.btn_connect_or_print_on_detail_printer_fragment).performClick();
            idle();

            byte[] sent = RecordingPrinter.received.readNBytes(RecordingPrinter.received.available());
            Charset cp866 = Charset.forName("IBM866");
            // ESC @ resets the printer, ESC t 7 selects its PC866 code page; the sample text follows.
            assertEquals(0, Bytes.indexOf(sent, new byte[]{27, 64, 27, 51, 30, 27, 116, 7}));
            assertTrue(Bytes.indexOf(sent, "ИТОГ".getBytes(cp866)) > 0);
            // The QR code of the receipt is stored and printed (GS ( k).
            assertTrue(Bytes.indexOf(sent, Bytes.concat(new byte[]{29, 40, 107}, new byte[]{21, 0, 49, 80, 48},
                    "https://sti.gov.kg".getBytes(cp866))) > 0);
        } finally {
            server.stop();
        }
    }
}
