package app.fiscal.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothSocket;
import android.preference.PreferenceManager;

import com.google.common.primitives.Bytes;
import com.mivano.core.models.enums.HeaderLocation;

import app.db.dao.ProductDao;
import app.db.entity.Currency;
import app.db.entity.KkmInfo;
import app.document.Document;
import app.document.element.BarcodeElement;
import app.document.element.Element2;
import app.document.element.TextElement;
import app.prefs.Prefs;
import app.printer.escpos.BluetoothPrinter;
import app.printer.model.QrCodeElement;
import app.printer.protocol.PrinterSession;
import app.printer.protocol.escpos.EscPosPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
// The part is tried alone: a plain Application leaves the app's start-up (AppStartTest) out.
@Config(application = Application.class)
public class ReceiptPrintTest {

    @Test
    public void saleReceiptReachesThePrinterAsEscPosInCodePage866() throws Exception {
        Prefs.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        KkmInfo kkm = new KkmInfo();
        kkm.taxPayer = "ОсОО Тест";
        kkm.shortAddress = "Бишкек";
        kkm.inn = "123";
        kkm.serialNumber = "ZN1";
        kkm.rnm = "RN1";
        ProductDao kkmDao = (ProductDao) Proxy.newProxyInstance(ProductDao.class.getClassLoader(),
                new Class<?>[]{ProductDao.class}, (proxy, method, args) -> method.getName().equals("getCurrent") ? kkm : null);
        Document document = new SampleReceiptPrinter(kkmDao, HeaderLocation.TOP)
                .buildSampleReceipt(new Currency(30, "30"), "01.02.2024 10:20:30,000 GMT+0600");

        BluetoothSocket socket = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        PipedInputStream printer = new PipedInputStream(1 << 16);
        ((ShadowBluetoothSocket) Shadow.extract(socket)).setOutputStream(new PipedOutputStream(printer));
        PrinterSession session = new PrinterSession();
        session.open(socket, new BluetoothPrinter());
        for (Element2 element : document.elements) {
            if (element instanceof TextElement) {
                session.printText(((TextElement) element).font, ((TextElement) element).text);
            } else if (element instanceof BarcodeElement) {
                session.print(new QrCodeElement(((BarcodeElement) element).value));
            }
        }
        byte[] sent = printer.readNBytes(printer.available());

        Charset cp866 = Charset.forName("IBM866");
        // ESC @ resets, ESC t 7 selects the PC866 table of the printer.
        assertEquals(0, Bytes.indexOf(sent, new byte[]{27, 64, 27, 51, 30, 27, 116, 7}));
        assertTrue(Bytes.indexOf(sent, Bytes.concat(new byte[]{27, 33, 0},
                "Наименование товара            ".getBytes(cp866), new byte[]{10})) > 0);
        assertTrue(Bytes.indexOf(sent, Bytes.concat(" ".repeat(16).getBytes(cp866),
                "0.000 кг X 0.00".getBytes(cp866), new byte[]{10})) > 0);
        // The total prints double height and width at half the width, then the style is reset.
        assertTrue(Bytes.indexOf(sent, Bytes.concat(new byte[]{27, 33, 0x30},
                "ИТОГ      =0.00".getBytes(cp866), new byte[]{10, 27, 33, 0})) > 0);
        assertEquals((byte) 0x88, "ИТОГ".getBytes(new app.printer.transport.CodePageCharset())[0]);
        // The QR code is stored and printed, then three line feeds move the paper past it.
        assertTrue(Bytes.indexOf(sent, Bytes.concat(new byte[]{29, 40, 107, 21, 0, 49, 80, 48},
                "https://sti.gov.kg".getBytes(cp866))) > 0);
        assertTrue(Bytes.indexOf(sent, new byte[]{29, 40, 107, 3, 0, 49, 81, 48, 27, 97, 0, 10, 10, 10}) > 0);
    }

    @Test
    public void escPosPrinterPrintsTheQrCodeThatItStores() throws Exception {
        BluetoothSocket socket = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        PipedInputStream printer = new PipedInputStream(1 << 16);
        ((ShadowBluetoothSocket) Shadow.extract(socket)).setOutputStream(new PipedOutputStream(printer));
        PrinterSession session = new PrinterSession();
        session.open(socket, new EscPosPrinter());
        session.print(new QrCodeElement("https://sti.gov.kg"));
        byte[] sent = printer.readNBytes(printer.available());
        int stored = Bytes.indexOf(sent, new byte[]{29, 40, 107, 21, 0, 49, 80, 48});
        assertTrue(stored > 0);
        // GS ( k 49 81 48 prints the stored symbol
        assertTrue(Bytes.indexOf(sent, new byte[]{29, 40, 107, 3, 0, 49, 81, 48}) > stored);
    }
}
