/*
 * Holds a fixed reference to one MainActivity for callbacks that need it.
 */
package app.activity.callbacks;

import com.mivano.garsatix.views.activities.MainActivity;

public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
