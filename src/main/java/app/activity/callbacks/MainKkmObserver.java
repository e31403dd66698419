package app.activity.callbacks;

import androidx.lifecycle.Observer;

import app.db.entity.Client;
import com.mivano.garsatix.views.activities.MainActivity;

public final class MainKkmObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // Any non-null Client (an initialised register) sets shiftStarted, and a null emission clears it.
        this.activity.shiftStarted = (Client) obj != null;
    }

    public MainKkmObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
