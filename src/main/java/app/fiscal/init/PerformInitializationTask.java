/*
 * Runs the perform-initialization request and stores its result as the device's client record. The
 * constructor connects current, the LiveData returned by loadFromDb, to the DAO's observeCurrent
 * stream, so a Client inserted by saveCallResult reaches observers. saveCallResult clears the old
 * record, saves shift document numbers when a Z report is present, inserts a new Client built from
 * the result object, and posts a status code and message through the repository.
 */
package app.fiscal.init;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.bill.model.AppExecutors;
import app.bill.model.NetworkBoundResource;
import app.db.entity.Client;
import app.db.entity.KeyValue;
import com.mivano.core.models.dtos.base.ResponseHandler;
import com.mivano.core.models.dtos.xmls.performInitialization.BasePerformInitializationEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.performInitialization.PerformInitializationEnvelopeDto;
import com.mivano.core.models.dtos.xmls.performInitialization.PerformResultObjectDto;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.OpenCashDeskStatus;

import app.prefs.Prefs;

public class PerformInitializationTask extends NetworkBoundResource<Client, BasePerformInitializationEnvelopeResponseDto> {


    public final FiscalizationRepository gateway;
    public final PerformInitializationEnvelopeDto envelope;
    /** Made by loadFromDb, which the super constructor calls before gateway is set. */
    public MediatorLiveData<Client> current;


    public PerformInitializationTask(FiscalizationRepository gateway, AppExecutors appExecutors, PerformInitializationEnvelopeDto envelope) {
        super(appExecutors);

        this.gateway = gateway;

        this.envelope = envelope;
        // Forwards each value from observeCurrent unchanged into current, so observers of
        // loadFromDb's LiveData see the stored Client. This line depends on current already
        // existing.
        current.addSource(gateway.checkDao.observeCurrent(), current::setValue);

    }


    @Override
    public LiveData<ResponseHandler<BasePerformInitializationEnvelopeResponseDto>> fetchFromNetwork() {

        // Only the envelope's body parameter is sent.
        PerformInitializationEnvelopeDto bodyParam = envelope.getBodyParam();
        Log.d("NFDFiscalizationPr", "performInitialization: ");
        LiveData<ResponseHandler<BasePerformInitializationEnvelopeResponseDto>> data;
        // Exceptions from setting the URL or starting the call are logged and produce a null
        // return, which callers must handle.
        try {
            // point the client at the configured server before the call
            gateway.apiClient.client.setBaseUrl(Prefs.getString("BASE_URL"));
            data = gateway.apiClient.liveApi.performInitialization(bodyParam);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("performInitialization", "error " + e);
            data = null;
        }
        return data;


    }

    @Override
    public LiveData<Client> loadFromDb() {

        // Creates current on the first call and returns that same instance afterwards, so the
        // constructor and the base class work with one object.
        return current == null ? current = new MediatorLiveData<>() : current;
    }


    @Override
    public void saveCallResult(BasePerformInitializationEnvelopeResponseDto item) {


        // A null body skips everything below, including any status post.
        if (item.getBody() != null) {


            if (item.getBody().getData() != null && item.getBody().getData().getData() != null && item.getBody().getData().getData().getResultObject() != null) {


                final PerformResultObjectDto performResultObjectMetaDto = item.getBody().getData().getData().getResultObject();


                // The old record is cleared only once a result object is present, so a response
                // without one leaves the earlier client data in place.
                gateway.checkDao.clear();

                // Shift document numbers are saved only when the last state has a current work
                // session with a Z report; otherwise the preferences keep their earlier values.
                if (performResultObjectMetaDto.getLastState() != null && performResultObjectMetaDto.getLastState().getCurrentWorkSession() != null && performResultObjectMetaDto.getLastState().getCurrentWorkSession().getZReport() != null) {
                    Prefs.putInt("SHIFT_BASE_DOCUMENT_NUMBER", performResultObjectMetaDto.getLastState().getTradeDocumentNumber());
                    Prefs.putInt("SHIFT_BASE_SERVICE_DOCUMENT_NUMBER", performResultObjectMetaDto.getLastState().getServiceOperationDocumentNumber());

                }

                gateway.logger.log(LogType.DEBUG, "ExtendedFiscalConverter", "fromApiToEntity");
                // getSettings() is dereferenced without a null check, so the result object must
                // carry settings.
                KeyValue ofdSettings = new KeyValue(performResultObjectMetaDto.getSettings().getOfdUrl(),
                        performResultObjectMetaDto.getSettings().getAllowedOfflinePeriod());
                // The Client is inserted with id 0, the same id ReadOwnerStateCallable reads with
                // findById(0).
                gateway.checkDao.insert(new Client(0, performResultObjectMetaDto.getClientAreaContext(), performResultObjectMetaDto.getRnm(),
                        performResultObjectMetaDto.getSerialNumber(), performResultObjectMetaDto.getTaxPayer(), performResultObjectMetaDto.getTaxRegime(),
                        performResultObjectMetaDto.getInn(), performResultObjectMetaDto.getTaxation(), performResultObjectMetaDto.getDepartment(),
                        performResultObjectMetaDto.getCashDeskCode(), performResultObjectMetaDto.getAddress(), ofdSettings,
                        performResultObjectMetaDto.getSerialNumberType(), performResultObjectMetaDto.getShortAddress(), performResultObjectMetaDto.getLastState()));


            }


            // This check is independent of the one above, so one response can both store a client
            // and post its code.
            if (item.getBody().getData() != null && item.getBody().getData().getData() != null && item.getBody().getData().getData().getCode() != null) {

                String code = item.getBody().getData().getData().getCode();
                String message = item.getBody().getData().getData().getMessage() == null ? " " : item.getBody().getData().getData().getMessage();

                gateway.postResult(code, message, OpenCashDeskStatus.PERFORM_SUCCESS, OpenCashDeskStatus.PERFORM_ERROR);
            }


            // A missing data element posts code "0" with a fixed message about connection
            // settings, passing both perform statuses as the branch above does.
            if (item.getBody().getData() == null) {
                String code = "0";
                String message = "Проверьте настройки подключения";

                gateway.postResult(code, message, OpenCashDeskStatus.PERFORM_SUCCESS, OpenCashDeskStatus.PERFORM_ERROR);
            }


        }


    }
}
