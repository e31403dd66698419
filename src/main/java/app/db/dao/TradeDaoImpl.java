package app.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

import app.db.converter.JsonConverter;
import app.db.entity.MoneyPlacement;
import app.db.entity.SessionReport;
import app.db.entity.Trade;
import app.ui.model.ReceiptDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * Trade rows in table checks. The row id is Trade.order; rate is stored in tranche.
 */
public final class TradeDaoImpl implements GroupDao {
    public final RoomDatabase database;
    public final JsonConverter converters = new JsonConverter();

    public TradeDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public void insert(Trade t) {
        write("INSERT OR REPLACE INTO `checks` (`id`,`recordId`,`docNumber`,`sessionNumber`,`title`,`total`,`isPrinted`,`isSent`,`cashierName`,`fiscalDate`,`fiscalNumber`,`fiscalMark`,`rawData`,`amountDue`,`changeValue`,`paymentType`,`itemList`,`signatureBytes`,`isCancelled`,`isSynced`,`operation`,`fee`,`description`,`cancelled`,`taxLines`,`lines`,`tranche`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                t.order, t.recordId, t.docNumber, t.sessionNumber, t.title, t.total, t.isPrinted ? 1 : 0, t.isSent ? 1 : 0,
                t.cashierName, t.fiscalDate, t.fiscalNumber, t.fiscalMark, t.rawData, t.amountDue, t.changeValue,
                JsonConverter.toJsonPaymentType(t.paymentType), JsonConverter.toJsonUnits(t.itemList), t.signatureBytes,
                t.isCancelled ? 1 : 0, t.isSynced ? 1 : 0, JsonConverter.toJsonTradeOperationType(t.operation), t.fee,
                t.description, t.cancelled ? 1 : 0, JsonConverter.toJsonCommodityItems(t.taxLines),
                JsonConverter.toJsonCommodityItems(t.lines), t.rate);
    }

    @Override
    public void delete(Trade t) {
        write("DELETE FROM `checks` WHERE `id` = ?", t.order);
    }

    @Override
    public void deleteAll() {
        write("DELETE FROM checks");
    }

    @Override
    public List<Trade> getAll() {
        return list("SELECT * FROM checks");
    }

    @Override
    public Trade getById(int id) {
        return first(list("SELECT * FROM checks WHERE id = ?", id));
    }

    @Override
    public Trade getByDocumentNumber(int documentNumber) {
        return first(list("SELECT * FROM checks WHERE docNumber = ?", documentNumber));
    }

    /**
     * The highest document number stored, or 0.
     */
    @Override
    public int countItems() {
        return count("SELECT MAX(docNumber) FROM checks");
    }

    @Override
    public int countProducts() {
        return count("SELECT COUNT(id) FROM checks");
    }

    @Override
    public LiveData<List<Trade>> observeAll() {
        return database.getInvalidationTracker().createLiveData(new String[]{"checks"}, false, this::getAll);
    }

    /**
     * One document per work session: its checks and its service checks.
     */
    @Override
    public List<ReceiptDocument> getSummaries() {
        List<MoneyPlacement> placements = new ServiceCheckDaoImpl(database).getAll();
        List<ReceiptDocument> result = new ArrayList<>();
        for (SessionReport session : new WorkSessionDaoImpl(database).list("SELECT * FROM workSessions ORDER BY id")) {
            ReceiptDocument document = new ReceiptDocument();
            document.header = session;
            document.setReceiptLines(list("SELECT * FROM checks WHERE sessionNumber = ?", session.number));
            for (MoneyPlacement placement : placements) {
                if (placement.workSession == session.number) document.notes.add(placement);
            }
            result.add(document);
        }
        return result;
    }

    private int count(String sql) {
        database.assertNotSuspendingTransaction();
        try (Cursor c = database.query(sql, null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    private void write(String sql, Object... args) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            database.getOpenHelper().getWritableDatabase().execSQL(sql, args);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private static Trade first(List<Trade> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private List<Trade> list(String sql, Object... args) {
        database.assertNotSuspendingTransaction();
        try (Cursor c = database.query(sql, args)) {
            List<Trade> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                Trade t = new Trade();
                t.order = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "id"));
                t.recordId = c.getLong(CursorUtil.getColumnIndexOrThrow(c, "recordId"));
                t.docNumber = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "docNumber"));
                t.sessionNumber = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "sessionNumber"));
                t.title = c.getString(CursorUtil.getColumnIndexOrThrow(c, "title"));
                t.total = c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "total"));
                t.isPrinted = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "isPrinted")) != 0;
                t.isSent = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "isSent")) != 0;
                t.cashierName = c.getString(CursorUtil.getColumnIndexOrThrow(c, "cashierName"));
                t.fiscalDate = c.getString(CursorUtil.getColumnIndexOrThrow(c, "fiscalDate"));
                t.fiscalNumber = c.getString(CursorUtil.getColumnIndexOrThrow(c, "fiscalNumber"));
                t.fiscalMark = c.getString(CursorUtil.getColumnIndexOrThrow(c, "fiscalMark"));
                t.rawData = c.getBlob(CursorUtil.getColumnIndexOrThrow(c, "rawData"));
                t.amountDue = c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "amountDue"));
                t.changeValue = c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "changeValue"));
                t.paymentType = converters.fromJsonPaymentType(c.getString(CursorUtil.getColumnIndexOrThrow(c, "paymentType")));
                t.itemList = converters.fromJsonUnits(c.getString(CursorUtil.getColumnIndexOrThrow(c, "itemList")));
                t.signatureBytes = c.getBlob(CursorUtil.getColumnIndexOrThrow(c, "signatureBytes"));
                t.isCancelled = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "isCancelled")) != 0;
                t.isSynced = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "isSynced")) != 0;
                t.operation = converters.fromJsonTradeOperationType(c.getString(CursorUtil.getColumnIndexOrThrow(c, "operation")));
                t.fee = c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "fee"));
                t.description = c.getString(CursorUtil.getColumnIndexOrThrow(c, "description"));
                t.cancelled = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "cancelled")) != 0;
                t.taxLines = converters.fromJsonCommodityItems(c.getString(CursorUtil.getColumnIndexOrThrow(c, "taxLines")));
                t.lines = converters.fromJsonCommodityItems(c.getString(CursorUtil.getColumnIndexOrThrow(c, "lines")));
                t.rate = c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "tranche"));
                result.add(t);
            }
            return result;
        }
    }
}
