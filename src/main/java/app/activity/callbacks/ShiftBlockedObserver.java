/*
 * Watches the block state of the main screen. When the state becomes BLOCKED, it removes the saved
 * SHIFT_OPERATION_VALUE preference, posts SHIFT_OPERATION_CLEARED, starts AuthActivity and
 * finishes the main activity.
 */
package app.activity.callbacks;

import app.prefs.Prefs;
import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.states.BlockState;
import app.tasks.AppHelpers;
import com.mivano.garsatix.views.activities.AuthActivity;
import com.mivano.garsatix.views.activities.MainActivity;

import java.util.Objects;

public final class ShiftBlockedObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        Activity activity = this.activity;
        BlockState state = (BlockState) obj;
        Objects.requireNonNull(activity);
        // Every other state is ignored, and a null emission also falls through, because the
        // comparison is by reference.
        if (state == BlockState.BLOCKED) {
            Prefs.remove("SHIFT_OPERATION_VALUE");
            AppHelpers.postEvent("SHIFT_OPERATION_CLEARED");
            // The preference removal and the event are done before the activity switch, so both
            // have happened by the time AuthActivity is started.
            Intent intent = new Intent(activity, AuthActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(67108864);
            activity.startActivity(intent);
            // finish() removes the main activity after the intent is sent, so Back does not lead
            // back to the blocked screen.
            activity.finish();
        }
    }

    public ShiftBlockedObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
