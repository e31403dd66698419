/*
 * Watches a list from LiveData. When the list has entries, it loads the first queued transaction
 * on the io scheduler via MainQueueMapper and delivers it on the main thread to
 * OperationQueueSubscriber, with errors going to MainErrorLogConsumer. The resulting subscription
 * is stored in the activity's pendingSubscription. A null or empty list instead disposes whatever
 * subscription is stored there.
 */
package app.activity.callbacks;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.mivano.garsatix.views.activities.MainActivity;

import app.text.TextHelpers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class MainQueueObserver implements Observer
{
  public final MainActivity activity;

  public MainQueueObserver(MainActivity activity){
    this.activity=activity;
  }

  public final void onChanged(Object value) {
    MainActivity activity=this.activity;
    List list=(List)value;

    Log.d("MainActivity", "subscribeObservers:list " + list);

    boolean state=false;
    // Null and empty lists are treated alike: an empty list leaves state false and takes the
    // dispose branch.
    if(list!=null&&!list.isEmpty()){
      state=true;
    }
    TextHelpers.logDebugFlag("subscribeObservers:getQueueRepository:state ",state,"MainActivity");

    Disposable subscription;
    if (state) {
      // Fetch the first queued operation off the main thread while the queue is not empty.
      Maybe source = Maybe.just(activity.mainController.operationQueueRepository.hasOperationsInOrder());
      MainQueueMapper mainQueueMapper=new MainQueueMapper(activity);
      subscription = source.map(mainQueueMapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new OperationQueueSubscriber(activity), MainErrorLogConsumer.INSTANCE);
      // Only the latest subscription is kept in this field, and a previously stored one is
      // replaced by the new one.
      activity.pendingSubscription=subscription;
    } else {
      subscription = activity.pendingSubscription;
      if (subscription != null) {
        subscription.dispose();
      }
    }
  }
}
