package com.mivano.garsatix.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.sales.QuickCommodityFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.db.entity.Record;
import app.db.entity.SessionReport;
import app.db.entity.Trade;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.TurnRepository;
import app.fiscal.init.WorkSessionRepository;
import app.net.log.ExecutorHolder;
import app.prefs.Prefs;
import stubs.server.StubServer;

/**
 * AuthActivity's start with an active session: the support server's tasks for the register
 * (register cash, register edit, register scheduler, service operation and its deletion) are
 * fetched, applied to what the app stores and closed on the stand-in support server; the change-turn
 * document number order and the schedule settings act on the offline queue; the current document
 * number's check is stored and counted in the shift.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthStartupTest {

    private StubServer server;
    private String rnm;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
        AppTestSupport.resetWorkManager();
    }

    @Test
    public void startWithAnActiveSessionAppliesAndClosesTheSupportServerTasks() throws Exception {
        server = AppTestSupport.startServer();
        MainActivity main = AppTestSupport.openShift(AppTestSupport.initializeRegister());
        rnm = ExecutorHolder.getInstance().callAndWait(main.cashierViewModel.settingsStore::getCurrent).rnm;
        WorkSessionRepository sessions = main.cashierViewModel.fiscalizationRepository.stateStore;
        double cash = sessions.getLast().summary.getCashSum();

        post("kkm-cash-task", "{\"cash\":100,\"isUpCash\":true}");
        post("kkm-edit-task", "{\"taxPayer\":\"Edited taxpayer\",\"inn\":\"01234567890123\",\"serialNumber\":\"SN00000001\","
                + "\"cashDeskCode\":\"10001\",\"address\":\"Edited street\",\"shortAddress\":\"Edited\",\"taxRegime\":1}");
        post("kkm-scheduler-task", "{\"clearAllQueues\":true,\"clearAllTurns\":true}");
        start("kkm-cashes/get-kkm-cash-task", "kkm/get-kkm-edit-task", "kkm-schedulers/get-kkm-scheduler-task");
        assertEquals(cash + 100, sessions.getLast().summary.getCashSum(), 0.001);
        assertEquals("Edited taxpayer", ExecutorHolder.getInstance().callAndWait(main.cashierViewModel.settingsStore::getCurrent).taxPayer);

        long number = sessions.getLast().number;
        post("kkm-service-operation-task", "{\"type\":\"[Внесение]\",\"amount\":50,\"sessionNumber\":" + number
                + ",\"operationDateTime\":\"2026-12-17T10:00:00\",\"billContent\":\"Внесение 50\",\"billMetadata\":\"\",\"systemGuid\":\"guid-1\",\"isSynchronized\":true}");
        start("kkm-service-operations/get-kkm-service-operation-task");
        SessionReport withDeposit = sessions.getLast();
        assertEquals(cash + 150, withDeposit.summary.getCashSum(), 0.001);
        assertTrue(Prefs.getInt("SHIFT_BASE_SERVICE_DOCUMENT_NUMBER") > 0);

        post("kkm-service-operation-delete-task", "{\"count\":1,\"isLast\":true}");
        start("kkm-service-operations/get-kkm-service-operation-delete-task");
        assertEquals(cash + 100, sessions.getLast().summary.getCashSum(), 0.001);
    }

    @Test
    public void startWithAnActiveSessionRenumbersAndDropsTheQueuedOperation() throws Exception {
        server = AppTestSupport.startServer();
        MainActivity main = AppTestSupport.openShift(AppTestSupport.initializeRegister());
        rnm = ExecutorHolder.getInstance().callAndWait(main.cashierViewModel.settingsStore::getCurrent).rnm;
        TurnRepository queue = main.cashierViewModel.fiscalizationRepository.requestSender;
        CheckRepository checks = main.cashierViewModel.fiscalizationRepository.operationRepository;

        // A quick sale while the fiscal server can't be reached stays in the offline queue.
        server.down = true;
        main.navController.navigate(R.id.quickCommodityFragment);
        QuickCommodityFragment quick = (QuickCommodityFragment) AppTestSupport.waitForScreen(main, QuickCommodityFragment.class);
        quick.takenAmountField.setText("25000");
        quick.vatTypeView.setText(main.getString(R.string.vat_title_code_2), false);
        quick.stTypeView.setText(main.getString(R.string.st_title_code_1), false);
        quick.saleButton.performClick();
        for (int i = 0; i < 150 && !queue.hasOfflineChecks(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.down = false;
        Record turn = queue.getFirst();
        int number = checks.getCheckById(turn.number).docNumber;

        post("change-turn-document-number-order", "{\"changeFromDocumentNumber\":" + number + ",\"changeToDocumentNumber\":" + number + ",\"isIncrement\":true}");
        start("supports/get-change-turn-document-number-order");
        assertEquals(number + 1, checks.getCheckById(turn.number).docNumber);
        assertTrue(queue.getFirst().title.contains(">" + (number + 1) + "<"));

        post("schedule-settings", "{\"type\":\"" + turn.text + "\"}");
        start("supports/get-schedule-settings");
        assertFalse(queue.hasOfflineChecks());
    }

    @Test
    public void startWithAnActiveSessionStoresTheCheckOfTheCurrentDocumentNumber() throws Exception {
        server = AppTestSupport.startServer();
        MainActivity main = AppTestSupport.openShift(AppTestSupport.initializeRegister());
        rnm = ExecutorHolder.getInstance().callAndWait(main.cashierViewModel.settingsStore::getCurrent).rnm;
        WorkSessionRepository sessions = main.cashierViewModel.fiscalizationRepository.stateStore;
        CheckRepository checks = main.cashierViewModel.fiscalizationRepository.operationRepository;
        SessionReport before = sessions.getLast();
        int number = Prefs.getInt("SHIFT_BASE_DOCUMENT_NUMBER") + 1;

        // A cash sale of the quick product, made by the register elsewhere, with its document number.
        post("rnm-for-update-current-document-number", "{\"tradeOperationType\":\"[Продажа]\",\"workSessionNumber\":" + before.number
                + ",\"nextDocumentNumber\":" + number + ",\"paymentType\":0,\"amount\":300,\"isOnline\":true,"
                + "\"openingDateTime\":\"2026-12-17T10:00:00\",\"textData\":\"Продажа 300\",\"metaData\":\"\","
                + "\"checkItems\":[{\"name\":\"" + main.getString(R.string.title_quick_commodity_name) + "\",\"quantity\":1}]}");
        start("supports/get-rnm-for-update-current-document-number");
        Trade check = checks.getCheckByNumber(number);
        assertEquals(300, check.total, 0.001);
        assertEquals(number, Prefs.getInt("SHIFT_BASE_DOCUMENT_NUMBER"));
        SessionReport after = sessions.getLast();
        assertEquals(before.summary.getCashSum() + 300, after.summary.getCashSum(), 0.001);
        assertEquals(before.summary.getRevenue() + 300, after.summary.getRevenue(), 0.001);
    }

    /** Starts the app's launcher activity and waits until the app has closed the given tasks. */
    private void start(String... taskPaths) throws Exception {
        Robolectric.buildActivity(AuthActivity.class).setup();
        for (String path : taskPaths) {
            String answer = null;
            for (int i = 0; i < 100 && (answer == null || !answer.contains("No open task")); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                answer = get(server.url() + "api/" + path + "?rnm=" + rnm);
            }
            assertTrue(path + ": " + answer, answer.contains("No open task"));
        }
        Thread.sleep(300);
    }

    private void post(String kind, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "stub/tasks/" + kind + "?rnm=" + rnm).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
