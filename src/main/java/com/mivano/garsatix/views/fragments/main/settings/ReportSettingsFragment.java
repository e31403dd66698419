/*
 * Restores three report switches (X, Z and fiscal) from their own integer preferences and then
 * attaches a separate toggle listener to each. Each listener receives the fragment. Every stored
 * value is logged at debug level before it is applied.
 */
package com.mivano.garsatix.views.fragments.main.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.prefs.Prefs;
import app.states.PrintMode;
import app.settings.listeners.FiscalReportToggleListener;
import app.settings.listeners.XReportToggleListener;
import app.settings.listeners.ZReportToggleListener;

public class ReportSettingsFragment extends BaseFragment {

    /**
     * View fields are set in onViewCreated and nulled in clearViewReferences, so they are null
     * outside that span.
     */
    public SwitchCompat xReportSwitch;
    public SwitchCompat zReportSwitch;
    public SwitchCompat fiscalReportSwitch;

    @Override
    public void clearViewReferences() {
        Log.d("ApplicationSettingsFra", "clearViewsReference: ");

        xReportSwitch = null;
        zReportSwitch = null;
        fiscalReportSwitch = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_settings, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs.log(LogType.DEBUG, "ApplicationSettingsFra", "onViewCreated");
        prefs.log(LogType.TRACE, "ApplicationSettingsFra", "Открыт экран Отчеты(настройка)");
        xReportSwitch = (SwitchCompat) view.findViewById(R.id.sw_x_report_desc_on_appsettings);
        zReportSwitch = (SwitchCompat) view.findViewById(R.id.sw_z_report_desc_on_appsettings);
        fiscalReportSwitch = (SwitchCompat) view.findViewById(R.id.sw_fiscal_report_desc_on_appsettings);

        // Each state is read as an int, where 0 means off.
        int xReportState = Prefs.getInt("STATE_X_REPORT");
        int zReportState = Prefs.getInt("STATE_Z_REPORT");
        int fiscalReportState = Prefs.getInt("STATE_FISCAL_REPORT");
        prefs.log(LogType.DEBUG, "ApplicationSettingsFra", "STATE_X_REPORT", xReportState);

        prefs.log(LogType.DEBUG,"ApplicationSettingsFra","STATE_Z_REPORT", zReportState);
        prefs.log(LogType.DEBUG,"ApplicationSettingsFra","STATE_FISCAL_REPORT", fiscalReportState);

        PrintMode printMode = PrintMode.SHORT;

        // Any nonzero stored value turns a switch on, not only 1. For example, 2 shows as checked.
        if (xReportState == 0) {
            xReportSwitch.setChecked(false);
        } else {
            xReportSwitch.setChecked(true);
        }
        if (zReportState == 0) {
            zReportSwitch.setChecked(false);
        } else {
            zReportSwitch.setChecked(true);
        }
        if (fiscalReportState == 0) {
            fiscalReportSwitch.setChecked(false);
        } else {
            fiscalReportSwitch.setChecked(true);
        }

        // Listeners are attached after the switches are set, so restoring state does not fire
        // them.
        xReportSwitch.setOnCheckedChangeListener(new XReportToggleListener(this));

        zReportSwitch.setOnCheckedChangeListener(new ZReportToggleListener(this));

        fiscalReportSwitch.setOnCheckedChangeListener(new FiscalReportToggleListener(this));
    }
}
