/*
 * Reports, as a Callable, whether the activity's data repository currently returns shift info,
 * giving Boolean true only when that value is non-null.
 */
package app.activity.callbacks;

import com.mivano.garsatix.views.activities.AuthActivity;

import java.util.concurrent.Callable;

public final class AuthSessionCheck implements Callable
{
  public final AuthActivity activity;

  public final Object call() {
    Object session=activity.dataRepository.getShiftInfo();
    return session!=null;
  }

  public AuthSessionCheck(AuthActivity activity){
    this.activity=activity;
  }
}
