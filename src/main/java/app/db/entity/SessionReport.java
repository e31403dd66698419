package app.db.entity;

import com.mivano.core.models.dtos.xmls.performInitialization.CurrentWorkSession;

import app.report.model.XReport;
import app.report.model.ZReport;

/**
 * A work session (shift) of table workSessions with its running X report (summary) and its Z
 * report. duplicate is stored in isDuplicateZReport.
 */
public class SessionReport {

    public int id;
    public long number;
    public String cashRegisterId;
    public String timestamp;
    public String closureDateTime;
    public XReport summary;
    public ZReport zReport;
    public boolean duplicate;

    public SessionReport() {
    }

    /**
     * The session the fiscal server reports as current for this client, if any.
     */
    public SessionReport(Client client) {
        this.cashRegisterId = client.cashDeskCode;
        CurrentWorkSession session = client.lastState == null ? null : client.lastState.getCurrentWorkSession();
        if (session != null) {
            this.number = session.getNumber();
            this.timestamp = session.getOpeningDateTime();
            this.closureDateTime = session.getClosureDateTime();
            if (session.getZReport() != null) {
                this.zReport = new ZReport(session.getZReport());
            }
        }
    }

    /**
     * A new session numbered number on the register kkm, opening with the totals of zReport.
     */
    public SessionReport(long number, KkmInfo kkm, Client client, ZReport zReport) {
        this.number = number;
        this.cashRegisterId = kkm.cashDeskCode;
        this.summary = new XReport(number, client, kkm.cashDeskCode, kkm.address, kkm.serialNumber, zReport);
        this.timestamp = summary.getCreationDateTime();
        this.zReport = zReport;
    }
}
