/*
 * Plain mutable holder that pairs a cash desk name with its open status.
 */
package app.bill.model;

import com.mivano.core.models.enums.OpenCashDeskStatus;

public class CashDeskRecord {
    public String name;
    public OpenCashDeskStatus status;

    public CashDeskRecord(String cashDeskId, String name, OpenCashDeskStatus status) {
        this.name = name;
        this.status = status;
    }
}
