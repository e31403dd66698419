package app.db.entity;

import com.mivano.core.models.enums.MoneyPlacementType;
import com.mivano.core.models.enums.PaymentType;

import app.bill.model.StringHolder;
import app.bill.model.StringPair;
import app.ui.model.FiscalRecord;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A service check (cash in or out) of table serviceChecks. The column type holds the fiscal mark
 * (the placement type's); operationType holds the placement type. As a fiscal record, its row id is
 * the order, its work session the recordId, its document number the docNumber, its operation time
 * the title, its amount the total, its check sum the rawData and its synchronisation isSent.
 */
@Getter
@Setter
public class MoneyPlacement extends FiscalRecord {

    public int id;
    public long workSession;
    public int documentNumber;
    public int baseDocumentId;
    public String operationDateTime;
    public double amount;
    public boolean isSynchronized;
    public String fiscalizationSystemGuid;
    public String billMetaData;
    public String billContent;
    public double paid;
    public double credit;
    public boolean isClosed;
    public boolean isReturned;
    public boolean isDuplicate;
    public List<StringHolder> billLines;
    public byte[] QRCode;
    public MoneyPlacementType type;

    public MoneyPlacement() {
    }

    public MoneyPlacement(long workSession, int documentNumber, double amount, boolean isSynchronized,
                          MoneyPlacementType type, StringPair bill, String fiscalizationSystemGuid,
                          String operationDateTime) {
        setWorkSession(workSession);
        setDocumentNumber(documentNumber);
        setAmount(amount);
        setSynchronized(isSynchronized);
        this.type = type;
        setType(type.getType());
        setBillContent(bill.first);
        setBillMetaData(bill.second);
        this.fiscalizationSystemGuid = fiscalizationSystemGuid;
        setOperationDateTime(operationDateTime);
    }

    public void setId(int id) {
        this.id = order = id;
    }

    public void setSynchronized(boolean isSynchronized) {
        this.isSynchronized = isSent = isSynchronized;
    }

    public void setWorkSession(long workSession) {
        this.workSession = recordId = workSession;
    }

    public void setDocumentNumber(int documentNumber) {
        this.documentNumber = docNumber = documentNumber;
    }

    public void setOperationDateTime(String operationDateTime) {
        this.operationDateTime = title = operationDateTime;
    }

    public void setAmount(double amount) {
        this.amount = total = amount;
    }

    public byte[] getCheckSum() {
        return rawData;
    }

    public void setCheckSum(byte[] checkSum) {
        rawData = checkSum;
    }

    /** The bill's text and its line placeholders are the record's fiscalNumber and fiscalDate, as normalizeBill reads them. */
    public void setBillContent(String billContent) {
        this.billContent = fiscalNumber = billContent;
    }

    public void setBillMetaData(String billMetaData) {
        this.billMetaData = fiscalDate = billMetaData;
    }

    public void setType(MoneyPlacementType type) {
        this.type = type;
    }

    /**
     * The serviceChecks column type holds the fiscal mark.
     */
    public void setType(String fiscalMark) {
        this.fiscalMark = fiscalMark;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }
}
