/*
 * Shows the sell screen. Once its view exists, the fragment works out the session's screen state
 * from the current shift and the SHIFT_IS_OPEN preference and posts it through the session's main
 * handler. SellStateObserver then reacts to sessionStateData for as long as the view lives.
 */
package com.mivano.garsatix.views.fragments.main.sales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivano.garsatix.R;

import app.prefs.Prefs;
import app.states.SessionState;
import app.screens.ScreenStateRunnable;
import app.sales.fragment.handlers.BaseSaleFragment;
import app.sales.fragment.handlers.SellStateObserver;

public class SellFragment extends BaseSaleFragment {
    //region Fragment Functions
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sell, container, false);
    }
    //endregion Fragment Functions

    @Override
    public void onDestroy() {
        // navController is cleared before super.onDestroy, so the destroyed fragment keeps no
        // navigation reference.
        navController = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // the new state is posted on the main thread handler
        if(session.getCurrentShift() == null){
            session.mainHandler.post(new ScreenStateRunnable(session, SessionState.NONE));
        }
        else {
            boolean isShiftOpen = Prefs.getBoolean("SHIFT_IS_OPEN");
            session.mainHandler.post(new ScreenStateRunnable(session, isShiftOpen ? SessionState.OPEN : SessionState.CLOSE));
        }

        // Bound to the view lifecycle, so the observer is removed with the view and added again on
        // the next onViewCreated.
        session.sessionStateData.observe(getViewLifecycleOwner(), new SellStateObserver(this));
    }
}
