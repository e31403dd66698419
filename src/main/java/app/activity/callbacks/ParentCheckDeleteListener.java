/*
 * Handles the OK button of a dialog. It logs the click, applies the trade operation for the given
 * check index and parent check id, then clears the current sale through SaleOperationClearTask on
 * a separate thread and waits for it. The finally block runs in every case: it navigates to
 * pageIndex, closes the start drawer and dismisses the dialog, so the screen moves on even when
 * clearing fails.
 */
package app.activity.callbacks;

import android.content.DialogInterface;

import androidx.core.view.GravityCompat;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.MainActivity;

import java.util.concurrent.FutureTask;

public final class ParentCheckDeleteListener implements DialogInterface.OnClickListener
{
  public final MainActivity activity;
  public final int checkIndex;
  public final String parentCheckId;
  /**
   * Navigation destination used in the finally block, whatever the outcome of the clear.
   */
  public final int pageIndex;
  /**
   * Passed on as the third argument of applyTradeOperation.
   */
  public final boolean needsRefresh;

  public final void onClick(final DialogInterface dialog, int which) {
    final MainActivity activity=this.activity;
    final String id;

    boolean check;
    id=this.parentCheckId;
    int index=this.checkIndex;
    check=this.needsRefresh;

    String logText;
    LogType logType;
    String description;

    logText="Нажата кнопка Ок";
    logType=LogType.TRACE;
    description="удаление товара из чека, аннулирование при переходе на другую страницу";
    activity.appLogger.log(logType,
            "MainActivity",
            logText,
            description,
            id
    );

    activity.applyTradeOperation(index,id,check);

    try {
      // Clear the current sale on a worker thread and wait for it to finish.
      SaleOperationClearTask clearTask=new SaleOperationClearTask(activity,id);
      FutureTask<Object> task= new FutureTask(clearTask);
      Thread thread=new Thread(task);
      thread.start();
      // get() blocks the click thread until the clear finishes. An exception thrown inside the
      // task arrives here wrapped in an ExecutionException and is only printed and logged.
      task.get();
    }  catch (Exception e) {
      e.printStackTrace();
      activity.appLogger.log(LogType.ERROR,
              "MainActivity",
              "fetchParentCheck",
              e
      );
    } finally {
      activity.navController.navigate(pageIndex, null, null);
      activity.drawerLayout.closeDrawer(GravityCompat.START);
      dialog.dismiss();
    }
  }

  public ParentCheckDeleteListener(MainActivity activity, String parentCheckId, int checkIndex, boolean needsRefresh, int pageIndex) {
    this.activity = activity;
    this.parentCheckId = parentCheckId;
    this.checkIndex = checkIndex;
    this.needsRefresh = needsRefresh;
    this.pageIndex = pageIndex;
  }
}
