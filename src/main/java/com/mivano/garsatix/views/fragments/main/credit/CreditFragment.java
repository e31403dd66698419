/*
 * Opens the credit screen, but only when the product box is empty. Otherwise it shows a dialog and
 * pops the back stack. Once past that check, it posts a session state taken from the current shift
 * and the SHIFT_IS_OPEN preference, and watches the shared state with CreditStateObserver bound to
 * the view lifecycle.
 */
package com.mivano.garsatix.views.fragments.main.credit;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.prefs.Prefs;
import app.states.SessionState;
import app.tasks.AppHelpers;
import app.screens.ScreenStateRunnable;
import app.credit.CreditFragmentBase;
import app.credit.CreditStateObserver;

public class CreditFragment extends CreditFragmentBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_credit, container, false);
    }

    @Override
    public void onDestroy() {
        // Drops the navigation controller before the base class tears down.
        navController = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "CreditFragment", "onViewCreated");
        Log.d("CreditFragment", "onViewCreated: ");
        // An exception from the product query is only printed, and setup carries on to the state
        // observers as if the box were empty.
        try {
            if (!productViewModel.getProductsInBox().isEmpty()) {
                AppHelpers.showInfoDialog(requireContext(), getString(R.string.message_close_current_check));
                // popBackStack with a null name and flags 0 pops only the top back-stack entry.
                // The return that follows keeps observers from being added for a screen that is
                // leaving.
                requireActivity().getSupportFragmentManager().popBackStack(null, 0);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("CreditFragment", "observeStates: ");
        // No current shift gives NONE; otherwise the stored flag picks OPEN or CLOSE, posted to
        // run after this method.
        if (session.getCurrentShift() == null) {
            session.mainHandler.post(new ScreenStateRunnable(session, SessionState.NONE));
        } else {
            boolean shiftIsOpen = Prefs.getBoolean("SHIFT_IS_OPEN");
            session.mainHandler.post(new ScreenStateRunnable(session,
                    shiftIsOpen
                    ? SessionState.OPEN
                    : SessionState.CLOSE));
        }
        session.sessionStateData.observe(getViewLifecycleOwner(), new CreditStateObserver(this));
    }
}
