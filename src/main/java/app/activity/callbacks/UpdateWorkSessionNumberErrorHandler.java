/*
 * Error callback for MainActivity's updateWorkSessionNumber stream. It only records the Throwable
 * at ERROR level through the activity's appLogger, with no Logcat output, retry or state change.
 */
package app.activity.callbacks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.MainActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class UpdateWorkSessionNumberErrorHandler implements Consumer<Throwable> {
    public final MainActivity activity;

    public UpdateWorkSessionNumberErrorHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.appLogger.log(LogType.ERROR, "MainActivity", "updateWorkSessionNumber ", throwable);
    }

}
