/*
 * Fiscal record for one trade operation that fills fields inherited from FiscalRecord and also
 * serves as a Comparator ordering Trades by document number. The full constructor copies the
 * operation, fiscal number and date, amounts, session and rate, then derives the return and credit
 * fields from the operation. fillBytes later turns the fiscal mark, ids, title and total into a
 * UTF-16 byte array cached in rawData.
 */
package app.db.entity;

import com.mivano.core.models.enums.PaymentType;
import com.mivano.core.models.enums.TradeOperationType;

import app.bill.model.StringPair;
import app.ui.model.FiscalRecord;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class Trade extends FiscalRecord implements Comparator {

    public TradeOperationType operation;

    public double fee;

    public String description;

    public boolean cancelled;

    public List<TaxLine> taxLines;

    public List<TaxLine> lines;

    public double rate;

    /**
     * Reads operation's description, so operation must be set first; the no-arg constructor leaves
     * it null.
     */
    @Override
    public String getFiscalMark() {
        return operation.getDescription();
    }

    public Trade() {
        itemList = new ArrayList<>();
    }

    /**
     * An existing non-empty rawData is kept as it is, so the bytes are built only while rawData is
     * null or empty.
     */
    public void fillBytes() {
        if (rawData != null && rawData.length > 0)
            return;
        // The values are joined with no separators. For example, recordId 12 followed by docNumber
        // 3 reads the same as 1 followed by 23.
        String dataString = getFiscalMark() +
                recordId +
                docNumber +
                title +
                total;
        // Java's UTF_16 charset encodes big-endian with a leading byte-order mark. The order call
        // changes only how the buffer reads multi-byte values, not its bytes.
        ByteBuffer byteBuffer = ByteBuffer.wrap(dataString.getBytes(StandardCharsets.UTF_16));
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer newBuffer = byteBuffer.slice();
        byte[] newArray = new byte[byteBuffer.capacity()];
        newBuffer.get(newArray, 0, newArray.length);
        List<byte[]> listBytes = Collections.singletonList(newBuffer.array());
        Collections.reverse(listBytes);
        // slice shares the wrapped array, and array() returns that whole backing array, so rawData
        // ends up holding the full UTF-16 encoding of dataString.
        rawData = newBuffer.array();
    }

    /**
     * Casts both arguments to Trade, so any other type throws ClassCastException; a negative
     * result puts the lower docNumber first.
     */
    @Override
    public int compare(Object o, Object t1) {
        FiscalRecord company1 = (Trade) o;
        FiscalRecord company2 = (Trade) t1;
        return company1.docNumber - company2.docNumber;
    }

    public Trade(TradeOperationType operation,
                 StringPair fiscalNumberDate,
                 long id,
                 double total,
                 double fee,
                 boolean cancelled,
                 List<TaxLine> lines,
                 PaymentType paymentType, int sessionNumber,
                 double rate) {
        this.operation = operation;
        this.fiscalNumber = fiscalNumberDate.first;
        this.recordId = id;
        this.total = total;
        this.paymentType = paymentType;
        this.fee = fee;
        // Each construction gets a new random UUID string here rather than a value from the
        // arguments.
        this.cashierName = UUID.randomUUID().toString();
        this.fiscalDate = fiscalNumberDate.second;
        this.cancelled = cancelled;
        taxLines = new ArrayList<>();
        // A null lines argument leaves the field null, while taxLines is always a new empty list.
        if (lines != null)
            this.lines = lines;
        // Return operations are detected by comparing getType() values, and they set only the
        // inherited isCancelled flag; the cancelled argument was stored separately above.
        if (operation.getType().equals(TradeOperationType.SELL_RETURN.getType()) ||
                operation.getType().equals(TradeOperationType.BUY_RETURN.getType()))
            this.isCancelled = true;
        this.sessionNumber = sessionNumber;
        // Only for CREDIT is total copied to changeValue and rate to amountDue.
        if (operation == TradeOperationType.CREDIT) {
            this.changeValue = total;
            this.amountDue = rate;
        }
        this.rate = rate;
    }
}
