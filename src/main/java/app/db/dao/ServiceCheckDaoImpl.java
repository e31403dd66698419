/*
 * Stores MoneyPlacement objects in the serviceChecks table using Room's adapter and query classes.
 * The constructor builds five SQL holders once: an insert, a delete by id, an update by id and a
 * delete of the whole table, all bound to one database. Each write method wraps its holder in a
 * transaction of its own. The read methods run a query and copy each cursor row back into a
 * MoneyPlacement, field by field. Bill lines and the payment and placement types are stored as
 * JSON text, the checksum and QR code as blobs, and the flags as 1 or 0.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converter.JsonConverter;
import app.db.entity.MoneyPlacement;

import com.google.gson.Gson;
import com.mivano.core.models.enums.MoneyPlacementType;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance keeps its statement holders for its whole life and reuses them on every call, so
 * it is built once per RoomDatabase rather than once per operation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceCheckDaoImpl implements TurnDao {
    // The database that every transaction, query and statement in this class runs against; the
    // constructor binds all five holders to this same instance.
    private final RoomDatabase __db;

    // Writes a whole MoneyPlacement as one row; when a row with the same key already exists, the
    // INSERT OR REPLACE in its query removes that row first.
    private final EntityInsertionAdapter<MoneyPlacement> __insertionAdapterOfCheck;

    // Deletes rows by matching only the id column; no other field of the object passed in is read.
    private final EntityDeletionOrUpdateAdapter<MoneyPlacement> __deletionAdapterOfCheck;

    // Rewrites all 21 columns of the row whose id equals the object's id.
    private final EntityDeletionOrUpdateAdapter<MoneyPlacement> __updateAdapterOfCheck;

    // Compiled DELETE for the whole table, taken with acquire and handed back with release on
    // every deleteAll call, so it is not rebuilt each time.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Converter instance used only on the read side, to parse the JSON columns back into bill
    // lines, payment type and placement type; the write side calls the class's toJson methods
    // directly instead.
    private final JsonConverter __BillChunkLineTypeConverter = new JsonConverter();

    // Only builds the holders; no SQL is executed here, and nothing is read or written until one
    // of the methods below is called.
    public ServiceCheckDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCheck = new EntityInsertionAdapter<MoneyPlacement>(__db) {
            @Override
            public String createQuery() {
                // The 21 placeholders take values in the order of the column list, so positions 1
                // through 21 in bind must follow that list exactly. A new column must be added
                // both here and in bind. nullif(?, 0) turns an id of 0 into NULL, so an object
                // whose id is 0 is not stored under key 0 and does not replace a row that is
                // already there.
                return "INSERT OR REPLACE INTO `serviceChecks` (`id`,`workSession`,`documentNumber`,`baseDocumentNumber`,`operationDateTime`,`amount`,`isSynchronized`,`fiscalizationSystemGUID`,`billMetaData`,`billContent`,`type`,`checkSum`,`paid`,`credit`,`isClosed`,`isReturned`,`isDuplicate`,`billLines`,`QRCode`,`paymentType`,`operationType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MoneyPlacement value) {
                // The raw id is bound as it is; the nullif in the query decides whether it is kept
                // or becomes NULL.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getWorkSession());
                stmt.bindLong(3, value.getDocumentNumber());
                stmt.bindLong(4, value.getBaseDocumentId());
                // Each nullable string or blob is bound as SQL NULL instead of being passed in as
                // null, so the same column reads back as null through getString or getBlob.
                if (value.getOperationDateTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getOperationDateTime());
                }
                stmt.bindDouble(6, value.getAmount());
                final int _tmpSynchronizedValue;
                // Flags are stored as the integers 1 and 0; the read methods turn them back with
                // != 0, so any nonzero value stored here reads as true.
                _tmpSynchronizedValue = value.isSynchronized() ? 1 : 0;
                stmt.bindLong(7, _tmpSynchronizedValue);
                if (value.getFiscalizationSystemGuid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFiscalizationSystemGuid());
                }
                if (value.getBillMetaData() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getBillMetaData());
                }
                if (value.getBillContent() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getBillContent());
                }
                if (value.getFiscalMark() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getFiscalMark());
                }
                if (value.getCheckSum() == null) {
                    stmt.bindNull(12);
                } else {
                    // The checksum bytes go in as a blob, so they come back through getBlob
                    // unchanged, with no text encoding on the way.
                    stmt.bindBlob(12, value.getCheckSum());
                }
                // Paid and credit are stored as doubles alongside amount and come back through
                // getDouble with the same bit pattern.
                stmt.bindDouble(13, value.getPaid());
                stmt.bindDouble(14, value.getCredit());
                final int _tmpClosedValue;
                _tmpClosedValue = value.isClosed() ? 1 : 0;
                stmt.bindLong(15, _tmpClosedValue);
                final int _tmpReturnedValue;
                _tmpReturnedValue = value.isReturned() ? 1 : 0;
                stmt.bindLong(16, _tmpReturnedValue);
                final int _tmpDuplicateValue;
                _tmpDuplicateValue = value.isDuplicate() ? 1 : 0;
                stmt.bindLong(17, _tmpDuplicateValue);
                // Bill lines are serialized to JSON text before binding. A null result stores
                // NULL. The readers parse this column with fromJsonUnits, so the two converter
                // methods must agree on the format.
                final String _tmpBillLinesJson = JsonConverter.toJsonUnits(value.getBillLines());
                if (_tmpBillLinesJson == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmpBillLinesJson);
                }
                if (value.getQRCode() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindBlob(19, value.getQRCode());
                }
                // The payment type is stored as JSON text in the same way; fromJsonPaymentType on
                // the read side must accept whatever toJsonPaymentType writes here.
                final String _tmpPaymentTypeJson = JsonConverter.toJsonPaymentType(value.getPaymentType());
                if (_tmpPaymentTypeJson == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmpPaymentTypeJson);
                }
                // The placement type is written with a new default Gson into the operationType
                // column, but it is read back through the converter's fromJsonMoneyPlacementType.
                // That method must therefore accept Gson's default JSON form of the enum, or the
                // type is lost on reload.
                final String _tmpPlacementTypeJson = new Gson().toJson(value.getType());
                if (_tmpPlacementTypeJson == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmpPlacementTypeJson);
                }
            }
        };
        this.__deletionAdapterOfCheck = new EntityDeletionOrUpdateAdapter<MoneyPlacement>(__db) {
            @Override
            public String createQuery() {
                // Only the id picks the row. A MoneyPlacement whose id matches no row deletes
                // nothing and raises no error.
                return "DELETE FROM `serviceChecks` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MoneyPlacement value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfCheck = new EntityDeletionOrUpdateAdapter<MoneyPlacement>(__db) {
            @Override
            public String createQuery() {
                // Uses the same 21 columns as the insert, plus a 22nd placeholder for the WHERE
                // id. Here the id is bound without nullif, so an object with id 0 matches only a
                // row stored with id 0. OR REPLACE means that if the new values clash with a
                // uniqueness constraint, the conflicting row is deleted rather than the update
                // failing.
                return "UPDATE OR REPLACE `serviceChecks` SET `id` = ?,`workSession` = ?,`documentNumber` = ?,`baseDocumentNumber` = ?,`operationDateTime` = ?,`amount` = ?,`isSynchronized` = ?,`fiscalizationSystemGUID` = ?,`billMetaData` = ?,`billContent` = ?,`type` = ?,`checkSum` = ?,`paid` = ?,`credit` = ?,`isClosed` = ?,`isReturned` = ?,`isDuplicate` = ?,`billLines` = ?,`QRCode` = ?,`paymentType` = ?,`operationType` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MoneyPlacement value) {
                // Positions 1 to 21 mirror the insert's bind one for one; when the entity gains or
                // loses a field, both bind methods and both column lists have to change together.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getWorkSession());
                stmt.bindLong(3, value.getDocumentNumber());
                stmt.bindLong(4, value.getBaseDocumentId());
                if (value.getOperationDateTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getOperationDateTime());
                }
                stmt.bindDouble(6, value.getAmount());
                final int _tmpSynchronizedValue;
                _tmpSynchronizedValue = value.isSynchronized() ? 1 : 0;
                stmt.bindLong(7, _tmpSynchronizedValue);
                if (value.getFiscalizationSystemGuid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFiscalizationSystemGuid());
                }
                if (value.getBillMetaData() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getBillMetaData());
                }
                if (value.getBillContent() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getBillContent());
                }
                if (value.getFiscalMark() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getFiscalMark());
                }
                if (value.getCheckSum() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindBlob(12, value.getCheckSum());
                }
                stmt.bindDouble(13, value.getPaid());
                stmt.bindDouble(14, value.getCredit());
                final int _tmpClosedValue;
                _tmpClosedValue = value.isClosed() ? 1 : 0;
                stmt.bindLong(15, _tmpClosedValue);
                final int _tmpReturnedValue;
                _tmpReturnedValue = value.isReturned() ? 1 : 0;
                stmt.bindLong(16, _tmpReturnedValue);
                final int _tmpDuplicateValue;
                _tmpDuplicateValue = value.isDuplicate() ? 1 : 0;
                stmt.bindLong(17, _tmpDuplicateValue);
                final String _tmpBillLinesJson = JsonConverter.toJsonUnits(value.getBillLines());
                if (_tmpBillLinesJson == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmpBillLinesJson);
                }
                if (value.getQRCode() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindBlob(19, value.getQRCode());
                }
                final String _tmpPaymentTypeJson = JsonConverter.toJsonPaymentType(value.getPaymentType());
                if (_tmpPaymentTypeJson == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmpPaymentTypeJson);
                }
                final String _tmpPlacementTypeJson = new Gson().toJson(value.getType());
                if (_tmpPlacementTypeJson == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmpPlacementTypeJson);
                }
                // Both SET id and WHERE id come from getId on the same object, so an update writes
                // over the row in place and never moves it to another key.
                stmt.bindLong(22, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in serviceChecks is removed.
                final String _query = "DELETE FROM serviceChecks";
                return _query;
            }
        };
    }

    // Saves changed fields of an existing row by id. If no row has that id, nothing is written and
    // nothing is inserted.
    @Override
    public void update(MoneyPlacement check) {
        // Throws if called from inside a coroutine-held (suspending) transaction, before any work
        // starts; every method in this class makes the same check.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfCheck.handle(check);
            // This line is reached only if handle returns normally. If handle throws,
            // endTransaction in the finally block ends the transaction without this mark, so the
            // change is rolled back and the exception reaches the caller.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Adds the object, or replaces the row with the same key. The new row id is neither returned
    // nor written back into the object, so after an insert with id 0 the caller still holds id 0.
    @Override
    public void insert(MoneyPlacement item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert binds every field through the insertion adapter and runs the statement once.
            __insertionAdapterOfCheck.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }


    // Deletes every listed object by id inside a single transaction. Either all of them go or, if
    // an exception is thrown partway, none do. An empty list commits an empty transaction and
    // changes nothing.
    @Override
    public void deleteAll(List<MoneyPlacement> check) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the same DELETE once per element, in list order.
            __deletionAdapterOfCheck.handleMultiple(check);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes the single row whose id matches the object; a missing row is silently ignored.
    @Override
    public void delete(MoneyPlacement check) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfCheck.handle(check);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Loads one row by id. It returns null when no row has that id, so callers must check for null
    // before using the result.
    @Override
    public MoneyPlacement getById(int id) {
        final String _sql = "SELECT * FROM serviceChecks WHERE id = ?";
        // acquire hands out a pooled query object sized for one argument. The finally block gives
        // it back to the pool, so the release must stay even if mapping throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // The false argument asks for the cursor as it is, without copying it into memory, and
        // null means no cancellation signal is given.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column is looked up by name, so the column order of SELECT * does not matter. A
            // missing column throws at once instead of mapping the wrong data into a field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfWorkSession = CursorUtil.getColumnIndexOrThrow(_cursor, "workSession");
            final int _cursorIndexOfDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "documentNumber");
            final int _cursorIndexOfBaseDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseDocumentNumber");
            final int _cursorIndexOfOperationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "operationDateTime");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfAreSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynchronized");
            final int _cursorIndexOfFiscalizationSystemGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalizationSystemGUID");
            final int _cursorIndexOfBillMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "billMetaData");
            final int _cursorIndexOfBillContent = CursorUtil.getColumnIndexOrThrow(_cursor, "billContent");
            final int _cursorIndexOfFiscalMark = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "checkSum");
            final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
            final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
            final int _cursorIndexOfAreClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
            final int _cursorIndexOfAreReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "isReturned");
            final int _cursorIndexOfAreDuplicate = CursorUtil.getColumnIndexOrThrow(_cursor, "isDuplicate");
            final int _cursorIndexOfBillLines = CursorUtil.getColumnIndexOrThrow(_cursor, "billLines");
            final int _cursorIndexOfQRCode = CursorUtil.getColumnIndexOrThrow(_cursor, "QRCode");
            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            final int _cursorIndexOfPlacementType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
            final MoneyPlacement _result;
            // Only the first row of the result is read. With no match, the method returns null
            // rather than an empty MoneyPlacement.
            if (_cursor.moveToFirst()) {
                _result = new MoneyPlacement();
                final int _tmpId;
                // id is read with getInt, while workSession below is read with getLong, matching
                // the setter types on the entity.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpWorkSession;
                _tmpWorkSession = _cursor.getLong(_cursorIndexOfWorkSession);
                _result.setWorkSession(_tmpWorkSession);
                final int _tmpDocumentNumber;
                _tmpDocumentNumber = _cursor.getInt(_cursorIndexOfDocumentNumber);
                _result.setDocumentNumber(_tmpDocumentNumber);
                final int _tmpBaseDocumentId;
                _tmpBaseDocumentId = _cursor.getInt(_cursorIndexOfBaseDocumentId);
                _result.setBaseDocumentId(_tmpBaseDocumentId);
                final String _tmpOperationDateTime;
                _tmpOperationDateTime = _cursor.getString(_cursorIndexOfOperationDateTime);
                _result.setOperationDateTime(_tmpOperationDateTime);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _result.setAmount(_tmpAmount);
                final boolean _tmpIsSynchronized;
                final int _tmpSynchronizedValue;
                _tmpSynchronizedValue = _cursor.getInt(_cursorIndexOfAreSynchronized);
                // For example, a stored 1 reads as true and a stored 0 as false.
                _tmpIsSynchronized = _tmpSynchronizedValue != 0;
                _result.setSynchronized(_tmpIsSynchronized);
                final String _tmpFiscalizationSystemGuid;
                _tmpFiscalizationSystemGuid = _cursor.getString(_cursorIndexOfFiscalizationSystemGuid);
                _result.setFiscalizationSystemGuid(_tmpFiscalizationSystemGuid);
                final String _tmpBillMetaData;
                _tmpBillMetaData = _cursor.getString(_cursorIndexOfBillMetaData);
                _result.setBillMetaData(_tmpBillMetaData);
                final String _tmpBillContent;
                _tmpBillContent = _cursor.getString(_cursorIndexOfBillContent);
                _result.setBillContent(_tmpBillContent);
                final String _tmpFiscalMark;
                _tmpFiscalMark = _cursor.getString(_cursorIndexOfFiscalMark);
                _result.setType(_tmpFiscalMark);
                final byte[] _tmpCheckSum;
                // getBlob returns null for a NULL column, which matches the null case that both
                // bind methods write.
                _tmpCheckSum = _cursor.getBlob(_cursorIndexOfCheckSum);
                _result.setCheckSum(_tmpCheckSum);
                final double _tmpPaid;
                _tmpPaid = _cursor.getDouble(_cursorIndexOfPaid);
                _result.setPaid(_tmpPaid);
                final double _tmpCredit;
                _tmpCredit = _cursor.getDouble(_cursorIndexOfCredit);
                _result.setCredit(_tmpCredit);
                final boolean _tmpIsClosed;
                final int _tmpClosedValue;
                _tmpClosedValue = _cursor.getInt(_cursorIndexOfAreClosed);
                _tmpIsClosed = _tmpClosedValue != 0;
                _result.setClosed(_tmpIsClosed);
                final boolean _tmpIsReturned;
                final int _tmpReturnedValue;
                _tmpReturnedValue = _cursor.getInt(_cursorIndexOfAreReturned);
                _tmpIsReturned = _tmpReturnedValue != 0;
                _result.setReturned(_tmpIsReturned);
                final boolean _tmpIsDuplicate;
                final int _tmpDuplicateValue;
                _tmpDuplicateValue = _cursor.getInt(_cursorIndexOfAreDuplicate);
                _tmpIsDuplicate = _tmpDuplicateValue != 0;
                _result.setDuplicate(_tmpIsDuplicate);
                final String _tmpBillLinesJson;
                _tmpBillLinesJson = _cursor.getString(_cursorIndexOfBillLines);
                // The JSON text is parsed back into bill lines by the converter instance. A NULL
                // column hands null to fromJsonUnits, and its result is set on the object as it
                // is.
                _result.setBillLines(__BillChunkLineTypeConverter.fromJsonUnits(_tmpBillLinesJson));
                final byte[] _tmpQRCode;
                _tmpQRCode = _cursor.getBlob(_cursorIndexOfQRCode);
                _result.setQRCode(_tmpQRCode);
                final String _tmpPaymentTypeJson;
                _tmpPaymentTypeJson = _cursor.getString(_cursorIndexOfPaymentType);
                _result.setPaymentType(__BillChunkLineTypeConverter.fromJsonPaymentType(_tmpPaymentTypeJson));
                final MoneyPlacementType _tmpPlacementType;
                final String _tmpPlacementTypeJson;
                _tmpPlacementTypeJson = _cursor.getString(_cursorIndexOfPlacementType);
                // The placement type is rebuilt from the JSON that the insert and update wrote
                // with Gson; this is the step that depends on the two formats agreeing.
                _tmpPlacementType = __BillChunkLineTypeConverter.fromJsonMoneyPlacementType(_tmpPlacementTypeJson);
                _result.setType(_tmpPlacementType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled query are both freed here whether mapping finished or
            // threw; dropping either call leaks a database resource on every lookup.
            _cursor.close();
            _statement.release();
        }
    }

    // Empties the table in one transaction. The statement is taken from the shared holder before
    // the transaction starts and returned after it ends, even when the delete throws.
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete runs the DELETE and returns a row count, which is discarded
            // here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // The argument is bound as the LIMIT on rows sorted by ascending id, and no workSession filter
    // is applied. With rows of id 2, 5 and 9 and an argument of 2, the result holds ids 2 and 5.
    // In SQLite a negative limit returns every row, and 0 returns none.
    @Override
    public List<MoneyPlacement> getByShift(int shiftNumber) {
        final String _sql = "SELECT * FROM serviceChecks order by id LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, shiftNumber);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfWorkSession = CursorUtil.getColumnIndexOrThrow(_cursor, "workSession");
            final int _cursorIndexOfDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "documentNumber");
            final int _cursorIndexOfBaseDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseDocumentNumber");
            final int _cursorIndexOfOperationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "operationDateTime");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfAreSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynchronized");
            final int _cursorIndexOfFiscalizationSystemGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalizationSystemGUID");
            final int _cursorIndexOfBillMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "billMetaData");
            final int _cursorIndexOfBillContent = CursorUtil.getColumnIndexOrThrow(_cursor, "billContent");
            final int _cursorIndexOfFiscalMark = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "checkSum");
            final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
            final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
            final int _cursorIndexOfAreClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
            final int _cursorIndexOfAreReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "isReturned");
            final int _cursorIndexOfAreDuplicate = CursorUtil.getColumnIndexOrThrow(_cursor, "isDuplicate");
            final int _cursorIndexOfBillLines = CursorUtil.getColumnIndexOrThrow(_cursor, "billLines");
            final int _cursorIndexOfQRCode = CursorUtil.getColumnIndexOrThrow(_cursor, "QRCode");
            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            final int _cursorIndexOfPlacementType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
            // The list is sized to the cursor's row count up front. A query with no rows yields an
            // empty list, never null.
            final List<MoneyPlacement> _result = new ArrayList<MoneyPlacement>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // in the ORDER BY order.
            while (_cursor.moveToNext()) {
                final MoneyPlacement _item;
                _item = new MoneyPlacement();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpWorkSession;
                _tmpWorkSession = _cursor.getLong(_cursorIndexOfWorkSession);
                _item.setWorkSession(_tmpWorkSession);
                final int _tmpDocumentNumber;
                _tmpDocumentNumber = _cursor.getInt(_cursorIndexOfDocumentNumber);
                _item.setDocumentNumber(_tmpDocumentNumber);
                final int _tmpBaseDocumentId;
                _tmpBaseDocumentId = _cursor.getInt(_cursorIndexOfBaseDocumentId);
                _item.setBaseDocumentId(_tmpBaseDocumentId);
                final String _tmpOperationDateTime;
                _tmpOperationDateTime = _cursor.getString(_cursorIndexOfOperationDateTime);
                _item.setOperationDateTime(_tmpOperationDateTime);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _item.setAmount(_tmpAmount);
                final boolean _tmpIsSynchronized;
                final int _tmpSynchronizedValue;
                _tmpSynchronizedValue = _cursor.getInt(_cursorIndexOfAreSynchronized);
                _tmpIsSynchronized = _tmpSynchronizedValue != 0;
                _item.setSynchronized(_tmpIsSynchronized);
                final String _tmpFiscalizationSystemGuid;
                _tmpFiscalizationSystemGuid = _cursor.getString(_cursorIndexOfFiscalizationSystemGuid);
                _item.setFiscalizationSystemGuid(_tmpFiscalizationSystemGuid);
                final String _tmpBillMetaData;
                _tmpBillMetaData = _cursor.getString(_cursorIndexOfBillMetaData);
                _item.setBillMetaData(_tmpBillMetaData);
                final String _tmpBillContent;
                _tmpBillContent = _cursor.getString(_cursorIndexOfBillContent);
                _item.setBillContent(_tmpBillContent);
                final String _tmpFiscalMark;
                _tmpFiscalMark = _cursor.getString(_cursorIndexOfFiscalMark);
                _item.setType(_tmpFiscalMark);
                final byte[] _tmpCheckSum;
                _tmpCheckSum = _cursor.getBlob(_cursorIndexOfCheckSum);
                _item.setCheckSum(_tmpCheckSum);
                final double _tmpPaid;
                _tmpPaid = _cursor.getDouble(_cursorIndexOfPaid);
                _item.setPaid(_tmpPaid);
                final double _tmpCredit;
                _tmpCredit = _cursor.getDouble(_cursorIndexOfCredit);
                _item.setCredit(_tmpCredit);
                final boolean _tmpIsClosed;
                final int _tmpClosedValue;
                _tmpClosedValue = _cursor.getInt(_cursorIndexOfAreClosed);
                _tmpIsClosed = _tmpClosedValue != 0;
                _item.setClosed(_tmpIsClosed);
                final boolean _tmpIsReturned;
                final int _tmpReturnedValue;
                _tmpReturnedValue = _cursor.getInt(_cursorIndexOfAreReturned);
                _tmpIsReturned = _tmpReturnedValue != 0;
                _item.setReturned(_tmpIsReturned);
                final boolean _tmpIsDuplicate;
                final int _tmpDuplicateValue;
                _tmpDuplicateValue = _cursor.getInt(_cursorIndexOfAreDuplicate);
                _tmpIsDuplicate = _tmpDuplicateValue != 0;
                _item.setDuplicate(_tmpIsDuplicate);
                final String _tmpBillLinesJson;
                _tmpBillLinesJson = _cursor.getString(_cursorIndexOfBillLines);
                _item.setBillLines(__BillChunkLineTypeConverter.fromJsonUnits(_tmpBillLinesJson));
                final byte[] _tmpQRCode;
                _tmpQRCode = _cursor.getBlob(_cursorIndexOfQRCode);
                _item.setQRCode(_tmpQRCode);
                final String _tmpPaymentTypeJson;
                _tmpPaymentTypeJson = _cursor.getString(_cursorIndexOfPaymentType);
                _item.setPaymentType(__BillChunkLineTypeConverter.fromJsonPaymentType(_tmpPaymentTypeJson));
                final MoneyPlacementType _tmpPlacementType;
                final String _tmpPlacementTypeJson;
                _tmpPlacementTypeJson = _cursor.getString(_cursorIndexOfPlacementType);
                _tmpPlacementType = __BillChunkLineTypeConverter.fromJsonMoneyPlacementType(_tmpPlacementTypeJson);
                _item.setType(_tmpPlacementType);
                // Each row becomes a new MoneyPlacement, added in cursor order, so the list keeps
                // the ascending id order of the query.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the largest documentNumber, not the number of rows: documents numbered 3, 7 and 5
    // give 7. An aggregate query always produces one row, so on an empty table the value is NULL,
    // which getInt reads as 0.
    @Override
    public int count() {
        final String _sql = "SELECT MAX(documentNumber) FROM serviceChecks";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The aggregate result has a single column, read here by position rather than by
                // name.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reads every row in one list with no ORDER BY, so the order of the list is whatever SQLite
    // returns and should not be relied on.
    @Override
    public List<MoneyPlacement> getAll() {
        final String _sql = "SELECT * FROM serviceChecks";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The same query call as the other readers, with no arguments bound; the whole table
        // passes through one cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfWorkSession = CursorUtil.getColumnIndexOrThrow(_cursor, "workSession");
            final int _cursorIndexOfDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "documentNumber");
            final int _cursorIndexOfBaseDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseDocumentNumber");
            final int _cursorIndexOfOperationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "operationDateTime");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfAreSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynchronized");
            final int _cursorIndexOfFiscalizationSystemGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalizationSystemGUID");
            final int _cursorIndexOfBillMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "billMetaData");
            final int _cursorIndexOfBillContent = CursorUtil.getColumnIndexOrThrow(_cursor, "billContent");
            final int _cursorIndexOfFiscalMark = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "checkSum");
            final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
            final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
            final int _cursorIndexOfAreClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
            final int _cursorIndexOfAreReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "isReturned");
            final int _cursorIndexOfAreDuplicate = CursorUtil.getColumnIndexOrThrow(_cursor, "isDuplicate");
            final int _cursorIndexOfBillLines = CursorUtil.getColumnIndexOrThrow(_cursor, "billLines");
            final int _cursorIndexOfQRCode = CursorUtil.getColumnIndexOrThrow(_cursor, "QRCode");
            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            final int _cursorIndexOfPlacementType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
            // The list is sized to the row count before mapping; for a large table the whole
            // result is held in memory at once.
            final List<MoneyPlacement> _result = new ArrayList<MoneyPlacement>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MoneyPlacement _item;
                _item = new MoneyPlacement();
                final int _tmpId;
                // Each row is mapped the same way as in getById and getByShift; a change to a
                // column's mapping has to be made in all four readers.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpWorkSession;
                _tmpWorkSession = _cursor.getLong(_cursorIndexOfWorkSession);
                _item.setWorkSession(_tmpWorkSession);
                final int _tmpDocumentNumber;
                _tmpDocumentNumber = _cursor.getInt(_cursorIndexOfDocumentNumber);
                _item.setDocumentNumber(_tmpDocumentNumber);
                final int _tmpBaseDocumentId;
                _tmpBaseDocumentId = _cursor.getInt(_cursorIndexOfBaseDocumentId);
                _item.setBaseDocumentId(_tmpBaseDocumentId);
                final String _tmpOperationDateTime;
                _tmpOperationDateTime = _cursor.getString(_cursorIndexOfOperationDateTime);
                _item.setOperationDateTime(_tmpOperationDateTime);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _item.setAmount(_tmpAmount);
                final boolean _tmpIsSynchronized;
                final int _tmpSynchronizedValue;
                _tmpSynchronizedValue = _cursor.getInt(_cursorIndexOfAreSynchronized);
                _tmpIsSynchronized = _tmpSynchronizedValue != 0;
                _item.setSynchronized(_tmpIsSynchronized);
                final String _tmpFiscalizationSystemGuid;
                _tmpFiscalizationSystemGuid = _cursor.getString(_cursorIndexOfFiscalizationSystemGuid);
                _item.setFiscalizationSystemGuid(_tmpFiscalizationSystemGuid);
                final String _tmpBillMetaData;
                _tmpBillMetaData = _cursor.getString(_cursorIndexOfBillMetaData);
                _item.setBillMetaData(_tmpBillMetaData);
                final String _tmpBillContent;
                _tmpBillContent = _cursor.getString(_cursorIndexOfBillContent);
                _item.setBillContent(_tmpBillContent);
                final String _tmpFiscalMark;
                _tmpFiscalMark = _cursor.getString(_cursorIndexOfFiscalMark);
                _item.setType(_tmpFiscalMark);
                final byte[] _tmpCheckSum;
                _tmpCheckSum = _cursor.getBlob(_cursorIndexOfCheckSum);
                _item.setCheckSum(_tmpCheckSum);
                final double _tmpPaid;
                _tmpPaid = _cursor.getDouble(_cursorIndexOfPaid);
                _item.setPaid(_tmpPaid);
                final double _tmpCredit;
                _tmpCredit = _cursor.getDouble(_cursorIndexOfCredit);
                _item.setCredit(_tmpCredit);
                final boolean _tmpIsClosed;
                final int _tmpClosedValue;
                _tmpClosedValue = _cursor.getInt(_cursorIndexOfAreClosed);
                _tmpIsClosed = _tmpClosedValue != 0;
                _item.setClosed(_tmpIsClosed);
                final boolean _tmpIsReturned;
                final int _tmpReturnedValue;
                _tmpReturnedValue = _cursor.getInt(_cursorIndexOfAreReturned);
                _tmpIsReturned = _tmpReturnedValue != 0;
                _item.setReturned(_tmpIsReturned);
                final boolean _tmpIsDuplicate;
                final int _tmpDuplicateValue;
                _tmpDuplicateValue = _cursor.getInt(_cursorIndexOfAreDuplicate);
                _tmpIsDuplicate = _tmpDuplicateValue != 0;
                _item.setDuplicate(_tmpIsDuplicate);
                final String _tmpBillLinesJson;
                _tmpBillLinesJson = _cursor.getString(_cursorIndexOfBillLines);
                // A NULL billLines column reaches fromJsonUnits as null, just as it does in the
                // other readers.
                _item.setBillLines(__BillChunkLineTypeConverter.fromJsonUnits(_tmpBillLinesJson));
                final byte[] _tmpQRCode;
                _tmpQRCode = _cursor.getBlob(_cursorIndexOfQRCode);
                _item.setQRCode(_tmpQRCode);
                final String _tmpPaymentTypeJson;
                _tmpPaymentTypeJson = _cursor.getString(_cursorIndexOfPaymentType);
                _item.setPaymentType(__BillChunkLineTypeConverter.fromJsonPaymentType(_tmpPaymentTypeJson));
                final MoneyPlacementType _tmpPlacementType;
                final String _tmpPlacementTypeJson;
                _tmpPlacementTypeJson = _cursor.getString(_cursorIndexOfPlacementType);
                _tmpPlacementType = __BillChunkLineTypeConverter.fromJsonMoneyPlacementType(_tmpPlacementTypeJson);
                _item.setType(_tmpPlacementType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Same mapping as getByShift, but rows are sorted by descending id, so the argument is how
    // many of the highest ids to return. With ids 2, 5 and 9 and an argument of 2, the result is 9
    // then 5. No status column is read or filtered.
    @Override
    public List<MoneyPlacement> getByStatus(int shiftNumber) {
        final String _sql = "SELECT * FROM serviceChecks order by id desc LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument is bound as the row limit; a negative value lifts the limit and returns
        // every row, newest id first.
        _statement.bindLong(_argIndex, shiftNumber);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfWorkSession = CursorUtil.getColumnIndexOrThrow(_cursor, "workSession");
            final int _cursorIndexOfDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "documentNumber");
            final int _cursorIndexOfBaseDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "baseDocumentNumber");
            final int _cursorIndexOfOperationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "operationDateTime");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfAreSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynchronized");
            final int _cursorIndexOfFiscalizationSystemGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "fiscalizationSystemGUID");
            final int _cursorIndexOfBillMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "billMetaData");
            final int _cursorIndexOfBillContent = CursorUtil.getColumnIndexOrThrow(_cursor, "billContent");
            final int _cursorIndexOfFiscalMark = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCheckSum = CursorUtil.getColumnIndexOrThrow(_cursor, "checkSum");
            final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
            final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
            final int _cursorIndexOfAreClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
            final int _cursorIndexOfAreReturned = CursorUtil.getColumnIndexOrThrow(_cursor, "isReturned");
            final int _cursorIndexOfAreDuplicate = CursorUtil.getColumnIndexOrThrow(_cursor, "isDuplicate");
            final int _cursorIndexOfBillLines = CursorUtil.getColumnIndexOrThrow(_cursor, "billLines");
            final int _cursorIndexOfQRCode = CursorUtil.getColumnIndexOrThrow(_cursor, "QRCode");
            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            final int _cursorIndexOfPlacementType = CursorUtil.getColumnIndexOrThrow(_cursor, "operationType");
            // The list is presized from the cursor count and is empty, never null, when the table
            // is empty.
            final List<MoneyPlacement> _result = new ArrayList<MoneyPlacement>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MoneyPlacement _item;
                _item = new MoneyPlacement();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpWorkSession;
                _tmpWorkSession = _cursor.getLong(_cursorIndexOfWorkSession);
                _item.setWorkSession(_tmpWorkSession);
                final int _tmpDocumentNumber;
                _tmpDocumentNumber = _cursor.getInt(_cursorIndexOfDocumentNumber);
                _item.setDocumentNumber(_tmpDocumentNumber);
                final int _tmpBaseDocumentId;
                _tmpBaseDocumentId = _cursor.getInt(_cursorIndexOfBaseDocumentId);
                _item.setBaseDocumentId(_tmpBaseDocumentId);
                final String _tmpOperationDateTime;
                _tmpOperationDateTime = _cursor.getString(_cursorIndexOfOperationDateTime);
                _item.setOperationDateTime(_tmpOperationDateTime);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _item.setAmount(_tmpAmount);
                final boolean _tmpIsSynchronized;
                final int _tmpSynchronizedValue;
                _tmpSynchronizedValue = _cursor.getInt(_cursorIndexOfAreSynchronized);
                _tmpIsSynchronized = _tmpSynchronizedValue != 0;
                _item.setSynchronized(_tmpIsSynchronized);
                final String _tmpFiscalizationSystemGuid;
                _tmpFiscalizationSystemGuid = _cursor.getString(_cursorIndexOfFiscalizationSystemGuid);
                _item.setFiscalizationSystemGuid(_tmpFiscalizationSystemGuid);
                final String _tmpBillMetaData;
                _tmpBillMetaData = _cursor.getString(_cursorIndexOfBillMetaData);
                _item.setBillMetaData(_tmpBillMetaData);
                final String _tmpBillContent;
                _tmpBillContent = _cursor.getString(_cursorIndexOfBillContent);
                _item.setBillContent(_tmpBillContent);
                final String _tmpFiscalMark;
                _tmpFiscalMark = _cursor.getString(_cursorIndexOfFiscalMark);
                _item.setType(_tmpFiscalMark);
                final byte[] _tmpCheckSum;
                _tmpCheckSum = _cursor.getBlob(_cursorIndexOfCheckSum);
                _item.setCheckSum(_tmpCheckSum);
                final double _tmpPaid;
                _tmpPaid = _cursor.getDouble(_cursorIndexOfPaid);
                _item.setPaid(_tmpPaid);
                final double _tmpCredit;
                _tmpCredit = _cursor.getDouble(_cursorIndexOfCredit);
                _item.setCredit(_tmpCredit);
                final boolean _tmpIsClosed;
                final int _tmpClosedValue;
                _tmpClosedValue = _cursor.getInt(_cursorIndexOfAreClosed);
                _tmpIsClosed = _tmpClosedValue != 0;
                _item.setClosed(_tmpIsClosed);
                final boolean _tmpIsReturned;
                final int _tmpReturnedValue;
                _tmpReturnedValue = _cursor.getInt(_cursorIndexOfAreReturned);
                _tmpIsReturned = _tmpReturnedValue != 0;
                _item.setReturned(_tmpIsReturned);
                final boolean _tmpIsDuplicate;
                final int _tmpDuplicateValue;
                _tmpDuplicateValue = _cursor.getInt(_cursorIndexOfAreDuplicate);
                _tmpIsDuplicate = _tmpDuplicateValue != 0;
                _item.setDuplicate(_tmpIsDuplicate);
                final String _tmpBillLinesJson;
                _tmpBillLinesJson = _cursor.getString(_cursorIndexOfBillLines);
                _item.setBillLines(__BillChunkLineTypeConverter.fromJsonUnits(_tmpBillLinesJson));
                final byte[] _tmpQRCode;
                _tmpQRCode = _cursor.getBlob(_cursorIndexOfQRCode);
                _item.setQRCode(_tmpQRCode);
                final String _tmpPaymentTypeJson;
                _tmpPaymentTypeJson = _cursor.getString(_cursorIndexOfPaymentType);
                _item.setPaymentType(__BillChunkLineTypeConverter.fromJsonPaymentType(_tmpPaymentTypeJson));
                final MoneyPlacementType _tmpPlacementType;
                final String _tmpPlacementTypeJson;
                _tmpPlacementTypeJson = _cursor.getString(_cursorIndexOfPlacementType);
                // As in the other readers, the placement type is parsed from the operationType
                // JSON written by Gson.
                _tmpPlacementType = __BillChunkLineTypeConverter.fromJsonMoneyPlacementType(_tmpPlacementTypeJson);
                _item.setType(_tmpPlacementType);
                _result.add(_item);
            }
            // The list is returned in descending id order, as the ORDER BY leaves it.
            return _result;
        } finally {
            // The cursor and the pooled query are released on every path, including when mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
