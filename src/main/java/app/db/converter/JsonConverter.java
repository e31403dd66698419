/*
 * Converts model objects, enums, decimals and lists to and from JSON text. The static to* methods
 * serialize with a new Gson each call. The instance from* methods mostly pass the input to
 * TextHelpers.fromJsonType, along with a Type taken from an anonymous TypeToken or from one of the
 * named token classes in this package. fromJsonItemInfo and fromJsonInfo decode with their own
 * Gson instead. fromJsonTradeOperationType and fromJsonReportItem run the decode through
 * ExecutorHolder. The class has no fields, so instances share no state and any instance gives the
 * same results.
 */
package app.db.converter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import com.mivano.core.models.dtos.xmls.CommodityItemDto;
import com.mivano.core.models.dtos.xmls.xreport.response.EndWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.InitialAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.OperationViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.OperationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionsTotalDto;
import com.mivano.core.models.dtos.xmls.xreport.response.ServiceOperationView;
import com.mivano.core.models.dtos.xmls.xreport.response.ServiceOperations;
import com.mivano.core.models.dtos.xmls.xreport.response.StartWorkSessionAccumulationsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.TaxViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.TaxesViewsDto;
import com.mivano.core.models.dtos.xmls.xreport.response.TotalResultDto;
import com.mivano.core.models.enums.MeasureType;
import com.mivano.core.models.enums.MoneyPlacementType;
import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TaxType;
import com.mivano.core.models.enums.TradeOperationType;

import app.bill.model.StringHolder;
import app.bill.model.StringPair;
import app.db.entity.Currency;
import app.db.entity.KeyValue;
import app.db.entity.Placement;
import app.db.entity.Tax;
import app.db.entity.TaxLine;
import app.net.log.ExecutorHolder;
import app.operations.model.trade.TradeOperation;
import app.text.TextHelpers;


import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

public class JsonConverter {

    /**
     * Gson writes an enum constant as a JSON string of its name, or of its SerializedName if one
     * is set; a null taxType yields the text null.
     */
    public static String toJsonTaxType(final TaxType taxType) {
        return new Gson().toJson(taxType);
    }

    public TaxType fromJsonTaxType(String string) {
        // The empty anonymous subclass {} lets TypeToken capture TaxType at runtime;
        // TextHelpers.fromJsonType receives that Type and its result is cast back to TaxType.
        return (TaxType) TextHelpers.fromJsonType(string, new TypeToken<TaxType>() {}.getType());
    }

    public static String toJsonSummary(final Tax type) {
        return new Gson().toJson(type);
    }

    public Tax fromJsonSummary(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<Tax>() {}.getType());
    }

    /**
     * Gson writes a BigDecimal as a JSON number from its string form, so scale is kept: new
     * BigDecimal("12.50") becomes 12.50, not 12.5.
     */
    public static String toJsonDecimal(final BigDecimal type) {
        return new Gson().toJson(type);
    }

    public BigDecimal fromJsonDecimal(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<BigDecimal>() {}.getType());
    }

    /**
     * Uses the named TransactionTypeToken rather than an anonymous token; either way the decoder
     * receives the StringPair Type.
     */
    public StringPair fromJsonTransaction(String string) {
        return TextHelpers.fromJsonType(string, new TransactionTypeToken().getType());
    }


    /**
     * Passing the Type explicitly makes Gson serialize by the declared PaymentType rather than by
     * the runtime class of the argument.
     */
    public static String toJsonPaymentType(final PaymentType type) {
        return new Gson().toJson(type, new TypeToken<PaymentType>() {}.getType());
    }


    public PaymentType fromJsonPaymentType(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<PaymentType>() {}.getType());
    }


    /**
     * Decodes through a new Gson instance rather than TextHelpers.fromJsonType, so nothing that
     * helper adds applies here.
     */
    public Currency fromJsonItemInfo(String string) {
        // Gson returns null when string is null or empty, so callers must be ready for a null
        // Currency.
        return new GsonBuilder().create().fromJson(string, new ItemInfoTypeToken().getType());
    }


    public static String toJsonTradeOperationType(final TradeOperationType type) {
        return new Gson().toJson(type);
    }

    public TradeOperationType fromJsonTradeOperationType(String string) {
        // The Type is built here, before the lambda, so the lambda captures only the input string
        // and a finished Type.
        Type type = new TypeToken<TradeOperationType>() {}.getType();
        // The decode runs inside ExecutorHolder's callAndWait, and the value it returns is handed
        // back unchanged.
        return ExecutorHolder.getInstance().callAndWait(() -> TextHelpers.fromJsonType(string, type));
    }


    public static String toJsonUnits(final List<StringHolder> type) {
        // The explicit List<StringHolder> Type gives Gson the element type to serialize with; an
        // empty list is written as [].
        return new Gson().toJson(type, new TypeToken<List<StringHolder>>() {}.getType());
    }

    public List<StringHolder> fromJsonUnits(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<List<StringHolder>>() {}.getType());
    }

    /**
     * The elements are TaxLine, and fromJsonCommodityItems reads the same List<TaxLine> back; a
     * List<CommodityItemDto> goes through fromJsonCommodityItemDtos instead.
     */
    public static String toJsonCommodityItems(final List<TaxLine> type) {
        return new Gson().toJson(type, new TypeToken<List<TaxLine>>() {}.getType());
    }

    public List<TaxLine> fromJsonCommodityItems(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<List<TaxLine>>() {}.getType());
    }

    public KeyValue fromJsonInvoice(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<KeyValue>() {}.getType());
    }


    public static String toJsonServiceOperations(final ServiceOperations type) {
        // No Type is passed, so Gson serializes by the runtime class of the argument; the same
        // holds for the other single-argument toJson calls here.
        return new Gson().toJson(type);
    }

    public ServiceOperations fromJsonServiceOperations(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<ServiceOperations>() {}.getType());
    }


    public static String toJsonMeasureType(final MeasureType type) {
        return new Gson().toJson(type, new TypeToken<MeasureType>() {}.getType());
    }

    public MeasureType fromJsonMeasureType(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<MeasureType>() {}.getType());
    }

    public static String toJsonTaxesViews(final TaxesViewsDto type) {
        return new Gson().toJson(type);
    }

    public TaxesViewsDto fromJsonTaxesViews(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<TaxesViewsDto>() {}.getType());
    }

    public static String toJsonOperations(final OperationsDto type) {
        return new Gson().toJson(type);
    }

    public OperationsDto fromJsonOperations(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<OperationsDto>() {}.getType());
    }


    public static String toJsonSections(final SectionsDto type) {
        return new Gson().toJson(type);
    }

    public SectionsDto fromJsonSections(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<SectionsDto>() {}.getType());
    }

    public static String toJsonSectionsTotal(final SectionsTotalDto type) {
        return new Gson().toJson(type);
    }

    public SectionsTotalDto fromJsonSectionsTotal(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<SectionsTotalDto>() {}.getType());
    }


    public Placement fromJsonInfo(String string) {
        // Follows the same direct Gson route as fromJsonItemInfo, here for Placement with an
        // anonymous token; a null or empty string gives null.
        return new GsonBuilder().create().fromJson(string, new TypeToken<Placement>() {}.getType());
    }


    public MoneyPlacementType fromJsonMoneyPlacementType(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<MoneyPlacementType>() {}.getType());
    }

    public List<TaxViewDto> fromJsonTaxViews(String books) {
        // The list Type comes from the named TaxViewListType; the next three methods follow the
        // same pattern with their own list token classes.
        return TextHelpers.fromJsonType(books, new TaxViewListType().getType());
    }


    public List<OperationViewDto> fromJsonOperationViews(String books) {
        return TextHelpers.fromJsonType(books, new OperationViewListType().getType());
    }

    public List<SectionViewDto> fromJsonSectionViews(String books) {
        return TextHelpers.fromJsonType(books, new SectionViewListType().getType());
    }

    public List<String> fromJsonStrings(String books) {
        return TextHelpers.fromJsonType(books, new StringListType().getType());
    }


    public TradeOperation fromJsonReportItem(String string) {
        // Follows the same pattern as fromJsonTradeOperationType: the Type comes from
        // ReportItemTypeToken first, then the decode runs through ExecutorHolder.
        Type type = new ReportItemTypeToken().getType();
        return ExecutorHolder.getInstance().callAndWait(() -> TextHelpers.fromJsonType(string, type));
    }


    public TotalResultDto fromJsonTotalResult(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<TotalResultDto>() {}.getType());
    }

    public EndWorkSessionAccumulationsDto fromJsonEndWorkSession(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<EndWorkSessionAccumulationsDto>() {}.getType());
    }

    public StartWorkSessionAccumulationsDto fromJsonStartWorkSessionAccumulations(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<StartWorkSessionAccumulationsDto>() {}.getType());
    }

    public InitialAccumulationsDto fromJsonInitialAccumulations(String string) {
        return TextHelpers.fromJsonType(string, new TypeToken<InitialAccumulationsDto>() {}.getType());
    }


    public List<CommodityItemDto> fromJsonCommodityItemDtos(String string) {
        // An anonymous token for List<CommodityItemDto>, giving the same Type that
        // CommodityListType describes.
        return TextHelpers.fromJsonType(string, new TypeToken<List<CommodityItemDto>>() {}.getType());
    }


    public List<ServiceOperationView> fromJsonServiceOperationViews(String string) {
        // The anonymous token here describes the same List<ServiceOperationView> Type as
        // ServiceOperationViewListType.
        return TextHelpers.fromJsonType(string, new TypeToken<List<ServiceOperationView>>() {}.getType());
    }


}
