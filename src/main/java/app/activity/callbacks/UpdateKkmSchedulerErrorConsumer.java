/*
 * Error callback for updateKkmScheduler that records the Throwable with the activity's logger at
 * ERROR level. It also writes the error to Logcat at error level with its stack trace, and does
 * not rethrow it.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class UpdateKkmSchedulerErrorConsumer implements Consumer
{
  public final AuthActivity activity;

  public final void accept(Object value) {
    AuthActivity activity=this.activity;
    Throwable error = (Throwable)value;
    activity.logger.log(
            LogType.ERROR,
            "AuthActivity",
            "updateKkmScheduler ",
            error
    );
    Log.e("AuthActivity", "updateKkmScheduler:error ", error);
  }

  public UpdateKkmSchedulerErrorConsumer(AuthActivity activity){
    this.activity=activity;
  }
}
