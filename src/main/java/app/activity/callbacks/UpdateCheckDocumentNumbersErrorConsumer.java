/*
 * Error callback that records a Throwable with the activity's logger at ERROR level under the
 * updateCheckDocumentNumbers tag. It also writes the error to Logcat at error level.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class UpdateCheckDocumentNumbersErrorConsumer implements Consumer
{
  public final AuthActivity activity;

  public final void accept(Object value) {
    AuthActivity activity=this.activity;
    Throwable error = (Throwable)value;
    activity.logger.log(
            LogType.ERROR,
            "AuthActivity",
            "updateCheckDocumentNumbers ",
            error
    );
    // Passing the throwable as the third argument to Log.e puts its stack trace in Logcat, not
    // just its message.
    Log.e("AuthActivity", "updateCheckDocumentNumbers:error ", error);
  }

  public UpdateCheckDocumentNumbersErrorConsumer(AuthActivity activity){
    this.activity=activity;
  }
}
