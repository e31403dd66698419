/*
 * Shows a screen that blocks the app, with a reason text, a progress bar and buttons for making a
 * call and sending logs. onCreate reads the block reason from the fragment arguments, and
 * onViewCreated binds the views and gets a CashierViewModel. When the reason is the offline limit
 * or missing, it also sizes the progress bar to the number of work sessions, observes all turn
 * records through ProgressObserver, starts periodic sync and listens for shift state. The
 * listeners and the observer are handed the fragment itself. getReasonDescription maps each reason
 * string to a string resource.
 */
package com.mivano.garsatix.views.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.CashierViewModel;

import app.ui.actions.ViewModelMapFactory;
import app.screens.CallPermissionClickListener;
import app.screens.ProgressObserver;
import app.screens.SendLogClickListener;
import app.screens.SessionManager;
import app.bill.model.LogManager;

import dagger.android.support.DaggerFragment;

public class BlockAppFragment extends DaggerFragment {
    public SessionManager blockRepository;

    public ViewModelMapFactory viewModelFactory; //фабрика для создания CashierViewModel
    public CashierViewModel cashierViewModel;

    public TextView reasonTextView;
    public ProgressBar progressBar;
    public TextView progressValueView;
    public TextView progressTitleView;
    public Button sendCallButton;
    public Button sendLogButton;

    public ArrayAdapter<CharSequence> firstAdapter;
    public ArrayAdapter<CharSequence> secondAdapter;
    public static final int DEFAULT_INDEX = 0;
    public LogManager logger;

    public String blockReason;
    /**
     * Used as the progress bar maximum, so it holds the work session count taken in onViewCreated.
     */
    public int totalCount = 0;
    public int lastIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_block_app, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        logger.log(LogType.DEBUG, "BlockAppFragment", "onViewCreated");
        reasonTextView = view.findViewById(R.id.tv_reason_on_block_app);
        sendCallButton = view.findViewById(R.id.btn_make_call_block_app);
        sendLogButton = view.findViewById(R.id.btn_send_log_block_app);
        progressTitleView = view.findViewById(R.id.tv_title_progress_on_block_app);
        progressBar = view.findViewById(R.id.progress_on_block_app);
        progressValueView = view.findViewById(R.id.tv_value_progress_on_block_app);

        // Passing the fragment's own ViewModelStore scopes the view model to this fragment rather
        // than to the activity, and the injected factory builds it.
        cashierViewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(CashierViewModel.class);

        // A null reason is handled the same way as the offline limit, which gives the progress
        // bar, sync and shift listening.
        if (blockReason == null || blockReason.equals("APP_BLOCK_OFFLINE_LIMIT")) {
            // For example, 5 work sessions give a progress maximum of 5, against which
            // ProgressObserver can report progress.
            totalCount = blockRepository.getWorkSessions().size();
            progressBar.setMax(totalCount);
            // Bound to the view lifecycle, so the observer stops getting updates once the view is
            // destroyed.
            blockRepository.turnRepository.turnDao.observeAll().observe(getViewLifecycleOwner(), new ProgressObserver(this));
            reasonTextView.setText(getReasonDescription());
            logger.log(LogType.DEBUG, "BlockAppFragment", "startListen: ");
            cashierViewModel.startPeriodicSync(getViewLifecycleOwner());
            blockRepository.listenShiftState();

        } else {
            reasonTextView.setText(getReasonDescription()); //добавляем описание для переданного причины
        }
        sendCallButton.setOnClickListener(new CallPermissionClickListener(this));
        sendLogButton.setOnClickListener(new SendLogClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments, blockReason stays null, and onViewCreated then takes the offline-limit branch.
        if (getArguments() != null) {
            blockReason = getArguments().getString("APP_BLOCK_REASON");
        }
    }

    /**
     * Returns an empty string for a null or unrecognised reason. For example,
     * "APP_BLOCK_LOW_MEMORY" yields the low-memory message. getString needs the fragment to be
     * attached.
     */
    public final String getReasonDescription() {
        logger.log(LogType.DEBUG, "BlockAppFragment", "getReasonDescription: ", blockReason);
        if (blockReason == null) {
            return "";
        }
        switch (blockReason) {
            case "APP_BLOCK_CHECK_NOT_VALID":
                return getString(R.string.message_checks_in_db_is_changed);
            case "APP_BLOCK_DB_CHANGED":
                return getString(R.string.message_db_is_changed);
            case "APP_BLOCK_LOW_MEMORY":
                return getString(R.string.message_low_memory_on_device);
            case "APP_BLOCK_INVALID_TIME_ZONE":
                return getString(R.string.message_invalid_time_zone);
            case "APP_BLOCK_OFFLINE_LIMIT":
                return getString(R.string.message_need_connect_to_server_and_sync);
        }
        return "";
    }

    @Override
    public void onStop() {
        logger.log(LogType.DEBUG, "BlockAppFragment", "stopListen: ");
        // The button references are dropped here, so the listeners set in onViewCreated can no longer be
        // reached through these fields.
        sendCallButton = null;
        sendLogButton = null;
        super.onStop();
    }
}
