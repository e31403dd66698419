/*
 * Renumbers stored checks after the server orders a shift's document numbers to change. For each
 * turn record whose check number falls in the DTO's range, it moves the document number up or down
 * by one and rewrites the "#" and ">"…"<" number markers in the check and turn texts. It then
 * rebuilds the check's raw bytes, updates the check and queues DeleteTaskG with the turn. After
 * the loop, for a non-empty list, it asks the server to close the change order for this KKM.
 */
package app.activity.callbacks;

import android.util.Log;

import app.bill.model.LogManager;
import app.db.entity.KkmInfo;
import app.db.entity.Record;
import app.db.entity.Trade;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.TurnRepository;
import app.fiscal.init.DeleteTaskG;
import app.net.log.ExecutorHolder;
import app.text.TextHelpers;
import com.mivano.core.models.dtos.appsettings.ChangeTurnDocumentNumberOrderDto;
import com.mivano.core.models.dtos.base.ResponseModel;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.activities.AuthActivity;
import fiscal.api.KkmRestApi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class UpdateCheckDocumentNumbersHandler implements Consumer {
    public final AuthActivity activity;
    public final KkmRestApi api;
    public final KkmInfo kkm;
    public final TurnRepository turnRepository;
    /**
     * Supplies the inclusive range of document numbers to change and whether to increment or
     * decrement them.
     */
    public final ChangeTurnDocumentNumberOrderDto dto;
    public final CheckRepository checkRepository;

    public UpdateCheckDocumentNumbersHandler(AuthActivity authActivity, CheckRepository checkRepository, ChangeTurnDocumentNumberOrderDto changeTurnDocumentNumberOrderDto, TurnRepository turnRepository, KkmRestApi kkmRestApi, KkmInfo kkmInfo) {
        this.activity = authActivity;
        this.checkRepository = checkRepository;
        this.dto = changeTurnDocumentNumberOrderDto;
        this.turnRepository = turnRepository;
        this.api = kkmRestApi;
        this.kkm = kkmInfo;
    }

    @Override
    public final void accept(Object obj) {
        // The list holds Record turns; an empty list skips both the renumbering and the close
        // request.
        List list = (List) obj;
        TextHelpers.logListSize(list, new StringBuilder().append("updateCheckDocumentNumbers: "), "AuthActivity");
        activity.logger.log(LogType.DEBUG, "AuthActivity", "updateCheckDocumentNumbers ", list.size());
        if (!list.isEmpty()) {
            for (Record turn : (List<Record>) list) {
                LogManager logManager = activity.logger;
                LogType type = LogType.DEBUG;
                logManager.log(type, "AuthActivity", "updateCheckDocumentNumbers ", turn);
                activity.logger.log(type, "AuthActivity", "updateCheckDocumentNumbers turn.getRequest() ", turn.title);
                // A turn whose number finds no check is skipped and left unchanged.
                Trade check = checkRepository.getCheckById(turn.number);
                if (check != null) {
                    activity.logger.log(type, "AuthActivity", "updateCheckDocumentNumbers getCheckId ", turn.number);
                    int temp = check.docNumber;
                    activity.logger.log(type, "AuthActivity", "updateCheckDocumentNumbers temp ", temp);
                    // Both ends are inclusive: with a range of 5 to 8, checks numbered 5 and 8
                    // change, while 4 and 9 do not.
                    if (temp >= dto.getChangeFromDocumentNumber() && temp <= dto.getChangeToDocumentNumber()) {
                        Log.d("AuthActivity", "updateCheckDocumentNumbers:getDocumentNumber temp " + temp);
                        int documentNumber;
                        // For example, temp 6 becomes 7 when incrementing and 5 when decrementing.
                        if (dto.isIncrement()) {
                            documentNumber = temp + 1;
                        } else {
                            documentNumber = temp - 1;
                        }
                        activity.logger.log(type, "AuthActivity", "updateCheckDocumentNumbers documentNumber ", documentNumber);
                        check.docNumber = documentNumber;
                        TextHelpers.appendAndLog(TextHelpers.newBuilderFromString("updateCheckDocumentNumbers: "), check.fiscalNumber, "AuthActivity");
                        activity.logger.log(type, "AuthActivity", "updateCheckDocumentNumbers check.getBillContent() ", check.fiscalNumber);
                        // String.replace swaps every occurrence of the old "#"-prefixed number, so
                        // in the increment example each "#6" in the fiscal number becomes "#7".
                        String numContent = check.fiscalNumber.replace(TextHelpers.concatInt("#", temp), "#" + documentNumber);
                        activity.logger.log(type, "AuthActivity", "updateCheckDocumentNumbers numContent", numContent);
                        check.fiscalNumber = numContent;
                        TextHelpers.appendAndLog(TextHelpers.newBuilderFromString("updateCheckDocumentNumbers: "), check.fiscalDate, "AuthActivity");
                        String numData = check.fiscalDate.replace(TextHelpers.concatInt("#", temp), "#" + documentNumber);
                        activity.logger.log(type, "AuthActivity", "updateCheckDocumentNumbers numData", numData);
                        check.fiscalDate = numData;
                        // normalizeBill reads the already updated check, so this call must follow
                        // the field rewrites above.
                        check.itemList = checkRepository.normalizeBill(check);
                        Log.d("AuthActivity",
                                TextHelpers.newBuilderFromString("updateCheckDocumentNumbers:getDocumentNumber ").append(check.docNumber).toString());
                        // The turn title gets the same change in two forms, the "#" marker and the
                        // number between ">" and "<"; for example, ">6<" becomes ">7<".
                        turn.title = turn.title.replace(TextHelpers.concatInt("#", temp), "#" + documentNumber);
                        turn.title = turn.title.replace(TextHelpers.concatIntString(">", temp, "<"), ">" + documentNumber + "<");
                        TextHelpers.appendAndLog(TextHelpers.newBuilderFromString("updateCheckDocumentNumbers:getDocumentNumber turn.getRequest() "),
                                turn.title, "AuthActivity");
                        activity.logger.log(type, "AuthActivity", "updateCheckDocumentNumbers turn.getRequest() ", turn.title);
                        // Rebuild the check signature bytes from the updated fields
                        Charset charset = StandardCharsets.UTF_16;
                        // The bytes come from the fiscal mark, record id, new document number,
                        // title and total, concatenated as one string and encoded as UTF-16. This
                        // must run after docNumber is set.
                        ByteBuffer buffer = ByteBuffer.wrap((check.getFiscalMark() + check.recordId + check.docNumber
                                + check.title + check.total).getBytes(charset));
                        buffer.order(ByteOrder.LITTLE_ENDIAN);
                        ByteBuffer slice = buffer.slice();
                        int capacity = buffer.capacity();
                        slice.get(new byte[capacity], 0, capacity);
                        Collections.reverse(Collections.singletonList(slice.array()));
                        // A slice shares the wrapped array, so rawData receives the full UTF-16
                        // bytes of that string.
                        check.rawData = slice.array();
                        turnRepository.logger.log(type, "TurnRepository", "update: ", turn.serial, turn.title);
                        turnRepository.logger.log(type, "TurnRepository", "update: ", turn.serial);
                        // DeleteTaskG runs asynchronously on the executor with the modified turn,
                        // while updateCheck runs on this thread right after it.
                        ExecutorHolder.getInstance().execute(new DeleteTaskG(turnRepository, turn));
                        checkRepository.updateCheck(check);
                    }
                }
            }
            // The close request is sent once per non-empty batch, even if no check fell in the
            // range.
            Observable<ResponseModel<ChangeTurnDocumentNumberOrderDto>> observable = api.closeChangeTurnDocumentNumberOrder(kkm.rnm).take(1L);
            Scheduler scheduler = Schedulers.io();
            // The response and error consumers both run on the IO scheduler.
            observable.subscribeOn(scheduler).observeOn(scheduler).subscribe(new CloseChangeTurnDocumentNumberResponseHandler(activity),
                    new CloseChangeTurnErrorConsumer(activity));
        }
    }
}
