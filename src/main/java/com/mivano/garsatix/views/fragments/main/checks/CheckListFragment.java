package com.mivano.garsatix.views.fragments.main.checks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;

import app.checks.listeners.BaseCheckFragment;
import app.checks.listeners.CheckItemClickListener;
import app.checks.listeners.CheckItemLongClickListener;
import app.checks.listeners.CheckListErrorConsumer;
import app.checks.listeners.CheckListLoadConsumer;
import app.checks.listeners.CheckListPair;
import app.checks.listeners.CheckSearchClickListener;
import app.checks.listeners.PrinterStatusCallable;
import app.net.log.ExecutorHolder;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.model.FiscalRecord;
import app.ui.model.ShiftSession;
import app.ui.viewholders.CheckViewHolder2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the checks history: the shifts with the records of one operation type (or all of
 * them). A tap opens a record, a long press shows its menu.
 */
public class CheckListFragment extends BaseCheckFragment {

    public TradeOperationType operationType = TradeOperationType.ALL;
    public final List<ShiftSession> checks = new ArrayList<>();
    public RecyclerView checkList;
    public RelativeLayout emptyView;
    public ProgressBar progressBar;
    public SimpleRecyclerViewAdapter adapter;
    public Disposable disposable;
    public boolean hasPrinter;

    public static CheckListFragment newInstance(TradeOperationType type) {
        CheckListFragment fragment = new CheckListFragment();
        Bundle args = new Bundle();
        args.putString("tradeOperationType", type.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            operationType = TradeOperationType.valueOf(getArguments().getString("tradeOperationType", TradeOperationType.ALL.name()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_check_list, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_checks, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_checks_search) {
            prefs.log(LogType.TRACE, "ChecksFragment", "Нажата кнопка Поиск");
            showSearchDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "ChecksFragment", "onViewCreated", operationType);
        progressBar = view.findViewById(R.id.pb_on_check_list);
        checkList = view.findViewById(R.id.rv_on_check_list);
        checkList.setLayoutManager(new LinearLayoutManager(requireContext()));

        adapter = new SimpleRecyclerViewAdapter();
        CheckViewHolder2 viewHolder = new CheckViewHolder2(R.layout.item_of_check);
        viewHolder.actionListener = new CheckItemLongClickListener(this);
        viewHolder.itemClickListener = new CheckItemClickListener(this);
        viewHolder.commodityListener = new CheckListPair(this, viewHolder);
        adapter.binder = viewHolder;
        checkList.setAdapter(adapter);

        ExecutorHolder.getInstance().callAndWait(new PrinterStatusCallable(this));
        loadData();
    }

    @Override
    public void onDestroyView() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Loads the shifts off the main thread; the result goes to CheckListLoadConsumer, a failure
     * to CheckListErrorConsumer.
     */
    public final void loadData() {
        progressBar.setVisibility(View.VISIBLE);
        CheckListLoadConsumer loadConsumer = new CheckListLoadConsumer(this);
        CheckListErrorConsumer errorConsumer = new CheckListErrorConsumer(this);
        disposable = Single.fromCallable(() -> checksViewModel.getShiftSessions(operationType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadConsumer::accept, errorConsumer::accept);
    }

    public final void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the search-by-number dialog; CheckSearchClickListener does the lookup.
     */
    public final void showSearchDialog() {
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_search_check_dialog, null, false);
        TextInputLayout inputLayout = dialogView.findViewById(R.id.til_number_on_search_check);
        TextInputEditText inputText = dialogView.findViewById(R.id.et_number_on_search_check);
        ProgressBar searchProgress = dialogView.findViewById(R.id.pb_on_search_check);
        AlertDialog dialog = new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(getString(R.string.action_search))
                .setView(dialogView)
                .setPositiveButton(getString(R.string.action_ok), null)
                .setNegativeButton(getString(R.string.action_cancel), null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new CheckSearchClickListener(this, inputLayout, inputText, searchProgress, dialog));
    }

    public final void openCheckDetails(FiscalRecord record) {
        Bundle args = new Bundle();
        args.putInt("checkId", record.order);
        args.putString("type", record.getFiscalMark());
        navigateToDestinationWithArgs(R.id.action_checksFragment_to_checkDetailsFragment, args);
    }
}
