package app.db.entity;

import app.prefs.Prefs;
import lombok.Setter;

/**
 * A queued request of table turns: id is serial, checkId is number, request is title, type is
 * text, sessionNumber is timestampMillis and clientContext is code.
 */
public class Record {

    public int serial;
    public int number;
    public String title;
    public String text;
    public long timestampMillis;
    public String code;
    @Setter
    public String createdAt;

    public Record() {
    }

    public Record(int checkId, String request, String type, long sessionNumber, String clientContext) {
        this.number = checkId;
        this.title = request;
        this.text = type;
        this.timestampMillis = sessionNumber;
        this.code = clientContext;
        // Stamped like a Transaction's: the turns table needs it, and isSessionExpired counts from it.
        this.createdAt = Prefs.now().toString("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");
    }
}
