/*
 * Supplies the three hooks of NetworkBoundResource for a ping. The network call sends the stored
 * request through the repository's apiClient, the local load returns a fixed response built in
 * memory, and the save hook keeps nothing.
 */
package app.fiscal.init;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.mivano.core.models.dtos.base.ResponseHandler;
import com.mivano.core.models.dtos.xmls.ping.BasePingEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.ping.BasePingEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.ping.PingResponseDto;
import com.mivano.core.models.dtos.xmls.ping.PingResultObjectDataDto;
import com.mivano.core.models.dtos.xmls.ping.PingResultObjectDto;

import app.bill.model.AppExecutors;
import app.bill.model.NetworkBoundResource;

public class PingNetworkResource
        extends NetworkBoundResource {

    public final BasePingEnvelopeRequestDto request;
    public final FiscalizationRepository repo;

    public PingNetworkResource(
            FiscalizationRepository repo,
            AppExecutors appExecutors,
            BasePingEnvelopeRequestDto request) {
        super(appExecutors);
        this.repo = repo;
        this.request = request;
    }

    @Override
    public void saveCallResult(Object item) {
        // Only casts the response: a value of another type would throw ClassCastException, and
        // nothing is written to any store.
        BasePingEnvelopeResponseDto response = (BasePingEnvelopeResponseDto) item;
    }


    @Override
    public LiveData<PingResponseDto> loadFromDb() {
        // This is a MediatorLiveData typed as MutableLiveData. setValue requires the main thread,
        // so this method must be called there.
        MutableLiveData<PingResponseDto> data = new MediatorLiveData<>();
        PingResponseDto dto = new PingResponseDto();
        PingResultObjectDto resultObject = new PingResultObjectDto();
        // Code and message are fixed constant strings and the result data is an empty object, so
        // every call yields an equal response regardless of stored state.
        resultObject.setCode("sd");
        resultObject.setMessage("sd");
        resultObject.setResultObject(new PingResultObjectDataDto());
        dto.setData(resultObject);
        data.setValue(dto);
        return data;
    }


    @Override
    public LiveData<ResponseHandler<BasePingEnvelopeResponseDto>> fetchFromNetwork() {
        return repo.apiClient.ping(request);
    }
}
