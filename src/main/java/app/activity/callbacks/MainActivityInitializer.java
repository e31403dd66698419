package app.activity.callbacks;

import com.mivano.garsatix.views.activities.MainActivity;

public final class MainActivityInitializer implements d.n.b.q.f_2 {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final MainActivityInitializer INSTANCE = new MainActivityInitializer();

    @Override
    public void a() {
        // Only reads MainActivity's static field; the value is not used.
        int mode = MainActivity.DEFAULT_MODE;
    }

}
