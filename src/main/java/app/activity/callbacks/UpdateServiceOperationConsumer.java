/*
 * Applies a service money operation received from the server. When the UpdateServiceOperationDto
 * result is present and actual, it creates a service check in the fiscalization repository with
 * the next service document number and records the amount as a deposit or withdrawal. It then
 * sends closeKkmServiceOperationTask for the kkm's rnm on the io scheduler. A missing or
 * non-actual result is only logged.
 */
package app.activity.callbacks;

import android.util.Log;

import com.mivano.core.models.dtos.appsettings.UpdateServiceOperationDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.MoneyPlacementType;
import com.mivano.garsatix.views.activities.AuthActivity;

import app.bill.model.LogManager;
import app.bill.model.StringPair;
import app.db.entity.KkmInfo;
import app.fiscal.init.FiscalizationRepository;
import fiscal.api.KkmRestApi;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class UpdateServiceOperationConsumer implements Consumer
{
  public final AuthActivity activity;
  public final KkmRestApi api;
  /**
   * Supplies the rnm for the close request sent after the local update.
   */
  public final KkmInfo kkm;

  public final void accept(Object value) {
    AuthActivity activity=this.activity;
    KkmRestApi api=this.api;
    KkmInfo kkm=this.kkm;
    ResponseModel response=(ResponseModel)value;
    Log.d("AuthActivity", "updateServiceOperation:response " + response);
    UpdateServiceOperationDto operation = (UpdateServiceOperationDto)response.getResult();
    LogManager logger = activity.logger;
    LogType logType = LogType.DEBUG;
    logger.log(logType, "AuthActivity", "updateServiceOperation ", "response", response);
    if (operation != null && operation.isActual()) {
      activity.logger.log(logType, "AuthActivity", "updateServiceOperation result ", operation);

      FiscalizationRepository fRepo = activity.dataRepository.fiscalizationRepository;

      String systemGuid = operation.getSystemGuid();
      double rawAmount = operation.getAmount();
      MoneyPlacementType type = MoneyPlacementType.DEPOSIT;
      // Any type string other than DEPOSIT's own, including null, selects WITHDRAWAL.
      if (!type.getType().equals(operation.getType())) {
        type = MoneyPlacementType.WITHDRAWAL;
      }

      operation.getOperatorNumber();
      operation.getOperatorName();
      long sessionNumber = operation.getSessionNumber();
      boolean isSynchronized = operation.isSynchronized();
      StringPair billContent = new StringPair(operation.getBillContent(), operation.getBillMetadata());
      String billTime = operation.getOperationDateTime();
      final int nextDocumentNumber = fRepo.getNextServiceDocumentNumber();
      // new BigDecimal(double) keeps the exact binary value, and the amount is then rounded to two
      // places with HALF_EVEN. For example, 2.675 is held as slightly less than 2.675 and becomes
      // 2.67.
      BigDecimal amount = new BigDecimal(rawAmount).setScale(2, RoundingMode.HALF_EVEN);

      fRepo.createServiceCheck(sessionNumber,
              nextDocumentNumber,
              amount.doubleValue(),
              isSynchronized,
              type,
              billContent,
              systemGuid,
              billTime
      );
      // The same rounded amount goes to both the service check and the money record, so the two
      // agree.
      fRepo.recordServiceMoney(amount.doubleValue(), type);

      // Tell the server the operation has been applied locally.
      Observable<ResponseModel<UpdateServiceOperationDto>> request = api.closeKkmServiceOperationTask(kkm.rnm).take(1L);
      Scheduler scheduler = Schedulers.io();
      request.subscribeOn(scheduler).observeOn(scheduler).subscribe(new CloseServiceOperationResponseHandler(activity), new CloseServiceOperationErrorHandler(activity));
    }
  }

  public UpdateServiceOperationConsumer(AuthActivity activity,KkmRestApi api,KkmInfo kkm){
    this.activity=activity;
    this.api=api;
    this.kkm=kkm;
  }
}
