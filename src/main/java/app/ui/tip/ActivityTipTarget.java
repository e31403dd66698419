package app.ui.tip;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps, in the activity's preferences, which tips have already been shown, one flag per usage id.
 * A null activity (already collected) reads as not shown and stores nothing.
 */
public class ActivityTipTarget {
    public final Activity activity;

    public ActivityTipTarget(Activity activity) {
        this.activity = activity;
    }

    public SharedPreferences preferences() {
        return activity == null ? null : activity.getSharedPreferences("activity_tips", Context.MODE_PRIVATE);
    }

    public boolean isShown(String usageId) {
        SharedPreferences preferences = preferences();
        return preferences != null && preferences.getBoolean(usageId, false);
    }

    public void setShown(String usageId, boolean shown) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putBoolean(usageId, shown).apply();
        }
    }
}
