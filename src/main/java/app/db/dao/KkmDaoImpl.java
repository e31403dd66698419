/*
 * Stores and reads rows of the `kkms` table as KkmInfo objects through Room. The constructor
 * builds three reusable pieces tied to the one RoomDatabase: an insert adapter that replaces on
 * conflict, an update adapter keyed by id, and a shared statement that empties the table. Each
 * write method (insert, update, clear, delete) runs between beginTransaction and endTransaction,
 * so a throw before setTransactionSuccessful leaves the table unchanged. Each read maps the first
 * cursor row onto a new KkmInfo by column name, or gives null when no row matches. observeAll and
 * getCurrent both target the row whose id is 1111: the first as LiveData that re-runs on each
 * change, the second as one blocking read.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.entity.KkmInfo;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All SQL runs against the single database passed to the constructor. The statements built there
 * are kept in final fields and reused by every call.
 */
public final class KkmDaoImpl implements ProductDao {
    /**
     * Each adapter and the shared delete statement are created against this same instance, so they
     * take part in its transactions and its invalidation tracking.
     */
    public final RoomDatabase database;
    /**
     * Writes all 17 columns for one entity. It is used only by insert().
     */
    public final EntityInsertionAdapter<KkmInfo> insertionAdapter;
    /**
     * Binds 18 values: the 17 column values, then the id again for the WHERE clause. It is used
     * only by update().
     */
    public final EntityDeletionOrUpdateAdapter<KkmInfo> updateAdapter;

    /**
     * Lends one compiled "DELETE FROM kkms" statement. Every acquire() must be paired with
     * release(), as clear() does in its finally block.
     */
    public final SharedSQLiteStatement deleteStatement;

    /**
     * Only objects are built here. Nothing touches the table until a DAO method runs one of these
     * statements.
     */
    public KkmDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<KkmInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, KkmInfo item) {
                // Indexes 1 to 17 match the column list in the INSERT text returned by createQuery(), in the
                // same order.
                statement.bindLong(1, item.id);
                // Each nullable String field is checked first because Android's SQLite binding
                // rejects a null String. SQL NULL is bound instead, and the read methods turn it
                // back into null through getString.
                if (item.clientAreaContext == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.clientAreaContext);
                }
                if (item.cashDeskCode == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.cashDeskCode);
                }
                if (item.taxPayer == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.taxPayer);
                }
                // taxRegim is bound with bindLong and no null check, like id at index 1. The read
                // side restores it with getInt.
                statement.bindLong(5, item.taxRegim);
                if (item.inn == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.inn);
                }
                if (item.serialNumber == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.serialNumber);
                }
                if (item.serialNumberType == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, item.serialNumberType);
                }
                if (item.rnm == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, item.rnm);
                }
                if (item.rnn == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, item.rnn);
                }
                if (item.address == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, item.address);
                }
                if (item.shortAddress == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, item.shortAddress);
                }
                if (item.taxation == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, item.taxation);
                }
                if (item.department == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, item.department);
                }
                if (item.hardwareFootprint == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, item.hardwareFootprint);
                }
                if (item.currencyCode == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, item.currencyCode);
                }
                if (item.ofdType == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, item.ofdType);
                }
            }

            @Override
            public String createQuery() {
                // There are 17 placeholders here, in the same order as the bind indexes. A new
                // column must be added here, in both bind() bodies and in every cursor mapping
                // below, or the positions shift.
                return "INSERT OR REPLACE INTO `kkms` (`id`,`clientAreaContext`,`cashDeskCode`,`taxPayer`,`taxRegim`,`inn`,`serialNumber`,`serialNumberType`,`rnm`,`rnn`,`address`,`shortAddress`,`taxation`,`department`,`hardwareFootprint`,`currencyCode`,`ofdType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);

        // handle() binds the item and runs this UPDATE. The value it returns, the number of rows
        // changed, is not used by update().
        updateAdapter = new EntityDeletionOrUpdateAdapter<KkmInfo>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, KkmInfo item) {
                // Index 1 writes id back onto the row with its own value, so the key stays as it
                // was. Index 18 repeats the same value for the WHERE clause.
                statement.bindLong(1, item.id);
                if (item.clientAreaContext == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.clientAreaContext);
                }
                if (item.cashDeskCode == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.cashDeskCode);
                }
                if (item.taxPayer == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.taxPayer);
                }
                statement.bindLong(5, item.taxRegim);
                if (item.inn == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.inn);
                }
                if (item.serialNumber == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.serialNumber);
                }
                if (item.serialNumberType == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, item.serialNumberType);
                }
                if (item.rnm == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, item.rnm);
                }
                if (item.rnn == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, item.rnn);
                }
                if (item.address == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, item.address);
                }
                if (item.shortAddress == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, item.shortAddress);
                }
                if (item.taxation == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, item.taxation);
                }
                if (item.department == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, item.department);
                }
                if (item.hardwareFootprint == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, item.hardwareFootprint);
                }
                if (item.currencyCode == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, item.currencyCode);
                }
                if (item.ofdType == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, item.ofdType);
                }
                // This value is matched by WHERE `id` = ?. For example, an item with id 1111
                // rewrites only the row with id 1111. If no row has that id, nothing changes and
                // no error is raised.
                statement.bindLong(18, item.id);
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a uniqueness conflict caused by the new values makes SQLite
                // remove the conflicting row instead of failing the statement.
                return "UPDATE OR REPLACE `kkms` SET `id` = ?,`clientAreaContext` = ?,`cashDeskCode` = ?,`taxPayer` = ?,`taxRegim` = ?,`inn` = ?,`serialNumber` = ?,`serialNumberType` = ?,`rnm` = ?,`rnn` = ?,`address` = ?,`shortAddress` = ?,`taxation` = ?,`department` = ?,`hardwareFootprint` = ?,`currencyCode` = ?,`ofdType` = ? WHERE `id` = ?";
            }
        };
        // There is no WHERE clause, so this removes every row of `kkms`.
        deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The table name is unquoted here, while the adapters quote it with backticks.
                // Both forms refer to the same table.
                return "DELETE FROM kkms";
            }
        };
    }

    @Override
    public LiveData<KkmInfo> observeAll() {
        // The id is written into the SQL text as the literal 1111, so the query has zero bind
        // arguments.
        final RoomSQLiteQuery searchSQ = RoomSQLiteQuery.acquire("SELECT * FROM kkms WHERE id = 1111", 0);
        // Room re-runs call() after each change that the invalidation tracker reports for `kkms`.
        // Observers get a fresh KkmInfo every time, or null once the row is gone. Passing false
        // means the query is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"kkms"}, false, new Callable<KkmInfo>() {
            @Override
            public KkmInfo call() throws Exception {
                KkmInfo _result;
                // maybeCopy is false and no cancellation signal is given, so the cursor is read
                // directly.
                Cursor _cursor = DBUtil.query(KkmDaoImpl.this.database, searchSQ, false, null);
                try {
                    // Column positions are looked up by name on every run, so the order of columns
                    // in SELECT * does not matter. getColumnIndexOrThrow throws
                    // IllegalArgumentException if a column is missing from the table.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfClientAreaContext = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAreaContext");
                    int _cursorIndexOfCashDeskCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cashDeskCode");
                    int _cursorIndexOfTaxPayer = CursorUtil.getColumnIndexOrThrow(_cursor, "taxPayer");
                    int _cursorIndexOfTaxRegim = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRegim");
                    int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
                    int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                    int _cursorIndexOfSerialNumberType = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumberType");
                    int _cursorIndexOfRnm = CursorUtil.getColumnIndexOrThrow(_cursor, "rnm");
                    int _cursorIndexOfRnn = CursorUtil.getColumnIndexOrThrow(_cursor, "rnn");
                    int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAddress");
                    int _cursorIndexOfTaxation = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation");
                    int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
                    int _cursorIndexOfHardwareFootprint = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareFootprint");
                    int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
                    int _cursorIndexOfOfdType = CursorUtil.getColumnIndexOrThrow(_cursor, "ofdType");
                    // Only the first row is read. When the table has no row with id 1111, the
                    // LiveData value becomes null.
                    if (_cursor.moveToFirst()) {
                        _result = new KkmInfo();
                        _result.id = _cursor.getInt(_cursorIndexOfId);
                        // getString returns null for a SQL NULL, which mirrors the null checks in
                        // the bind() methods.
                        _result.clientAreaContext = _cursor.getString(_cursorIndexOfClientAreaContext);
                        _result.cashDeskCode = _cursor.getString(_cursorIndexOfCashDeskCode);
                        _result.taxPayer = _cursor.getString(_cursorIndexOfTaxPayer);
                        _result.taxRegim = _cursor.getInt(_cursorIndexOfTaxRegim);
                        _result.inn = _cursor.getString(_cursorIndexOfInn);
                        _result.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                        _result.serialNumberType = _cursor.getString(_cursorIndexOfSerialNumberType);
                        _result.rnm = _cursor.getString(_cursorIndexOfRnm);
                        _result.rnn = _cursor.getString(_cursorIndexOfRnn);
                        _result.address = _cursor.getString(_cursorIndexOfAddress);
                        _result.shortAddress = _cursor.getString(_cursorIndexOfShortAddress);
                        _result.taxation = _cursor.getString(_cursorIndexOfTaxation);
                        _result.department = _cursor.getString(_cursorIndexOfDepartment);
                        _result.hardwareFootprint = _cursor.getString(_cursorIndexOfHardwareFootprint);
                        _result.currencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                        _result.ofdType = _cursor.getString(_cursorIndexOfOfdType);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including when mapping a column throws.
                    _cursor.close();
                }
            }

            // searchSQ is shared by every run of call(), so it is handed to release() here once rather
            // than after each query.
            @Override
            public void finalize() {
                searchSQ.release();
            }
        });
    }

    @Override
    public void update(KkmInfo entity) {
        KkmInfo product = entity;
        // Room's assertNotMainThread throws IllegalStateException on the main thread unless the
        // database allows main-thread queries. It runs before the transaction opens, so a
        // wrong-thread call changes nothing.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        // beginTransaction must come before the write, and setTransactionSuccessful after it. If
        // handle() throws, the flag is never set and endTransaction rolls the update back.
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(product);
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached. It runs in
            // finally so the transaction is always closed.
            this.database.endTransaction();
        }
    }

    /**
     * Because the insert SQL uses OR REPLACE, inserting an entity whose id already exists
     * overwrites that row.
     */
    @Override
    public void insert(KkmInfo entity) {
        KkmInfo product = entity;
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // insert() binds all 17 values through the adapter's bind() and executes the INSERT OR
            // REPLACE. The new row id it could report is not returned.
            this.insertionAdapter.insert(product);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public KkmInfo getById(int id) {
        KkmInfo _result;
        // The query is taken from Room's pool with room for one argument. For example, id 5 is
        // bound at index 1 and gives "WHERE id = 5".
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM kkms WHERE id = ?", 1);
        _statement.bindLong(1, (long) id);
        this.database.assertNotSuspendingTransaction();
        // Unlike the write methods, this read opens no transaction and does not check the thread.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfClientAreaContext = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAreaContext");
            int _cursorIndexOfCashDeskCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cashDeskCode");
            int _cursorIndexOfTaxPayer = CursorUtil.getColumnIndexOrThrow(_cursor, "taxPayer");
            int _cursorIndexOfTaxRegim = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRegim");
            int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
            int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            int _cursorIndexOfSerialNumberType = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumberType");
            int _cursorIndexOfRnm = CursorUtil.getColumnIndexOrThrow(_cursor, "rnm");
            int _cursorIndexOfRnn = CursorUtil.getColumnIndexOrThrow(_cursor, "rnn");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAddress");
            int _cursorIndexOfTaxation = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation");
            int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
            int _cursorIndexOfHardwareFootprint = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareFootprint");
            int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
            int _cursorIndexOfOfdType = CursorUtil.getColumnIndexOrThrow(_cursor, "ofdType");
            // When the query matches no row, moveToFirst returns false and the method returns null
            // rather than throwing.
            if (_cursor.moveToFirst()) {
                _result = new KkmInfo();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.clientAreaContext = _cursor.getString(_cursorIndexOfClientAreaContext);
                _result.cashDeskCode = _cursor.getString(_cursorIndexOfCashDeskCode);
                _result.taxPayer = _cursor.getString(_cursorIndexOfTaxPayer);
                _result.taxRegim = _cursor.getInt(_cursorIndexOfTaxRegim);
                _result.inn = _cursor.getString(_cursorIndexOfInn);
                _result.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                _result.serialNumberType = _cursor.getString(_cursorIndexOfSerialNumberType);
                _result.rnm = _cursor.getString(_cursorIndexOfRnm);
                _result.rnn = _cursor.getString(_cursorIndexOfRnn);
                _result.address = _cursor.getString(_cursorIndexOfAddress);
                _result.shortAddress = _cursor.getString(_cursorIndexOfShortAddress);
                _result.taxation = _cursor.getString(_cursorIndexOfTaxation);
                _result.department = _cursor.getString(_cursorIndexOfDepartment);
                _result.hardwareFootprint = _cursor.getString(_cursorIndexOfHardwareFootprint);
                _result.currencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                _result.ofdType = _cursor.getString(_cursorIndexOfOfdType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first and the statement is then handed to release(). Both happen even
            // if reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }
    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released after
        // endTransaction. The same compiled statement can then serve the next clear() call.
        SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The count of deleted rows is not used. An empty table simply deletes zero rows.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // hand the shared statement back for reuse
            this.deleteStatement.release(_stmt);
        }
    }
    @Override
    public KkmInfo getCurrent() {
        // This reads the same row as observeAll, once and synchronously. The query is released
        // right after use instead of being kept alive.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM kkms WHERE id = 1111", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfClientAreaContext = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAreaContext");
            int _cursorIndexOfCashDeskCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cashDeskCode");
            int _cursorIndexOfTaxPayer = CursorUtil.getColumnIndexOrThrow(_cursor, "taxPayer");
            int _cursorIndexOfTaxRegim = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRegim");
            int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
            int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            int _cursorIndexOfSerialNumberType = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumberType");
            int _cursorIndexOfRnm = CursorUtil.getColumnIndexOrThrow(_cursor, "rnm");
            int _cursorIndexOfRnn = CursorUtil.getColumnIndexOrThrow(_cursor, "rnn");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shortAddress");
            int _cursorIndexOfTaxation = CursorUtil.getColumnIndexOrThrow(_cursor, "taxation");
            int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
            int _cursorIndexOfHardwareFootprint = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareFootprint");
            int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
            int _cursorIndexOfOfdType = CursorUtil.getColumnIndexOrThrow(_cursor, "ofdType");
            // _result starts as null and stays null when the cursor is empty. getById reaches the
            // same outcome through its else branch.
            KkmInfo _result = null;
            if (_cursor.moveToFirst()) {
                _result = new KkmInfo();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.clientAreaContext = _cursor.getString(_cursorIndexOfClientAreaContext);
                _result.cashDeskCode = _cursor.getString(_cursorIndexOfCashDeskCode);
                _result.taxPayer = _cursor.getString(_cursorIndexOfTaxPayer);
                _result.taxRegim = _cursor.getInt(_cursorIndexOfTaxRegim);
                _result.inn = _cursor.getString(_cursorIndexOfInn);
                _result.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                _result.serialNumberType = _cursor.getString(_cursorIndexOfSerialNumberType);
                _result.rnm = _cursor.getString(_cursorIndexOfRnm);
                _result.rnn = _cursor.getString(_cursorIndexOfRnn);
                _result.address = _cursor.getString(_cursorIndexOfAddress);
                _result.shortAddress = _cursor.getString(_cursorIndexOfShortAddress);
                _result.taxation = _cursor.getString(_cursorIndexOfTaxation);
                _result.department = _cursor.getString(_cursorIndexOfDepartment);
                _result.hardwareFootprint = _cursor.getString(_cursorIndexOfHardwareFootprint);
                _result.currencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                _result.ofdType = _cursor.getString(_cursorIndexOfOfdType);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(KkmInfo entity) {
        database.assertNotSuspendingTransaction();
        // A new statement is compiled on every call and closed in finally, instead of being held
        // in a field like deleteStatement.
        final SupportSQLiteStatement stmt = database.compileStatement("DELETE FROM `kkms` WHERE `id` = ?");
        // Only entity.id is read. The other fields of the entity play no part in which row is
        // removed.
        stmt.bindLong(1, entity.id);
        database.beginTransaction();
        try {
            // If no row has that id, zero rows are deleted and the transaction still commits.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // close() is declared to throw IOException. It is caught and dropped here, so delete()
            // never reports it.
            try {
                stmt.close();
            } catch (IOException ignored) {
            }
        }
    }
}
