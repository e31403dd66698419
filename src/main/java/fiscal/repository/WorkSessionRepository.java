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

import e.e.a.c.w.d_2;

import app.net.log.LoggingInterceptor;
import fiscal.api.SoapApi;

import g.a.a.b.g_2;

public class WorkSessionRepository {

    public SoapApi soapApi;
    public LoggingInterceptor client;

    public WorkSessionRepository(LoggingInterceptor client, SoapApi soapApi) {
        this.soapApi = soapApi;
        this.client = client;
    }

    public g_2<BaseCloseCurrentWorkSessionEnvelopeResponseDto> closeWorkSession(BaseCloseCurrentWorkSessionEnvelopeRequestDto request){
        Log.d("NFDFiscalizationSoapPro", "closeCurrentWorkSession: ");
        try {
            client.setBaseUrl(d_2.i0("BASE_URL"));
            return soapApi.closeCurrentWorkSession(request);
        }catch (Exception ex){
            ex.printStackTrace();
            Log.d("closeCurrentWorkSession", "error "+ ex);
            return null;
        }
    }

    public g_2<BaseOpenCurrentWorkSessionEnvelopeResponseDto> openWorkSession(BaseOpenCurrentWorkSessionEnvelopeRequestDto request) {
        Log.d("NFDFiscalizationSoapPro", "openCurrentWorkSession: ");
        try {
            client.setBaseUrl(d_2.i0("BASE_URL"));
            return soapApi.openCurrentWorkSession(request);
        }catch (Exception ex){
            ex.printStackTrace();
            Log.d("openCurrentWorkSession", "error "+ ex);
            return null;
        }
    }

    public g_2<BaseRegisterOperationEnvelopeResponseDto> registerOperation(BaseRegisterOperationEnvelopeRequestDto request) {
        Log.d("NFDFiscalizationSoapPro", "registerOperation: ");
        try {
            client.setBaseUrl(d_2.i0("BASE_URL"));
            return soapApi.registerOperation(request);
        }catch (Exception ex){
            ex.printStackTrace();
            Log.d("registerOperation", "error "+ ex);
            return null;
        }
    }

    public g_2<BaseXReportEnvelopeResponseDto> xReport(BaseXReportEnvelopeRequestDto request) {
        Log.d("NFDFiscalizationSoapPro", "xReport: ");
        try {
            client.setBaseUrl(d_2.i0("BASE_URL"));
            return soapApi.xReport(request);
        }catch (Exception ex){
            ex.printStackTrace();
            Log.d("xReport", "error "+ ex);
            return null;
        }
    }
}
