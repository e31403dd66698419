/*
 * Shows a fiscal report for a cash register: a header with the register's details, a list of
 * per-shift accumulations, and footer totals for each kind of check, split into cash and cashless.
 * onCreate takes the report number and the short-report flag from a parcelable argument and takes
 * the shift list from the session. onViewCreated binds every view, hides the top block, wires the
 * print button and calls displayReport, which fills the header, feeds the list to the adapter,
 * sums the footer and then shows the top block. The share menu item asks the session for a
 * work-session PDF, and printDocument builds a document and sends it to the report printer.
 */
package com.mivano.garsatix.views.fragments.main.kkm;

import app.prefs.Prefs;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.dtos.xmls.xreport.response.WorkSessionAccumulationView;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PdfOperationType;
import com.mivano.core.models.view.FiscalReportModel;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.CashierViewModel;

import app.db.entity.KkmInfo;
import app.document.Document;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.screens.BaseFragment;
import app.tasks.AppHelpers;
import app.ui.kkm.listeners.PrintReportClickListener;
import app.ui.viewholders.WorkSessionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DetailFiscalReportFragment extends BaseFragment {
    /**
     * Kept to 23 characters, the longest tag that android.util.Log accepts on older API levels.
     */
    private static final String TAG = "DetailFiscalReportFragm";

    /**
     * View references below are set in onViewCreated and nulled in clearViewReferences, so they
     * are only valid while the fragment's view exists.
     */
    public RecyclerView recyclerView;
    /**
     * Kept across displayReport calls; its binder is replaced on every call so a change to
     * shortReport takes effect.
     */
    public SimpleRecyclerViewAdapter<WorkSessionAccumulationView, WorkSessionViewHolder> adapter;
    public Button printButton;
    /**
     * Hidden when the view is bound and made visible only after every footer total has been
     * written, so partly filled totals are never on screen.
     */
    public LinearLayout topLayout;
    /**
     * The first nine fields are the header and shift-range labels; each remaining triple (total,
     * cash, cashless) shows one operation type's footer sums, in the same order they are filled in
     * displayReport.
     */
    public TextView
            innView,
            znmView,
            rnmView,
            taxNameView,
            shortAddressView,
            dateView,
            shiftsView,
            dateShiftsView,
            shiftView,
            checkSaleView,
            checkSalePaymentCashView,
            checkSalePaymentCashlessView,
            checkBuyView,
            checkBuyPaymentCashView,
            checkBuyPaymentCashlessView,
            checkReturnSaleView,
            checkReturnSalePaymentCashView,
            checkReturnSalePaymentCashlessView,
            checkReturnBuyView,
            checkReturnBuyPaymentCashView,
            checkReturnBuyPaymentCashlessView,
            checkAdvanceView,
            checkAdvancePaymentCashView,
            checkAdvancePaymentCashlessView,
            checkCloseAdvanceView,
            checkCloseAdvancePaymentCashView,
            checkCloseAdvancePaymentCashlessView,
            checkReturnAdvanceView,
            checkReturnAdvancePaymentCashView,
            checkReturnAdvancePaymentCashlessView,
            checkCreditView,
            checkCreditPaymentCashView,
            checkCreditPaymentCashlessView,
            checkCloseCreditView,
            checkCloseCreditPaymentCashView,
            checkCloseCreditPaymentCashlessView,
            checkReturnCreditView,
            checkReturnCreditPaymentCashView,
            checkReturnCreditPaymentCashlessView;

    /**
     * Comes from FiscalReportModel.firstLine; it is used in the shift title, parsed as a long when
     * sharing, and passed to the printer service when printing.
     */
    public String reportNumber;
    /**
     * Comes from FiscalReportModel.enabled and is passed both to the row view holder and, by
     * callers, to printDocument.
     */
    public boolean shortReport = false;
    /**
     * Starts empty, so displayReport can iterate it even when the fragment was created without
     * arguments.
     */
    public List<WorkSessionAccumulationView> accumulations = new ArrayList<>();

    @Override
    public void clearViewReferences() {
        // Uses android.util.Log directly, while the rest of the class logs through prefs.
        Log.d(TAG, "clearViewsReference: ");
        recyclerView = null;
        // Nulling the adapter here makes displayReport build a new one when the view is created
        // again.
        adapter = null;
        printButton = null;

        topLayout = null;
        innView = null;
        znmView = null;
        rnmView = null;
        taxNameView = null;
        shortAddressView = null;
        dateView = null;
        shiftsView = null;
        dateShiftsView = null;
        shiftView = null;
        checkSaleView = null;
        checkSalePaymentCashView = null;
        checkSalePaymentCashlessView = null;
        checkBuyView = null;
        checkBuyPaymentCashView = null;
        checkBuyPaymentCashlessView = null;
        checkReturnSaleView = null;
        checkReturnSalePaymentCashView = null;
        checkReturnSalePaymentCashlessView = null;
        checkReturnBuyView = null;
        checkReturnBuyPaymentCashView = null;
        checkReturnBuyPaymentCashlessView = null;
        checkAdvanceView = null;
        checkAdvancePaymentCashView = null;
        checkAdvancePaymentCashlessView = null;
        checkCloseAdvanceView = null;
        checkCloseAdvancePaymentCashView = null;
        checkCloseAdvancePaymentCashlessView = null;
        checkReturnAdvanceView = null;
        checkReturnAdvancePaymentCashView = null;
        checkReturnAdvancePaymentCashlessView = null;
        checkCreditView = null;
        checkCreditPaymentCashView = null;
        checkCreditPaymentCashlessView = null;
        checkCloseCreditView = null;
        checkCloseCreditPaymentCashView = null;
        checkCloseCreditPaymentCashlessView = null;
        checkReturnCreditView = null;
        checkReturnCreditPaymentCashView = null;
        checkReturnCreditPaymentCashlessView = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_detail_fiscal_report, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // DEBUG records the lifecycle step; the TRACE entry records the user-visible screen
        // opening.
        prefs.log(LogType.DEBUG, TAG, "onViewCreated");
        prefs.log(LogType.TRACE, TAG, "Открыт экран Детали фискального отчета");

        innView = view.findViewById(R.id.tv_inn_on_detail_fiscal_report);
        znmView = view.findViewById(R.id.tv_znm_on_detail_fiscal_report);
        rnmView = view.findViewById(R.id.tv_rnm_on_detail_fiscal_report);
        taxNameView = view.findViewById(R.id.tv_tax_name_on_detail_fiscal_report);
        shortAddressView = view.findViewById(R.id.tv_short_address_on_detail_fiscal_report);
        dateView = view.findViewById(R.id.tv_date_on_detail_fiscal_report);
        topLayout = view.findViewById(R.id.ll_top_fiscal_report);
        // The top block stays hidden until displayReport has filled the footer totals.
        topLayout.setVisibility(View.GONE);

        shiftsView = view.findViewById(R.id.tv_shifts_on_detail_fiscal_report);
        dateShiftsView = view.findViewById(R.id.tv_date_shifts_on_detail_fiscal_report);
        shiftView = view.findViewById(R.id.tv_shift_on_detail_fiscal_report);
        checkSaleView = view.findViewById(R.id.tv_check_sale_on_detail_fiscal_report);
        checkSalePaymentCashView = view.findViewById(R.id.tv_type_nal_check_payment_sale_on_detail_fiscal_report);
        checkSalePaymentCashlessView = view.findViewById(R.id.tv_type_nonal_check_payment_sale_on_detail_fiscal_report);
        checkBuyView = view.findViewById(R.id.tv_check_buy_on_detail_fiscal_report);
        checkBuyPaymentCashView = view.findViewById(R.id.tv_type_nal_check_payment_buy_on_detail_fiscal_report);
        checkBuyPaymentCashlessView = view.findViewById(R.id.tv_type_nonal_check_payment_buy_on_detail_fiscal_report);
        checkReturnSaleView = view.findViewById(R.id.tv_check_return_sale_on_detail_fiscal_report);
        checkReturnSalePaymentCashView = view.findViewById(R.id.tv_type_nal_check_payment_return_sale_on_detail_fiscal_report);
        checkReturnSalePaymentCashlessView = view.findViewById(R.id.tv_type_nonal_check_payment_return_sale_on_detail_fiscal_report);
        checkReturnBuyView = view.findViewById(R.id.tv_check_return_buy_on_detail_fiscal_report);
        checkReturnBuyPaymentCashView = view.findViewById(R.id.tv_type_nal_check_payment_return_buy_on_detail_fiscal_report);
        checkReturnBuyPaymentCashlessView = view.findViewById(R.id.tv_type_nonal_check_payment_return_buy_on_detail_fiscal_report);
        checkAdvanceView = view.findViewById(R.id.tv_check_advance_on_detail_fiscal_report);
        checkAdvancePaymentCashView = view.findViewById(R.id.tv_type_nal_check_payment_advance_on_detail_fiscal_report);
        checkAdvancePaymentCashlessView = view.findViewById(R.id.tv_type_nonal_check_payment_advance_on_detail_fiscal_report);
        checkCloseAdvanceView = view.findViewById(R.id.tv_check_close_advance_on_detail_fiscal_report);
        checkCloseAdvancePaymentCashView = view.findViewById(R.id.tv_type_nal_check_payment_close_advance_on_detail_fiscal_report);
        checkCloseAdvancePaymentCashlessView = view.findViewById(R.id.tv_type_nonal_check_payment_close_advance_on_detail_fiscal_report);
        checkReturnAdvanceView = view.findViewById(R.id.tv_check_return_advance_on_detail_fiscal_report);
        checkReturnAdvancePaymentCashView = view.findViewById(R.id.tv_type_nal_check_payment_return_advance_on_detail_fiscal_report);
        checkReturnAdvancePaymentCashlessView = view.findViewById(R.id.tv_type_nonal_check_payment_return_advance_on_detail_fiscal_report);
        checkCreditView = view.findViewById(R.id.tv_check_credit_on_detail_fiscal_report);
        checkCreditPaymentCashView = view.findViewById(R.id.tv_type_nal_check_payment_credit_on_detail_fiscal_report);
        checkCreditPaymentCashlessView = view.findViewById(R.id.tv_type_nonal_check_payment_credit_on_detail_fiscal_report);
        checkCloseCreditView = view.findViewById(R.id.tv_check_close_credit_on_detail_fiscal_report);
        checkCloseCreditPaymentCashView = view.findViewById(R.id.tv_type_nal_check_payment_close_credit_on_detail_fiscal_report);
        checkCloseCreditPaymentCashlessView = view.findViewById(R.id.tv_type_nonal_check_payment_close_credit_on_detail_fiscal_report);
        checkReturnCreditView = view.findViewById(R.id.tv_check_return_credit_on_detail_fiscal_report);
        checkReturnCreditPaymentCashView = view.findViewById(R.id.tv_type_nal_check_payment_return_credit_on_detail_fiscal_report);
        checkReturnCreditPaymentCashlessView = view.findViewById(R.id.tv_type_nonal_check_payment_return_credit_on_detail_fiscal_report);

        recyclerView = AppHelpers.initRecyclerView(view, R.id.recycler_view_on_fiscal_report_on_detail_fragment);
        printButton = view.findViewById(R.id.btn_print_on_fiscal_report);
        // The listener receives this fragment.
        printButton.setOnClickListener(new PrintReportClickListener(this));

        // Runs only after every view field above is bound, because displayReport writes to them
        // without null checks.
        displayReport();
    }

    void displayReport() {
        // The dialog is stopped again once the adapter has its data.
        AppHelpers.showProgressDialog(requireContext());
        // When no settings are available the header labels keep whatever text the layout gives
        // them.
        KkmInfo info = cashierViewModel.getCurrentSettings();
        if (info != null) {
            taxNameView.setText(info.taxPayer);
            shortAddressView.setText(info.shortAddress);
            innView.setText(info.inn);
            znmView.setText(info.serialNumber);
            rnmView.setText(info.rnm);
            // Shows the current time from Prefs.now(), not a time taken from the shifts.
            dateView.setText(AppHelpers.formatIsoDateTime(Prefs.now().toString()));
            // When accumulations is non-empty, the shift-range text set here is overwritten below
            // with the first and last shift numbers.
            shiftsView.setText(getString(R.string.tv_fiscal_shifts, "1", "2"));
        }

        // adapter
        WorkSessionViewHolder binder = new WorkSessionViewHolder(R.layout.layout_work_session_accumulation_view_item, shortReport);
        if (adapter == null) {
            adapter = new SimpleRecyclerViewAdapter<>();
        }
        adapter.binder = binder;
        // The adapter is set on the recycler before its data so the list refreshes through the
        // attached adapter.
        recyclerView.setAdapter(adapter);
        adapter.setData(accumulations);

        AppHelpers.stopProgressDialog();

        // calculate footer data
        double sellSum = 0.;
        double sellCashSum = 0.;
        double sellCashlessSum = 0.;
        double buySum = 0.;
        double buyCashSum = 0.;
        double buyCashlessSum = 0.;
        double returnSellSum = 0.;
        double returnSellCashSum = 0.;
        double returnSellCashlessSum = 0.;
        double returnBuySum = 0.;
        double returnBuyCashSum = 0.;
        double returnBuyCashlessSum = 0.;
        double advanceSum = 0.;
        double advanceCashSum = 0.;
        double advanceCashlessSum = 0.;
        double advanceClosingSum = 0.;
        double advanceClosingCashSum = 0.;
        double advanceClosingCashlessSum = 0.;
        double returnAdvanceSum = 0.;
        double returnAdvanceCashSum = 0.;
        double returnAdvanceCashlessSum = 0.;
        double creditSum = 0.;
        double creditCashSum = 0.;
        double creditCashlessSum = 0.;
        double creditClosingSum = 0.;
        double creditClosingCashSum = 0.;
        double creditClosingCashlessSum = 0.;
        double returnCreditSum = 0.;
        double returnCreditCashSum = 0.;
        double returnCreditCashlessSum = 0.;

        // The guard only skips the loop; footer labels are still written afterwards.
        if (!accumulations.isEmpty()) {
            // Each shift's amounts are added into the matching running sum. For example, two
            // shifts with sell amounts 100.0 and 50.5 give sellSum 150.5, which checkSaleView
            // shows as "150.5".
            for (WorkSessionAccumulationView v : accumulations) {
                sellSum += v.getSellAmount();
                sellCashSum += v.getSellCashAmount();
                sellCashlessSum += v.getSellCashlessAmount();
                buySum += v.getBuyAmount();
                buyCashSum += v.getBuyCashAmount();
                buyCashlessSum += v.getBuyCashlessAmount();
                returnSellSum += v.getSellReturnAmount();
                returnSellCashSum += v.getSellReturnCashAmount();
                returnSellCashlessSum += v.getSellReturnCashlessAmount();
                returnBuySum += v.getBuyReturnAmount();
                returnBuyCashSum += v.getBuyReturnCashAmount();
                returnBuyCashlessSum += v.getBuyReturnCashlessAmount();
                advanceSum += v.getAdvanceAmount();
                advanceCashSum += v.getAdvanceCashAmount();
                advanceCashlessSum += v.getAdvanceCashlessAmount();
                returnAdvanceSum += v.getAdvanceReturnAmount();
                returnAdvanceCashSum += v.getAdvanceReturnCashAmount();
                returnAdvanceCashlessSum += v.getAdvanceReturnCashlessAmount();
                // Closing-advance sums are read after the return-advance ones, but each lands in
                // its own variable, so the order of these lines does not change the result.
                advanceClosingSum += v.getAdvanceClosingAmount();
                advanceClosingCashSum += v.getAdvanceClosingCashAmount();
                advanceClosingCashlessSum += v.getAdvanceClosingCashlessAmount();
                creditSum += v.getCreditAmount();
                creditCashSum += v.getCreditCashAmount();
                creditCashlessSum += v.getCreditCashlessAmount();
                returnCreditSum += v.getCreditReturnAmount();
                returnCreditCashSum += v.getCreditReturnCashAmount();
                returnCreditCashlessSum += v.getCreditReturnCashlessAmount();
                creditClosingSum += v.getCreditClosingAmount();
                creditClosingCashSum += v.getCreditClosingCashAmount();
                creditClosingCashlessSum += v.getCreditClosingCashlessAmount();

                // итого
                double itogoSum = v.getTotal();
                // выручка
                double vyruchkaSum = v.getRevenue();
            }
        }

        // Each sum is written as String.valueOf(double), so whole amounts show with a trailing
        // ".0", for example 200.0.
        checkSaleView.setText(String.valueOf(sellSum));
        checkSalePaymentCashView.setText(String.valueOf(sellCashSum));
        checkSalePaymentCashlessView.setText(String.valueOf(sellCashlessSum));
        checkBuyView.setText(String.valueOf(buySum));
        checkBuyPaymentCashView.setText(String.valueOf(buyCashSum));
        checkBuyPaymentCashlessView.setText(String.valueOf(buyCashlessSum));
        checkReturnSaleView.setText(String.valueOf(returnSellSum));
        checkReturnSalePaymentCashView.setText(String.valueOf(returnSellCashSum));
        checkReturnSalePaymentCashlessView.setText(String.valueOf(returnSellCashlessSum));
        checkReturnBuyView.setText(String.valueOf(returnBuySum));
        checkReturnBuyPaymentCashView.setText(String.valueOf(returnBuyCashSum));
        checkReturnBuyPaymentCashlessView.setText(String.valueOf(returnBuyCashlessSum));
        checkAdvanceView.setText(String.valueOf(advanceSum));
        checkAdvancePaymentCashView.setText(String.valueOf(advanceCashSum));
        checkAdvancePaymentCashlessView.setText(String.valueOf(advanceCashlessSum));
        checkCloseAdvanceView.setText(String.valueOf(advanceClosingSum));
        checkCloseAdvancePaymentCashView.setText(String.valueOf(advanceClosingCashSum));
        checkCloseAdvancePaymentCashlessView.setText(String.valueOf(advanceClosingCashlessSum));
        checkReturnAdvanceView.setText(String.valueOf(returnAdvanceSum));
        checkReturnAdvancePaymentCashView.setText(String.valueOf(returnAdvanceCashSum));
        checkReturnAdvancePaymentCashlessView.setText(String.valueOf(returnAdvanceCashlessSum));
        checkCreditView.setText(String.valueOf(creditSum));
        checkCreditPaymentCashView.setText(String.valueOf(creditCashSum));
        checkCreditPaymentCashlessView.setText(String.valueOf(creditCashlessSum));
        checkCloseCreditView.setText(String.valueOf(creditClosingSum));
        checkCloseCreditPaymentCashView.setText(String.valueOf(creditClosingCashSum));
        checkCloseCreditPaymentCashlessView.setText(String.valueOf(creditClosingCashlessSum));
        checkReturnCreditView.setText(String.valueOf(returnCreditSum));
        checkReturnCreditPaymentCashView.setText(String.valueOf(returnCreditCashSum));
        checkReturnCreditPaymentCashlessView.setText(String.valueOf(returnCreditCashlessSum));
        // The top block becomes visible only here, after all footer labels are set.
        topLayout.setVisibility(View.VISIBLE);

        if (!accumulations.isEmpty()) {
            // The first and last list elements are used as they stand, without sorting, so the
            // range follows the order the session provided. For example, a list ordered as shifts
            // 12, 13, 14, 15 gives the range 12 to 15.
            WorkSessionAccumulationView firstShift = accumulations.get(0);
            WorkSessionAccumulationView lastShift = accumulations.get(accumulations.size() - 1);
            long firstShiftNumber = firstShift.getWorkSessionNumber();
            long lastShiftNumber = lastShift.getWorkSessionNumber();
            String datetimeFirstShiftOpening = firstShift.getWorkSessionOpeningDateTime();
            // The start of the date range comes from the first shift's opening time, and the end
            // comes from the last shift's closure time.
            String datetimeLastShiftClosing = lastShift.getWorkSessionClosureDataTime();

            shiftsView.setText(getString(R.string.tv_fiscal_shifts, String.valueOf(firstShiftNumber), String.valueOf(lastShiftNumber)));
            // Both date strings go through AppHelpers.formatDateOnly before they are put into the
            // range text.
            dateShiftsView.setText(getString(R.string.tv_fiscal_date_shifts, AppHelpers.formatDateOnly(datetimeFirstShiftOpening), AppHelpers.formatDateOnly(datetimeLastShiftClosing)));
        }
        // Written whether or not the list is empty, using reportNumber as given by the arguments.
        shiftView.setText(getString(R.string.title_shift_on_detail_fiscal_report, reportNumber));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the options menu callbacks below would not run for this fragment.
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            // The argument is read under the key "FiscalReport"; its firstLine and enabled fields
            // are then read without a null check.
            FiscalReportModel model = args.getParcelable("FiscalReport");
            reportNumber = model.firstLine;
            prefs.log(LogType.DEBUG, TAG, "startListener", "onDateSet", "reportNumber " + reportNumber, "isShort " + model.enabled);
            shortReport = model.enabled;
            // The fragment holds the same list object as session.workSessionViews, so changes made
            // through either reference are seen by both.
            accumulations = session.workSessionViews;
            // A null list from the session is replaced with an empty one, so later code can call
            // isEmpty and get on the list directly.
            if (accumulations == null) {
                accumulations = new ArrayList<>();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Only this inflation is done; clicks are handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_detail_fiscal, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the share item is handled; every other item returns false and is left to other
        // handlers.
        if (item.getItemId() == R.id.pop_up_menu_item_share) {
            prefs.log(LogType.TRACE, TAG, "Нажата кнопка Отправить");
            // Without a network, the user sees an info dialog and the item is reported as not
            // handled.
            if (!session.isNetworkAvailable()) {
                AppHelpers.showInfoDialog(requireContext(), getString(R.string.error_internet_is_gone));
                return false;
            }
            // An absent or empty report number ends the action silently before any progress dialog
            // is shown.
            if (reportNumber == null || reportNumber.isEmpty()) {
                return false;
            }
            AppHelpers.showProgressDialog(requireContext());
            // reportNumber must hold only a decimal long; other text makes Long.parseLong throw
            // NumberFormatException.
            long number = Long.parseLong(reportNumber);
            // The session gets the parsed number, the FISCAL_REPORT operation type, the host
            // activity and the view lifecycle owner.
            session.showWorkSessionMenu(number, PdfOperationType.FISCAL_REPORT, requireActivity(), getViewLifecycleOwner());
            return true;
        }
        return false;
    }

    /**
     * The document is built from the list and flag passed in, while the report number is taken
     * from the field.
     */
    public final void printDocument(List<WorkSessionAccumulationView> list, boolean isShort) {
        Document document = cashierViewModel.printerService.buildFiscalDocument(list, isShort, reportNumber);
        // The local alias reads the view model's logger, Bluetooth adapter and printer once per
        // call.
        CashierViewModel model = cashierViewModel;
        model.logger.log(LogType.DEBUG, "CashierViewModel", "printDocument: ");
        // switch Bluetooth on when the printer needs it
        if (!model.bluetoothAdapter.isEnabled() && model.reportPrinter.isPrinterConnected()) {
            model.bluetoothAdapter.enable();
        }
        try {
            // The second argument repeats the printer's connection state at the moment of sending.
            model.reportPrinter.sendToPrinter(document, model.reportPrinter.isPrinterConnected());
            // The progress dialog is dismissed only after sendToPrinter returns normally.
            AppHelpers.stopProgressDialog();
        } catch (Exception e) {
            // On any exception only the message is logged at ERROR, and no dialog call is made
            // here.
            model.logger.log(LogType.ERROR, "CashierViewModel", "printCheck: ", e.getMessage());
        }
    }
}
