/*
 * Builds the IncomeOperationRequest document that Simple XML writes, with the xsi and xsd
 * namespace prefixes declared on its root. Callers pass the main sale data through the
 * constructor. The setters then fill elements the constructor leaves out, such as document number,
 * bill width, tag, context cashier and extension options. Elements marked required=false are left
 * out of the output while their reference value is null. The int and boolean elements have no null
 * state, so they are always written.
 */
package com.mivano.core.models.dtos.xmls.registerOperation.actionTypes;

import com.mivano.core.models.dtos.xmls.ArrayOfCommodityItem;
import com.mivano.core.models.dtos.xmls.CommodityItemDto;
import com.mivano.core.models.dtos.xmls.PaymentDto;

import app.fiscal.request.ExtensionOptions;

import java.math.BigDecimal;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * strict=false lets a reader skip elements not mapped here. The root declares only prefixed
 * namespaces, so unlike the NeoFiscal response types it gets no default namespace.
 */
@Root(strict=false, name = "IncomeOperationRequest")
@NamespaceList({
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema-instance", prefix = "xsi"),
        @Namespace(reference = "http://www.w3.org/2001/XMLSchema", prefix = "xsd")
})
public class IncomeOperationRequestDto {
    // KKMCashDeskCode and OperationDateTime are the only required elements. Simple XML refuses to
    // write the document while either is null.
    @Element(name = "KKMCashDeskCode", required = true)
    public String kkmCashDeskCode;

    @Element(name = "OperationDateTime", required = true)
    public String operationDateTime;

    // As a primitive, CashierId is written even when never set, as 0, despite required=false.
    @Element(name = "CashierId", required = false)
    public int cashierId;

    // Filled from the constructor parameter named clientSGUID.
    @Element(name = "ClientSystemGUID", required = false)
    public String clientSystemGUID;

    @Element(name = "BillContent", required = false)
    public String billContent;

    @Element(name = "BillMetaData", required = false)
    public String billMetaData;

    @Element(name = "SigningDateTime", required = false)
    public String signingDateTime;

    // Amount is a BigDecimal, so it keeps its exact decimal digits and scale. For example, 150.50
    // is written with both decimals.
    @Element(name = "Amount", required = false)
    public BigDecimal amount;

    // Commodities are held in an ArrayOfCommodityItem wrapper. The constructor always creates a
    // new wrapper, so items is non-null after construction unless setItems later replaces it with
    // null.
    @ElementList(inline = true, name = "Commodities", required = false)
    public ArrayOfCommodityItem items;

    // Payments, TakenAmount, ChangeAmount and ExtensionOptions are private and reached through
    // accessors. Most other fields are public and can also be assigned directly.
    @Element(name = "Payments", required = false)
    private PaymentDto payments;

    @Element(name = "TakenAmount", required = false)
    private BigDecimal takenAmount;

    @Element(name = "ChangeAmount", required = false)
    private BigDecimal changeAmount;

    // DocumentNumber, BaseDocumentNumber and BillWidth are not set by the constructor. Unless
    // their setters run, they are written as 0, false and 0.
    @Element(name = "DocumentNumber", required = false)
    public int documentNumber;

    @Element(name = "BaseDocumentNumber", required = false)
    public boolean baseDocumentNumber;

    @Element(name = "BillWidth", required = false)
    public int billWidth;

    // Tag and ContextCashier stay null, and so are omitted from the output, until set.
    @Element(name = "Tag", required = false)
    public String tag;

    @Element(name = "ContextCashier", required = false)
    public String contextCashier;

    // ExtensionOptions can only be set through setExtensionOptions. While it is null, the element
    // is omitted.
    @Element(name = "ExtensionOptions", required = false)
    private ExtensionOptions extensionOptions;

    // Assigns the twelve arguments to their fields, except items, which is not stored as given.
    // Its entries are appended to the list exposed by a newly created wrapper's getCommodityItem.
    // For example, a list of three CommodityItemDto entries yields a wrapper holding those three
    // entries.
    public IncomeOperationRequestDto(String kkmCashDeskCode,
                                     String operationDateTime,
                                     int cashierId,
                                     String clientSGUID,
                                     String billContent,
                                     String billMetaData,
                                     String signingDateTime,
                                     BigDecimal amount,
                                     List<CommodityItemDto> items,
                                     PaymentDto payments,
                                     BigDecimal takenAmount,
                                     BigDecimal changeAmount) {

        this.kkmCashDeskCode = kkmCashDeskCode;
        this.operationDateTime = operationDateTime;
        this.cashierId = cashierId;
        this.clientSystemGUID = clientSGUID;
        this.billContent = billContent;
        this.billMetaData = billMetaData;
        this.signingDateTime = signingDateTime;
        this.amount = amount;
        // The wrapper must exist before addAll runs, because the entries are added into the list
        // it owns rather than assigned to a field.
        this.items = new ArrayOfCommodityItem();
        this.items.getCommodityItem().addAll(items);
        this.payments = payments;
        this.takenAmount = takenAmount;
        this.changeAmount = changeAmount;
    }

    public String getKkmCashDeskCode() {
        return kkmCashDeskCode;
    }

    public String getOperationDateTime() {
        return operationDateTime;
    }

    public int getCashierId() {
        return cashierId;
    }

    public String getClientSystemGUID() {
        return clientSystemGUID;
    }

    public String getBillContent() {
        return billContent;
    }

    public String getBillMetaData() {
        return billMetaData;
    }

    public String getSigningDateTime() {
        return signingDateTime;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public ArrayOfCommodityItem getItems() {
        return items;
    }

    // Replaces the wrapper built by the constructor as a whole, rather than adding to its entries.
    public void setItems(ArrayOfCommodityItem items) {
        this.items = items;
    }

    public PaymentDto getPayments() {
        return payments;
    }

    public BigDecimal getTakenAmount() {
        return takenAmount;
    }

    public BigDecimal getChangeAmount() {
        return changeAmount;
    }

    public int getDocumentNumber() {
        return documentNumber;
    }

    public boolean isBaseDocumentNumber() {
        return baseDocumentNumber;
    }

    public int getBillWidth() {
        return billWidth;
    }

    public String getTag() {
        return tag;
    }

    public String getContextCashier() {
        return contextCashier;
    }

    public ExtensionOptions getExtensionOptions() {
        return extensionOptions;
    }

    public void setKkmCashDeskCode(String kkmCashDeskCode) {
        this.kkmCashDeskCode = kkmCashDeskCode;
    }

    public void setOperationDateTime(String operationDateTime) {
        this.operationDateTime = operationDateTime;
    }

    public void setCashierId(int cashierId) {
        this.cashierId = cashierId;
    }

    public void setClientSystemGUID(String clientSystemGUID) {
        this.clientSystemGUID = clientSystemGUID;
    }

    public void setBillContent(String billContent) {
        this.billContent = billContent;
    }

    public void setBillMetaData(String billMetaData) {
        this.billMetaData = billMetaData;
    }

    public void setSigningDateTime(String signingDateTime) {
        this.signingDateTime = signingDateTime;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setPayments(PaymentDto payments) {
        this.payments = payments;
    }

    public void setTakenAmount(BigDecimal takenAmount) {
        this.takenAmount = takenAmount;
    }

    public void setChangeAmount(BigDecimal changeAmount) {
        this.changeAmount = changeAmount;
    }

    public void setDocumentNumber(int documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setBaseDocumentNumber(boolean baseDocumentNumber) {
        this.baseDocumentNumber = baseDocumentNumber;
    }

    public void setBillWidth(int billWidth) {
        this.billWidth = billWidth;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setContextCashier(String contextCashier) {
        this.contextCashier = contextCashier;
    }

    public void setExtensionOptions(ExtensionOptions extensionOptions) {
        this.extensionOptions = extensionOptions;
    }
}
