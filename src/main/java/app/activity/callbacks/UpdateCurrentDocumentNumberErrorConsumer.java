/*
 * Error callback that records a Throwable through the activity's logger at ERROR level, tagged
 * AuthActivity and updateCurrentDocumentNumber with an error label. Nothing is written to Logcat
 * and the error is not rethrown.
 */
package app.activity.callbacks;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class UpdateCurrentDocumentNumberErrorConsumer implements Consumer
{
  public final AuthActivity activity;

  public final void accept(Object value) {
    AuthActivity authActivity=this.activity;
    Throwable t=(Throwable)value;
    authActivity.logger.log(
          LogType.ERROR,
          "AuthActivity",
          "updateCurrentDocumentNumber",
          "error",
          t
    );
  }

  public UpdateCurrentDocumentNumberErrorConsumer(AuthActivity activity) {
    this.activity = activity;
  }
}
