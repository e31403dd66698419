/*
 * Handles a click by asking for location and phone-call permissions for the fragment's activity,
 * then starts the call intent built by AppHelpers if calling is already allowed.
 */
package app.screens;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.base.BlockAppFragment;

import app.tasks.AppHelpers;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class CallPermissionClickListener implements View.OnClickListener {

    public final BlockAppFragment fragment;

    public CallPermissionClickListener(BlockAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        BlockAppFragment blockFragment = this.fragment;
        blockFragment.logger.log(LogType.DEBUG, "BlockAppFragment", "onViewCreated: ");

        // The request is asynchronous and returns before the user answers. The outcome reaches the
        // activity's permission callback under request code 10003.
        ActivityCompat.requestPermissions(
                blockFragment.requireActivity(),
                new String[]{
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.CALL_PHONE,
                        android.Manifest.permission.ACCESS_FINE_LOCATION},
                10003);
        blockFragment.logger.log(LogType.DEBUG, "BlockAppFragment", "makeCall: ");
        // The permission is checked at click time, so the call starts only if CALL_PHONE was
        // already granted; a grant given in the dialog above does not start it from here.
        int result = ContextCompat.checkSelfPermission(blockFragment.requireActivity(), android.Manifest.permission.CALL_PHONE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            final Intent callIntent = AppHelpers.getCallIntent(blockFragment.requireContext());
            blockFragment.startActivity(callIntent);
        }
    }
}
