package app.activity.callbacks;

import androidx.fragment.app.FragmentManager;

import com.mivano.garsatix.views.activities.MainActivity;

public final class MainActivityInitializer implements FragmentManager.OnBackStackChangedListener {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final MainActivityInitializer INSTANCE = new MainActivityInitializer();

    @Override
    public void onBackStackChanged() {
        // Only reads MainActivity's static field; the value is not used.
        int mode = MainActivity.DEFAULT_MODE;
    }

}
