/*
 * Lets the user pick lines of a stored check to return, with a return button showing the total of
 * the picked lines. onViewCreated loads the check named by the "checkId" argument, posts a session
 * state taken from the current shift, and fills the list with the check's lines. Each checkbox
 * toggle comes back through onResult, which flags the line, moves it between the selected and
 * unselected lists and posts the selected list to itemsLiveData, which ReturnProductObserver
 * watches. Advance checks get no list, and the button carries the whole check total instead.
 * onResume recomputes the button and leaves the screen while the stored operation state is open.
 */
package com.mivano.garsatix.views.fragments.main.checks;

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
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;

import app.prefs.Prefs;
import app.db.entity.KkmInfo;
import app.db.entity.Trade;
import app.db.entity.TaxLine;
import app.net.log.ExecutorHolder;
import app.work.ResultListener;
import app.states.SessionState;
import app.tasks.AppHelpers;
import app.ui.actions.ChecksCountCallable;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.viewholders.CheckItemViewHolder;
import app.screens.ScreenStateRunnable;
import app.checks.listeners.BaseCheckFragment;
import app.checks.listeners.ReturnProductStateObserver;
import app.checks.listeners.ReturnProductButtonClickListener;
import app.checks.listeners.ReturnProductObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnProductFragment extends BaseCheckFragment
        implements ResultListener<TaxLine> {
    public Button returnButton = null;
    public RecyclerView recyclerView = null;
    /**
     * Stays 0 when the fragment has no arguments, and Bundle.getInt also returns 0 when the key is
     * absent.
     */
    public int checkId = 0;
    public Trade check = null;
    public TradeOperationType operationType;
    /**
     * Replaced by a new empty list in every onViewCreated, and the same list object is what
     * onResult posts each time.
     */
    public List<TaxLine> selectedItems = new ArrayList<>();
    /**
     * After onViewCreated this is the very list object held as the refreshed check's lines, so
     * onResult adds to and removes from that list.
     */
    public List<TaxLine> unselectedItems = new ArrayList<>();
    public MutableLiveData<List<TaxLine>> itemsLiveData = new MutableLiveData<>();

    /**
     * Only the button, the list view and the check are dropped. The selection lists and
     * itemsLiveData outlive the view, and ensureReturnButton finds the button again once the field
     * is null.
     */
    @Override
    public void clearViewReferences() {
        Log.d("ReturnProductFragment", "clearViewsReference: ");
        returnButton = null;
        recyclerView = null;
        check = null;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = this.getArguments();
        if (args != null) {
            this.checkId = args.getInt("checkId");
            prefs.log(LogType.DEBUG, "ReturnProductFragment", "onCreate", "checkId " + checkId);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // With every item cleared, only the home (up) button reaches onOptionsItemSelected.
        menu.clear();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_return_product, container, false);
    }

    /**
     * Sums only lines whose exempt flag is set, and onResult sets that flag to the checked state.
     * Lines are keyed by title, and selected lines with the same title are added together.
     * Example: total 10.005 becomes 10.00 (half-even), times quantity 1.500 gives
     * 15.00.
     */
    public final BigDecimal calculateTotal(List<TaxLine> list) {
        BigDecimal result = BigDecimal.ZERO;
        Map<String, BigDecimal> totalByItemCode = new HashMap<>();

        for (TaxLine taxLine : list) {
            if (taxLine.exempt) {
                BigDecimal lineTotal = taxLine.getTotal().setScale(2, BigDecimal.ROUND_HALF_EVEN)
                        .multiply(taxLine.quantity.setScale(3, BigDecimal.ROUND_HALF_EVEN))
                        .setScale(2, BigDecimal.ROUND_HALF_EVEN);
                BigDecimal previous = totalByItemCode.get(taxLine.title);
                totalByItemCode.put(taxLine.title, previous == null ? lineTotal : previous.add(lineTotal));
            }
        }

        // Adds the per-title sums; for example "Milk" 5.00 and "Bread" 1.25 give 6.25. An empty
        // list, or one where no line is flagged, returns BigDecimal.ZERO.
        for (Map.Entry<String, BigDecimal> entry : totalByItemCode.entrySet()) {
            entry.getValue().setScale(2, BigDecimal.ROUND_HALF_EVEN);
            result = result.add(entry.getValue());
        }
        return result;
    }

    /**
     * requireView throws IllegalStateException when there is no view, so callers must run while
     * the view exists. The lookup happens once per view because clearViewReferences resets the
     * field.
     */
    public final void ensureReturnButton() {
        View v = this.requireView();
        if (returnButton == null) {
            returnButton = v.findViewById(R.id.btn_return_view_on_return_product);
        }
    }

    /**
     * Reached through the view holder's listener set in onViewCreated. The exempt flag written
     * here is what calculateTotal filters on, so the button total follows the checkboxes.
     */
    @Override
    public void onResult(TaxLine item, boolean isChecked) {
        Log.d("ReturnProductFragment", "onItemChecked: ");
        prefs.log(LogType.TRACE, "ReturnProductFragment", "Нажата кнопка выбор товара", item.title, isChecked ? "Добавить" : "Удалить");
        Log.d("ReturnProductFragment", "updateCheckItemsState: ");
        item.exempt = isChecked;
        if (isChecked) {
            selectedItems.add(item);
            unselectedItems.remove(item);
        } else {
            selectedItems.remove(item);
            unselectedItems.add(item);
        }
        // postValue hands the list to the observer later on the main thread, and several posts
        // before delivery arrive as one.
        itemsLiveData.postValue(selectedItems);
    }

    /**
     * The button text comes from the action_return string formatted with the amount. After the
     * text is set, the enabled state is taken from isEnabled.
     */
    public final void updateReturnButton(Double amount, boolean isEnabled) {
        ensureReturnButton();
        returnButton.setEnabled(true);
        returnButton.setText(getString(R.string.action_return, AppHelpers.formatAmountDouble(amount)));
        returnButton.setEnabled(isEnabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item navigates up, and returning true marks every item as handled.
        if (item.getItemId() == android.R.id.home) {
            prefs.log(LogType.TRACE, "ReturnProductFragment", "Нажата кнопка Назад");
            navController.navigateUp();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selection list is kept across a pause while the view is kept.
        // For an advance check the button keeps the full check total set in onViewCreated.
        // Otherwise it shows the total of the picked lines and is disabled while none are picked.
        if (operationType != TradeOperationType.ADVANCE) {
            updateReturnButton(calculateTotal(selectedItems).doubleValue(), !selectedItems.isEmpty());
        }

        String currentOperation = Prefs.getString("CURRENT_OPERATION_STATE");
        // An open operation recorded in preferences sends the user straight back from this screen
        // on every resume.
        if (currentOperation.equals("CURRENT_OPERATION_OPEN")) {
            navController.navigateUp();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "ReturnProductFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "ReturnProductFragment", "Открыт экран Возврат товара");
        session.pendingOperationsCopy = null;
        session.pendingOperations = null;
        check = checksViewModel.getCheck(checkId);
        checksViewModel.logger.log(LogType.DEBUG, "CheckViewModel", "getCurrentKKM: ");
        KkmInfo kkmInfo = (KkmInfo) ExecutorHolder.getInstance().callAndWait(new ChecksCountCallable(checksViewModel));

        Log.d("ReturnProductFragment", "observeStates: ");
        // With no current shift the state is NONE; otherwise the SHIFT_IS_OPEN preference picks
        // OPEN or CLOSE. The post runs on the main handler after this method returns, and the
        // observer added below is bound to the view lifecycle.
        if (session.getCurrentShift() == null) {
            session.mainHandler.post(new ScreenStateRunnable(session, SessionState.NONE));
        } else {
            boolean shiftIsOpen = Prefs.getBoolean("SHIFT_IS_OPEN");
            session.mainHandler.post(new ScreenStateRunnable(session,
                    shiftIsOpen ? SessionState.OPEN : SessionState.CLOSE));
        }
        session.sessionStateData.observe(getViewLifecycleOwner(), new ReturnProductStateObserver(this));

        Log.d("ReturnProductFragment", "initViews: ");
        ensureReturnButton();
        // A new view starts with an empty selection list.
        selectedItems = new ArrayList<>();
        recyclerView = AppHelpers.initRecyclerView(view, R.id.recycler_view_on_return_product);
        operationType = check.operation;
        // Resets the button to 0 and disabled before the check type decides. For an advance check,
        // the next call replaces this with the check total and enables the button.
        updateReturnButton(0.0, false);

        if (operationType == TradeOperationType.ADVANCE) {
            updateReturnButton(check.total, true);
        } else {
            Log.d("ReturnProductFragment", "setupAdapter: ");
            SimpleRecyclerViewAdapter<TaxLine, CheckItemViewHolder> adapter;
            adapter = new SimpleRecyclerViewAdapter<>();

            CheckItemViewHolder viewHolder = new CheckItemViewHolder(R.layout.item_of_list_return_checkitem);
            // Routes every checkbox change in the list to onResult.
            viewHolder.listener = this::onResult;
            adapter.binder = viewHolder;
            recyclerView.setAdapter(adapter);

            // With no lines, the adapter gets no data and the list view is left as the layout
            // defines it.
            if (check != null && check.lines != null && !check.lines.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                // The check is fetched a second time, and its lines become the unselected list.
                Trade refreshedTrade = checksViewModel.getCheck(checkId);
                unselectedItems = refreshedTrade.lines;
                if (refreshedTrade.taxLines != null && !refreshedTrade.taxLines.isEmpty()) {
                    List<TaxLine> linesNotInReceived = new ArrayList<>();
                    Map<String, TaxLine> receivedLinesMap = new HashMap<>();

                    // Lines are keyed by title, so only title membership matters and a repeated
                    // title keeps the last line.
                    for (TaxLine line : refreshedTrade.taxLines) {
                        receivedLinesMap.put(line.title, line);
                    }

                    // Show only lines whose title is not among the check's taxLines
                    for (TaxLine line : unselectedItems) {
                        // For example, lines A, B and C with a taxLine titled B leave A and C in
                        // the list.
                        if (!receivedLinesMap.containsKey(line.title)) {
                            linesNotInReceived.add(line);
                        }
                    }
                    adapter.setData(linesNotInReceived);
                } else {
                    adapter.setData(unselectedItems);
                }
            }

            Log.d("ReturnProductFragment", "subscribeObservers: ");
            // Subscribed only for non-advance checks, since only they post selection changes.
            itemsLiveData.observe(getViewLifecycleOwner(), new ReturnProductObserver(this));
        }

        // Set in both branches, so an advance check can still be returned with its full total.
        returnButton.setOnClickListener(new ReturnProductButtonClickListener(this));
    }

}
