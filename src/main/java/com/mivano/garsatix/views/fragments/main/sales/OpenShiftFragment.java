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
    public View T(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_open_shift, container, false);
    }

    @Override
    public void j0() {
        super.j0();
        View view = v0();
        // findViewById returns null if fragment_open_shift has no such id, and the
        // setOnClickListener call below would then throw.
        openShiftButton = view.findViewById(R.id.btn_open_shift_on_open_shift);
        openShiftButton.setOnClickListener(new OpenShiftClickListener(this));
    }

    @Override
    public void m0() {
        super.m0();

        openShiftButton = null;

        if (session.sessionStateData.hasObservers()) {
            session.sessionStateData.removeObservers(D());
        }
    }

    @Override
    public void n0(View view, Bundle savedInstanceState) {
        super.n0(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "OpenShiftFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "OpenShiftFragment", "Открыт экран Открытия смены");

        clearBackStack();

        // The host must be MainActivity; any other activity makes this cast throw
        // ClassCastException.
        MainActivity activity = (MainActivity) t0();
        // Position 2 is fixed in both calls and must match the menu item that stands for the shift
        // screen.
        activity.setMenuItemIcon(2, R.drawable.ic_open_shift);
        activity.setMenuItemTitle(2, R.string.title_empty);
        activity.setToolbarTitle(R.string.title_work_shift);
    }

}
