/*
 * Handles the server's reply to registering a queued operation, branching on the result code and
 * on whether the operation is a trade or a service one. Codes 141 and 145 send the operation back
 * through the worker's sell or deposit path. Codes 000 and 248 record it locally: a trade updates
 * session totals and creates a receipt, and a service operation creates a service check and
 * records its cash movement. Every reply with a code then goes to handleResult, and the queue
 * progress is published.
 */
package app.garsatix.workers.tasks;

import android.util.Log;

import app.db.entity.Placement;
import app.db.entity.SessionReport;
import app.db.entity.Transaction;
import app.operations.model.trade.TradeOperation;
import app.fiscal.init.FiscalizationRepository;
import app.text.TextHelpers;

import com.mivano.core.models.dtos.xmls.CommodityItemDto;
import com.mivano.core.models.dtos.xmls.registerOperation.BaseRegisterOperationEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.registerOperation.IncomeOperationResultObjectDataDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.core.models.enums.OperationQueueType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.workers.OperationQueueWorker;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Вызываемая задача, которая обрабатывает ответ на запрос регистрации операции из очереди.
 *
 * @param worker Рабочий для работы с очередью операций.
 * @param operation Операция из очереди.
 */
public record RegisterOperationSuccessHandler(OperationQueueWorker worker, Transaction operation)
    implements Consumer {
    private static final String TAG = "OperationQueueWorker";

    /**
     * Once a code is present, the worker's progress is always published with this one's ordinal.
     * Without a code no progress is published here.
     */
    @Override
    public void accept(Object o) {
        BaseRegisterOperationEnvelopeResponseDto response = (BaseRegisterOperationEnvelopeResponseDto) o;

        Log.d(TAG, TextHelpers.logAndNewBuilder(worker.logger, LogType.DEBUG, TAG, new Object[]{"onResponse", response},
            ":onResponse ").append(response).toString());

        // Each level of the envelope must be non-null before the code is read, otherwise the reply
        // is ignored and nothing is reported.
        if (response.getBody() != null && response.getBody() != null
            && response.getBody().getResponse() != null
            && response.getBody().getResponse().getResult() != null
            && response.getBody().getResponse().getResult().getCode() != null) {

            String code = response.getBody().getResponse().getResult().getCode();
            String message = response.getBody().getResponse().getResult().getMessage() == null
                ? " " : response.getBody().getResponse().getResult().getMessage();

            // The sale statuses are the default and are switched to the deposit pair only in the
            // 000/248 service branch, so a 141/145 service operation is still reported with the
            // sale statuses.
            OpenCashDeskStatus successStatus = OpenCashDeskStatus.SELL_SUCCESS;
            OpenCashDeskStatus errorStatus = OpenCashDeskStatus.SELL_ERROR;
            // For these codes the operation is passed back to sell or deposit by its title;
            // nothing is recorded locally here.
            if (code.equals("141")
                || code.equals("145")) {

                if (operation.title.equals(OperationQueueType.TRADE_OPERATION.getType())) {
                    worker.sell(operation);
                }

                if (operation.title.equals(OperationQueueType.SERVICE_OPERATION.getType())) {
                    worker.deposit(operation);
                }
            } else if (code.equals("000")
                || code.equals("248")) {

                // The result object supplies the synchronization flag and QR code used for the
                // receipt below.
                IncomeOperationResultObjectDataDto data = response.getBody().getResponse().getResult()
                    .getResultObject();

                // For a trade, the paid amount passed to the session totals is the given amount
                // minus the change, so 1000 given with 150 change records 850.
                if (operation.title.equals(OperationQueueType.TRADE_OPERATION.getType())) {
                    TradeOperation trade = operation.balance;
                    SessionReport report = worker.sessionManager.getShiftInfo();

                    FiscalizationRepository fp = worker.cashDeskManager;
                    double total = operation.total.doubleValue();
                    TradeOperationType tradeType = trade.operationType;
                    List<CommodityItemDto> commodities = trade.commodities;
                    PaymentType paymentType = operation.paymentType;

                    fp.updateSessionAccumulations(
                        total,
                        tradeType,
                        commodities,
                        paymentType,
                        trade.operationNumber,
                        operation.balance.givenAmount.subtract(operation.balance.changeAmount),
                        report);

                    // The receipt is created after the session totals are updated and uses the QR
                    // code and synchronization flag from the server reply.
                    worker.cashDeskManager.createCheck(
                        data.isSynchronized(),
                        trade.operationType,
                        operation.account,
                        trade.getTotal().doubleValue(),
                        trade.changeAmount.doubleValue(),
                        operation.lines,
                        data.getQrCode(),
                        operation.paymentType,
                        trade.timestamp,
                        operation.balance.givenAmount);
                }

                // A service operation gets a check that records whether a shift is open, then its
                // amount and method are added to the cash desk's service money.
                if (operation.title.equals(OperationQueueType.SERVICE_OPERATION.getType())) {
                    boolean hasSession = worker.sessionManager.isShiftOpen();
                    Placement service = operation.placement;
                    worker.cashDeskManager.createServiceCheck(
                        operation.timestamp,
                        service.count,
                        service.amount.doubleValue(),
                        hasSession,
                        service.method,
                        operation.account,
                        service.memo,
                        service.reference);

                    worker.cashDeskManager.recordServiceMoney(service.amount.doubleValue(), service.method);
                    successStatus = OpenCashDeskStatus.DEPOSIT_SUCCESS;
                    errorStatus = OpenCashDeskStatus.DEPOSIT_ERROR;
                }
            }
            // Reached for any non-null code, including ones not handled above; handleResult then
            // receives the code with the chosen status pair.
            worker.handleResult(code, message, successStatus, errorStatus, operation);
            // Progress carries whether ordered operations remain in the queue and this operation's
            // ordinal.
            worker.setProgressAsync(worker.createOutputData(worker.queueStore.hasOperationsInOrder(), operation.ordinal));
        }
    }
}
