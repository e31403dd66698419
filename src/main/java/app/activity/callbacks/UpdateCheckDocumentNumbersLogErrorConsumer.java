/*
 * Error callback for updateCheckDocumentNumbers that first writes the error's string form to
 * Logcat at debug level, then records the Throwable with the activity's logger at ERROR level.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class UpdateCheckDocumentNumbersLogErrorConsumer implements Consumer
{
  public final AuthActivity activity;

  public final void accept(Object value) {
    AuthActivity activity=this.activity;
    Throwable error=(Throwable)value;
    // String concatenation logs only the error's toString, without the stack trace that Log.e with
    // a throwable argument would print.
    Log.d("AuthActivity", "updateCheckDocumentNumbers:error " + error);
    activity.logger.log(
          LogType.ERROR,
          "AuthActivity",
          "updateCheckDocumentNumbers ",
          error
    );
  }

  public UpdateCheckDocumentNumbersLogErrorConsumer(AuthActivity activity){
    this.activity=activity;
  }
}
