package app.garsatix.workers.tasks;

import app.text.TextHelpers;

import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.CloseCurrentWorkSessionRequestDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.OpenCashDeskStatus;
import com.mivano.garsatix.workers.WorkSessionWorker;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Вызываемая задача, которая обрабатывает ошибку при закрытии сеанса–рабочего цикла контрольно-кассовой машины.
 *
 * @param worker Рабочий для работы с сеансами.
 * @param dto DTO запроса на закрытие сеанса.
 */
public record WorkSessionCloseFailureHandler(WorkSessionWorker worker, CloseCurrentWorkSessionRequestDto dto)
    implements Consumer {
    private static final String TAG = "WorkSessionWorker";

    /**
     * Logs the failure and sends the close request again. The state is then reported with code
     * "000" and an empty message.
     */
    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        TextHelpers.logErrors(throwable, new StringBuilder().append("onFailure: "), TAG, "onFailure: ", throwable, TAG);
        worker.logger.log(LogType.ERROR, TAG, "onFailure", throwable, throwable.getMessage());

        worker.sendCloseRequest(dto);
        worker.handleOpenCashDeskState(
            "000",
            "",
            OpenCashDeskStatus.CLOSE_SUCCESS,
            OpenCashDeskStatus.CLOSE_ERROR);
    }
}
