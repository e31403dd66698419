package app.screens;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.base.BlockAppFragment;

import app.tasks.AppHelpers;

import d.h.b.a;

/**
 * Asks for location and call permissions, then places a call only if CALL_PHONE is already granted
 * when checked.
 */
public final class CallPermissionClickListener implements View.OnClickListener {

    public final BlockAppFragment fragment;

    public CallPermissionClickListener(BlockAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        BlockAppFragment blockFragment = this.fragment;
        blockFragment.logger.log(LogType.DEBUG, "BlockAppFragment", "onViewCreated: ");

        a.c(
                blockFragment.t0(),
                new String[]{
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.CALL_PHONE,
                        android.Manifest.permission.ACCESS_FINE_LOCATION},
                10003);
        blockFragment.logger.log(LogType.DEBUG, "BlockAppFragment", "makeCall: ");
        // The check runs right after the request in the same click. Only a grant held at this
        // point starts the call.
        int result = d.h.c.a.a(blockFragment.t0(), android.Manifest.permission.CALL_PHONE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            final Intent callIntent = AppHelpers.getCallIntent(blockFragment.u0());
            blockFragment.H0(callIntent);
        }
    }
}
