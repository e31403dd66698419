/*
 * Declares the SOAP calls to the fiscalization service whose results come back as LiveData wrapped
 * in ResponseHandler, so the Retrofit instance that creates it needs a LiveData call adapter. All
 * four calls post to the same relative path with the same SOAP 1.2 headers. The operation is
 * therefore chosen only by the envelope type sent as the body.
 */
package fiscal.api;

import androidx.lifecycle.LiveData;

import com.mivano.core.models.dtos.base.ResponseHandler;
import com.mivano.core.models.dtos.xmls.confirmInitialization.BaseConfirmInitializationEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.confirmInitialization.BaseConfirmInitializationEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.fiscalReportRequest.BaseFiscalReportEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.fiscalReportRequest.BaseFiscalReportEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.performInitialization.BasePerformInitializationEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.performInitialization.PerformInitializationEnvelopeDto;
import com.mivano.core.models.dtos.xmls.ping.BasePingEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.ping.BasePingEnvelopeResponseDto;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LiveSoapApi {


    /**
     * The relative path has no leading slash, so it resolves under the path of whatever base URL
     * the client uses.
     */
    @Headers({
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
    })
    @POST("NFDFiscalizationService.asmx")
    LiveData<ResponseHandler<BaseFiscalReportEnvelopeResponseDto>> fiscalReport(
            @Body BaseFiscalReportEnvelopeRequestDto request
    );

    @Headers({
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
    })
    @POST("NFDFiscalizationService.asmx")
    LiveData<ResponseHandler<BaseConfirmInitializationEnvelopeResponseDto>>
    confirmInitialization(
            @Body BaseConfirmInitializationEnvelopeRequestDto request
    );

    /**
     * Unlike the other three calls, the request type here is PerformInitializationEnvelopeDto
     * rather than a Base…RequestDto envelope.
     */
    @Headers({
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
    })
    @POST("NFDFiscalizationService.asmx")
    LiveData<ResponseHandler<BasePerformInitializationEnvelopeResponseDto>> performInitialization(
            @Body PerformInitializationEnvelopeDto request
    );


    @Headers({
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
    })
    @POST("NFDFiscalizationService.asmx")
    LiveData<ResponseHandler<BasePingEnvelopeResponseDto>> ping(
            @Body BasePingEnvelopeRequestDto request
    );
}
