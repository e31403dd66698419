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

import o.h0.k_2;
import o.h0.o_2;

public interface LiveSoapApi {


    @k_2({
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
    })
    @o_2("NFDFiscalizationService.asmx")
    LiveData<ResponseHandler<BaseFiscalReportEnvelopeResponseDto>> fiscalReport(
            @o.h0.a BaseFiscalReportEnvelopeRequestDto request
    );

    @k_2({
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
    })
    @o_2("NFDFiscalizationService.asmx")
    LiveData<ResponseHandler<BaseConfirmInitializationEnvelopeResponseDto>>
    confirmInitialization(
            @o.h0.a BaseConfirmInitializationEnvelopeRequestDto request
    );

    @k_2({
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
    })
    @o_2("NFDFiscalizationService.asmx")
    LiveData<ResponseHandler<BasePerformInitializationEnvelopeResponseDto>> performInitialization(
            @o.h0.a PerformInitializationEnvelopeDto request
    );


    @k_2({
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
    })
    @o_2("NFDFiscalizationService.asmx")
    LiveData<ResponseHandler<BasePingEnvelopeResponseDto>> ping(
            @o.h0.a BasePingEnvelopeRequestDto request
    );
}
