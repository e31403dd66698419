/*
 * Runnable that builds a return request through the cashier view model from the fields of a stored
 * Transaction2. It catches any exception and writes it to Logcat, so the thread running it never
 * sees the failure.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.garsatix.views.activities.MainActivity;

import app.db.entity.Transaction2;

public final class ReturnTradeOperationTask implements Runnable
{
  public final MainActivity activity;
  /**
   * Source of every argument passed to createReturnRequestGuarded.
   */
  public final Transaction2 returnData;

  public final void run() {
    MainActivity mainActivity = this.activity;
    Transaction2 data = this.returnData;
    try {
      mainActivity.cashierViewModel.createReturnRequestGuarded(data.operator, data.payments, data.operationType, data.paymentType, data.cashAmount, data.changeAmount, data.itemCount, data.items);
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("MainActivity", "buildReturnTradeOperation: ", e);
    }
  }

  public ReturnTradeOperationTask(MainActivity activity,Transaction2 returnData){
    this.activity=activity;
    this.returnData=returnData;
  }
}
