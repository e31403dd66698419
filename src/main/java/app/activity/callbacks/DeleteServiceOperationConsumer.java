package app.activity.callbacks;

import com.mivano.core.models.dtos.appsettings.DeleteServiceOperationDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.garsatix.views.activities.AuthActivity;

import app.db.entity.KkmInfo;
import fiscal.api.KkmRestApi;
import io.reactivex.rxjava3.core.Scheduler;
import app.work.Consumer;

/**
 * Requests the service operation delete task for the register; the reply goes to
 * RemoveServiceOperationHandler.
 */
public final class DeleteServiceOperationConsumer implements Consumer
{
  public final AuthActivity activity;
  public final KkmRestApi api;

  public final void accept(Object value) {
    AuthActivity activity=this.activity;
    final KkmRestApi api=this.api;
    KkmInfo kkm=(KkmInfo) value;
    // The record must be non-null, because kkm.rnm is read without a check.
    g.a.a.b.g_2<ResponseModel<DeleteServiceOperationDto>> request = api.getKkmServiceOperationDeleteTask(kkm.rnm).f(1L);
    Scheduler scheduler = g.a.a.g.a.b_3;
    request.e(scheduler).a(scheduler).b(new RemoveServiceOperationHandler(activity,api,kkm), new ServiceOperationErrorHandler(activity), g.a.a.e.b.a.b);
  }

  public DeleteServiceOperationConsumer(AuthActivity activity,KkmRestApi api){
    this.activity=activity;
    this.api=api;
  }
}
