/*
 * Given a KkmInfo, requests its edit task from the server by rnm. It passes the first response to
 * KkmEditResponseConsumer with the same activity, api and kkm, while UpdateKkmEditErrorHandler
 * handles failures.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.dtos.appsettings.KkmDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.garsatix.views.activities.AuthActivity;

import app.db.entity.KkmInfo;
import app.text.TextHelpers;
import fiscal.api.KkmRestApi;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class UpdateKkmEditTaskConsumer implements Consumer {
  public final AuthActivity activity;
  public final KkmRestApi api;

  public final void accept(Object value) {
    AuthActivity activity = this.activity;
    KkmRestApi api = this.api;
    KkmInfo kkm=(KkmInfo)value;
    Log.d("AuthActivity", "updateKkmEditTask:kkm " + kkm);
    // A null kkm or a null rnm is only logged above, and no request is made.
    if (kkm != null && kkm.rnm != null) {
      TextHelpers.appendAndLog(TextHelpers.newBuilderFromString("updateKkmEditTask:kkm.getRnm() "), kkm.rnm, "AuthActivity");
      // take(1) keeps only the first response. The request and its callbacks both run on the io
      // scheduler, off the main thread, so accept returns immediately.
      Observable<ResponseModel<KkmDto>> request = api.getKkmEditTask(kkm.rnm).take(1L);
      Scheduler scheduler = Schedulers.io();
      request.subscribeOn(scheduler).observeOn(scheduler).subscribe(new KkmEditResponseConsumer(activity, api, kkm), new UpdateKkmEditErrorHandler(activity));
    }
  }

  public UpdateKkmEditTaskConsumer(AuthActivity activity,KkmRestApi api){
    this.activity=activity;
    this.api=api;
  }
}
