package com.mivano.garsatix.views.fragments.main.sales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivano.garsatix.R;

import e.e.a.c.w.d_2;
import app.states.SessionState;
import app.screens.ScreenStateRunnable;
import app.sales.fragment.handlers.BaseSaleFragment;
import app.sales.fragment.handlers.SellStateObserver;

/**
 * Sale screen. When the view is created, it posts the session state that matches the current shift
 * and observes later state changes.
 */
public class SellFragment extends BaseSaleFragment {
    //region Fragment Functions
    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
    }
    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sell, container, false);
    }
    //endregion Fragment Functions

    @Override
    public void U() {
        navController = null;
        v0 = true;
    }

    @Override
    public void n0(View view, Bundle savedInstanceState) {
        super.n0(view, savedInstanceState);

        // the new state is posted on the main thread handler
        if(salesViewModel.getCurrentShift() == null){
            session.appExecutors.mainThread.handler.post(new ScreenStateRunnable(session, SessionState.NONE));
        }
        else {
            boolean isShiftOpen = d_2.f0("SHIFT_IS_OPEN");
            session.appExecutors.mainThread.handler.post(new ScreenStateRunnable(session, isShiftOpen ? SessionState.OPEN : SessionState.CLOSE));
        }

        session.sessionStateData.observe(D(), new SellStateObserver(this));
    }
}
