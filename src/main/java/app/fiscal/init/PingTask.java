/*
 * Sends a ping request through the API client and reports through the repository only when the
 * response has no body. loadFromDb returns a LiveData whose value is built in memory from fixed
 * strings and set later on the main thread.
 */
package app.fiscal.init;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.bill.model.AppExecutors;
import app.bill.model.NetworkBoundResource;
import com.mivano.core.models.dtos.base.ResponseHandler;
import com.mivano.core.models.dtos.xmls.ping.BasePingEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.ping.BasePingEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.ping.PingResponseDto;
import com.mivano.core.models.dtos.xmls.ping.PingResultObjectDataDto;
import com.mivano.core.models.dtos.xmls.ping.PingResultObjectDto;
import com.mivano.core.models.enums.OpenCashDeskStatus;

public class PingTask extends NetworkBoundResource<PingResponseDto, BasePingEnvelopeResponseDto> {

    public final FiscalizationRepository gateway;
    public final BasePingEnvelopeRequestDto envelope;


    public PingTask(FiscalizationRepository gateway, AppExecutors appExecutors, BasePingEnvelopeRequestDto envelope) {
        super(appExecutors);
        this.gateway = gateway;
        this.envelope = envelope;
    }


    @Override
    public LiveData<ResponseHandler<BasePingEnvelopeResponseDto>> fetchFromNetwork() {

        // Unlike the initialization tasks, this sets no base URL and catches no exception;
        // apiClient.ping makes the call.
        return gateway.apiClient.ping(envelope);
    }

    @Override
    public LiveData<PingResponseDto> loadFromDb() {

        // As in ConfirmInitializationTask, the value comes from fixed strings and an empty result
        // object, not from storage.
        MutableLiveData<PingResponseDto> pingResponseDataLiveData = new MediatorLiveData<>();

        PingResponseDto pingResponseDto = new PingResponseDto();
        PingResultObjectDto pingResultObjectDto = new PingResultObjectDto();
        pingResultObjectDto.setCode("sd");
        pingResultObjectDto.setMessage("sd");
        PingResultObjectDataDto pingResultObjectDataDto = new PingResultObjectDataDto();
        pingResultObjectDto.setResultObject(pingResultObjectDataDto);

        pingResponseDto.setData(pingResultObjectDto);

        // the value is set on the main thread
        AppExecutors.getInstance().mainThread.handler.post(() -> {


            pingResponseDataLiveData.setValue(pingResponseDto);

        });

        return pingResponseDataLiveData;
    }


    @Override
    public void saveCallResult(BasePingEnvelopeResponseDto item) {


        // Only a null body posts a result, using fixed code and message strings; a response that
        // has a body posts nothing.
        if (item.getBody() == null) {

            String code = "code";
            String message = "message";
            gateway.postResult(code, message, OpenCashDeskStatus.PING_SUCCESS, OpenCashDeskStatus.PING_ERROR);
        }
    }
}
