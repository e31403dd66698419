/*
 * Shows the current cash shift: its number, dates, cash on hand, revenue and per-operation counts
 * and sums, with a button to close the shift. onViewCreated binds all views, starts a one-second
 * timer task and registers observers for session state and fiscalization status. When preferences
 * mark the shift as open, it also fills the statistics from the current work session summary.
 * onResume wires the close button and resumes a close that preferences record as begun.
 * clearViewReferences stops the timer before nulling the views, and the options menu can replay
 * the intro tip anchored on the close button.
 */
package com.mivano.garsatix.views.fragments.main.shift;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.mivano.core.models.dtos.xmls.xreport.response.OperationViewDto;
import app.db.entity.User;
import app.report.model.XReport;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import app.prefs.Prefs;
import app.tasks.AppHelpers;
import app.ui.tip.OverlayShape;
import app.intro.anim.SimpleIntroView;
import app.shift.ui.CloseShiftClickListener;
import app.shift.ui.ShiftBaseFragment;
import app.shift.ui.ShiftReportObserver;
import app.shift.ui.ShiftStatusObserver;
import app.shift.ui.ShiftTimerTask;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShiftFragment extends ShiftBaseFragment {

    private static final String TAG = "ShiftFragment";

    /**
     * Found again on every onResume; closeShift disables it while the close request starts and
     * re-enables it only if starting the request throws.
     */
    public Button closeButton;
    public TextView amountText;
    public TextView sessionNumberText;
    public TextView openDateText;
    public TextView needCloseText;
    public TextView timeToCloseText;
    public TextView moneyInShiftText;
    public TextView sellCountText;
    public TextView sellAmountText;
    public TextView sellReturnCountText;
    public TextView sellReturnAmountText;
    public TextView buyAmountText;
    public TextView buyCountText;
    public TextView buyReturnAmountText;
    public TextView buyReturnCountText;
    public TextView creditAmountText;
    public TextView creditCountText;
    public TextView creditReturnAmountText;
    public TextView creditReturnCountText;
    public TextView creditCloseAmountText;
    public TextView creditCloseCountText;
    public TextView advanceAmountText;
    public TextView advanceCountText;
    public TextView advanceReturnAmountText;
    public TextView advanceReturnCountText;
    public TextView advanceCloseAmountText;
    public TextView advanceCloseCountText;
    public TextView revenueText;
    public LinearLayout statisticsLayout;
    public LinearLayout revenueLayout;
    public LinearLayout amountLayout;

    /**
     * Created anew by each initViews call and cancelled in clearViewReferences; its tasks run on
     * the timer's own background thread, not on the main thread.
     */
    public Timer timer = null;
    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    public final Handler handler = new Handler(Looper.myLooper());

    @Override
    public void clearViewReferences() {
        Log.d(TAG, "clearViewsReference: ");

        // Cancelling first means no further scheduled runs of the task start after the view fields
        // below are set to null; purge removes the cancelled task from the timer queue.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        closeButton = null;
        amountText = null;
        sessionNumberText = null;
        openDateText = null;
        needCloseText = null;
        timeToCloseText = null;
        moneyInShiftText = null;
        sellCountText = null;
        sellAmountText = null;
        sellReturnCountText = null;
        sellReturnAmountText = null;
        buyAmountText = null;
        buyCountText = null;
        buyReturnAmountText = null;
        buyReturnCountText = null;
        creditAmountText = null;
        creditCountText = null;
        creditReturnAmountText = null;
        creditReturnCountText = null;
        creditCloseAmountText = null;
        creditCloseCountText = null;
        advanceAmountText = null;
        advanceCountText = null;
        advanceReturnAmountText = null;
        advanceReturnCountText = null;
        advanceCloseAmountText = null;
        advanceCloseCountText = null;
        statisticsLayout = null;
        revenueLayout = null;
        amountLayout = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shift, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.head_shift_option_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_show_intro:
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка Показать подсказку");
                showIntro(true);
                break;
        }

        // Returning false leaves the selection unconsumed, so other handlers may also process it,
        // even after the intro item was handled here.
        return false;
    }

    private void initViews() {

        Log.d(TAG, "initViews: ");
        View view = requireView();
        amountText = view.findViewById(R.id.tv_amount_in_shift);
        // Letter spacing is measured in ems, so 0.15 adds 15 percent of the text size between the
        // characters of the shift amount.
        amountText.setLetterSpacing(0.15f);
        sessionNumberText = view.findViewById(R.id.tv_current_work_session_number);
        openDateText = view.findViewById(R.id.tv_shift_open_on_shift);
        needCloseText = view.findViewById(R.id.tv_shift_need_close_on_shift);
        timeToCloseText = view.findViewById(R.id.tv_shift_time_to_close_on_shift);
        moneyInShiftText = view.findViewById(R.id.tv_shift_money_in_shift_on_shift_fragment);
        sellCountText = view.findViewById(R.id.tv_sell_count_on_shift_fragment);
        sellAmountText = view.findViewById(R.id.tv_sell_amount_on_shift_fragment);
        sellReturnCountText = view.findViewById(R.id.tv_sell_return_count_on_shift_fragment);
        sellReturnAmountText = view.findViewById(R.id.tv_sell_return_amount_on_shift_fragment);
        buyAmountText = view.findViewById(R.id.tv_buy_on_shift_on_shift_fragment);
        buyCountText = view.findViewById(R.id.tv_buy_count_on_fragment_shift);
        buyReturnAmountText = view.findViewById(R.id.tv_buy_return_amount_on_shift_fragment);
        buyReturnCountText = view.findViewById(R.id.tv_buy_return_count_on_shift_fragment);
        creditAmountText = view.findViewById(R.id.tv_credit_amount_on_shift_fragment);
        creditCountText = view.findViewById(R.id.tv_credit_count_on_shift_fragment);
        creditReturnAmountText = view.findViewById(R.id.tv_credit_return_amount_on_shift_fragment);
        creditReturnCountText = view.findViewById(R.id.tv_credit_return_count_on_shift_fragment);
        creditCloseAmountText = view.findViewById(R.id.tv_credit_close_on_shift_fragment);
        creditCloseCountText = view.findViewById(R.id.tv_credit_close_count_on_shift_fragment);
        advanceAmountText = view.findViewById(R.id.tv_advance_amount_on_shift_fragment);
        advanceCountText = view.findViewById(R.id.tv_advance_count_on_shift_fragment);
        advanceReturnAmountText = view.findViewById(R.id.tv_advance_return_amount_on_shift_fragment);
        advanceReturnCountText = view.findViewById(R.id.tv_advance_return_count_on_shift_fragment);
        advanceCloseAmountText = view.findViewById(R.id.tv_advance_close_on_shift_fragment);
        advanceCloseCountText = view.findViewById(R.id.tv_advance_close_count_on_shift_fragment);
        statisticsLayout = view.findViewById(R.id.ll_shift_statistics);
        revenueText = view.findViewById(R.id.tv_revenue_in_shift_on_shift_fragment);
        revenueLayout = view.findViewById(R.id.ll_revenue_in_shift);
        amountLayout = view.findViewById(R.id.ll_amount_in_shift);


        // Both summary panels take their background color from the theme check in
        // setThemedBackground.
        setThemedBackground(revenueLayout,
                R.color.colorGarsaTixRevenueLayout,
                R.color.colorNeoFiscalRevenueLayout);

        setThemedBackground(amountLayout,
                R.color.colorGarsaTixMoneyInShiftLayout,
                R.color.colorNeoFiscalMoneyInShiftLayout);

        Log.d(TAG, "runTimer: ");
        timer = new Timer();
        try {
            // The task receives this fragment and runs once immediately, then every 1000 ms; if
            // scheduling throws, the timer is cancelled and purged, but the field still holds the
            // cancelled timer.
            TimerTask task = new ShiftTimerTask(this);
            timer.schedule(task, 0L, 1000L);
        } catch (Exception ex) {
            ex.printStackTrace();
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        closeButton = requireView().findViewById(R.id.btn_close_shift);
        closeButton.setOnClickListener(new CloseShiftClickListener(this));

        String shiftStatus = Prefs.getString("SHIFT_REQUEST_STATUS");
        // A close that preferences record as begun is started again here, for example when the
        // screen comes back while that status is still stored.
        if ("SHIFT_REQUEST_STATUS_CLOSE_BEGIN".equals(shiftStatus))
            closeShift();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs.log(LogType.DEBUG, TAG, "onViewCreated");
        prefs.log(LogType.TRACE, TAG, "Открыт экран Смены");

        // Views must be bound before observeData, since its observers receive this fragment, and
        // the statistics code below writes to these fields.
        initViews();
        observeData();

        // When the shift is not marked open, the statistics layout keeps the visibility set in the
        // layout file and no report is read.
        boolean isOpen = Prefs.getBoolean("SHIFT_IS_OPEN");
        if (isOpen) {
            Log.d(TAG, "getXReport: ");
            statisticsLayout.setVisibility(View.VISIBLE);
            // Reads the summary report of the view model's current work session;
            // updateShiftStatistics then fills the header fields and the matching operation rows
            // from it.
            XReport report = cashierViewModel.getCurrentWorkSession().summary;
            updateShiftStatistics(report);
        }
        showIntro(false);
    }

    private void updateShiftStatistics(XReport report) {
        Log.d(TAG, "updateShiftStatistics: ");
        // The header fields come from the report and from two preference strings; the per-type
        // rows come from this list of operation views.
        List<OperationViewDto> operationViews = report.getOperations().getOperationViews();
        sessionNumberText.setText(getString(R.string.title_shift_open, Long.valueOf(report.getWorkSessionNumber())));
        openDateText.setText(Prefs.getString("CURRENT_WORK_SESSION_DATE_OPEN"));
        needCloseText.setText(Prefs.getString("CURRENT_WORK_SESSION_DATE_CLOSE"));
        moneyInShiftText.setText(AppHelpers.roundMoney(Double.valueOf(report.getCashSum())).toString());
        revenueText.setText(AppHelpers.roundMoney(Double.valueOf(report.getRevenue())).toString());
        // Each entry is compared with every operation type, so an entry matching none is ignored,
        // a later entry of the same type overwrites an earlier one, and types absent from the list
        // keep their current text. For example, a list with only a SELL and a BUY_RETURN entry
        // updates the sell count and amount and the buy return amount and count, leaving the other
        // sixteen text views unchanged.
        for (OperationViewDto dto : operationViews) {
            if (dto.getType().equals(TradeOperationType.SELL.getType())) {
                // Counts go through formatCount, while amounts are boxed to Double, passed through
                // roundMoney and shown with toString.
                sellCountText.setText(AppHelpers.formatCount(dto.getCount()));
                sellAmountText.setText(AppHelpers.roundMoney(Double.valueOf(dto.getAmount())).toString());
            }
            if (dto.getType().equals(TradeOperationType.SELL_RETURN.getType())) {
                sellReturnCountText.setText(AppHelpers.formatCount(dto.getCount()));
                sellReturnAmountText.setText(AppHelpers.roundMoney(Double.valueOf(dto.getAmount())).toString());
            }
            if (dto.getType().equals(TradeOperationType.BUY.getType())) {
                buyAmountText.setText(AppHelpers.roundMoney(Double.valueOf(dto.getAmount())).toString());
                buyCountText.setText(AppHelpers.formatCount(dto.getCount()));
            }
            if (dto.getType().equals(TradeOperationType.BUY_RETURN.getType())) {
                buyReturnAmountText.setText(AppHelpers.roundMoney(Double.valueOf(dto.getAmount())).toString());
                buyReturnCountText.setText(AppHelpers.formatCount(dto.getCount()));
            }
            if (dto.getType().equals(TradeOperationType.CREDIT.getType())) {
                creditAmountText.setText(AppHelpers.roundMoney(Double.valueOf(dto.getAmount())).toString());
                creditCountText.setText(AppHelpers.formatCount(dto.getCount()));
            }
            if (dto.getType().equals(TradeOperationType.CREDIT_CLOSING.getType())) {
                creditCloseAmountText.setText(AppHelpers.roundMoney(Double.valueOf(dto.getAmount())).toString());
                creditCloseCountText.setText(AppHelpers.formatCount(dto.getCount()));
            }
            if (dto.getType().equals(TradeOperationType.CREDIT_RETURN.getType())) {
                creditReturnAmountText.setText(AppHelpers.roundMoney(Double.valueOf(dto.getAmount())).toString());
                creditReturnCountText.setText(AppHelpers.formatCount(dto.getCount()));
            }
            if (dto.getType().equals(TradeOperationType.ADVANCE.getType())) {
                advanceAmountText.setText(AppHelpers.roundMoney(Double.valueOf(dto.getAmount())).toString());
                advanceCountText.setText(AppHelpers.formatCount(dto.getCount()));
            }
            if (dto.getType().equals(TradeOperationType.ADVANCE_CLOSING.getType())) {
                advanceCloseAmountText.setText(AppHelpers.roundMoney(Double.valueOf(dto.getAmount())).toString());
                advanceCloseCountText.setText(AppHelpers.formatCount(dto.getCount()));
            }
            if (dto.getType().equals(TradeOperationType.ADVANCE_RETURN.getType())) {
                advanceReturnAmountText.setText(AppHelpers.roundMoney(Double.valueOf(dto.getAmount())).toString());
                advanceReturnCountText.setText(AppHelpers.formatCount(dto.getCount()));
            }
        }
    }

    public final void closeShift() {

        // Without a logged-in user nothing happens: no dialog is shown, no request is sent and the
        // button state is untouched.
        User user = session.getCurrentUser();
        if (user == null)
            return;

        // The progress dialog appears before the button is disabled and the request is sent.
        AppHelpers.showProgressDialog(requireContext());

        try {
            closeButton.setEnabled(false);
            // The current user is passed as an operator, together with the view lifecycle owner.
            cashierViewModel.closeWorkSession(user.toOperator(), getViewLifecycleOwner());
        } catch (Exception ex) {
            // Only a failure thrown while starting the request is handled here: it is reported in
            // an error dialog and the button is enabled again so the user can retry.
            ex.printStackTrace();
            AppHelpers.showErrorDialog(requireContext(), ex.getMessage());
            closeButton.setEnabled(true);
        }
    }

    /**
     * Any app_theme value other than "GarsaTixTheme" selects the neoFiscal colour.
     */
    public final void setThemedBackground(View view, int garsaTix, int neoFiscal) {
        Context context = requireContext();
        // the shared dialog is read here but its value is not used
        AlertDialog currentDialog = AppHelpers.currentDialog;
        view.setBackgroundColor(context.getString(R.string.app_theme)
                .equals("GarsaTixTheme")
                ? ContextCompat.getColor(requireContext(), garsaTix)
                : ContextCompat.getColor(requireContext(), neoFiscal));
    }

    /**
     * Automatic display from onViewCreated uses buildTip. The menu passes true so the intro can be
     * shown again on demand.
     */
    public final void showIntro(boolean immediate) {
        try {
            String introText = getString(R.string.message_intro_on_shift);
            // The tip is anchored on the close button looked up from the current view, so
            // requireView throws if there is no view; that exception, like any other here, is only
            // printed.
            SimpleIntroView simpleIntroView = new SimpleIntroView(requireActivity(),
                    requireView().findViewById(R.id.btn_close_shift),
                    introText, "VIEW_ADD_PRODUCT_ID_TAG",
                    OverlayShape.RECTANGLE);

            if (immediate)
                simpleIntroView.show();
            else
                simpleIntroView.buildTip();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void observeData() {
        LifecycleOwner owner = getViewLifecycleOwner();
        // Both observers are bound to the view lifecycle owner, so LiveData removes them when the
        // view is destroyed, and a recreated view registers fresh ones; each observer receives
        // this fragment so it can update the fields.
        session.sessionStateData.observe(owner, new ShiftStatusObserver(this));
        cashierViewModel.fiscalizationRepository.statusLiveData.observe(owner,
                new ShiftReportObserver(this));
    }

}
