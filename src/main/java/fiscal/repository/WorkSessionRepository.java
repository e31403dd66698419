/*
 * Wraps the four work-session SOAP calls. Each method logs, passes the current BASE_URL setting to
 * the shared interceptor, then returns the Observable from SoapApi. Any exception thrown along the
 * way becomes a null return. Because the setting is read again on every call, a changed BASE_URL
 * reaches the interceptor on the next call made through this class.
 */
package fiscal.repository;

import android.util.Log;

import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.BaseCloseCurrentWorkSessionEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.BaseCloseCurrentWorkSessionEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.openCurrentWorkSession.BaseOpenCurrentWorkSessionEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.openCurrentWorkSession.BaseOpenCurrentWorkSessionEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.registerOperation.BaseRegisterOperationEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.registerOperation.BaseRegisterOperationEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.xreport.BaseXReportEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.xreport.BaseXReportEnvelopeResponseDto;

import app.prefs.Prefs;

import app.net.log.LoggingInterceptor;
import fiscal.api.SoapApi;

import io.reactivex.rxjava3.core.Observable;

public class WorkSessionRepository {

    public SoapApi soapApi;
    public LoggingInterceptor client;

    public WorkSessionRepository(LoggingInterceptor client, SoapApi soapApi) {
        this.soapApi = soapApi;
        this.client = client;
    }

    public Observable<BaseCloseCurrentWorkSessionEnvelopeResponseDto> closeWorkSession(BaseCloseCurrentWorkSessionEnvelopeRequestDto request){
        Log.d("NFDFiscalizationSoapPro", "closeCurrentWorkSession: ");
        try {
            // The URL is set before the call is created, so the interceptor holds the current
            // setting by the time the Observable is subscribed and the request is sent.
            client.setBaseUrl(Prefs.getString("BASE_URL"));
            return soapApi.closeCurrentWorkSession(request);
        }catch (Exception ex){
            ex.printStackTrace();
            Log.d("closeCurrentWorkSession", "error "+ ex);
            // Only exceptions raised while these lines run are caught; request failures come later
            // through the Observable's onError. Callers must check for a null return before
            // subscribing.
            return null;
        }
    }

    public Observable<BaseOpenCurrentWorkSessionEnvelopeResponseDto> openWorkSession(BaseOpenCurrentWorkSessionEnvelopeRequestDto request) {
        Log.d("NFDFiscalizationSoapPro", "openCurrentWorkSession: ");
        try {
            client.setBaseUrl(Prefs.getString("BASE_URL"));
            return soapApi.openCurrentWorkSession(request);
        }catch (Exception ex){
            ex.printStackTrace();
            Log.d("openCurrentWorkSession", "error "+ ex);
            return null;
        }
    }

    /**
     * This follows the same pattern as the session calls; the envelope type alone selects the
     * operation on the server.
     */
    public Observable<BaseRegisterOperationEnvelopeResponseDto> registerOperation(BaseRegisterOperationEnvelopeRequestDto request) {
        Log.d("NFDFiscalizationSoapPro", "registerOperation: ");
        try {
            client.setBaseUrl(Prefs.getString("BASE_URL"));
            return soapApi.registerOperation(request);
        }catch (Exception ex){
            ex.printStackTrace();
            Log.d("registerOperation", "error "+ ex);
            return null;
        }
    }

    public Observable<BaseXReportEnvelopeResponseDto> xReport(BaseXReportEnvelopeRequestDto request) {
        Log.d("NFDFiscalizationSoapPro", "xReport: ");
        try {
            client.setBaseUrl(Prefs.getString("BASE_URL"));
            return soapApi.xReport(request);
        }catch (Exception ex){
            ex.printStackTrace();
            Log.d("xReport", "error "+ ex);
            return null;
        }
    }
}
