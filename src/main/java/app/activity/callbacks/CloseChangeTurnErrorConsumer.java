/*
 * Receives an error from an Rx subscription and records it through the activity's logger at ERROR
 * level, tagged closeChangeTurnDocumentNumberOrder with an error label; nothing is rethrown or
 * retried.
 */
package app.activity.callbacks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class CloseChangeTurnErrorConsumer implements Consumer
{
  public final AuthActivity activity;

  public final void accept(Object value) {
    AuthActivity activity=this.activity;
    // The cast expects a Throwable, which is what Rx passes when this consumer is given as the
    // error callback.
    Throwable error = (Throwable)value;
    activity.logger.log(
            LogType.ERROR,
            "AuthActivity",
            "closeChangeTurnDocumentNumberOrder",
            "error",
            error
    );
  }

  public CloseChangeTurnErrorConsumer(AuthActivity activity) {
    this.activity = activity;
  }
}
