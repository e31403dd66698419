/*
 * Declares the work-session SOAP calls to the fiscalization endpoint: open and close a session,
 * register an operation, and take an X-report. Each returns an RxJava Observable of the bare
 * response envelope, with no ResponseHandler wrapper. WorkSessionRepository is the shown caller,
 * and it sets the interceptor's base URL before each call. Every call posts to one path with
 * identical SOAP 1.2 headers, so only the envelope class in the body tells the server which
 * operation is meant.
 */
package fiscal.api;

import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.BaseCloseCurrentWorkSessionEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.BaseCloseCurrentWorkSessionEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.openCurrentWorkSession.BaseOpenCurrentWorkSessionEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.openCurrentWorkSession.BaseOpenCurrentWorkSessionEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.registerOperation.BaseRegisterOperationEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.registerOperation.BaseRegisterOperationEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.xreport.BaseXReportEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.xreport.BaseXReportEnvelopeResponseDto;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SoapApi {

    /**
     * The Observable is cold: the POST is sent only when it is subscribed. Transport and HTTP
     * errors arrive as onError, not as exceptions thrown from this method.
     */
    @Headers({
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
    })
    @POST("NFDFiscalizationService.asmx")
    Observable<BaseCloseCurrentWorkSessionEnvelopeResponseDto> closeCurrentWorkSession(
            @Body BaseCloseCurrentWorkSessionEnvelopeRequestDto request
    );

    @Headers({
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
    })
    @POST("NFDFiscalizationService.asmx")
    Observable<BaseRegisterOperationEnvelopeResponseDto> registerOperation(
            @Body BaseRegisterOperationEnvelopeRequestDto request
    );

    @Headers({
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
    })
    @POST("NFDFiscalizationService.asmx")
    Observable<BaseOpenCurrentWorkSessionEnvelopeResponseDto> openCurrentWorkSession(@Body BaseOpenCurrentWorkSessionEnvelopeRequestDto request);

    @Headers({
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
    })
    @POST("NFDFiscalizationService.asmx")
    Observable<BaseXReportEnvelopeResponseDto> xReport(@Body BaseXReportEnvelopeRequestDto request);

}
