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

import d.b.c.i_2;

import app.sales.fragment.handlers.BaseSaleFragment;
import app.sales.fragment.handlers.CloseShiftClickListener;
import app.sales.fragment.handlers.SalesScreenStateObserver;

/**
 * Screen shown while sales are blocked. n0 passes false to the action bar's r and m and sets the
 * blocked flag; clearViewReferences reverses all three, so the two methods must stay paired.
 */
public class BlockSaleFragment extends BaseSaleFragment {
    public d.b.c.a actionBar;
    public Button closeShiftButton;


    @Override
    public void clearViewReferences() {
        Log.d("BlockSaleFragment", "clearViewsReference: ");
        // This has to run before actionBar is nulled below, or the action bar keeps the state n0
        // gave it.
        if (this.actionBar != null) {
            this.actionBar.r(true);
            this.actionBar.m(true);
        }
        this.setBlocked(false);

        actionBar = null;
        closeShiftButton = null;

        // Removes observers bound to D(), including the SalesScreenStateObserver added in j0, so
        // it is not left attached once the views are gone.
        if (session.sessionStateData != null && session.sessionStateData.hasObservers()) {
            session.sessionStateData.removeObservers(D());
        }
    }

    @Override
    public View T(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_block_sale, container, false);
    }

    @Override
    public void j0() {
        super.j0();
        View root = v0();
        closeShiftButton = root.findViewById(R.id.btn_close_shift_on_blocked_sale);
        closeShiftButton.setOnClickListener(new CloseShiftClickListener(this));
        session.sessionStateData.observe(D(), new SalesScreenStateObserver(this));
    }

    @Override
    public void n0(View view, Bundle savedInstanceState) {
        super.n0(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "BlockSaleFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "BlockSaleFragment", "Открыт экран Блокировки смены");

        mToolbar = (Toolbar) t0().findViewById(R.id.toolbar);
        actionBar = ((i_2) t0()).q();
        // q() may return null; the blocked flag below is set either way.
        if (this.actionBar != null) {
            this.actionBar.r(false);
            this.actionBar.m(false);
        }

        this.setBlocked(true);
    }
}
