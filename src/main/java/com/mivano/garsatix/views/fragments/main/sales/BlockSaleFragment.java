package com.mivano.garsatix.views.fragments.main.sales;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import androidx.appcompat.app.AppCompatActivity;

import app.sales.fragment.handlers.BaseSaleFragment;
import app.sales.fragment.handlers.CloseShiftClickListener;
import app.sales.fragment.handlers.SalesScreenStateObserver;

/**
 * Screen shown while sales are blocked. onViewCreated passes false to the action bar's r and m and sets the
 * blocked flag; clearViewReferences reverses all three, so the two methods must stay paired.
 */
public class BlockSaleFragment extends BaseSaleFragment {
    public androidx.appcompat.app.ActionBar actionBar;
    public Button closeShiftButton;


    @Override
    public void clearViewReferences() {
        Log.d("BlockSaleFragment", "clearViewsReference: ");
        // This has to run before actionBar is nulled below, or the action bar keeps the state onViewCreated
        // gave it.
        if (this.actionBar != null) {
            this.actionBar.setDisplayHomeAsUpEnabled(true);
            this.actionBar.setDisplayShowHomeEnabled(true);
        }
        this.setBlocked(false);

        actionBar = null;
        closeShiftButton = null;

        // Removes observers bound to getViewLifecycleOwner(), including the SalesScreenStateObserver added in onResume, so
        // it is not left attached once the views are gone.
        if (session.sessionStateData != null && session.sessionStateData.hasObservers()) {
            session.sessionStateData.removeObservers(getViewLifecycleOwner());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_block_sale, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        View root = requireView();
        closeShiftButton = root.findViewById(R.id.btn_close_shift_on_blocked_sale);
        closeShiftButton.setOnClickListener(new CloseShiftClickListener(this));
        session.sessionStateData.removeObservers(getViewLifecycleOwner());
        session.sessionStateData.observe(getViewLifecycleOwner(), new SalesScreenStateObserver(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "BlockSaleFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "BlockSaleFragment", "Открыт экран Блокировки смены");

        toolbar = (Toolbar) requireActivity().findViewById(R.id.toolbar);
        actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        // q() may return null; the blocked flag below is set either way.
        if (this.actionBar != null) {
            this.actionBar.setDisplayHomeAsUpEnabled(false);
            this.actionBar.setDisplayShowHomeEnabled(false);
        }

        this.setBlocked(true);
    }
}
