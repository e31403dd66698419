/*
 * Mutable transaction record holding a code, title, time and source user, plus either trade data
 * (total, payment type, TradeOperation, lines, account) or a Placement. Each constructor fills a
 * different subset of fields and leaves the rest null or 0. Every constructor stamps createdAt
 * from Prefs.now().
 */
package app.db.entity;

import com.mivano.core.models.enums.PaymentType;

import app.bill.model.StringPair;
import app.operations.model.trade.TradeOperation;
import app.prefs.Prefs;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public class Transaction {

    public int ordinal;

    public String code;
    public long timestamp;
    public String source;
    public String title;
    public String description;

    public BigDecimal total;
    public TradeOperation balance;

    public List<TaxLine> lines;
    public StringPair account;
    public Placement placement;
    public PaymentType paymentType;
    public String createdAt;

    public Transaction() {
    }

    /**
     * A null value throws NullPointerException with this message. The constructors do not go
     * through this setter and write createdAt directly.
     */
    public void setCreatedAt(String createdAt) {
        Objects.requireNonNull(createdAt, "createdAt is marked non-null but is null");
        this.createdAt = createdAt;
    }

    @Override
    public String toString() {
        return this.title;
    }

    /**
     * Only this constructor formats createdAt with the no-argument toString, so its text may
     * differ from the fixed pattern the other three use; code that parses createdAt must accept
     * both.
     */
    public Transaction(String id, String title, long time, String user, BigDecimal total, PaymentType paymentType, TradeOperation balance, StringPair account, List<TaxLine> lines, String description) {
        this.code = id;
        this.title = title;
        this.timestamp = time;
        this.source = user;
        this.total = total;
        this.paymentType = paymentType;
        this.balance = balance;
        this.account = account;
        this.lines = lines;
        this.description = description;
        this.createdAt = Prefs.now().toString();
    }

    /**
     * Sets placement but leaves total, lines, paymentType, balance and description null.
     */
    public Transaction(String id, String title, long time, String user, Placement placement, StringPair account) {
        this.code = id;
        this.title = title;
        this.account = account;
        this.timestamp = time;
        this.source = user;
        this.placement = placement;
        this.createdAt = Prefs.now().toString("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");
    }

    public Transaction(String id, String title, long time, String user) {
        this.code = id;
        this.title = title;
        this.timestamp = time;
        this.source = user;
        this.createdAt = Prefs.now().toString("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");
    }

    /**
     * timestamp is not set here and stays 0.
     */
    public Transaction(String id, String title, String user) {
        this.code = id;
        this.title = title;
        this.source = user;
        this.createdAt = Prefs.now().toString("dd.MM.yyyy HH:mm:ss,SSS 'GMT'Z");
    }
}
