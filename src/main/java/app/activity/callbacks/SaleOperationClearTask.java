/*
 * Callable that resets the current sale. It removes the shift operation preferences, stores the
 * description under the [Продажа] key, clears preferences, empties the product order box, and sets
 * the cleared and clear-stack states.
 */
package app.activity.callbacks;

import com.mivano.garsatix.views.activities.MainActivity;

import app.prefs.Prefs;
import app.tasks.AppHelpers;

import java.util.concurrent.Callable;

public final class SaleOperationClearTask implements Callable
{
  public final MainActivity activity;
  public final String operationDescription;

  public final Object call() {
    String descr="[Продажа]";
    Prefs.remove("SHIFT_OPERATION_VALUE");
    Prefs.remove("SHIFT_OPERATION_ID");
    Prefs.savePreference(descr,operationDescription);
    Prefs.clear();
    activity.productViewModel.clearOrderBox();
    AppHelpers.setShiftOperationState("SHIFT_OPERATION_CLEARED");
    AppHelpers.setClearStackState("APP_CLEAR_STACK_ORDERED");
    // ParentCheckDeleteListener waits on this result through FutureTask.get but does not read the
    // value.
    return Boolean.TRUE;
  }

  public SaleOperationClearTask(MainActivity activity,String operationDescriptor){
    this.activity=activity;
    this.operationDescription=operationDescriptor;
  }
}
