package app.activity.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivano.garsatix.views.activities.MainActivity;

import app.states.BlockState;

/**
 * Registered by MainActivity for SCREEN_OFF: turning the screen off blocks the app, as the block
 * service does when its time runs out.
 */
public final class ScreenOffReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public ScreenOffReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            activity.mainController.setScreenBlock(BlockState.BLOCKED);
        }
    }
}
