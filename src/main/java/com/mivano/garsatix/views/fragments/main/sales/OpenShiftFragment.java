/*
 * Shows the screen from which a work shift is opened. onViewCreated clears the back stack and sets
 * the activity's menu item at index 2 and its toolbar title. onResume finds the open-shift button
 * and attaches an OpenShiftClickListener to it. onStop drops the button reference and removes the
 * session.sessionStateData observers tied to the view lifecycle owner. Because the button is
 * looked up again on every onResume, the reference cleared in onStop comes back when the screen
 * returns.
 */
package com.mivano.garsatix.views.fragments.main.sales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.activities.MainActivity;

import app.sales.fragment.handlers.BaseSaleFragment;
import app.sales.fragment.handlers.OpenShiftClickListener;

public class OpenShiftFragment extends BaseSaleFragment {
    public Button openShiftButton = null;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_open_shift, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        View view = requireView();
        openShiftButton = view.findViewById(R.id.btn_open_shift_on_open_shift);
        // A new listener object is made on each resume and replaces the one set on the previous
        // resume.
        openShiftButton.setOnClickListener(new OpenShiftClickListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();

        openShiftButton = null;

        // Only observers registered with this fragment's view lifecycle owner are removed;
        // observers bound to other owners stay attached.
        if (session.sessionStateData.hasObservers()) {
            session.sessionStateData.removeObservers(getViewLifecycleOwner());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "OpenShiftFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "OpenShiftFragment", "Открыт экран Открытия смены");

        clearBackStack();

        MainActivity activity = (MainActivity) requireActivity();
        // The same index 2 goes to both calls, so the icon and the empty title land on one menu
        // item.
        activity.setMenuItemIcon(2, R.drawable.ic_open_shift);
        activity.setMenuItemTitle(2, R.string.title_empty);
        activity.setToolbarTitle(R.string.title_work_shift);
    }

}
