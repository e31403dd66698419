/*
 * Builds the on-screen X or Z shift report of a cash register as a flat list of rows shown in a
 * RecyclerView. onCreate picks the mode from the arguments, and onViewCreated runs
 * XReportDataLoader, handed this fragment, on a worker thread and waits for it. Once the report
 * for the current mode and connectionState are set, prepareData turns the public model fields into
 * CheckRow items and setupAdapter shows them. Every add* helper appends to the shared lines list,
 * so the call order in prepareData is the on-screen order. The options menu shows the print hint
 * or shares the report as a PDF, while a status observer and the print button listener both
 * receive this fragment.
 */
package com.mivano.garsatix.views.fragments.main.report;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.dtos.xmls.xreport.response.EndWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.OperationViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.ServiceOperationView;
import com.mivano.core.models.dtos.xmls.xreport.response.StartWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.TaxViewDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.MoneyPlacementType;
import com.mivano.core.models.enums.PdfOperationType;
import com.mivano.core.models.enums.TaxType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.core.models.enums.TurnRequestType;
import com.mivano.garsatix.R;

import app.db.entity.KkmInfo;
import app.db.entity.Record;
import app.db.entity.SessionReport;
import app.report.model.XReport;
import app.report.model.ZReport;
import app.settings.ShiftSettings;
import app.trade.amount.TaxTradeAmount;
import app.report.view.CheckRow;
import app.report.view.DividerItem;
import app.report.view.LineItem;
import app.report.view.RowItem;
import app.report.view.SectionItem;
import app.report.view.SpaceItem;
import app.report.view.TitleItem;
import app.tasks.AppHelpers;
import app.ui.tip.OverlayShape;
import app.recycler.adapters.ReportRecyclerViewAdapter;
import app.screens.BaseFragment;
import app.ui.report.listeners.CheckNumberComparator;
import app.ui.report.listeners.PrintXReportClickListener;
import app.ui.report.listeners.ReportResultConsumer;
import app.ui.report.listeners.XReportDataLoader;
import app.ui.report.listeners.XReportStatusObserver;
import app.intro.anim.SimpleIntroView;
import app.prefs.Prefs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

import static com.mivano.core.models.enums.TradeOperationType.ADVANCE;
import static com.mivano.core.models.enums.TradeOperationType.ADVANCE_CLOSING;
import static com.mivano.core.models.enums.TradeOperationType.ADVANCE_RETURN;
import static com.mivano.core.models.enums.TradeOperationType.BUY;
import static com.mivano.core.models.enums.TradeOperationType.BUY_RETURN;
import static com.mivano.core.models.enums.TradeOperationType.CREDIT;
import static com.mivano.core.models.enums.TradeOperationType.CREDIT_CLOSING;
import static com.mivano.core.models.enums.TradeOperationType.CREDIT_RETURN;
import static com.mivano.core.models.enums.TradeOperationType.SELL;
import static com.mivano.core.models.enums.TradeOperationType.SELL_RETURN;

public class ReportFragment extends BaseFragment {

    public static final int NO_FLAGS = 0;
    /**
     * Looked up lazily by setupPrintButton from the inflated view. It is cleared in
     * clearViewReferences, so the next onResume looks it up again.
     */
    @Nullable
    public Button printButton = null;

    private final static String TAG = "ReportFragment";

    /**
     * Read from the "SHIFT_Z_REPORT_ID" argument; a value above zero selects Z mode. When non-zero
     * it is also the shift number used in the header and when sharing the PDF.
     */
    public long workSessionId = 0;
    /**
     * When true, prepareData leaves out the section and tax blocks; nothing in this class sets it.
     */
    public boolean hideSections = false;
    /**
     * Chooses between zReport and xReport in every report-building method, so only the model
     * matching this flag needs to be loaded.
     */
    public boolean isZReport = false;

    /**
     * Shop details for the header; when null, addHeader adds nothing at all.
     */
    @Nullable
    public KkmInfo shopInfo = null;
    @Nullable
    public ZReport zReport = null;
    @Nullable
    public XReport xReport = null;
    /**
     * Supplies the last connection time and the enabled flag for addReportStatistics, which reads
     * it without a null check.
     */
    @Nullable
    public ShiftSettings connectionState = null;
    /**
     * Only its duplicate flag is read, and only in Z mode, to add the duplicate banner at the top
     * and the bottom.
     */
    @Nullable
    public SessionReport workSession = null;
    /**
     * Rows in display order. prepareData replaces this with a new list on each call, so repeated
     * builds never accumulate old rows.
     */
    @NonNull
    public List<CheckRow> lines = new ArrayList<>();
    /**
     * Pending documents counted and classified by their text in addReportStatistics.
     */
    @NonNull
    public List<Record> turnRequests = new ArrayList<>();

    /**
     * region Overrides
     */


    @Override
    public void clearViewReferences() {
        // Drops the loaded data and the button reference so that a recreated view must load and
        // look them up again.
        Log.d(TAG, "clearViewsReference: ");

        printButton = null;
        shopInfo = null;
        zReport = null;
        xReport = null;
        connectionState = null;
        workSession = null;

        // Observers are removed for the view lifecycle owner so that subscribeObservers, which
        // subscribes only when no observer is attached, can attach a fresh XReportStatusObserver
        // later.
        if (cashierViewModel.fiscalizationRepository.statusLiveData != null && cashierViewModel.fiscalizationRepository.statusLiveData.hasObservers())
            cashierViewModel.fiscalizationRepository.statusLiveData.removeObservers(getViewLifecycleOwner());

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected would never be called for
        // this fragment.
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong returns 0 when the key is absent, which leaves the fragment in X mode.
            this.workSessionId = bundle.getLong("SHIFT_Z_REPORT_ID");
            isZReport = workSessionId > 0;

            prefs.log(LogType.DEBUG, TAG, "workSessionNumber", workSessionId);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items contributed by the activity or other fragments, so only
        // this report's menu is shown.
        menu.clear();
        inflater.inflate(R.menu.head_x_report_optional_menu, menu);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup parent,
            @Nullable Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // parent itself.
        return inflater.inflate(
                R.layout.fragment_report, /* parent */ parent,
                false
        );
    }

    /**
     * Appends a blank LineItem used as a spacer between blocks.
     */
    public final void addEmptyLine() {
        Log.d(TAG, "addLine: ");
        lines.add(new LineItem());
    }

    /**
     * Appends a LineItem holding raw text, such as the "-" separator between operations.
     */
    public final void addTextLine(String value) {
        Log.d(TAG, "addLine:value " + value);
        lines.add(new LineItem(value));
    }

    /**
     * Appends ten uppercase rows in a fixed order (sale, buy, their returns, advance, its closing
     * and return, then credit, its closing and return), each formatted with formatAmountDouble. A
     * row is added for every value, including zero.
     */
    public final void addNonZeroAmountRows(double sales, double purchases, double salesReturns, double purchasesReturns,
                                      double advance, double advanceClosuring, double advanceReturns,
                                      double credit, double creditClosuring, double creditReturns) {
        addNonZeroRow(R.string.title_notnull_sale_on_x_report, sales);
        addNonZeroRow(R.string.title_notnull_buy_on_x_report, purchases);
        addNonZeroRow(R.string.title_notnull_return_sale_on_x_report, salesReturns);
        addNonZeroRow(R.string.title_notnull_return_buy_on_x_report, purchasesReturns);
        addNonZeroRow(R.string.title_notnull_advance_on_x_report, advance);
        addNonZeroRow(R.string.title_notnull_close_advance_on_x_report, advanceClosuring);
        addNonZeroRow(R.string.title_notnull_return_advance_on_x_report, advanceReturns);
        addNonZeroRow(R.string.title_notnull_credit_on_x_report, credit);
        addNonZeroRow(R.string.title_notnull_close_credit_on_x_report, creditClosuring);
        addNonZeroRow(R.string.title_notnull_retutn_credit_on_x_report, creditReturns);
    }

    /**
     * Bold title from a string resource followed by the ten amount rows. Used for the
     * start-of-shift block and for the cash and cashless blocks at both ends of the shift.
     */
    public final void addNonZeroAmountSection(int title, double sales, double purchases, double salesReturns, double purchasesReturns,
                                         double advance, double advanceClosuring, double advanceReturns,
                                         double credit, double creditClosuring, double creditReturns) {
        addTitleWithStyle(getResources().getString(title), true);
        addNonZeroAmountRows(sales, purchases, salesReturns, purchasesReturns, advance, advanceClosuring,
                advanceReturns, credit, creditClosuring, creditReturns);
    }

    /**
     * Resolves the title from a string resource and adds a row whose title is not uppercased.
     */
    public final void addRow(int key, String value) {
        Log.d(TAG, "addRow: ");
        final String title = getResources().getString(key);
        final boolean isUpperCase = false;
        addRowEntry(title, isUpperCase, value);
    }

    /**
     * Like addRow, but the caller chooses whether the title is shown in uppercase.
     */
    public final void addRowWithCase(int key, boolean isUpperCase, String value) {
        Log.d(TAG, "addRow:isUpperCase " + isUpperCase);
        final String title = getResources().getString(key);
        addRowEntry(title, isUpperCase, value);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Passing true shows the hint at once, whereas onViewCreated passes false.
        if (item.getItemId() == R.id.menu_show_intro) {
            prefs.log(LogType.TRACE, "ReportFragment", "Нажата кнопка Показать подсказку");
            showIntroHint(true);
            return true;
        } else if (item.getItemId() == R.id.pop_up_menu_item_share) {
            prefs.log(LogType.TRACE, "ReportFragment", "Нажата кнопка Отправить");
            // Sharing needs the network; without it an info dialog is shown and the method falls
            // through to return false.
            if (session.isNetworkAvailable()) {
                Context context = requireContext();
                AppHelpers.showProgressDialog(context);
                // A non-zero workSessionId shares the Z report of that shift. Otherwise the X
                // report of the current shift is shared, using the shift number held by the
                // session.
                PdfOperationType operation = this.workSessionId != 0 ? PdfOperationType.Z_REPORT : PdfOperationType.X_REPORT;
                long shiftNumber = this.workSessionId != 0 ? this.workSessionId : session.getShiftInfo().number;
                session.showWorkSessionMenu(shiftNumber, operation, requireActivity(), getViewLifecycleOwner());
                return true;
            }
            AppHelpers.showInfoDialog(requireContext(), getString(R.string.error_internet_is_gone));
        }
        return false;
    }

    /**
     * Every row helper ends up here, so this is the single place where RowItem entries enter
     * lines.
     */
    public final void addRowEntry(String title, boolean isUpperCase, String formatted) {
        Log.d(TAG, "addRow:isUpperCase " + isUpperCase);
        lines.add(new RowItem(title, isUpperCase, formatted));
    }

    /**
     * Amount row with an uppercase title, formatted by formatAmountDouble; zero values are added
     * as well.
     */
    public final void addNonZeroRow(int key, double value) {
        Log.d(TAG, "addRowNonZero: ");
        final String title = getResources().getString(key);
        final String formatted = AppHelpers.formatAmountDouble(value);
        final boolean isUpperCase = true;
        addRowEntry(title, isUpperCase, formatted);
    }

    /**
     * Count row whose title is indented by two spaces, with the count formatted by
     * formatFourDigits.
     */
    public final void addStatRow(int key, int value) {
        Log.d(TAG, "addRowStat: ");
        final String title = String.format("  %s", getResources().getString(key));
        final String formatted = AppHelpers.formatFourDigits(value);
        final boolean isUpperCase = true;
        addRowEntry(title, isUpperCase, formatted);
    }

    /**
     * The key argument is an operation count, not a resource id. It becomes the four-digit prefix,
     * the operation name comes from Prefs and the amount is boxed so that formatAmount can be
     * called.
     */
    public final void addSectionRow(int key, TradeOperationType type, double value) {
        Log.d(TAG, "addSection: ");
        final String prefix = AppHelpers.formatFourDigits(key);
        final String title = Prefs.operationTypeName(type);
        final String sum = AppHelpers.formatAmount(Double.valueOf(value));
        lines.add(new SectionItem(prefix, title, sum));
    }


    /**
     * Adds three rows: a blank line, a bold title and another blank line.
     */
    public final void addSectionTitle(int key) {
        Log.d(TAG, "addSectionTitle: ");
        lines.add(new LineItem());
        lines.add(new TitleItem(true, getResources().getString(key)));
        lines.add(new LineItem());
    }

    /**
     * Non-bold title row.
     */
    public final void addTitle(String value) {
        Log.d(TAG, "addTitle: ");
        addTitleWithStyle(value, false);
    }

    /**
     * Title row with an explicit bold flag, used for block headings.
     */
    public final void addTitleWithStyle(String value, boolean isBold) {
        Log.d(TAG, "addTitle: ");
        lines.add(new TitleItem(isBold, value));
    }

    @Override
    public void onResume() {
        // After clearViewReferences, this looks the button up again and re-attaches the status
        // observer. Both calls are guarded, so repeating them after onViewCreated adds nothing
        // twice.
        super.onResume();

        setupPrintButton();
        subscribeObservers();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle b) {
        super.onViewCreated(view, b);
        prefs.log(LogType.DEBUG, TAG, "onViewCreated");
        prefs.log(LogType.TRACE, TAG, "Открыт экран X/Z Отчета");

        Log.d(TAG, "setToolbar: ");
        // The toolbar belongs to the activity layout, so it is found through the activity rather
        // than this fragment's view.
        toolbar = requireActivity().findViewById(R.id.toolbar);
        if (isZReport) {
            toolbar.setTitle(getString(R.string.fragment_z_report));
        } else {
            toolbar.setTitle(getString(R.string.title_x_report));
        }

        Log.d(TAG, "fetch: ");
        // Загрузка данных в отдельном потоке, результат ожидается здесь же
        FutureTask<Boolean> task = new FutureTask<>(new XReportDataLoader(this));
        new Thread(task).start();
        try {
            // get() blocks the calling thread until the loader returns. Any failure, whether
            // wrapped in an ExecutionException or an interruption, lands in the catch below.
            Log.d(TAG, "fetch:isComplete " + task.get());
        } catch (Exception e) {
            Log.d(TAG, "fetch:error " + e);
            prefs.log(LogType.ERROR, TAG, e);
            e.printStackTrace();
        } finally {
            // The finally block builds and shows the report whether the load returned true,
            // returned false or threw, as long as the report and connection state are set.
            Log.d(TAG, "fetch:finally ");
            // The report model is picked by mode, so a null zReport does not block an X report and
            // a null xReport does not block a Z report.
            if ((isZReport ? zReport : xReport) != null && connectionState != null) {
                prepareData();
                setupAdapter();
            }
        }

        // Must run before showIntroHint, because the hint is anchored to printButton.
        setupPrintButton();
        showIntroHint(false);
        subscribeObservers();

        // The click listener gets the fragment so it can reach the loaded report and state when
        // printing.
        printButton.setOnClickListener(new PrintXReportClickListener(this));
    }

    /**
     * endregion
     * region Helpers
     */
    public final void prepareData() {
        // Block order: top spacer and divider, optional duplicate banner, header, sections and
        // taxes unless hidden, start-of-shift amounts, checks and service operations, end-of-shift
        // amounts, statistics, then bottom divider and spacer.
        Log.d(TAG, "prepareData: ");
        lines = new ArrayList<>();
        lines.add(new SpaceItem());
        addTopDivider();

        if (isZReport) {
            // The duplicate banner is added here and again at the end by addReportStatistics, so
            // it frames the report in Z mode.
            if ((workSession != null) && (workSession.duplicate)) addSectionTitle(R.string.title_duplicate);
        }

        // HEADER
        addHeader();
        // Sections and taxes are the only blocks that hideSections can suppress.
        if (!hideSections) {
            addSections();
            addTaxes();
        }
        addNonZeroAmountsAtBeginningOfShift();
        addChecksInfo();
        addNonZeroAmountsAtEndOfShift();
        addReportStatistics();

        addBottomDivider();
        lines.add(new SpaceItem());
    }


    public final void setupAdapter() {
        Log.d(TAG, "setupAdapter: ");

        // setData receives the list object held in lines at this moment. A later prepareData
        // assigns a new list, so setupAdapter must run again to show a rebuilt report.
        final ReportRecyclerViewAdapter<CheckRow> adapter = new ReportRecyclerViewAdapter<>();
        final RecyclerView recyclerView = AppHelpers.initRecyclerView(requireView(), R.id.rv_on_report_v2_fragment);
        // The adapter reports to the shared ReportResultConsumer instance rather than to this
        // fragment.
        adapter.listener = ReportResultConsumer.INSTANCE;
        recyclerView.setAdapter(adapter);
        adapter.setData(this.lines);
    }

    public final void setupPrintButton() {
        Log.d(TAG, "setupPrintButton: ");
        // The lookup is skipped when the button is already held, which makes repeated calls from
        // onViewCreated and onResume cheap.
        if (this.printButton == null)
            this.printButton = requireView().findViewById(R.id.btn_print_on_report);
    }


    /*
     * Показывает подсказку к кнопке печати.
     */
    public final void showIntroHint(boolean enabled) {
        // The message depends on the mode. With enabled true the tip is shown at once; otherwise
        // only buildTip is called.
        try {
            final String message = isZReport ? getString(R.string.message_intro_z_on_report) : getString(R.string.message_intro_x_on_report);
            SimpleIntroView introView = new SimpleIntroView(requireActivity(), printButton, message, "VIEW_ADD_PRODUCT_ID_TAG", OverlayShape.RECTANGLE);
            if (enabled)
                introView.show();
            else
                introView.buildTip();
        } catch (Exception e) {
            // Any exception while building the tip is printed and ignored, so the report screen
            // still opens without the hint.
            e.printStackTrace();
        }
    }

    public final void subscribeObservers() {

        Log.d(TAG, "subscribeObservers: ");
        // Subscribes only when the LiveData has no observers at all, which keeps calls from both
        // onViewCreated and onResume from attaching a second XReportStatusObserver.
        if (cashierViewModel.fiscalizationRepository.statusLiveData != null && !cashierViewModel.fiscalizationRepository.statusLiveData.hasObservers()) {
            cashierViewModel.fiscalizationRepository.statusLiveData.observe(getViewLifecycleOwner(), new XReportStatusObserver(this));
        }
    }

    private void addHeader() {
        Log.d(TAG, "addHeader: ");

        // The whole header, including caption, date and shift, is left out when shopInfo is null.
        if (shopInfo != null) {
            String caption;
            if (isZReport)
                caption = getString(R.string.title_z_report);
            else
                caption = getString(R.string.title_x_report);

            // The Z report shows the requested workSessionId, while the X report shows the shift
            // number carried by xReport.
            String shift = getString(R.string.title_shift_on_x_report, isZReport ? workSessionId : xReport.getWorkSessionNumber());
            // The Z report shows the stored creation time; the X report shows the current time
            // from Prefs.now().
            String date = AppHelpers.formatIsoDateTime(isZReport ? zReport.getReportCreationDateTime() : Prefs.now().toString());

            // Name and Address of the shop, and various other info.
            addTitle(shopInfo.taxPayer);
            addTitle(shopInfo.address);
            addRow(R.string.title_inn_on_x_report, shopInfo.inn);
            addRow(R.string.title_znm_on_x_report, shopInfo.serialNumber);
            addRow(R.string.title_rnn_on_x_report, shopInfo.rnm);

            // Shift info
            addTitle(caption);
            addTitle(date);
            addTitle(shift);
        }
    }

    private void addSections() {
        Log.d(TAG, "addSections: ");
        List<SectionViewDto> sections;
        if (isZReport) {
            // Sections are read from the model of the current mode; a null or empty list leaves
            // out the whole block.
            sections = zReport.getSections().getSectionViews();
        } else {
            sections = xReport.getSections().getSectionViews();
        }
        // Sections, if there are any.
        if (sections != null) {
            if (!sections.isEmpty()) {
                // Only the key "sectionTotal" is ever used, so the map holds at most one running
                // total and the loop below runs at most once.
                Map<String, SectionViewDto> total = new HashMap<>();

                addSectionTitle(R.string.title_x_report_section);

                // Each section prints its name and seven operation rows (sale, buy, their returns,
                // advance closing, credit and credit return), each with a count prefix and an
                // amount.
                for (SectionViewDto s : sections) {
                    addTitle(getString(R.string.title_section_sale_on_x_report, s.getName()));
                    addSectionRow(s.getSellCount(), SELL, s.getSellAmount());
                    addSectionRow(s.getBuyCount(), BUY, s.getBuyAmount());
                    addSectionRow(s.getSellReturnCount(), SELL_RETURN, s.getSellReturnAmount());
                    addSectionRow(s.getBuyReturnCount(), BUY_RETURN, s.getBuyReturnAmount());
                    addSectionRow(s.getAdvanceClosingCount(), ADVANCE_CLOSING, s.getAdvanceClosingAmount());
                    addSectionRow(s.getCreditCount(), CREDIT, s.getCreditAmount());
                    addSectionRow(s.getCreditReturnCount(), CREDIT_RETURN, s.getCreditReturnAmount());

                    addEmptyLine();

                    // Folds the section into the running total through sumSections, starting from
                    // a new SectionViewDto named "sectionTotal". For example, a total with a sale
                    // amount of 100.00 folded with a section selling 50.00 stores 150.00.
                    if (total.containsKey("sectionTotal")) {
                        SectionViewDto tmpTotal = total.remove("sectionTotal");
                        tmpTotal = sumSections(tmpTotal, s);
                        total.put("sectionTotal", tmpTotal);
                    } else total.put("sectionTotal", sumSections(new SectionViewDto("sectionTotal"), s));
                }

                // Heading row with an empty value, followed by the summed amounts of the same
                // seven operations across all sections.
                addRowWithCase(R.string.title_total_sale_on_x_report, true, "");
                for (SectionViewDto bigS : total.values()) {
                    addRowWithCase(R.string.title_notnull_sale_on_x_report, true, AppHelpers.formatAmountDouble(bigS.getSellAmount()));
                    addRowWithCase(R.string.title_notnull_buy_on_x_report, true, AppHelpers.formatAmountDouble(bigS.getBuyAmount()));
                    addRowWithCase(R.string.title_notnull_return_sale_on_x_report, true, AppHelpers.formatAmountDouble(bigS.getSellReturnAmount()));
                    addRowWithCase(R.string.title_notnull_return_buy_on_x_report, true, AppHelpers.formatAmountDouble(bigS.getBuyReturnAmount()));
                    addRowWithCase(R.string.title_notnull_close_advance_on_x_report, true, AppHelpers.formatAmountDouble(bigS.getAdvanceClosingAmount()));
                    addRowWithCase(R.string.title_notnull_credit_on_x_report, true, AppHelpers.formatAmountDouble(bigS.getCreditAmount()));
                    addRowWithCase(R.string.title_notnull_retutn_credit_on_x_report, true, AppHelpers.formatAmountDouble(bigS.getCreditReturnAmount()));
                }
            }
        }

    }

    private void addTaxes() {
        Log.d(TAG, "addTaxes: ");
        List<TaxViewDto> taxes;
        if (isZReport) {
            // Taxes are read from the model of the current mode; a null or empty list leaves out
            // the whole block.
            taxes = zReport.getTaxes().getTaxViews();
        } else {
            taxes = xReport.getTaxes().getTaxViews();
        }
        // Taxes.
        if (taxes != null) {
            if (!taxes.isEmpty()) {
                addSectionTitle(R.string.title_x_report_taxes);

                // The list collects one accumulated entry per tax group and operation type for the
                // rate summary. The map is used as a set of group names already seen, with each
                // name as both key and value.
                List<TaxTradeAmount> taxTradeAmountList = new ArrayList<>();
                Map<String, String> taxGroupNamesMap = new HashMap<>();

                for (TaxViewDto taxViewDto : taxes) {
                    // A VAT row whose group name is new becomes a fresh entry at index 0.
                    // Otherwise, each VAT entry whose taxName matches this row's operation type
                    // (compared with ==) is replaced by one that adds this row's amount and
                    // turnover.
                    if (taxViewDto.getTaxGroup().getType() == TaxType.VAT) {
                        if (taxGroupNamesMap.containsValue(taxViewDto.getTaxGroup().getName())) {
                            for (TaxTradeAmount taxTradeAmount : taxTradeAmountList) {
                                if (taxViewDto.getOperationType() == taxTradeAmount.taxName &&
                                        (taxTradeAmount.taxGroup.getType() == TaxType.VAT)) {
                                    BigDecimal amount = taxTradeAmount.amount;
                                    BigDecimal turnover = taxTradeAmount.subtotal;
                                    // set replaces the element in place without changing the list
                                    // size, so the enclosing for-each loop can continue.
                                    taxTradeAmountList.set(taxTradeAmountList.indexOf(taxTradeAmount),
                                            new TaxTradeAmount(taxViewDto.getTaxGroup().getTaxLiteral(),
                                                    taxViewDto.getOperationType(),
                                                    taxViewDto.getAmount().add(amount),
                                                    taxViewDto.getTurnover().add(turnover),
                                                    taxViewDto.getTaxGroup()));
                                }
                            }
                        } else {
                            taxTradeAmountList.add(0, new TaxTradeAmount(taxViewDto.getTaxGroup().getTaxLiteral(),
                                    taxViewDto.getOperationType(),
                                    taxViewDto.getAmount(),
                                    taxViewDto.getTurnover(),
                                    taxViewDto.getTaxGroup()));
                            // Если в записи предыдущей итерации еще не встречалась такая
                            // группа налогообложения, добавляем инфу о ней в Map
                            // taxGroupNamesMap.
                            taxGroupNamesMap.put(taxViewDto.getTaxGroup().getName(),taxViewDto.getTaxGroup().getName());

                        }
                    }

                    // Same merge as for VAT, applied to ST rows. Group names are shared with VAT
                    // in one map, so a name first seen under one type counts as seen for the
                    // other.
                    if (taxViewDto.getTaxGroup().getType() == TaxType.ST) {
                        if (taxGroupNamesMap.containsValue(taxViewDto.getTaxGroup().getName())) {
                            for (TaxTradeAmount taxTradeAmount : taxTradeAmountList) {
                                if (taxViewDto.getOperationType() == taxTradeAmount.taxName &&
                                        (taxTradeAmount.taxGroup.getType() == TaxType.ST)) {
                                    BigDecimal amount = taxTradeAmount.amount;
                                    BigDecimal turnover = taxTradeAmount.subtotal;
                                    taxTradeAmountList.set(taxTradeAmountList.indexOf(taxTradeAmount),
                                            new TaxTradeAmount(taxViewDto.getTaxGroup().getTaxLiteral(),
                                                    taxViewDto.getOperationType(),
                                                    taxViewDto.getAmount().add(amount),
                                                    taxViewDto.getTurnover().add(turnover),
                                                    taxViewDto.getTaxGroup()));
                                }
                            }
                        } else {
                            taxTradeAmountList.add(0, new TaxTradeAmount(taxViewDto.getTaxGroup().getTaxLiteral(),
                                    taxViewDto.getOperationType(),
                                    taxViewDto.getAmount(),
                                    taxViewDto.getTurnover(),
                                    taxViewDto.getTaxGroup()));
                            taxGroupNamesMap.put(taxViewDto.getTaxGroup().getName(),taxViewDto.getTaxGroup().getName());
                        }
                    }
                }

                // Ordering is left to CheckNumberComparator before the rate rows are printed.
                Collections.sort(taxTradeAmountList,CheckNumberComparator.INSTANCE);
                for(TaxTradeAmount taxTradeAmount : taxTradeAmountList) {
                    Character taxType = taxTradeAmount.taxType;
                    // Each entry prints its tax literal in the title and its group's percent as
                    // the value; amounts and turnover are not shown here.
                    String percent = getString(R.string.title_tax_rate_on_x_report, String.valueOf(taxTradeAmount.taxGroup.getPercent()));
                    Log.d(TAG, "addRow:isUpperCase true");
                    addRowEntry(getResources().getString(R.string.title_tax_on_x_report_general, taxType), true, percent);
                }


                //Пустая стрка для визуальных целей//
                Log.d(TAG, "addEmptyRow: ");
                // A title built from the title_empty string acts as a visual gap.
                addTitle(getString(R.string.title_empty));

                // Нужно только для отображения НДС по типу продаж.
                Map<String, TaxViewDto> tmp = new HashMap<>();
                for (TaxViewDto i : taxes) {
                    // The key joins group name and operation type, so rows of one group with one
                    // operation type collapse together. For example, group "G" with type "S" gives
                    // the key "GS".
                    String key = String.format("%s%s", i.getTaxGroup().getName(), i.getOperationType());
                    if (tmp.containsKey(key)) {
                        TaxViewDto tmpTax = tmp.remove(key);

                        // The merged row keeps the first row's group and operation type and sums
                        // tax base and amount, so merging 10 and 5 gives 15. Turnover is not
                        // carried into it.
                        TaxViewDto sum = new TaxViewDto();
                        sum.setTaxGroup(tmpTax.getTaxGroup());
                        sum.setTaxBase(tmpTax.getTaxBase().add(i.getTaxBase()));
                        sum.setAmount(tmpTax.getAmount().add(i.getAmount()));
                        sum.setOperationType(tmpTax.getOperationType());

                        tmp.put(key, sum);
                    } else tmp.put(key, i);
                }

                // The HashMap has no fixed order, so the values are reordered by operation type
                // below.
                ArrayList<TaxViewDto> taxes2 = new ArrayList<>();
                for (Map.Entry<String, TaxViewDto> i : tmp.entrySet()) {

                    taxes2.add(i.getValue());
                }

                // Entries are appended in the fixed order sale, buy, sale return, buy return,
                // advance closing, credit, credit return. Operation types not listed here never
                // reach the display.
                ArrayList<TaxViewDto> taxes3 = new ArrayList<>();
                filterTaxesByType(taxes2, taxes3, SELL);
                filterTaxesByType(taxes2, taxes3, BUY);
                filterTaxesByType(taxes2, taxes3, SELL_RETURN);
                filterTaxesByType(taxes2, taxes3, BUY_RETURN);
                filterTaxesByType(taxes2, taxes3, ADVANCE_CLOSING);
                filterTaxesByType(taxes2, taxes3, CREDIT);
                filterTaxesByType(taxes2, taxes3, CREDIT_RETURN);

                // Each tax prints the operation label with the group name, then the tax base and
                // the amount when they are present, then a gap.
                for (TaxViewDto t : taxes3) {
                    final String operationTypeName = getOperationTypeName(t.getOperationType());
                    final String taxName = t.getTaxGroup().getName();
                    final boolean isUpperCase = true;
                    addRowEntry(operationTypeName, isUpperCase, taxName);
                    if (t.getTaxBase() != null) {
                        String taxBase = AppHelpers.formatAmountDouble(t.getTaxBase().doubleValue());
                        addRow(R.string.title_tax_base_on_report, taxBase);
                    }
                    if (t.getAmount() != null) {
                        String taxSumma = AppHelpers.formatAmountDouble(t.getAmount().doubleValue());
                        addRow(R.string.title_tax_on_x_report, taxSumma);
                    }

                    Log.d(TAG, "addEmptyRow: ");
                    String s = getString(R.string.title_empty);
                    addTitle(s);
                }
            }
        }

    }

    /**
     * Appends, without clearing the target, every entry whose operation type string equals the
     * code of the given type. compareTo returning 0 means the strings are equal, and the order of
     * fromScope is kept.
     */
    public final void filterTaxesByType(List<TaxViewDto> fromScope, List<TaxViewDto> taxes, TradeOperationType type) {
        for (TaxViewDto i : fromScope)
            if (i.getOperationType().compareTo(type.getType()) == 0)
                taxes.add(i);

    }

    @NonNull
    public final String getOperationTypeName(String type) {
        // Maps a trade operation code to a fixed Russian label. Unknown codes give an empty
        // string, and type must be non-null because equals is called on it.
        if (type.equals(SELL.getType())) return "ПРОДАЖ";
        if (type.equals(BUY.getType())) return "Покупок";
        if (type.equals(SELL_RETURN.getType())) return "Возр.Продаж";
        if (type.equals(BUY_RETURN.getType())) return "Возр.покупок";
        if (type.equals(CREDIT.getType())) return "Постоплат";
        if (type.equals(CREDIT_CLOSING.getType())) return "ЗАКР. ПОСТОПЛАТ";
        if (type.equals(CREDIT_RETURN.getType())) return "Возр.постоплат";
        if (type.equals(ADVANCE.getType())) return "Предоплат";
        if (type.equals(ADVANCE_CLOSING.getType())) return "Закр. предоплат";
        if (type.equals(ADVANCE_RETURN.getType())) return "ВОЗВР. Предоплат";

        return "";
    }

    private void addNonZeroAmountsAtBeginningOfShift() {
        Log.d(TAG, "addNonZeroAmountsAtBeginningOfShift: ");
        StartWorkSessionAccumulationsDto nonZeroDataAtStart;
        if (isZReport) {
            nonZeroDataAtStart = zReport.getStartWorkSessionAccumulations();
        } else {
            nonZeroDataAtStart = xReport.getStartWorkSessionAccumulations();
        }


        // Left out entirely when the model has no start-of-shift accumulations. The section title
        // differs between the Z and X variants.
        if (nonZeroDataAtStart != null) {
            // Three blocks follow: overall amounts, then cash and then cashless amounts for the
            // same ten operation kinds.
            addSectionTitle(isZReport ? R.string.title_x_report_with_blanking : R.string.title_x_report_without_blanking);
            //Не нулевые суммы на начало смены
            addNonZeroAmountSection(R.string.title_non_zero_amounts_at_start_shift_on_x_report, nonZeroDataAtStart.getSellAmount(), nonZeroDataAtStart.getBuyAmount(), nonZeroDataAtStart.getSellReturnAmount(),
                    nonZeroDataAtStart.getBuyReturnAmount(), nonZeroDataAtStart.getAdvanceAmount(),
                    nonZeroDataAtStart.getAdvanceClosingAmount(), nonZeroDataAtStart.getAdvanceReturnAmount(),
                    nonZeroDataAtStart.getCreditAmount(), nonZeroDataAtStart.getCreditClosingAmount(), nonZeroDataAtStart.getCreditReturnAmount());
            //Нал
            addNonZeroAmountSection(R.string.title_cash_payment_type, nonZeroDataAtStart.getSellCashAmount(), nonZeroDataAtStart.getBuyCashAmount(), nonZeroDataAtStart.getSellReturnCashAmount(), nonZeroDataAtStart.getBuyReturnCashAmount(),
                    nonZeroDataAtStart.getAdvanceCashAmount(), nonZeroDataAtStart.getAdvanceClosingCashAmount(), nonZeroDataAtStart.getAdvanceReturnCashAmount(), nonZeroDataAtStart.getCreditCashAmount(),
                    nonZeroDataAtStart.getCreditClosingCashAmount(), nonZeroDataAtStart.getCreditReturnCashAmount());
            //БезНал
            addNonZeroAmountSection(R.string.title_cashless_payment_type, nonZeroDataAtStart.getSellCashlessAmount(), nonZeroDataAtStart.getBuyCashlessAmount(), nonZeroDataAtStart.getSellReturnCashlessAmount(), nonZeroDataAtStart.getBuyReturnCashlessAmount(),
                    nonZeroDataAtStart.getAdvanceCashlessAmount(), nonZeroDataAtStart.getAdvanceClosingCashlessAmount(), nonZeroDataAtStart.getAdvanceReturnCashlessAmount(), nonZeroDataAtStart.getCreditCashlessAmount(),
                    nonZeroDataAtStart.getCreditClosingCashlessAmount(), nonZeroDataAtStart.getCreditReturnCashlessAmount());
        }
    }

    private void addChecksInfo() {
        Log.d(TAG, "addChecksInfo: ");
        addEmptyLine();
        Log.d(TAG, "addTitle: ");
        final String s = getResources().getString(R.string.title_check_info_on_x_report);
        // The bold checks heading is added even when there are no operations or service
        // operations.
        addTitleWithStyle(s, true);

        List<OperationViewDto> checks;
        if (isZReport) {
            checks = zReport.getOperations().getOperationViews();
        } else {
            checks = xReport.getOperations().getOperationViews();
        }
        if (checks != null) {
            if (!checks.isEmpty()) {
                // Per operation: a row with the type label and total count, a row with the shift
                // count and amount, then the cash and cashless rows.
                for (OperationViewDto operation : checks) {
                    addRowEntry(getOperationTypeName(operation.getType()),
                            true, AppHelpers.formatFourDigits(operation.getTotalCount()));
                    addRowEntry(AppHelpers.formatFourDigits(operation.getCount()),
                            false, AppHelpers.formatAmountDouble(operation.getAmount()));
                    //Нал и БезНал//
                    addRow(R.string.title_cash_payment_type, AppHelpers.formatAmountDouble(operation.getCash()));
                    addRow(R.string.title_cashless_payment_type, AppHelpers.formatAmountDouble(operation.getCashless()));

                    //Общая сумма закрытия предоплат из Отчета//
                    if (operation.getType().equals(TradeOperationType.ADVANCE_CLOSING.getType())){
                        // The part of the amount paid neither in cash nor cashless. For example,
                        // an amount of 1000.00 with 300.00 cash and 200.00 cashless gives 500.00.
                        double allClose =operation.getAmount() - (operation.getCash() +  operation.getCashless()) ;
                        addRow(R.string.title_check_close_advance_sum_on_x_report , AppHelpers.formatAmountDouble(allClose));
                    }
                    // Общая сумма закрытия постоплат.  //
                    if (operation.getType().equals(TradeOperationType.CREDIT.getType())){
                        // Credit and credit return use the same remainder formula, both under the
                        // close-credit title.
                        double allClose =operation.getAmount() - (operation.getCash() +  operation.getCashless()) ;
                        addRow(R.string.title_check_close_credit_sum_on_x_report, AppHelpers.formatAmountDouble(allClose));
                    }
                    if (operation.getType().equals(TradeOperationType.CREDIT_RETURN.getType())){
                        double allClose =operation.getAmount() - (operation.getCash() +  operation.getCashless()) ;
                        addRow(R.string.title_check_close_credit_sum_on_x_report, AppHelpers.formatAmountDouble(allClose));
                    }
                    // A "-" separator follows every operation.
                    addTextLine("-");
                }
            }
        }

        // Service Operations, if there are any.
        List<ServiceOperationView> service;
        if (isZReport) {
            // Service operations are read from the model of the current mode; a null or empty list
            // adds nothing.
            service = zReport.getServiceOperations().getServiceOperationViews();

        } else {
            service = xReport.getServiceOperations().getServiceOperationViews();

        }
        if (service != null) {
            if (!service.isEmpty()) {
                for (ServiceOperationView operation : service) {

                    // Only deposit and withdrawal types print rows; the amount is turned into a
                    // String and formatted by formatAmountString.
                    if (operation.getType().equals(MoneyPlacementType.DEPOSIT.getType())) {
                        addRowWithCase(R.string.title_money_placement_deposit_on_x_report, true,
                                AppHelpers.formatFourDigits(operation.getTotalCount()));
                        addRowEntry(AppHelpers.formatFourDigits(operation.getCount()), false,
                                AppHelpers.formatAmountString(String.valueOf(operation.getAmount())));
                    }
                    if (operation.getType().equals(MoneyPlacementType.WITHDRAWAL.getType())) {
                        addRowWithCase(R.string.title_money_placement_withdrawal_on_x_report, true,
                                AppHelpers.formatFourDigits(operation.getTotalCount()));
                        addRowEntry(AppHelpers.formatFourDigits(operation.getCount()), false,
                                AppHelpers.formatAmountString(String.valueOf(operation.getAmount())));
                    }
                    //Пустая стрка для визуальных целей//
                    addTextLine("-");
                }
            }

        }

    }

    private void addNonZeroAmountsAtEndOfShift() {
        Log.d(TAG, "addNonZeroAmountsAtEndOfShift: ");

        EndWorkSessionAccumulationsDto nonZeroDataAtEnd;
        if (isZReport) {
            nonZeroDataAtEnd = zReport.getEndWorkSessionAccumulations();
        } else {
            nonZeroDataAtEnd = xReport.getEndWorkSessionAccumulations();
        }
        // Second set of non-zero values: at end of shift.
        if (nonZeroDataAtEnd != null) {
            addEmptyLine();
            BigDecimal cashIn = null;
            BigDecimal proceeds = null;
            if (isZReport) {
                // Cash sum and revenue come from the report model of the current mode and are
                // converted by toScaledBigDecimal.
                cashIn = AppHelpers.toScaledBigDecimal(zReport.getCashSum());
            } else {
                cashIn = AppHelpers.toScaledBigDecimal(xReport.getCashSum());
            }
            if (isZReport) {
                proceeds = AppHelpers.toScaledBigDecimal(zReport.getRevenue());
            } else {
                proceeds = AppHelpers.toScaledBigDecimal(xReport.getRevenue());
            }

            double sales = nonZeroDataAtEnd.getSellAmount();
            double purchases = nonZeroDataAtEnd.getBuyAmount();
            double salesReturns = nonZeroDataAtEnd.getSellReturnAmount();
            double purchasesReturns = nonZeroDataAtEnd.getBuyReturnAmount();
            double advance = nonZeroDataAtEnd.getAdvanceAmount();
            double advanceClosuring = nonZeroDataAtEnd.getAdvanceClosingAmount();
            double advanceReturns = nonZeroDataAtEnd.getAdvanceReturnAmount();
            double credit = nonZeroDataAtEnd.getCreditAmount();
            double creditClosuring = nonZeroDataAtEnd.getCreditClosingAmount();
            double creditReturns = nonZeroDataAtEnd.getCreditReturnAmount();

            //Заменяем значения null нулём
            if (cashIn == null) cashIn = new BigDecimal(0);
            if (proceeds == null) proceeds = new BigDecimal(0);

            addTitleWithStyle(getResources().getString(R.string.title_non_zero_amounts_at_end_shift_on_x_report),
                    true);
            // Cash in is formatted by formatAmountDouble through addNonZeroRow.
            addNonZeroRow(R.string.title_cashIn, cashIn.doubleValue());

            // Revenue is printed with BigDecimal.toString, so its look follows the scale given by
            // toScaledBigDecimal rather than formatAmountDouble.
            String proceedsRowValue = proceeds == null ? "0" : proceeds.toString();
            Log.d(TAG, "addRowNonZero: ");
            addRowEntry(getResources().getString(R.string.title_proceeds), true, proceedsRowValue);

            // The overall amounts sit under the bold heading added above, while the cash and
            // cashless blocks each get their own title.
            addNonZeroAmountRows(sales, purchases, salesReturns, purchasesReturns, advance,
                    advanceClosuring, advanceReturns, credit, creditClosuring, creditReturns);
            //Нал
            addNonZeroAmountSection(R.string.title_cash_payment_type, nonZeroDataAtEnd.getSellCashAmount(),
                    nonZeroDataAtEnd.getBuyCashAmount(), nonZeroDataAtEnd.getSellReturnCashAmount(),
                    nonZeroDataAtEnd.getBuyReturnCashAmount(), nonZeroDataAtEnd.getAdvanceCashAmount(),
                    nonZeroDataAtEnd.getAdvanceClosingCashAmount(), nonZeroDataAtEnd.getAdvanceReturnCashAmount(),
                    nonZeroDataAtEnd.getCreditCashAmount(), nonZeroDataAtEnd.getCreditClosingCashAmount(),
                    nonZeroDataAtEnd.getCreditReturnCashAmount());
            //БезНал
            addNonZeroAmountSection(R.string.title_cashless_payment_type, nonZeroDataAtEnd.getSellCashlessAmount(),
                    nonZeroDataAtEnd.getBuyCashlessAmount(), nonZeroDataAtEnd.getSellReturnCashlessAmount(),
                    nonZeroDataAtEnd.getBuyReturnCashlessAmount(), nonZeroDataAtEnd.getAdvanceCashlessAmount(),
                    nonZeroDataAtEnd.getAdvanceClosingCashlessAmount(), nonZeroDataAtEnd.getAdvanceReturnCashlessAmount(),
                    nonZeroDataAtEnd.getCreditCashlessAmount(), nonZeroDataAtEnd.getCreditClosingCashlessAmount(),
                    nonZeroDataAtEnd.getCreditReturnCashlessAmount());
        }
    }

    private void addReportStatistics() {
        Log.d(TAG, "addReportStatistics: ");
        // connectionState must be non-null here; onViewCreated calls prepareData only after
        // checking it.
        String lastConnection = connectionState.enabledAt;

        addEmptyLine();

        // A heading row with an empty value, then a row with an empty title holding the formatted
        // time, gives a two-line layout.
        addRowWithCase(R.string.title_last_connection_on_x_report, true, getString(R.string.title_empty));
        addRowWithCase(R.string.title_empty, false,
                AppHelpers.formatIsoDateTime(lastConnection));
        // Document stats.
        addRowWithCase(R.string.title_waiting_print_on_x_report, true, getString(R.string.title_empty));

        // The total counts every pending record, whatever its type.
        addRowWithCase(R.string.title_all_waiting_docs_x_report, true, AppHelpers.formatFourDigits(turnRequests.size()));
        addRowWithCase(R.string.title_in_this_x_report, true, getString(R.string.title_empty));

        int sales = 0, xReports = 0, zReports = 0;
        // A record whose text equals the X report code counts as an X report, one equal to the
        // close-shift code counts as a Z report, and every other record counts as a sale. For
        // example, 5 records with one of each code give 3 sales, 1 X and 1 Z.
        for (Record request : turnRequests) {
            if (request.text.compareTo(TurnRequestType.X_REPORT.getCode()) == 0) {
                xReports++;
            } else if (request.text.compareTo(TurnRequestType.CLOSE_WORK_SESSION.getCode()) == 0) {
                zReports++;
            } else {
                sales++;
            }
        }

        // Document breakdown
        addStatRow(R.string.title_operation_send_x_report, sales);
        addStatRow(R.string.title_x_report_send_x_report, xReports);
        addStatRow(R.string.title_z_report_send_x_report, zReports);

        // App name and version
        final String s2 = getString(R.string.title_fiscal_on_report);
        final String s3 = getString(R.string.title_app_name_and_version);
        addTitle(s2);
        addTitle(s3);

        // A network error banner is appended when connectionState reports that the connection is
        // not enabled.
        if (!connectionState.enabled) {
            addSectionTitle(R.string.title_error_network);

        }

        if (isZReport) {
            // Mirrors the duplicate banner at the top so that a duplicate Z report is marked at
            // both ends.
            if ((workSession != null) && (workSession.duplicate)) addSectionTitle(R.string.title_duplicate);
        }
    }

    private void addTopDivider() {
        Log.d(TAG, "addTopDivider: ");
        // Top edge of the report.
        lines.add(new DividerItem(R.drawable.ic_base_check_divider));
    }

    private void addBottomDivider() {
        Log.d(TAG, "addBottomDivider: ");
        // Same divider drawable as the top one, passed an extra float argument, and closes the
        // list.
        lines.add(new DividerItem(R.drawable.ic_base_check_divider, 180.0F));
    }

    /*
    Суммирование данных разных СЕКЦИЙ
     */
    public final SectionViewDto sumSections(SectionViewDto inTotal, SectionViewDto inSection) {
        // Returns a new SectionViewDto named after inTotal and leaves both inputs untouched. Each
        // of the ten operation kinds adds its amount and its count pairwise, including advance,
        // advance return and credit closing, which the section rows do not display.
        SectionViewDto currentTotal = new SectionViewDto(inTotal.getName());

        currentTotal.setSellAmount(inSection.getSellAmount() + inTotal.getSellAmount());
        currentTotal.setSellCount(inSection.getSellCount() + inTotal.getSellCount());
        currentTotal.setSellReturnAmount(inSection.getSellReturnAmount() + inTotal.getSellReturnAmount());
        currentTotal.setSellReturnCount(inSection.getSellReturnCount() + inTotal.getSellReturnCount());
        currentTotal.setBuyAmount(inSection.getBuyAmount() + inTotal.getBuyAmount());
        currentTotal.setBuyCount(inSection.getBuyCount() + inTotal.getBuyCount());
        currentTotal.setBuyReturnAmount(inSection.getBuyReturnAmount() + inTotal.getBuyReturnAmount());
        currentTotal.setBuyReturnCount(inSection.getBuyReturnCount() + inTotal.getBuyReturnCount());
        currentTotal.setAdvanceAmount(inSection.getAdvanceAmount() + inTotal.getAdvanceAmount());
        currentTotal.setAdvanceCount(inSection.getAdvanceCount() + inTotal.getAdvanceCount());
        currentTotal.setAdvanceClosingAmount(inSection.getAdvanceClosingAmount() + inTotal.getAdvanceClosingAmount());
        currentTotal.setAdvanceClosingCount(inSection.getAdvanceClosingCount() + inTotal.getAdvanceClosingCount());
        currentTotal.setAdvanceReturnAmount(inSection.getAdvanceReturnAmount() + inTotal.getAdvanceReturnAmount());
        currentTotal.setAdvanceReturnCount(inSection.getAdvanceReturnCount() + inTotal.getAdvanceReturnCount());
        currentTotal.setCreditClosingAmount(inSection.getCreditClosingAmount() + inTotal.getCreditClosingAmount());
        currentTotal.setCreditClosingCount(inSection.getCreditClosingCount() + inTotal.getCreditClosingCount());
        currentTotal.setCreditAmount(inSection.getCreditAmount() + inTotal.getCreditAmount());
        currentTotal.setCreditCount(inSection.getCreditCount() + inTotal.getCreditCount());
        currentTotal.setCreditReturnAmount(inSection.getCreditReturnAmount() + inTotal.getCreditReturnAmount());
        currentTotal.setCreditReturnCount(inSection.getCreditReturnCount() + inTotal.getCreditReturnCount());
        return currentTotal;
    }

}
