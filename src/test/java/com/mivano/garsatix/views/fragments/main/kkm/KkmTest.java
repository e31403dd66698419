package com.mivano.garsatix.views.fragments.main.kkm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;
import com.mivano.garsatix.views.fragments.main.shift.ShiftFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.Prefs;
import stubs.server.StubServer;

/**
 * The register's profile (drawer: register profile) with an initialised register: its info, its
 * totals and the fiscal report's rule before the first shift, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class KkmTest {

    private StubServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
        AppTestSupport.resetWorkManager();
    }

    /** Initialises the register, opens the profile from the drawer and taps its row at the position. */
    private MainActivity openProfileRow(int position) throws Exception {
        server = AppTestSupport.startServer();
        return openProfileRow(AppTestSupport.initializeRegister(), position);
    }

    private MainActivity openProfileRow(MainActivity main, int position) throws Exception {
        main.navigationView.getMenu().performIdentifierAction(R.id.kkmProfileFragment, 0);
        RecyclerView rows = ((KkmProfileFragment) AppTestSupport.waitForScreen(main, KkmProfileFragment.class)).requireView()
                .findViewById(R.id.recycler_view_on_kkm_profile);
        for (int i = 0; i < 50 && rows.findViewHolderForAdapterPosition(position) == null; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return main;
    }

    @Test
    public void registerInfoShowsTheRegistersDataFromTheServer() throws Exception {
        MainActivity main = openProfileRow(0);
        View info = ((KkmInfoFragment) AppTestSupport.waitForScreen(main, KkmInfoFragment.class)).requireView();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0000000000000001", ((TextView) info.findViewById(R.id.tv_rnm_on_kkm_info)).getText().toString());
        assertEquals("SN00000001", ((TextView) info.findViewById(R.id.tv_serial_number_on_kkm_info)).getText().toString());
        assertEquals("Stand-in taxpayer", ((TextView) info.findViewById(R.id.tv_client_on_kkm_info)).getText().toString());
        assertEquals("10001", ((TextView) info.findViewById(R.id.tv_cashdesk_on_kkm_info)).getText().toString());
    }

    @Test
    public void totalStatisticsShowTheRegistersCashAndProceeds() throws Exception {
        MainActivity main = openProfileRow(2);
        View stats = ((KkmTotalStatisticsFragment) AppTestSupport.waitForScreen(main, KkmTotalStatisticsFragment.class)).requireView();
        RecyclerView rows = stats.findViewById(R.id.recycler_view_on_total_statistics);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertTrue(rows.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void fiscalReportIsRefusedBeforeTheRegistersFirstShift() throws Exception {
        MainActivity main = openProfileRow(1);
        TextView message = null;
        for (int i = 0; i < 50 && message == null; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        }
        assertEquals(main.getString(R.string.error_request_fiscal), message.getText().toString());
        assertTrue(AppTestSupport.currentScreen(main) instanceof KkmProfileFragment);
    }

    /** Opens and closes the register's first shift, then asks for the fiscal report of its shifts and waits for its details. */
    private DetailFiscalReportFragment fiscalReportAfterTheFirstShift() throws Exception {
        server = AppTestSupport.startServer();
        MainActivity main = AppTestSupport.openShift(AppTestSupport.initializeRegister());
        main.bottomNavigationView.setSelectedItemId(R.id.shiftFragment);
        ((ShiftFragment) AppTestSupport.waitForScreen(main, ShiftFragment.class)).closeButton.performClick();
        for (int i = 0; i < 300 && Prefs.getBoolean("SHIFT_IS_OPEN"); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Prefs.getBoolean("SHIFT_IS_OPEN"));
        openProfileRow(main, 1);
        FiscalReportFragment report = (FiscalReportFragment) AppTestSupport.waitForScreen(main, FiscalReportFragment.class);
        report.typeField.setText(main.getResources().getStringArray(R.array.type_fiscal_report)[1]);
        report.getReportButton.performClick();
        return (DetailFiscalReportFragment) AppTestSupport.waitForScreen(main, DetailFiscalReportFragment.class);
    }

    @Test
    public void fiscalReportAfterTheFirstShiftShowsTheReportByShifts() throws Exception {
        View detail = fiscalReportAfterTheFirstShift().requireView();
        assertEquals("0000000000000001", ((TextView) detail.findViewById(R.id.tv_rnm_on_detail_fiscal_report)).getText().toString());
        assertEquals(detail.getContext().getString(R.string.tv_fiscal_shifts, "1", "1"),
                ((TextView) detail.findViewById(R.id.tv_shifts_on_detail_fiscal_report)).getText().toString());
    }
}
