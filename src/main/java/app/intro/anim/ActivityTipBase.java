/*
 * Base for the intro tip helpers. It keeps the activity only through a weak reference and posts
 * tip request events for that activity, keyed by a tag string, to a shared executor.
 */
package app.intro.anim;

import android.app.Activity;
import android.view.View;

import app.net.log.ExecutorHolder;
import app.ui.tip.ActivityTipTarget;
import app.ui.tip.TipRequestEvent;
import lombok.NonNull;

import java.lang.ref.WeakReference;

public abstract class ActivityTipBase {
    public WeakReference<Activity> parentActivityRef;

    public ActivityTipBase(@NonNull Activity activity, @NonNull View view) {
        parentActivityRef = new WeakReference<>(activity);
    }

    /**
     * The weak reference is read at call time, so if the activity has been collected, the target
     * is built with null.
     */
    public void postTipEvent(String uniqueIdTag) {
        Activity parent = parentActivityRef.get();
        ActivityTipTarget target = new ActivityTipTarget(parent);
        ExecutorHolder.getInstance().execute(new TipRequestEvent(target, uniqueIdTag));
    }
}
