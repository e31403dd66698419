/*
 * Handles a server response carrying schedule settings. When the settings are actual and their rnm
 * equals this kkm's rnm, it removes the locally stored first turn record if that record's text
 * matches the server's type. After a removal it sends closeUpdateScheduleSettings for the same rnm
 * on the io scheduler, and CloseDeleteFirstTurnResponseHandler and
 * CloseDeleteFirstTurnErrorHandler receive the outcome. Each step is written both to Logcat and to
 * the activity's logger.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.dtos.appsettings.ScheduleSettingsDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;

import app.bill.model.LogManager;
import app.db.entity.KkmInfo;
import app.db.entity.Record;
import app.text.TextHelpers;
import fiscal.api.KkmRestApi;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class DeleteFirstTurnOperationConsumer implements Consumer
{
  public final AuthActivity activity;
  /**
   * Supplies the rnm that is compared with the server's rnm and then sent back in the close
   * request.
   */
  public final KkmInfo kkm;
  public final KkmRestApi api;

  public final void accept(Object value) {
    AuthActivity activity=this.activity;
    KkmInfo kkm=this.kkm;
    KkmRestApi api=this.api;
    ResponseModel response=(ResponseModel)value;
    Log.d("AuthActivity", "deleteFirstTurnOperation:response " + response);

    ScheduleSettingsDto schedule = (ScheduleSettingsDto)response.getResult();

    LogManager logger = activity.logger;
    LogType logType = LogType.DEBUG;
    logger.log(logType, "AuthActivity", "deleteFirstTurnOperation ", "response", response);

    // A null result ends handling after the response is logged, so there is no local change and no
    // close request.
    if (schedule != null) {
      Log.d("AuthActivity",
              TextHelpers.logAndNewBuilder(activity.logger, logType, "AuthActivity",
              new Object[]{"deleteFirstTurnOperation ", "result", Boolean.valueOf(schedule.isActual()),
              schedule.getRnm(), schedule.getType()}, "deleteFirstTurnOperation:isActual ").append(schedule.isActual())
              .toString());
      Log.d("AuthActivity", "deleteFirstTurnOperation:getRnm " + schedule.getRnm());
      Log.d("AuthActivity", "deleteFirstTurnOperation:getType " + schedule.getType());

      // Both conditions must hold. For example, isActual true with an rnm that differs from
      // kkm.rnm leaves the turn in place, and a matching rnm with isActual false does the same.
      if (schedule.isActual() && kkm.rnm.equals(schedule.getRnm())) {
        Log.d("AuthActivity", "deleteFirstTurnOperation: ");

        // Only the first record is checked; other records are never searched.
        Record turn = activity.dataRepository.turnRepository.getFirst();
        if(turn!=null){
          Log.d("AuthActivity",
                  TextHelpers.logAndNewBuilder(activity.logger, logType, "AuthActivity",
                  new Object[]{"deleteFirstTurnOperation ", "turn", turn.title, turn.text},
                  "deleteFirstTurnOperation: turn\n").append(turn.title).append("\n").append(turn.text).toString());
          Log.d("AuthActivity",
                  "deleteFirstTurnOperation: turn\n" + schedule.getRnm() + "\n" + schedule.getType());

          // Only the turn of the same type as the server's operation is removed.
          if (turn.text.equals(schedule.getType())) {
            // The deletion happens before the close request is sent, so a failing request still
            // leaves the turn deleted.
            activity.dataRepository.turnRepository.delete(turn);
            activity.logger.log(logType, "AuthActivity", "deleteFirstTurnOperation ", "Success", turn.title);

            // take(1) keeps only the first response. Subscribing and observing on io keeps the
            // network call and both handlers off the main thread.
            Observable<ResponseModel<ScheduleSettingsDto>> request = api.closeUpdateScheduleSettings(kkm.rnm).take(1L);
            Scheduler scheduler = Schedulers.io();
            request.subscribeOn(scheduler).observeOn(scheduler).subscribe(new CloseDeleteFirstTurnResponseHandler(activity), new CloseDeleteFirstTurnErrorHandler(activity));
          }
        }
      }
    }
  }

  public DeleteFirstTurnOperationConsumer(AuthActivity activity,KkmInfo kkm,KkmRestApi api){
    this.activity=activity;
    this.kkm=kkm;
    this.api=api;
  }
}
