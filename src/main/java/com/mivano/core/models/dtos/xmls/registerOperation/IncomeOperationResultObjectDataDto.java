/*
 * Carries the ResultObject of a registered trade operation: amount, identifiers, timestamps, bill
 * text and a QR code, which Simple XML reads and writes through the field annotations. Every
 * element is optional on a non-strict root. Missing elements leave strings null and primitives at
 * 0, 0.0 or false, and unmapped elements are skipped. Timestamps and the operation type stay raw
 * strings with no parsing. The QR code is stored as Base64 text and is decoded only when getQrCode
 * is called, while toString prints the encoded text.
 */
package com.mivano.core.models.dtos.xmls.registerOperation;

import android.util.Base64;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ResultObject", strict = false)
public class IncomeOperationResultObjectDataDto implements Serializable {

    /**
     * This is a primitive double, so an absent Amount reads as 0.0, the same as a real zero
     * amount.
     */
    @Element(name = "Amount", required = false)
    private double amount;

    @Element(name = "BillContent", required = false)
    private String billContent;

    @Element(name = "BillMetadata", required = false)
    private String billMetaData;

    @Element(name = "CashierId", required = false)
    private String cashierId;

    @Element(name = "ClientSystemGUID", required = false)
    private String clientSystemGUID;

    /**
     * An absent DocumentNumber reads as 0, the same as a real document number of 0.
     */
    @Element(name = "DocumentNumber", required = false)
    private int documentNumber;

    @Element(name = "FiscalisationSystemGUID", required = false)
    private String fiscalisationSystemGUID;

    @Element(name = "INN", required = false)
    private String inn;

    /**
     * An absent IsSynchronized reads as false. The getter is isSynchronized and the setter is
     * setSynchronized, following bean naming for a boolean.
     */
    @Element(name = "IsSynchronized", required = false)
    private boolean isSynchronized;

    @Element(name = "KKMCashDeskCode", required = false)
    private String kkmCashDeskCode;

    @Element(name = "KKMSerialNumber", required = false)
    private String kkmSerialNumber;

    /**
     * Kept as the raw text of the reply. Nothing here parses it or checks its format.
     */
    @Element(name = "OperationDateTime", required = false)
    private String operationDateTime;

    @Element(name = "OperationType", required = false)
    private String operationType;

    /*
    QR code in Base64 format
     */
    @Element(name = "QRCode", required = false)
    private String qrCode;

    @Element(name = "RegistrationDateTime", required = false)
    private String registrationDateTime;

    /**
     * The RNM element is held in a field whose accessors are spelled rmn. Simple XML goes by the
     * annotation name, so the element still binds.
     */
    @Element(name = "RNM", required = false)
    private String rmn;

    @Element(name = "TaxPayerName", required = false)
    private String taxPayerName;

    /**
     * Written and read as xsi:type. The initializer supplies TradeOperationRegistrationResult when
     * the object is built in code, and it stays when a reply omits the attribute.
     */
    @Attribute(name = "xsi:type", required = false)
    public String type = "TradeOperationRegistrationResult";

    public double getAmount() {
        return amount;
    }

    public String getBillContent() {
        return billContent;
    }

    public String getBillMetaData() {
        return billMetaData;
    }

    public String getCashierId() {
        return cashierId;
    }

    public String getClientSystemGUID() {
        return clientSystemGUID;
    }

    public int getDocumentNumber() {
        return documentNumber;
    }

    public String getFiscalisationSystemGUID() {
        return fiscalisationSystemGUID;
    }

    public String getInn() {
        return inn;
    }

    public String getKkmCashDeskCode() {
        return kkmCashDeskCode;
    }

    public String getKkmSerialNumber() {
        return kkmSerialNumber;
    }

    public String getOperationDateTime() {
        return operationDateTime;
    }

    public String getOperationType() {
        return operationType;
    }

    /*
    Returned bytearray - decoded from base64
     */
    public byte[] getQrCode() {
        // This guard is needed because Base64.decode cannot take a null string. With it, a reply
        // without a QRCode element gives null rather than an exception.
        if (qrCode == null) {
            return null;
        }
        // Decodes again on every call, so each caller gets a new array and the stored text stays
        // as received. For example, AAEC decodes to the three bytes 0, 1 and 2. Malformed Base64
        // makes decode throw IllegalArgumentException.
        return Base64.decode(qrCode, Base64.DEFAULT);
    }

    public String getRegistrationDateTime() {
        return registrationDateTime;
    }

    public String getRmn() {
        return rmn;
    }

    public String getTaxPayerName() {
        return taxPayerName;
    }

    public String getType() {
        return type;
    }

    public boolean isSynchronized() {
        return isSynchronized;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBillContent(String billContent) {
        this.billContent = billContent;
    }

    public void setBillMetaData(String billMetaData) {
        this.billMetaData = billMetaData;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public void setClientSystemGUID(String clientSystemGUID) {
        this.clientSystemGUID = clientSystemGUID;
    }

    public void setDocumentNumber(int documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setFiscalisationSystemGUID(String fiscalisationSystemGUID) {
        this.fiscalisationSystemGUID = fiscalisationSystemGUID;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public void setKkmCashDeskCode(String kkmCashDeskCode) {
        this.kkmCashDeskCode = kkmCashDeskCode;
    }

    public void setKkmSerialNumber(String kkmSerialNumber) {
        this.kkmSerialNumber = kkmSerialNumber;
    }

    public void setOperationDateTime(String operationDateTime) {
        this.operationDateTime = operationDateTime;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    /**
     * Takes Base64 text, not decoded bytes, so a value set here must already be encoded for
     * getQrCode to decode it.
     */
    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setRegistrationDateTime(String registrationDateTime) {
        this.registrationDateTime = registrationDateTime;
    }

    public void setRmn(String rmn) {
        this.rmn = rmn;
    }

    public void setSynchronized(boolean aSynchronized) {
        isSynchronized = aSynchronized;
    }

    public void setTaxPayerName(String taxPayerName) {
        this.taxPayerName = taxPayerName;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints every field, including the full Base64 QR text and the bill content, so the output
     * can be long.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("IncomeOperationResultObjectDataDto{");
        sb.append("type='").append(type).append('\'');
        sb.append(", clientSystemGUID='").append(clientSystemGUID).append('\'');
        sb.append(", fiscalisationSystemGUID='").append(fiscalisationSystemGUID).append('\'');
        sb.append(", registrationDateTime='").append(registrationDateTime).append('\'');
        sb.append(", amount=").append(amount);
        sb.append(", taxPayerName='").append(taxPayerName).append('\'');
        sb.append(", kkmCashDeskCode='").append(kkmCashDeskCode).append('\'');
        sb.append(", inn='").append(inn).append('\'');
        sb.append(", kkmSerialNumber='").append(kkmSerialNumber).append('\'');
        sb.append(", rmn='").append(rmn).append('\'');
        sb.append(", documentNumber=").append(documentNumber);
        sb.append(", operationDateTime='").append(operationDateTime).append('\'');
        sb.append(", operationType='").append(operationType).append('\'');
        sb.append(", cashierId='").append(cashierId).append('\'');
        sb.append(", billContent='").append(billContent).append('\'');
        sb.append(", billMetaData='").append(billMetaData).append('\'');
        sb.append(", isSynchronized=").append(isSynchronized);
        sb.append(", qrCode='").append(qrCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
