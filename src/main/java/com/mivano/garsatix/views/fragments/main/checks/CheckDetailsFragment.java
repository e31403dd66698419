/*
 * Shows one stored fiscal check as a scrolling list of printed-receipt rows and offers
 * check-specific actions from the options menu. onCreate reads the check id, type and screen id
 * from the arguments. onViewCreated sets up the toolbar and list and calls fetch, which loads the
 * data synchronously and then fills rows, sets observers and attaches the adapter. fillRows turns
 * check, reportHeader and parentCheck into CheckRow items, and the keys map makes it run only once
 * per fiscal mark. The menu is chosen from check, while the actions read selectedCheck, shared
 * preferences and the shift flag before navigating to the return, sales or credit-closing screens.
 */
package com.mivano.garsatix.views.fragments.main.checks;

import android.annotation.SuppressLint;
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
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TaxRegimeType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;

import app.db.entity.KkmInfo;
import app.db.entity.MoneyPlacement;
import app.db.entity.TaxLine;
import app.db.entity.Trade;
import app.trade.amount.BasicTradeAmount;
import app.ui.model.FiscalRecord;
import app.report.view.BoldItem;
import app.report.view.CheckRow;
import app.report.view.DividerItem;
import app.report.view.LineItem;
import app.report.view.QrItem;
import app.report.view.RowItem;
import app.report.view.SpaceItem;
import app.report.view.TitleItem;
import app.net.log.ExecutorHolder;
import app.screens.BaseFragment;
import app.checks.listeners.CheckItemComparator;
import app.checks.listeners.LastCheckObserver;
import app.checks.listeners.LoadCheckDataCallable;
import app.checks.listeners.NewCheckClickListener;
import app.checks.listeners.NoOpValueConsumer;
import app.checks.listeners.OfdUrlCallable;
import app.checks.listeners.ProductsInBoxCallable;
import app.checks.listeners.PrintCheckClickListener;
import app.checks.listeners.SubmitCheckClickListener;
import app.recycler.adapters.ReportRecyclerViewAdapter;
import app.prefs.Prefs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.FutureTask;

import static app.tasks.AppHelpers.checkReturnOperationInProgress;
import static app.tasks.AppHelpers.formatIsoDateTime;
import static app.tasks.AppHelpers.initRecyclerView;
import static app.tasks.AppHelpers.isKnownOperationType;
import static app.tasks.AppHelpers.isOperationInOrderBlocked;
import static app.tasks.AppHelpers.showErrorDialog;
import static app.tasks.AppHelpers.showInfoDialog;
import static app.tasks.AppHelpers.showProgressDialog;
import static app.tasks.AppHelpers.showSnackMessage;
import static app.tasks.AppHelpers.toScaledBigDecimal;

public class CheckDetailsFragment extends BaseFragment {

    /**
     * Same value as the default of checkId, which is also what getInt returns when the argument is
     * missing.
     */
    public static final int NO_ID = 0;

    /**
     * <pre>
     *
     * Номер чека, отображаемого на экране
     * по умолчанию равно {@code 0}
     * </pre>
     */
    public int checkId = 0;
    /**
     * Тип чека
     */
    public String type = "";
    /**
     * Идентификатор экрана
     */
    public String screenId = "";
    /**
     * Device and taxpayer data for the receipt header. fillRows adds the name, address and three
     * id rows only when it is non-null, but the tax-regime row reads it unconditionally, so it
     * must be set before rows are built.
     */
    public KkmInfo reportHeader = null;
    /**
     * Отображаемые данные
     */
    public FiscalRecord check = null;
    /**
     * Отображаемый в данные момент
     */
    public FiscalRecord selectedCheck = null;
    /**
     * Продажа, аванс, кредит у чека закрытие аванса или возврат кредита
     */
    public Trade parentCheck = null;
    /**
     * Copied from isReturnInProgress after the load in fetch and cleared in clearViewReferences.
     * It decides whether fetch subscribes to or unsubscribes from lastChecks, and it is passed to
     * showCheckMenu when sharing.
     */
    public boolean isDataLoaded = false;
    /**
     * Read only by tryPrint: true shows a progress dialog, false shows a "no printer" snack
     * message and the same false is returned.
     */
    public boolean isPrinterReady = false;
    /**
     * Set by the load for return operations whose stored request status is BEGIN.
     */
    public boolean isReturnInProgress = false;

    /**
     * Cleared at the start of each fillRows build, before any row is added.
     */
    public final Map<Integer, Character> calls = new HashMap<>();
    /**
     * Holds each fiscal mark already rendered, with the mark as both key and value. fillRows stops
     * early when the current mark is present, so rows are not appended twice to the shared list.
     * subscribeObservers and onViewCreated both test whether it holds exactly two entries.
     */
    public final Map<String, String> keys = new HashMap<>();
    /**
     * Список выводимых данных
     */
    public final List<CheckRow> rows = new ArrayList<>();

    /**
     * Drops every view reference and the lastChecks observer so nothing outlives the destroyed
     * view. The buttons are looked up again lazily by initView, and isDataLoaded is reset so that
     * the next fetch recomputes it.
     */
    @Override
    public void clearViewReferences() {
        Log.d("CheckDetailsFragment", "clearViewsReference: ");
        isDataLoaded = false;
        unsubscribeObservers();
        sampleButton = null;
        submitButton = null;
        sampleRootView = null;
        sampleRecyclerView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Этот параметр говорит о том, что у фрагмента есть меню.
        setHasOptionsMenu(true);
        // Without arguments the defaults stay: id 0 and empty strings. With arguments, getString
        // returns null for a missing key, which replaces the empty default, so later code checks
        // screenId for both null and empty.
        if (getArguments() != null) {
            checkId = getArguments().getInt("checkId");
            type = getArguments().getString("type");
            screenId = getArguments().getString("screenId");
            prefs.log(LogType.DEBUG, "CheckDetailsFragment", "onCreate", "screenId " + screenId,
                    "checkId " + checkId,
                    "type " + type);
        }
    }

    /**
     * Uses the loaded check rather than selectedCheck, so check must already be set. Branches are
     * tested in order. Uncancelled, unprinted advance or advance-closing checks get their own
     * menus. A credit check gets the credit menu while amountDue is below changeValue. An
     * uncancelled sell or buy check gets the standard menu. Anything else, for example a cancelled
     * sell, gets the default menu.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        String mark = check.getFiscalMark();
        prefs.log(LogType.DEBUG, "CheckDetailsFragment", "onCreateOptionsMenu", mark, "checkId", check.order);
        if (mark.equals(TradeOperationType.ADVANCE.getType()) && !check.isCancelled && !check.isPrinted) {
            inflater.inflate(R.menu.pop_up_menu_check_advance, menu);
        } else if (mark.equals(TradeOperationType.ADVANCE_CLOSING.getType()) && !check.isCancelled
                && !check.isPrinted) {
            inflater.inflate(R.menu.pop_up_menu_check_advance_cloasing, menu);
        } else if (mark.equals(TradeOperationType.CREDIT.getType()) && (check.amountDue < check.changeValue)
                && !check.isCancelled) {
            inflater.inflate(R.menu.pop_up_menu_check_credit, menu);
        } else if (((mark.equals(TradeOperationType.SELL.getType())) && !check.isCancelled) ||
                ((mark.equals(TradeOperationType.BUY.getType())) && !check.isCancelled)) {
            inflater.inflate(R.menu.pop_up_menu_check, menu);
        } else {
            inflater.inflate(R.menu.pop_up_menu_check_default, menu);
        }
        // An unknown operation type hides sharing. The print item is hidden in every branch.
        if (!isKnownOperationType(check.getFiscalMark())) {
            // Скрываем кнопку отправить на сервера
            menu.findItem(R.id.pop_up_menu_item_share).setVisible(false);
        }
        menu.findItem(R.id.pop_up_menu_item_print).setVisible(false);
    }

    /**
     * @param container         may be null
     * @param savedInstanceSate may be null
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceSate) {
        // The root is kept so that initView can find the buttons and tryPrint can anchor its snack
        // message.
        return sampleRootView = inflater.inflate(R.layout.fragment_check_details, container, false);
    }

    // region AddRows
    public final void addRowByResId(@StringRes int resId, String value) {
        Log.d("CheckDetailsFragment", "addRow: ");
        // Resolves the label resource and adds a row that is never filled.
        addRow(getResources().getString(resId), false, value);
    }

    public final void addRow(String key, boolean fill, String value) {
        Log.d("CheckDetailsFragment", "addRow:isUpperCase " + fill);
        // The fill flag is passed to RowItem unchanged, and the log calls it isUpperCase.
        rows.add(new RowItem(key, fill, value));
    }

    public final void addSectionTitle(@StringRes int resId) {
        Log.d("CheckDetailsFragment", "addSectionTitle: ");
        // A section title is framed by a line above and below. It uses the true TitleItem flag,
        // while addTitle uses false.
        rows.add(new LineItem());
        rows.add(new TitleItem(true, getResources().getString(resId)));
        rows.add(new LineItem());
    }

    public final void addTitle(String value) {
        Log.d("CheckDetailsFragment", "addTitle: ");
        Log.d("CheckDetailsFragment", "addTitle: ");
        rows.add(new TitleItem(false, value));
    }
    // endregion

    public final void fetchParentCheck() {
        Log.d("CheckDetailsFragment", "fetchParenCheck: ");
        FiscalRecord f = check;
        if (f == null) {
            return;
        }
        int session = check.sessionNumber;
        parentCheck = checksViewModel.getCheckByDocumentNumber(session);
    }

    public Button sampleButton = null;
    public Button submitButton = null;
    public View sampleRootView = null;
    public RecyclerView sampleRecyclerView = null;

    /**
     * Finds each button only if it is still null, so repeated calls are cheap. It requires
     * sampleRootView, which means it can only run after onCreateView.
     */
    public final void initView() {
        if (sampleButton == null) {
            sampleButton = sampleRootView.findViewById(R.id.btn_print_check_on_check_details);
        }
        if (submitButton == null) {
            submitButton = sampleRootView.findViewById(R.id.btn_next_on_check_details);
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Actions act on selectedCheck, and this local shadows the check field used to pick the
        // menu. The shift-open flag comes from shared preferences and gates every action except
        // sharing.
        FiscalRecord check = selectedCheck;
        boolean isShiftOpen = Prefs.getBoolean("SHIFT_IS_OPEN");
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.pop_up_menu_item_sell_refund:
            case R.id.pop_up_menu_item_advance_refund:
            case R.id.pop_up_menu_item_credit_refund:
                prefs.log(LogType.TRACE, "CheckDetailsFragment", "Нажата кнопка Возврат");
                // Checks run in a fixed order: a closed shift shows an error, a return already in
                // progress stops silently, and an order-blocked operation shows its own error.
                // Only an uncancelled check then navigates, with its order number as checkId. The
                // item is reported handled even when nothing happens.
                if (!isShiftOpen) {
                    showErrorDialog(requireContext(), getString(R.string.error_shift_is_close));
                } else if (!checkReturnOperationInProgress(requireContext())) {
                    Bundle args;
                    if (!isOperationInOrderBlocked(requireContext())) {
                        if (!check.isCancelled) {
                            args = new Bundle();
                            args.putInt("checkId", check.order);
                            navigateToDestinationWithArgs(R.id.action_checkDetailsFragment_to_returnProductFragment, args);
                        }
                    }else{
                        showErrorDialog(requireContext(), getString(R.string.error_operation_in_order));
                    }
                }
                return true;

            case R.id.pop_up_menu_item_advance_closing:

                //Предпоплить расчет
                prefs.log(LogType.TRACE, "CheckDetailsFragment", "Нажата кнопка Закрыть предоплату");
                if (!isShiftOpen) {
                    showErrorDialog(requireContext(), getString(R.string.error_shift_is_close));
                } else if (!checkReturnOperationInProgress(requireContext())) {
                    // Hands the advance-closing context to the sales screen through preferences:
                    // the operation description, the check's docNumber and the amount still to
                    // settle.
                    Prefs.savePreference("[Продажа]", TradeOperationType.ADVANCE_CLOSING.getDescription());
                    Prefs.putInt("SHIFT_OPERATION_ID", check.docNumber);
                    // The remainder is total minus amountDue. For example, total 1500.0 and
                    // amountDue 500.0 stores the string of toScaledBigDecimal(1000.0).
                    double val = check.total - check.amountDue;
                    Prefs.savePreference("SHIFT_OPERATION_VALUE", toScaledBigDecimal(val).toString());
                    navigateToDestination(R.id.action_checkDetailsFragment_to_salesFragment);
                }
                return true;

            case R.id.pop_up_menu_item_credit_closing:
                //Кредит расчет
                prefs.log(LogType.TRACE, "CheckDetailsFragment",
                        "Нажата кнопка Закрыть постоплату");
                // Has the same shift and in-progress checks as the return actions, but skips the
                // order-blocked test before opening credit closing for an uncancelled check.
                if (!isShiftOpen) {
                    showErrorDialog(requireContext(), getString(R.string.error_shift_is_close));
                } else if (!checkReturnOperationInProgress(requireContext())) {
                    Bundle args;
                    if (!check.isCancelled) {
                        args = new Bundle();
                        args.putInt("checkId", check.order);
                        navigateToDestinationWithArgs(R.id.action_checkDetailsFragment_to_creditClosingFragment, args);
                    }
                }
                return true;

            case R.id.pop_up_menu_item_share:
                //Кнопка отправить
                prefs.log(LogType.TRACE, "CheckDetailsFragment",
                        "Нажата кнопка Отправить");
                // Проверяем связь
                if (!session.isNetworkAvailable()) {
                    // Without a network the item is reported as not handled, and no progress
                    // dialog is shown.
                    showInfoDialog(requireContext(), getString(R.string.error_internet_is_gone));
                    return false;
                }
                // Показываем Progress
                showProgressDialog(requireContext());

                // The progress dialog is opened just before this call, and the shown code does not
                // close it here.
                session.showCheckMenu(check, isDataLoaded,
                        requireActivity(),
                        getViewLifecycleOwner());
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * @see KkmInfo
     * @see Trade
     * @see MoneyPlacement
     * @see TaxLine#opposite
     * @see TaxLine#side
     */
    public final void fillRows() {
        // Runs only once per fiscal mark because the mark is recorded in keys below. A null check
        // adds nothing. Rows are built in this order: space, top divider, optional duplicate
        // banner, header, body, optional duplicate banner, bottom divider and space.
        if (check == null || keys.containsKey(check.getFiscalMark())) {
            return;
        }
        Log.d("CheckDetailsFragment", "updateStorage: ");
        String key = check.getFiscalMark();
        if (keys.containsKey(key)) {
            return;
        }
        // Recording the mark before building is what blocks a second call from appending a second
        // copy of the receipt.
        keys.put(key, key);
        calls.clear();

        // SECTION: Rows

        rows.add(new SpaceItem());
        // region Add Devider
        Log.d("CheckDetailsFragment", "addTopDivider: ");
        rows.add(new DividerItem(R.drawable.ic_base_check_divider));
        // endregion

        // region Add Duplicate Check
        if (check.isDuplicate) {
            // Duplicate checks get this banner at the top and again after the body.
            addSectionTitle(R.string.title_duplicate);
        }
        // endregion

        // region Add Header Check
        Log.d("CheckDetailsFragment", "addHeader: ");
        if (reportHeader != null) {
            addTitle(reportHeader.taxPayer);
            addTitle(reportHeader.address);
            addRowByResId(R.string.title_inn_on_x_report, reportHeader.inn);
            addRowByResId(R.string.title_znm_on_x_report, reportHeader.serialNumber);
            addRowByResId(R.string.title_rnn_on_x_report, reportHeader.rnm);
        }
        // endregion

        // region Add Body Check
        Log.d("CheckDetailsFragment", "addBody: ");
        if (check != null) {
            // region Check value
            boolean tag = check instanceof Trade;
            String type = check.getFiscalMark();
            // endregion

            // region Title Operation
            String value;
            // Maps the fiscal mark to the operation title printed on the receipt. An unrecognised
            // mark gives an empty title.
            if (TradeOperationType.SELL.getType().equals(type)) {
                value = "ПРОДАЖА";
            } else if (TradeOperationType.BUY.getType().equals(type)) {
                value = "ПОКУПКА";
            } else if (TradeOperationType.ADVANCE.getType().equals(type)) {
                value = "ПРЕДОПЛАТА";
            } else if (TradeOperationType.ADVANCE_CLOSING.getType().equals(type)) {
                value = "ЗАКР. ПРЕДОПЛАТЫ";
            } else if (TradeOperationType.ADVANCE_RETURN.getType().equals(type)) {
                value = "ВОЗВР. ПРЕДОПЛАТЫ";
            } else if (TradeOperationType.CREDIT.getType().equals(type)) {
                value = "ПОСТОПЛАТА";
            } else if (TradeOperationType.CREDIT_CLOSING.getType().equals(type)) {
                value = "ЗАКР. ПОСТОПЛАТЫ";
            } else if (TradeOperationType.CREDIT_RETURN.getType().equals(type)) {
                value = "ВОЗВР. ПОСТОПЛАТЫ";
            } else if (TradeOperationType.SELL_RETURN.getType().equals(type)) {
                value = "ВОЗВР. ПРОДАЖИ";
            } else if (TradeOperationType.BUY_RETURN.getType().equals(type)) {
                value = "ВОЗВР. ПОКУПКИ";
            } else if (TradeOperationType.WITHDRAWAL.getType().equals(type)) {
                value = "ВЫПЛАТА";
            } else if (TradeOperationType.DEPOSIT.getType().equals(type)) {
                value = "ВНЕСЕНИЕ";
            } else {
                value = "";
            }
            // endregion

            // region Check Number
            String number = getString(R.string.title_number_document_on_cash_view, Integer.valueOf(check.docNumber).
                    toString(), check.sessionNumber > 0 ? "/#" + check.sessionNumber : "");
            // endregion

            String time = check.title;
            // The title field holds the ISO date-time. It goes on the left side, with the empty
            // string resource on the right.
            if (time != null) {
                addRow(formatIsoDateTime(time), false, getString(R.string.title_empty));
            }
            // The right side is the document number plus "/#" and the session when the session is
            // positive. For example, docNumber 12 with session 3 formats "12" and "/#3", while
            // session 0 passes an empty suffix.
            addRow(value, true, (number));

            if (tag) {
                // Add список товаров
                Log.d("CheckDetailsFragment", "addCommodities: ");
                // region Load Commodities
                Trade trade = (Trade) check;
                List<TaxLine> tax;
                // Card payments have their lines passed through applyPaymentTax before display.
                // Other payment types show the stored lines as they are.
                if (trade.paymentType == PaymentType.CARD) {
                    tax = checksViewModel.applyPaymentTax(trade.lines, PaymentType.CARD);
                } else {
                    tax = trade.lines;
                }
                // endregion

                // region Empty Row
                Log.d("CheckDetailsFragment", "addEmptyRow: ");
                // An empty title acts as a spacer between the header and the item lines.
                addTitle(getString(R.string.title_empty));
                // endregion

                if (tax != null) {
                    for (TaxLine item : tax) {
                        // region Code

                        String code = item.code;
                        // The item code row is added only for a non-empty code.
                        if (code != null && !code.isEmpty()) {
                            addRow(code, false, getString(R.string.title_empty));
                        }
                        // endregion

                        // SECTION: Row <- Title:(M)

                        Locale local = Locale.ENGLISH;
                        String titleFormat = "%s %s";
                        // Lines with a non-empty group get the "(M)" suffix. For example, "Milk"
                        // becomes "Milk (M)", while a line without a group becomes "Milk " with a
                        // trailing space from the format.
                        boolean M = item.group != null && !item.group.isEmpty();
                        String title = String.format(local, titleFormat, item.title, M ? "(M)" : "");
                        addRow(title, false, getString(R.string.title_empty));

                        // region Value

                        // SECTION: Row <- Quantity X Price

                        String unit = item.kind.replace("(", "");
                        // Removes "(" from the unit and uses Locale.ENGLISH, so decimals use a
                        // dot. For example, quantity 2, unit "kg" and price 45.5 give "2.000 kg X
                        // 45.50".
                        String value1 = String.format(local, "%.3f %s X %.2f", item.quantity, unit, item.getTotal());
                        addRow(getString(R.string.title_empty), false, value1);

                        // endregion

                        // region Sum

                        // SECTION: Row <- Sum

                        String sum;

                        // The line sum is quantity times price, rounded half-even to 2 places. For
                        // example, 2 × 45.50 gives "=91.00_". When either tax reference is set,
                        // the format instead appends "__" and the tax literals for side and
                        // opposite.
                        if (item.opposite == null && item.side == null) {
                            String sumFormat = "=%.2f_";
                            BigDecimal s = item.quantity.multiply(item.getTotal());
                            sum = String.format(local, sumFormat, s.setScale(2, BigDecimal.ROUND_HALF_EVEN));
                        } else {
                            String sumFormat = "=%.2f__%s%s";
                            char side = Prefs.taxLiteral(item.side);
                            char opposite = Prefs.taxLiteral(item.opposite);

                            BigDecimal s = item.quantity.multiply(item.getTotal());
                            sum = String.format(local, sumFormat, s.setScale(2, BigDecimal.ROUND_HALF_EVEN), side, opposite);
                        }
                        // The sum row is labelled with the line's tag.
                        addRow(item.tag, false, sum);

                        // endregion
                    }
                }
            }

            // region Add Total Sum
            Log.d("CheckDetailsFragment", "addTotal: ");
            double total = check.total;

            String title = getString(R.string.title_sum_on_detail);
            // The grand total comes from the record's own total field, not from the line sums
            // above.
            String subTitle = getString(R.string.title_sum_on_check_detail, total);
            Log.d("CheckDetailsFragment", "addBoldRow:isUpperCase true");
            rows.add(new BoldItem(title, true, subTitle));
            // endregion

            // region AddPTypeSum
            if (tag) {
                Log.d("CheckDetailsFragment", "addPaymentType: ");
                Trade trade = (Trade) check;
                double rate = trade.rate;

                TradeOperationType operation = trade.operation;

                // The flag is true for CASH and then picks the cash label. Every other payment
                // type is labelled cashless.
                boolean card = PaymentType.CASH == trade.paymentType;
                double total1 = trade.total;
                double fee = trade.fee;

                String cash;
                if (card) {
                    cash = getString(R.string.title_cash_payment_type);
                } else {
                    cash = getString(R.string.title_cashless_payment_type);
                }

                // The paid amount defaults to total plus fee. For a trade with a positive
                // sessionNumber, advance closing pays total minus the parent's total plus fee:
                // 1000 − 300 + 0 gives 700. A credit return pays the parent's rate plus fee.
                double sum = total1 + fee;

                if (trade.sessionNumber > 0) {
                    if (operation == TradeOperationType.ADVANCE_CLOSING) {
                        sum = total1 - parentCheck.total + fee;
                    } else if (operation == TradeOperationType.CREDIT_RETURN) {
                        sum = parentCheck.rate + fee;
                    }
                } else {
                    // A credit without a session pays rate plus fee. For example, rate 200 and fee
                    // 50 give sum 250, and fee recomputes to 250 − 200 = 50.
                    if (operation == TradeOperationType.CREDIT) {
                        sum = rate + fee;
                        fee = sum - rate;
                    }
                }

                addRow(String.format(" %s", cash), true,
                        getString(R.string.title_sum_on_check_detail, sum));

                // region Add Change <- if val > 0.

                if (fee > 0.) {
                    addRow(getString(R.string.title_type_change_payment_on_x_report), true,
                            getString(R.string.title_sum_on_check_detail, fee));
                }
                // endregion

                // region AddTaxTotal
                Log.d("CheckDetailsFragment", "addTaxTotal: ");

                if (check != null) {
                    Trade taxTrade = (Trade) check;

                    List<TaxLine> tax;
                    // Rebuilds the same line list as the item section, including the card tax
                    // adjustment.
                    if (taxTrade.paymentType == PaymentType.CARD) {
                        tax = checksViewModel.applyPaymentTax(taxTrade.lines, PaymentType.CARD);
                    } else {
                        tax = taxTrade.lines;
                    }

                    // Emptiness is tested on the stored lines, not on the adjusted list, and
                    // nothing is computed when there are none.
                    boolean empty = taxTrade.lines == null || taxTrade.lines.isEmpty();
                    if (!empty) {

                        // ProductsInBoxCallable runs on a new thread, but get blocks the calling
                        // thread until it finishes, so rows are still added in order. The results
                        // are sorted with CheckItemComparator before they are shown.
                        FutureTask<List<BasicTradeAmount>> futureTask = new FutureTask<>(
                                new ProductsInBoxCallable(this, tax));

                        Thread thread = new Thread(futureTask);
                        thread.start(); // запускаем поток

                        try {
                            List<BasicTradeAmount> data = futureTask.get(); // получаем результат после выполнения
                            Collections.sort(data, CheckItemComparator.INSTANCE);

                            for (BasicTradeAmount info : data) {

                                // SECTION: Row <- Tax:Value___Rate

                                String name = getString(R.string.title_tax_on_check, Prefs.taxLiteral(info.source));
                                String subTitleTax = getString(R.string.title_tax_rate_on_check, info.source.label);
                                addRow(name, true, subTitleTax);

                                // SECTION: Row <- Currency:Sum

                                String currency = String.format(" %s", info.source.label);
                                String taxSum = String.format("=%s", info.amount);
                                addRow(currency, true, taxSum);
                            }
                        } catch (Exception ex) {
                            // A failure in the tax computation is only printed. Rows already added
                            // stay, and building continues with the tax regime.
                            ex.printStackTrace();
                        }
                    }
                }
                // endregion
            }
            // endregion

            // region Add Tax Regime
            Log.d("CheckDetailsFragment", "addTaxRegime: ");
            String taxRegimeString;
            // Only the GENERAL code shows the general regime. Every other code is shown as the
            // special regime.
            if (reportHeader.taxRegim == TaxRegimeType.GENERAL.getCode()) {
                taxRegimeString = getString(R.string.title_tax_regime_general);
            } else {
                taxRegimeString =getString(R.string.title_tax_regime_special);
            }
            addRow(getString(R.string.title_tax_regime_payment_on_x_report), true,
                    taxRegimeString);

            // endregion

            // region Add Footer
            // region Line Offset
            if (tag) {
                addTitle(getString(R.string.title_fiscal_on_report));
            } else {
                Log.d("CheckDetailsFragment", "addLine:value -");
                rows.add(new LineItem("-"));
            }
            // endregion

            addTitle(getString(R.string.title_app_name_and_version));

            // region OFD address
            if (tag) {
                // Blocks until OfdUrlCallable returns, and its result becomes the QR row.
                String ofdValue = ExecutorHolder.getInstance().callAndWait(new OfdUrlCallable(this));
                // SECTION: Row <- QR Code

                rows.add(new QrItem(ofdValue));
            }
            // endregion

            // SECTION: Error <- Send check to server

            boolean sendError;
            // A trade shows the network-error banner when it is not cancelled. Any other record
            // must be a MoneyPlacement for the cast to succeed, and it shows the banner when it is
            // not marked as sent.
            if (check instanceof Trade) {
                Trade trade = (Trade) check;
                sendError = !trade.cancelled;
            } else {
                MoneyPlacement placement = (MoneyPlacement) check;
                sendError = !placement.isSent;
            }
            if (sendError) {
                addSectionTitle(R.string.title_error_network);
            }
            // endregion
        }
        // endregion

        if (check.isDuplicate) {
            addSectionTitle(R.string.title_duplicate);
        }
        // region Add Devider
        Log.d("CheckDetailsFragment", "addBottomDivider: ");
        // The bottom divider uses the same drawable as the top one, with an added 180.0f argument.
        rows.add(new DividerItem(R.drawable.ic_base_check_divider, 180.0f));
        rows.add(new SpaceItem());
        // endregion
    }

    /**
     * [Послать на печать]
     */
    public final boolean tryPrint() {
        // Returns the readiness flag, so callers can go on to print only when it is true.
        if (isPrinterReady) {
            showProgressDialog(requireContext());
        } else {
            // The snack message falls back to requireView when the stored root is already cleared.
            showSnackMessage(sampleRootView == null ? requireView() :
                            sampleRootView,
                    getString(R.string.error_device_not_have_printer));
        }
        return isPrinterReady;
    }

    public final void unsubscribeObservers() {
        // The observers are owned by the activity's lifecycle, so they must be removed explicitly.
        // requireActivity also means this may only run while the fragment is attached.
        if (checksViewModel.lastChecks != null) {
            checksViewModel.lastChecks
                    .removeObservers(requireActivity());
        }
    }

    public final void setEnabledButtons(boolean enabled) {
        Log.d("CheckDetailsFragment", "setEnabledButtons: ");
        // The buttons are looked up again if they were cleared, which requires the root view to
        // exist.
        if ((sampleButton == null) || (submitButton == null)) {
            initView();
        }
        sampleButton.setEnabled(enabled);
        submitButton.setEnabled(enabled);
    }

    /**
     * Добавить адаптер с отображаемыми данными
     *
     * @see ReportRecyclerViewAdapter#setData(List)
     */
    public final void setupAdapter() {
        Log.d("CheckDetailsFragment", "setupAdapter: ");
        // A new adapter is created on each call and is given the same rows list instance, so rows
        // added to that list later appear only after the adapter is told the data changed.
        ReportRecyclerViewAdapter<CheckRow> adapter =
                new ReportRecyclerViewAdapter<>();

        adapter.listener = NoOpValueConsumer.INSTANCE;
        sampleRecyclerView.setAdapter(adapter);
        adapter.setData(this.rows);
    }

    /**
     * Подписка на обновление последнего чека
     */
    public final void subscribeObservers() {
        Log.d("CheckDetailsFragment", "subscribeObservers: ");
        // Does nothing when keys already holds two marks or when lastChecks is null.
        if (keys.size() == 2) {
            return;
        }

        if (checksViewModel.lastChecks == null) {
            return;
        }

        // The progress dialog is opened before observing. LastCheckObserver gets this fragment and
        // runs for the activity's lifecycle until unsubscribeObservers removes it.
        showProgressDialog(requireContext());
        checksViewModel.lastChecks.observe(requireActivity(), new LastCheckObserver(this));
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs.log(LogType.DEBUG, "CheckDetailsFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "CheckDetailsFragment", "Открыт экран Просмотр чека");
        Log.d("CheckDetailsFragment", "setupToolbar:screenId " + this.screenId);
        // The toolbar is set up only when screenId is present, which includes an empty string.
        if ((screenId != null)) {
            ((MainActivity) requireActivity()).setToolbarTitle(R.string.fragment_payment_cash_view_check);
            setupToolbar();
            setBlocked(false);
        }
        sampleRecyclerView = initRecyclerView(view, R.id.rv_on_check_details);

        // Loads the data and builds the list before the buttons are wired, so isDataLoaded and
        // keys are final by the button checks below.
        fetch();

        View buttonCheckDetails = sampleRootView.findViewById(R.id.buttons_layout_bottom_on_check_details);
        View printCheckButton = sampleRootView.findViewById(R.id.btn_print_on_check_details);
        // Without a screen id only the single print button is shown, with the submit listener.
        // With one, the bottom bar gets new-check and print listeners.
        if (screenId == null || screenId.isEmpty()) {
            buttonCheckDetails.setVisibility(View.GONE);
            printCheckButton.setVisibility(View.VISIBLE);
            printCheckButton.setOnClickListener(new SubmitCheckClickListener(this));
        } else {
            buttonCheckDetails.setVisibility(View.VISIBLE);
            printCheckButton.setVisibility(View.GONE);
            initView();
            submitButton.setOnClickListener(new NewCheckClickListener(this));

            sampleButton.setOnClickListener(new PrintCheckClickListener(this));
            // The bar buttons are disabled while a return is loading and keys does not yet hold
            // two marks.
            if (isDataLoaded && keys.size() != 2) {
                setEnabledButtons(false);
            }
        }


    }

    /**
     * Загрузка данных чека, заполнение строк и установка адаптера
     */
    private void fetch() {
        Log.d("CheckDetailsFragment", "fetch: ");
        try {
            // The load runs on the shared executor, but callAndWait blocks until it ends. Its
            // result is read only through the fields it sets, such as isReturnInProgress.
            ExecutorHolder.getInstance().callAndWait(new LoadCheckDataCallable(this));
            isDataLoaded = isReturnInProgress;

        } catch (Exception ex) {
            Log.d("CheckDetailsFragment", "fetch:error " + ex);
            prefs.log(LogType.ERROR, "CheckDetailsFragment", ex);
            ex.printStackTrace();
        } finally {
            Log.d("CheckDetailsFragment", "fetch:finally ");
            // The finally block always builds whatever was loaded, sets or removes observers and
            // attaches the adapter, so the screen appears even after a load error. fillRows
            // returns at once if no check was set.
            fillRows();
            // Observers are subscribed only while the loaded check's return is in progress, to
            // take its new check. Otherwise any earlier subscription is removed.
            if (isDataLoaded) {
                subscribeObservers();
            } else {
                unsubscribeObservers();
            }
            setupAdapter();
        }
    }

}
