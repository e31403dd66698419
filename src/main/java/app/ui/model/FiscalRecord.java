/*
 * Holds one fiscal document for display. It carries numbers, total, cashier, fiscal date, number
 * and mark, the raw bytes, and flags for printed, sent, cancelled, duplicate and synced state. The
 * constructor fills only the core fields; the payment details, item lines, signature and flags are
 * set later field by field.
 */
package app.ui.model;

import com.mivano.core.models.enums.PaymentType;

import app.bill.model.StringHolder;

import java.util.List;

/**
 * <p>UI Fiscal Record model</p>
 */
public class FiscalRecord {

    public long recordId;

    public int docNumber;

    public int sessionNumber;

    public String title;

    public double total;

    public boolean isPrinted;
    public boolean isSent;

    public String cashierName;
    public String fiscalDate;
    public String fiscalNumber;
    public String fiscalMark;
    public byte[] rawData;
    public int order;

    /**
     * Leaves every field at its default, with references null, numbers zero and flags false.
     */
    public FiscalRecord() {
    }

    /**
     * isPrinted, order, amountDue, changeValue, paymentType, itemList, signatureBytes and the
     * other flags stay at their defaults here.
     */
    public FiscalRecord(long recordId,
                        int sessionNumber,
                        int docNumber,
                        String receiptType,
                        double total,
                        boolean isSent,
                        String cashierName,
                        String fiscalDate,
                        String fiscalNumber,
                        String fiscalMark,
                        byte[] rawData) {
        this.recordId = recordId;
        this.sessionNumber = sessionNumber;
        this.docNumber = docNumber;
        // The receipt type string becomes the display title.
        this.title = receiptType;
        this.total = total;
        this.isSent = isSent;

        this.cashierName = cashierName;

        this.fiscalDate = fiscalDate;
        this.fiscalNumber = fiscalNumber;
        this.fiscalMark = fiscalMark;

        // Keeps the array reference passed in; the bytes are not copied.
        this.rawData = rawData;
    }

    public double amountDue;
    public double changeValue;

    public PaymentType paymentType;

    public List<StringHolder> itemList;

    public byte[] signatureBytes;

    public boolean isCancelled;
    /** A reprint of an earlier record; the details screen titles it as a duplicate. */
    public boolean isDuplicate;


    public boolean isSynced;

    /**
     * The only getter; every other field is read directly.
     */
    public String getFiscalMark() {
        return this.fiscalMark;
    }

}
