/*
 * Click handler for the help screen's call button. It asks for location and call permissions, then
 * starts the call intent built by AppHelpers only if the call permission is already granted.
 */
package app.help;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.main.help.HelpFragment;

import app.tasks.AppHelpers;

public final class CallPhoneClickListener implements View.OnClickListener {

    public final HelpFragment fragment;

    public CallPhoneClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        HelpFragment fragment = this.fragment;
        fragment.prefs.log(LogType.DEBUG, "HelpFragment", "onViewCreated: ");
        String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CALL_PHONE",
                "android.permission.ACCESS_FINE_LOCATION"
        };
        // requestPermissions returns before the user answers, so the check below sees the
        // permission state from before this request. On a first tap without the permission, no
        // call is started.
        ActivityCompat.requestPermissions(fragment.requireActivity(), permissions, 10003);

        fragment.prefs.log(LogType.DEBUG, "HelpFragment", "makeCall: ");
        if (ContextCompat.checkSelfPermission(fragment.requireActivity(), "android.permission.CALL_PHONE") == 0) {
            Intent callIntent = AppHelpers.getCallIntent(fragment.requireContext());
            fragment.startActivity(callIntent);
        }

    }
}
