/*
 * Runs the security settings screen: a fingerprint switch, a clickable block-time row and a status
 * line showing the current block type. updateBiometricState looks up the views when they are
 * missing, sets the switch from Prefs and shows or hides the biometric group. It is called from
 * onViewCreated and again from onResume, so the first display runs it twice. applyBlockTimeType
 * stores a chosen block type and has AppHelpers recompute the block time.
 */
package com.mivano.garsatix.views.fragments.main.settings;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.mivano.core.models.enums.ApplicationBlockTimeType;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.prefs.Prefs;
import app.states.SwitchState;
import app.tasks.AppHelpers;
import app.settings.listeners.BlockTimeClickListener;
import app.settings.listeners.FingerprintToggleListener;

public class SecuritySettingsFragment extends BaseFragment {
    /**
     * Start as null and are looked up on demand in updateBiometricState.
     */
    public SwitchCompat fingerprintSwitch = null;
    public ConstraintLayout activePeriodLayout = null;
    public TextView statusText = null;

    @Override
    public void clearViewReferences() {
        Log.d("SecuritySettingsFragmen", "clearViewsReference: ");

        fingerprintSwitch = null;
        activePeriodLayout = null;
        statusText = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_security_settings, container, false);
        return view;
    }

    public final void updateBiometricState() {
        int fingerprintState = Prefs.getInt("STATE_FINGER_PRINT");
        // requireView throws IllegalStateException when the fragment has no view, so this method
        // may only run while the view exists.
        View view = requireView();
        prefs.log(LogType.DEBUG, "SecuritySettingsFragmen", "STATE_FINGER_PRINT", fingerprintState);

        // Each lookup happens only while a field is null, so a field points into the current view
        // only if clearViewReferences has cleared it since the previous view.
        if (fingerprintSwitch == null)
            fingerprintSwitch = (SwitchCompat) view.findViewById(R.id.sw_finger_desc_on_security_settings);

        if (activePeriodLayout == null)
            activePeriodLayout = (ConstraintLayout) view.findViewById(R.id.cl_active_period);

        if (statusText == null)
            statusText = (TextView) view.findViewById(R.id.tv_status_on_security_settings);

        Group groupBiometric = (Group) view.findViewById(R.id.group_biometric);

        SwitchState switchState = SwitchState.OFF;
        // Any nonzero stored value checks the switch. On resume the listener is already attached,
        // so if the stored state differs from the switch this call fires
        // FingerprintToggleListener.
        fingerprintSwitch.setChecked(fingerprintState != 0);

        // Biometric options are shown only from Android M on and when the device supports them
        final boolean visibleBiometric = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        groupBiometric.setVisibility(visibleBiometric && Prefs.isBiometricAvailable(requireContext()) ? View.VISIBLE : View.GONE);
    }

    public final void applyBlockTimeType(ApplicationBlockTimeType blockTimeType) {
        // The type code is stored before the recompute is requested. statusText is not updated
        // here.
        Prefs.savePreference("APPLICATION_BLOCK_TYPE", blockTimeType.getType());
        AppHelpers.updateApplicationBlockTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the fingerprint state and biometric availability each time the fragment
        // resumes.
        updateBiometricState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs.log(LogType.DEBUG, "SecuritySettingsFragmen", "onViewCreated");
        prefs.log(LogType.TRACE, "SecuritySettingsFragmen", "Открыт экран Безопасность");

        // Must run before the listeners are attached, because it is what fills in the fields used
        // on the next two lines.
        updateBiometricState();

        fingerprintSwitch.setOnCheckedChangeListener(new FingerprintToggleListener(this));
        activePeriodLayout.setOnClickListener(new BlockTimeClickListener(this));

        // The status text is set only here, once per view creation.
        SpannableString title = new SpannableString(AppHelpers.getApplicationBlockType());

        statusText.setText(title);
    }
}
