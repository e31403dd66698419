/*
 * Ignores the incoming Rx value and maps it to the first Transaction in the operation queue
 * repository's order queue DAO. It reads that Transaction through ExecutorHolder and waits for the
 * call to return.
 */
package app.activity.callbacks;

import com.mivano.garsatix.views.activities.MainActivity;

import app.db.entity.Transaction;
import app.fiscal.init.OperationQueueRepository;
import app.net.log.ExecutorHolder;
import io.reactivex.rxjava3.functions.Function;

public final class MainQueueMapper implements Function
{
  public final MainActivity activity;

  public final Object apply(Object value) {
    MainActivity mainActivity = this.activity;
    OperationQueueRepository repository = mainActivity.mainController.operationQueueRepository;
    ExecutorHolder executor=ExecutorHolder.getInstance();
    // callAndWait blocks the calling thread, so this mapper belongs on a background scheduler, as
    // MainQueueObserver arranges with Schedulers.io().
    return (Transaction)executor.callAndWait(repository.orderQueueDao::getFirst);
  }

  public MainQueueMapper(MainActivity activity){
    this.activity=activity;
  }
}
