/*
 * Applies a server cash adjustment to the last stored work session, then tells the server the task
 * is closed. When the KkmCashDto result is present and actual, the cash amount is added to or
 * subtracted from the session summary. It is also applied to the Z-report when SHIFT_IS_OPEN is
 * false. The session is then saved and closeKkmCashTask is sent for the kkm's rnm on the io
 * scheduler.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.dtos.appsettings.KkmCashDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;

import app.bill.model.LogManager;
import app.db.entity.KkmInfo;
import app.db.entity.SessionReport;
import app.fiscal.init.WorkSessionRepository;
import app.prefs.Prefs;
import fiscal.api.KkmRestApi;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class UpdateCashInSiftConsumer implements Consumer
{
  public final AuthActivity activity;
  public final KkmRestApi api;
  public final KkmInfo kkm;

  public final void accept(Object value) {
    AuthActivity activity = this.activity;
    KkmRestApi api = this.api;
    KkmInfo kkm=this.kkm;
    ResponseModel response=(ResponseModel)value;

    Log.d("AuthActivity", "updateCashInSift:response " + response);
    KkmCashDto result = (KkmCashDto)response.getResult();
    LogManager logger = activity.logger;
    LogType logType = LogType.DEBUG;
    logger.log(logType, "AuthActivity", "updateCashInSift ", "response", response);
    // A missing or non-actual result leaves local data untouched and sends no close request.
    if (result != null && result.isActual()) {
      activity.logger.log(logType, "AuthActivity", "updateCashInSift result ", result);
      boolean shiftOpen = Prefs.getBoolean("SHIFT_IS_OPEN");
      // true adds the amount and false subtracts it. For example, cash 500.0 with upCash false
      // turns a summary cash sum of 2000.0 into 1500.0.
      boolean upCash = result.isUpCash();
      result.isUpCashless();
      double cash = result.getCash();
      result.getCashless();

      WorkSessionRepository sessionRepository = activity.dataRepository.workSessionRepository;
      // With no stored session nothing is updated and no close request is sent.
      if (sessionRepository.getLast() != null) {
        SessionReport session = sessionRepository.getLast();
        // The Z-report total is only adjusted while no shift is open.
        if (upCash) {
          if (!shiftOpen) {
            session.zReport.setCashSum(session.zReport.getCashSum() + cash);
          }
          session.summary.setCashSum(session.summary.getCashSum() + cash);
        } else {
          if (!shiftOpen) {
            session.zReport.setCashSum(session.zReport.getCashSum() - cash);
          }
          session.summary.setCashSum(session.summary.getCashSum() - cash);
        }
        // The session is saved before the close request, so a failed close does not undo the local
        // change.
        sessionRepository.update(session);
        Observable<ResponseModel<KkmCashDto>> request = api.closeKkmCashTask(kkm.rnm).take(1L);
        Scheduler scheduler = Schedulers.io();
        request.subscribeOn(scheduler).observeOn(scheduler).subscribe(new CloseKkmCashResponseHandler(activity), new CloseKkmCashErrorHandler(activity));
      }
    }
  }

  public UpdateCashInSiftConsumer(AuthActivity activity,KkmRestApi api,KkmInfo kkm){
    this.activity=activity;
    this.api=api;
    this.kkm=kkm;
  }
}
