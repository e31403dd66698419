/*
 * Opens the sale screen only when no earlier check is still open. If the product view model's box
 * holds items, the user is told to close the current check, the back stack is popped and setup
 * stops. Otherwise an initial session state is posted, chosen from the current shift and a saved
 * flag. The session's state data is then watched by a BuyStateObserver for as long as the view
 * lives.
 */
package com.mivano.garsatix.views.fragments.main.buy;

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
import app.ui.buy.BuyBaseFragment;
import app.ui.buy.BuyStateObserver;
import app.screens.ScreenStateRunnable;

public class BuyFragment extends BuyBaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "BuyFragment", "onViewCreated");
        Log.d("BuyFragment", "onViewCreated: ");
        // Set only after the dialog and the pop have run. If the box lookup throws, the exception
        // is printed, the flag stays false and setup goes on as for an empty box.
        boolean hasUnsaveData = false;
        try {
            if (!productViewModel.getProductsInBox().isEmpty()) {
                AppHelpers.showInfoDialog(requireContext(), getString(R.string.message_close_current_check));
                // Pops only the topmost back stack entry (no name, flags 0).
                requireActivity().getSupportFragmentManager().popBackStack(null, 0);
                hasUnsaveData = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning here means no state is posted and no observer is attached.
        if (hasUnsaveData) return;
        Log.d("BuyFragment", "observeStates: ");
        // the session state is published on the main thread
        if (session.getCurrentShift() == null) {
            session.mainHandler.post(new ScreenStateRunnable(session, SessionState.NONE));
        } else {
            if (Prefs.getBoolean("SHIFT_IS_OPEN"))
                session.mainHandler.post(new ScreenStateRunnable(session, SessionState.OPEN));
            else
                session.mainHandler.post(new ScreenStateRunnable(session, SessionState.CLOSE));
        }
        // Bound to the view lifecycle owner, so the observer is dropped when the view is destroyed
        // and added again each time the view is recreated.
        session.sessionStateData
                .observe(getViewLifecycleOwner(), new BuyStateObserver(BuyFragment.this));
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view is torn down, so navController is not kept once this view is
        // gone.
        navController = null;
        super.onDestroyView();
    }


}
