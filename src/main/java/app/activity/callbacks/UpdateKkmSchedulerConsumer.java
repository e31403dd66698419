package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.dtos.appsettings.KkmSchedulerDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.garsatix.views.activities.AuthActivity;

import app.db.entity.KkmInfo;
import app.text.TextHelpers;
import fiscal.api.KkmRestApi;
import io.reactivex.rxjava3.core.Scheduler;
import app.work.Consumer;

/**
 * Given the register record, requests its scheduler task from the server; the reply goes to
 * KkmSchedulerUpdateConsumer and failures go to UpdateKkmSchedulerErrorConsumer.
 */
public final class UpdateKkmSchedulerConsumer implements Consumer
{
  public final AuthActivity activity;
  public final KkmRestApi api;

  public final void accept(Object value) {
    AuthActivity activity=this.activity;
    KkmRestApi api=this.api;
    KkmInfo kkm = (KkmInfo) value;

    Log.d("AuthActivity", "updateKkmScheduler:kkm " + kkm);
    // With no record or register number there is nothing to request, so the call is skipped
    // without logging an error.
    if (kkm != null && kkm.rnm != null) {
      TextHelpers.appendAndLog(TextHelpers.newBuilderFromString("updateKkmScheduler:kkm.getRnm() "), kkm.rnm, "AuthActivity");
      g.a.a.b.g_2<ResponseModel<KkmSchedulerDto>> request = api.getKkmSchedulerTask(kkm.rnm).f(1L);
      Scheduler scheduler = g.a.a.g.a.b_3;
      request.e(scheduler).a(scheduler).b(new KkmSchedulerUpdateConsumer(activity, api, kkm), new UpdateKkmSchedulerErrorConsumer(activity), g.a.a.e.b.a.b);
    }
  }

  public UpdateKkmSchedulerConsumer(AuthActivity activity,KkmRestApi api){
    this.activity=activity;
    this.api=api;
  }
}
