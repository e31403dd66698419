package fiscal.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mivano.core.models.dtos.xmls.CommodityItemDto;
import com.mivano.core.models.dtos.xmls.registerOperation.BaseRegisterOperationEnvelopeRequestDto;
import com.mivano.core.models.dtos.xmls.registerOperation.BaseRegisterOperationEnvelopeResponseDto;
import com.mivano.core.models.dtos.xmls.registerOperation.IncomeOperationResultObjectDataDto;
import com.mivano.core.models.dtos.xmls.registerOperation.IncomeOperationResultObjectDto;

import app.fiscal.request.AbstractPaymentItem;
import app.fiscal.request.Commodities;
import app.fiscal.request.Payments;
import app.fiscal.request.SellRequest;
import app.xml.serial.XmlSerializer;

import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@RunWith(RobolectricTestRunner.class)
// The part is tried alone: a plain Application leaves the app's start-up (AppStartTest) out.
@Config(application = Application.class)
public class RegisterOperationXmlTest {

    // The converter the app gives Retrofit for the fiscal server's SOAP calls.
    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(SimpleXmlConverterFactory.create(new Persister(new AnnotationStrategy())))
            .build();

    @Test
    public void saleIsSentInASoapEnvelopeAndTheResultIsRead() throws Exception {
        // A cash sale of one item, filled in as serializeTradeRequest fills it.
        CommodityItemDto item = new CommodityItemDto();
        item.setName("Хлеб");
        item.setSection("Основная");
        item.setPrice(new BigDecimal("25.00"));
        item.setQuantity(new BigDecimal("2.00"));
        item.setSum(new BigDecimal("50.00"));
        SellRequest sale = new SellRequest();
        sale.items = new Commodities();
        sale.items.commodityItem = new ArrayList<>(Collections.singletonList(item));
        sale.payments = new Payments();
        sale.payments.getBasePayment().add(new AbstractPaymentItem(new BigDecimal("50.00"), "CashPayment"));
        sale.amount = new BigDecimal("50.00");
        sale.takenAmount = new BigDecimal("100.00");
        sale.changeAmount = new BigDecimal("50.00");
        sale.documentNumber = 7;
        sale.billWidth = 36;
        sale.billLanguage = "RUS";
        sale.signingDateTime = sale.operationDateTime = "01.02.2024 10:00:00,000 GMT+0600";
        sale.kkmCashDeskCode = "CD-1";
        sale.clientSystemGUID = "guid-1";
        sale.cashierId = sale.contextCashier = "30";
        sale.billContent = "content";
        sale.billMetaData = "meta";
        String signed = new XmlSerializer().serialize(sale);
        assertTrue(signed, signed.contains("<SellOperationRequest xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""));
        assertTrue(signed, signed.contains("<AbstractPayment xsi:type=\"CashPayment\">"));

        Converter<BaseRegisterOperationEnvelopeRequestDto, RequestBody> requestConverter =
                retrofit.requestBodyConverter(BaseRegisterOperationEnvelopeRequestDto.class,
                        new Annotation[0], new Annotation[0]);
        Buffer buffer = new Buffer();
        requestConverter.convert(new BaseRegisterOperationEnvelopeRequestDto("area-1", signed)).writeTo(buffer);
        String sent = buffer.readUtf8().replaceAll(">\\s+<", "><");
        assertTrue(sent, sent.startsWith("<soap:Envelope "));
        assertTrue(sent, sent.contains("xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\""));
        assertTrue(sent, sent.contains("<soap:Body><RegisterOperation xmlns=\"NeoFiscal\">"
                + "<clientAreaContext>area-1</clientAreaContext><signedXmlRequest>&lt;"));
        assertTrue(sent, sent.contains("&lt;SellOperationRequest xmlns:xsi="));
        assertTrue(sent, sent.endsWith("</signedXmlRequest></RegisterOperation></soap:Body></soap:Envelope>"));

        String reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
                + "<soap:Body><RegisterOperationResponse xmlns=\"NeoFiscal\"><RegisterOperationResult>"
                + "<Code>000</Code><Message>Операция успешна</Message>"
                + "<ResultObject xsi:type=\"TradeOperationRegistrationResult\">"
                + "<Amount>50</Amount><DocumentNumber>7</DocumentNumber><KKMCashDeskCode>CD-1</KKMCashDeskCode>"
                + "<OperationType>Sell</OperationType><QRCode>AQID</QRCode><RNM>000123</RNM>"
                + "</ResultObject></RegisterOperationResult></RegisterOperationResponse></soap:Body>"
                + "</soap:Envelope>";
        Converter<ResponseBody, BaseRegisterOperationEnvelopeResponseDto> responseConverter =
                retrofit.responseBodyConverter(BaseRegisterOperationEnvelopeResponseDto.class, new Annotation[0]);
        BaseRegisterOperationEnvelopeResponseDto response = responseConverter.convert(
                ResponseBody.create(MediaType.get("application/soap+xml; charset=utf-8"), reply));
        IncomeOperationResultObjectDto result = response.getBody().getResponse().getResult();
        assertEquals("000", result.getCode());
        assertEquals("Операция успешна", result.getMessage());
        IncomeOperationResultObjectDataDto data = result.getResultObject();
        assertEquals(7, data.getDocumentNumber());
        assertEquals(50.0, data.getAmount(), 0.0);
        assertEquals("CD-1", data.getKkmCashDeskCode());
        assertEquals("000123", data.getRmn());
        assertArrayEquals(new byte[]{1, 2, 3}, data.getQrCode());
    }
}
