/*
 * Given a KkmInfo, requests its scheduler task from the server by rnm. It passes the first
 * response to KkmSchedulerUpdateConsumer with the same activity, api and kkm, while
 * UpdateKkmSchedulerErrorConsumer handles failures.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.dtos.appsettings.KkmSchedulerDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.garsatix.views.activities.AuthActivity;

import app.db.entity.KkmInfo;
import app.text.TextHelpers;
import fiscal.api.KkmRestApi;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class UpdateKkmSchedulerConsumer implements Consumer
{
  public final AuthActivity activity;
  public final KkmRestApi api;

  public final void accept(Object value) {
    AuthActivity activity=this.activity;
    KkmRestApi api=this.api;
    KkmInfo kkm = (KkmInfo) value;

    Log.d("AuthActivity", "updateKkmScheduler:kkm " + kkm);
    // A null kkm or a null rnm is only logged above, and no scheduler request is made.
    if (kkm != null && kkm.rnm != null) {
      TextHelpers.appendAndLog(TextHelpers.newBuilderFromString("updateKkmScheduler:kkm.getRnm() "), kkm.rnm, "AuthActivity");
      // take(1) keeps only the first response. The request and its callbacks both run on the io
      // scheduler, off the main thread, so accept returns before the server answers.
      Observable<ResponseModel<KkmSchedulerDto>> request = api.getKkmSchedulerTask(kkm.rnm).take(1L);
      Scheduler scheduler = Schedulers.io();
      request.subscribeOn(scheduler).observeOn(scheduler).subscribe(new KkmSchedulerUpdateConsumer(activity, api, kkm), new UpdateKkmSchedulerErrorConsumer(activity));
    }
  }

  public UpdateKkmSchedulerConsumer(AuthActivity activity,KkmRestApi api){
    this.activity=activity;
    this.api=api;
  }
}
