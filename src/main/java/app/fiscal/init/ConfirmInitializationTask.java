/*
 * Runs the confirm-initialization request as a NetworkBoundResource. fetchFromNetwork sends the
 * request body to the configured server. saveCallResult passes the server's code and message to
 * the repository. loadFromDb supplies a response value built in memory. gateway provides both the
 * API client and postResult, so this task relies on the repository for network access and for
 * reporting status.
 */
package app.fiscal.init;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.bill.model.AppExecutors;
import app.bill.model.NetworkBoundResource;
import com.mivano.core.models.dtos.base.ResponseHandler;
import com.mivano.core.models.dtos.xmls.ResultObjectDataDto;
import com.mivano.core.models.dtos.xmls.confirmInitialization.BaseConfirmInitializationEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.confirmInitialization.BaseConfirmInitializationEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.confirmInitialization.ConfirmInitializationResponseDataDto;
import com.mivano.core.models.dtos.xmls.confirmInitialization.ConfirmInitializationResponseDto;
import com.mivano.core.models.enums.OpenCashDeskStatus;

import app.prefs.Prefs;

public class ConfirmInitializationTask extends NetworkBoundResource<ConfirmInitializationResponseDto, BaseConfirmInitializationEnvelopeResponseDto> {

    public final FiscalizationRepository gateway;
    public final BaseConfirmInitializationEnvelopeRequestDto envelope;

    public ConfirmInitializationTask(FiscalizationRepository gateway, AppExecutors appExecutors, BaseConfirmInitializationEnvelopeRequestDto envelope) {
        super(appExecutors);
        this.gateway = gateway;
        this.envelope = envelope;
    }


    @Override
    public LiveData<ResponseHandler<BaseConfirmInitializationEnvelopeResponseDto>> fetchFromNetwork() {
        // Only the envelope's inner body parameter is sent, not the envelope itself.
        BaseConfirmInitializationEnvelopeRequestDto bodyParam = envelope.getBodyParam();
        Log.d("NFDFiscalizationPr", "confirmInitialization: ");
        LiveData<ResponseHandler<BaseConfirmInitializationEnvelopeResponseDto>> data;
        // Any exception from setting the URL or starting the call is logged and becomes a null
        // return, so callers of fetchFromNetwork must cope with null instead of an exception.
        try {
            // point the client at the configured server before the call
            gateway.apiClient.client.setBaseUrl(Prefs.getString("BASE_URL"));
            data = gateway.apiClient.liveApi.confirmInitialization(bodyParam);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("confirmInitialization", "error " + e);
            data = null;
        }
        return data;
    }

    @Override
    public LiveData<ConfirmInitializationResponseDto> loadFromDb() {

        MutableLiveData<ConfirmInitializationResponseDto> confirmInitializationResponseDataLiveData = new MediatorLiveData<>();

        // The value is assembled in memory from fixed code and message strings and an empty result
        // object; nothing is read from storage.
        ConfirmInitializationResponseDto confirmInitializationResponseDto = new ConfirmInitializationResponseDto();
        ConfirmInitializationResponseDataDto confirmInitializationResponseDataDto = new ConfirmInitializationResponseDataDto();
        confirmInitializationResponseDataDto.setCode("asd");
        confirmInitializationResponseDataDto.setMessage("sd");
        ResultObjectDataDto resultObjectDataDto = new ResultObjectDataDto();
        confirmInitializationResponseDataDto.setResultObject(resultObjectDataDto);

        confirmInitializationResponseDto.setData(confirmInitializationResponseDataDto);

        // setValue is called synchronously, not posted as in PingTask, so this method must run on
        // the main thread, as LiveData.setValue requires.
        confirmInitializationResponseDataLiveData.setValue(confirmInitializationResponseDto);


        return confirmInitializationResponseDataLiveData;
    }


    @Override
    public void saveCallResult(BaseConfirmInitializationEnvelopeResponseDto item) {

        // item and its body must be non-null. From the response down to the code, a null at any
        // level makes the method return without posting anything.
        if (item.getBody().getResponse() != null && item.getBody().getResponse().getData() != null && item.getBody().getResponse().getData().getCode() != null) {

            String code = item.getBody().getResponse().getData().getCode();
            // A null message becomes a single space, so postResult always receives a non-null
            // string.
            String message = item.getBody().getResponse().getData().getMessage() == null ? " " : item.getBody().getResponse().getData().getMessage();

            // CONFIRM_SUCCESS and CONFIRM_ERROR are both passed along with the code; which one
            // applies is left to postResult.
            gateway.postResult(code, message, OpenCashDeskStatus.CONFIRM_SUCCESS, OpenCashDeskStatus.CONFIRM_ERROR);
        }
    }

}
