/*
 * Given a KkmInfo, asks the server for its service operation delete task by rnm. It hands the
 * first response to RemoveServiceOperationHandler along with the same activity, api and kkm, and
 * ServiceOperationErrorHandler receives failures.
 */
package app.activity.callbacks;

import com.mivano.core.models.dtos.appsettings.DeleteServiceOperationDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.garsatix.views.activities.AuthActivity;

import app.db.entity.KkmInfo;
import fiscal.api.KkmRestApi;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class DeleteServiceOperationConsumer implements Consumer
{
  public final AuthActivity activity;
  public final KkmRestApi api;

  public final void accept(Object value) {
    AuthActivity activity=this.activity;
    final KkmRestApi api=this.api;
    // The value must be a non-null KkmInfo, because its rnm is read here without a check.
    KkmInfo kkm=(KkmInfo) value;
    // Only the first emission is taken. The request and its callbacks run on the io scheduler, so
    // accept returns before the server answers.
    Observable<ResponseModel<DeleteServiceOperationDto>> request = api.getKkmServiceOperationDeleteTask(kkm.rnm).take(1L);
    Scheduler scheduler = Schedulers.io();
    request.subscribeOn(scheduler).observeOn(scheduler).subscribe(new RemoveServiceOperationHandler(activity,api,kkm), new ServiceOperationErrorHandler(activity));
  }

  public DeleteServiceOperationConsumer(AuthActivity activity,KkmRestApi api){
    this.activity=activity;
    this.api=api;
  }
}
