package app.db.converter;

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

import e.e.d.c0.a;
import e.e.d.k_2;
import e.e.d.l_2;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

/**
 * Converts between stored JSON strings and model types. Each toJson/fromJson pair must use the
 * same type, so a stored value reads back as the type it was written from.
 */
public class JsonConverter {

    public static String toJsonTaxType(final TaxType taxType) {
        return new k_2().f(taxType);
    }

    public TaxType fromJsonTaxType(String string) {
        // The empty {} body creates an anonymous subclass, which keeps the generic argument in its
        // superclass signature despite erasure. Without it, the argument would not be recorded.
        return (TaxType) TextHelpers.fromJsonType(string, new a<TaxType>() {}.b);
    }

    public static String toJsonSummary(final Tax type) {
        return new k_2().f(type);
    }

    public Tax fromJsonSummary(String string) {
        return TextHelpers.fromJsonType(string, new a<Tax>() {}.b);
    }

    public static String toJsonDecimal(final BigDecimal type) {
        return new k_2().f(type);
    }

    public BigDecimal fromJsonDecimal(String string) {
        return TextHelpers.fromJsonType(string, new a<BigDecimal>() {}.b);
    }

    public StringPair fromJsonTransaction(String string) {
        return TextHelpers.fromJsonType(string, new TransactionTypeToken().b);
    }


    /**
     * Uses g with an explicit type, whereas the single-argument toJson methods use f.
     */
    public static String toJsonPaymentType(final PaymentType type) {
        return new k_2().g(type, new a<PaymentType>() {}.b);
    }


    public PaymentType fromJsonPaymentType(String string) {
        return TextHelpers.fromJsonType(string, new a<PaymentType>() {}.b);
    }


    /**
     * Decodes through a new l_2 instance rather than TextHelpers.fromJsonType, so nothing that
     * helper adds applies here.
     */
    public Currency fromJsonItemInfo(String string) {
        return new l_2().a().b(string, new ItemInfoTypeToken().b);
    }


    public static String toJsonTradeOperationType(final TradeOperationType type) {
        return new k_2().f(type);
    }

    public TradeOperationType fromJsonTradeOperationType(String string) {
        // The Type is built on the calling thread, so the lambda captures only the finished token
        // and the string. The parse is then handed to ExecutorHolder, and the caller gets the
        // value returned by callAndWait.
        Type type = new a<TradeOperationType>() {}.b;
        return ExecutorHolder.getInstance().callAndWait(() -> TextHelpers.fromJsonType(string, type));
    }


    /**
     * Passing the full List<StringHolder> type keeps the element type available. The list object
     * alone cannot supply it after erasure.
     */
    public static String toJsonUnits(final List<StringHolder> type) {
        return new k_2().g(type, new a<List<StringHolder>>() {}.b);
    }

    public List<StringHolder> fromJsonUnits(String string) {
        return TextHelpers.fromJsonType(string, new a<List<StringHolder>>() {}.b);
    }

    public static String toJsonCommodityItems(final List<TaxLine> type) {
        return new k_2().g(type, new a<List<TaxLine>>() {}.b);
    }

    public List<TaxLine> fromJsonCommodityItems(String string) {
        return TextHelpers.fromJsonType(string, new a<List<TaxLine>>() {}.b);
    }

    public KeyValue fromJsonInvoice(String string) {
        return TextHelpers.fromJsonType(string, new a<KeyValue>() {}.b);
    }


    public static String toJsonServiceOperations(final ServiceOperations type) {
        return new k_2().f(type);
    }

    public ServiceOperations fromJsonServiceOperations(String string) {
        return TextHelpers.fromJsonType(string, new a<ServiceOperations>() {}.b);
    }


    public static String toJsonMeasureType(final MeasureType type) {
        return new k_2().g(type, new a<MeasureType>() {}.b);
    }

    public MeasureType fromJsonMeasureType(String string) {
        return TextHelpers.fromJsonType(string, new a<MeasureType>() {}.b);
    }

    public static String toJsonTaxesViews(final TaxesViewsDto type) {
        return new k_2().f(type);
    }

    public TaxesViewsDto fromJsonTaxesViews(String string) {
        return TextHelpers.fromJsonType(string, new a<TaxesViewsDto>() {}.b);
    }

    public static String toJsonOperations(final OperationsDto type) {
        return new k_2().f(type);
    }

    public OperationsDto fromJsonOperations(String string) {
        return TextHelpers.fromJsonType(string, new a<OperationsDto>() {}.b);
    }


    public static String toJsonSections(final SectionsDto type) {
        return new k_2().f(type);
    }

    public SectionsDto fromJsonSections(String string) {
        return TextHelpers.fromJsonType(string, new a<SectionsDto>() {}.b);
    }

    public static String toJsonSectionsTotal(final SectionsTotalDto type) {
        return new k_2().f(type);
    }

    public SectionsTotalDto fromJsonSectionsTotal(String string) {
        return TextHelpers.fromJsonType(string, new a<SectionsTotalDto>() {}.b);
    }


    /**
     * Like fromJsonItemInfo, this bypasses TextHelpers.fromJsonType. It uses an anonymous token
     * rather than InfoTypeToken.
     */
    public Placement fromJsonInfo(String string) {
        return new l_2().a().b(string, new a<Placement>() {}.b);
    }


    public MoneyPlacementType fromJsonMoneyPlacementType(String string) {
        return TextHelpers.fromJsonType(string, new a<MoneyPlacementType>() {}.b);
    }

    /**
     * A named list-type class is used here instead of an anonymous one. Both forms carry the same
     * generic argument.
     */
    public List<TaxViewDto> fromJsonTaxViews(String books) {
        return TextHelpers.fromJsonType(books, new TaxViewListType().b);
    }


    public List<OperationViewDto> fromJsonOperationViews(String books) {
        return TextHelpers.fromJsonType(books, new OperationViewListType().b);
    }

    public List<SectionViewDto> fromJsonSectionViews(String books) {
        return TextHelpers.fromJsonType(books, new SectionViewListType().b);
    }

    public List<String> fromJsonStrings(String books) {
        return TextHelpers.fromJsonType(books, new StringListType().b);
    }


    /**
     * Same pattern as fromJsonTradeOperationType: the token is built first, then the parse runs
     * through callAndWait.
     */
    public TradeOperation fromJsonReportItem(String string) {
        Type type = new ReportItemTypeToken().b;
        return ExecutorHolder.getInstance().callAndWait(() -> TextHelpers.fromJsonType(string, type));
    }


    public TotalResultDto fromJsonTotalResult(String string) {
        return TextHelpers.fromJsonType(string, new a<TotalResultDto>() {}.b);
    }

    public EndWorkSessionAccumulationsDto fromJsonEndWorkSession(String string) {
        return TextHelpers.fromJsonType(string, new a<EndWorkSessionAccumulationsDto>() {}.b);
    }

    public StartWorkSessionAccumulationsDto fromJsonStartWorkSessionAccumulations(String string) {
        return TextHelpers.fromJsonType(string, new a<StartWorkSessionAccumulationsDto>() {}.b);
    }

    public InitialAccumulationsDto fromJsonInitialAccumulations(String string) {
        return TextHelpers.fromJsonType(string, new a<InitialAccumulationsDto>() {}.b);
    }


    /**
     * Uses an anonymous token, although CommodityListType declares the same List<CommodityItemDto>
     * type.
     */
    public List<CommodityItemDto> fromJsonCommodityItemDtos(String string) {
        return TextHelpers.fromJsonType(string, new a<List<CommodityItemDto>>() {}.b);
    }


    public List<ServiceOperationView> fromJsonServiceOperationViews(String string) {
        return TextHelpers.fromJsonType(string, new a<List<ServiceOperationView>>() {}.b);
    }


}
