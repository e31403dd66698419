package fiscal.api;

import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.BaseCloseCurrentWorkSessionEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.closeCurrentWorkSession.BaseCloseCurrentWorkSessionEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.openCurrentWorkSession.BaseOpenCurrentWorkSessionEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.openCurrentWorkSession.BaseOpenCurrentWorkSessionEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.registerOperation.BaseRegisterOperationEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.registerOperation.BaseRegisterOperationEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.xreport.BaseXReportEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.xreport.BaseXReportEnvelopeResponseDto;

import g.a.a.b.g_2;

import o.h0.k_2;
import o.h0.o_2;

public interface SoapApi {

    @k_2({
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
    })
    @o_2("NFDFiscalizationService.asmx")
    g_2<BaseCloseCurrentWorkSessionEnvelopeResponseDto> closeCurrentWorkSession(
            @o.h0.a BaseCloseCurrentWorkSessionEnvelopeRequestDto request
    );

    @k_2({
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
    })
    @o_2("NFDFiscalizationService.asmx")
    g_2<BaseRegisterOperationEnvelopeResponseDto> registerOperation(
            @o.h0.a BaseRegisterOperationEnvelopeRequestDto request
    );

    @k_2({
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
    })
    @o_2("NFDFiscalizationService.asmx")
    g_2<BaseOpenCurrentWorkSessionEnvelopeResponseDto> openCurrentWorkSession(@o.h0.a BaseOpenCurrentWorkSessionEnvelopeRequestDto request);

    @k_2({
            "Content-Type: application/soap+xml",
            "Accept-Charset: utf-8",
    })
    @o_2("NFDFiscalizationService.asmx")
    g_2<BaseXReportEnvelopeResponseDto> xReport(@o.h0.a BaseXReportEnvelopeRequestDto request);

}
