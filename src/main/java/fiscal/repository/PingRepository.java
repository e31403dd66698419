/*
 * Sends the fiscalization ping through the LiveData SOAP client after passing the BASE_URL setting
 * to the shared interceptor.
 */
package fiscal.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.mivano.core.models.dtos.base.ResponseHandler;
import com.mivano.core.models.dtos.xmls.ping.BasePingEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.ping.BasePingEnvelopeResponseDto;

import app.prefs.Prefs;

import app.net.log.LoggingInterceptor;
import fiscal.api.LiveSoapApi;

public class PingRepository {

    public LiveSoapApi liveApi;
    public LoggingInterceptor client;

    public PingRepository(LoggingInterceptor client, LiveSoapApi liveApi){
        this.liveApi = liveApi;
        this.client = client;
    }

    public LiveData<ResponseHandler<BasePingEnvelopeResponseDto>> ping(BasePingEnvelopeRequestDto request) {
        Log.d("NFDFiscalizationPr", "ping: ");
        try {
            client.setBaseUrl(Prefs.getString("BASE_URL"));
            return liveApi.ping(request);
        }catch (Exception ex){
            ex.printStackTrace();
            Log.d("ping", "error "+ ex);
            // Any exception thrown while setting the URL or creating the call yields null instead
            // of LiveData, so callers must check for null before observing.
            return null;
        }
    }
}
