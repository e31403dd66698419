/*
 * Maps Record objects to and from rows of the turns table through Room. The constructor builds
 * three entity adapters and one shared DELETE statement, and the write methods run them on the
 * shared RoomDatabase. The read methods acquire a RoomSQLiteQuery and run it with DBUtil.query.
 * They copy each row into a new Record one column at a time, then close the cursor and release the
 * query in finally. observeAll() puts the same row copy inside a Callable, and the LiveData from
 * the invalidation tracker reruns it whenever the turns table is marked changed.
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

import app.db.entity.Record;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps Record to the turns table. Each write runs assertNotSuspendingTransaction(), assertNotMainThread() and beginTransaction(), then the statement, calls setTransactionSuccessful()
 * only if the statement returned normally, and runs endTransaction() in finally whether or not it threw.
 */
public final class TurnDaoImpl implements ItemDao {
    /**
     * Used by every method: the writes use its transaction calls, the reads pass it to
     * DBUtil.query, and each adapter below is built against it.
     */
    public final RoomDatabase database;

    /**
     * Used only by insert(); its bind() fills the seven column positions of the INSERT.
     */
    public final EntityInsertionAdapter<Record> insertAdapter;

    /**
     * Used by delete() and deleteAll(List); it reads nothing from a Record except serial.
     */
    public final EntityDeletionOrUpdateAdapter<Record> deleteAdapter;

    /**
     * Used only by update(); it binds eight values, which are the seven columns plus serial again
     * for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<Record> updateAdapter;

    /**
     * One DELETE with no parameters, handed out by acquire() and given back by release() in
     * deleteAll().
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Each anonymous subclass supplies its SQL through createQuery(). Each adapter also has a
     * bind() whose positions must match the ? marks in that SQL.
     */
    public TurnDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<Record>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that clashes on a unique key such as an existing
                // id is deleted and the new row is written in its place. nullif(?, 0) turns a
                // serial of 0 into NULL for id, so serial 0 is never stored as id 0. A serial of
                // 12 stays 12 and replaces any row that has id 12.
                return "INSERT OR REPLACE INTO `turns` (`id`,`checkId`,`request`,`type`,`sessionNumber`,`clientContext`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Record entity) {
                // Binding positions must follow the column list in createQuery(): serial to id, number to
                // checkId, title to request, text to type, timestampMillis to sessionNumber, code
                // to clientContext. updateAdapter's binder repeats this order and must stay in
                // step with it.
                statement.bindLong(1, entity.serial);
                statement.bindLong(2, entity.number);
                // A null String field is bound as SQL NULL because bindString does not accept
                // null. The int and long fields are always bound as integers.
                if (entity.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.title);
                }
                if (entity.text == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.text);
                }
                statement.bindLong(5, entity.timestampMillis);
                if (entity.code == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.code);
                }
                if (entity.createdAt == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.createdAt);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Record>(__db) {
            @Override
            public String createQuery() {
                // Matches on id alone, so any Record with the right serial deletes the row,
                // whatever its other fields hold.
                return "DELETE FROM `turns` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Record entity) {
                statement.bindLong(1, entity.serial);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Record>(__db) {
            @Override
            public String createQuery() {
                // With UPDATE OR REPLACE, if the new values collide with another row on a unique
                // key, that other row is removed so the update can go through.
                return "UPDATE OR REPLACE `turns` SET `id` = ?,`checkId` = ?,`request` = ?,`type` = ?,`sessionNumber` = ?,`clientContext` = ?,`createdAt` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Record entity) {
                // Position 1 sets id to serial and position 8 filters on serial too, so the id
                // never changes. For example, serial 7 gives SET `id` = 7 … WHERE `id` = 7.
                statement.bindLong(1, entity.serial);
                statement.bindLong(2, entity.number);
                if (entity.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.title);
                }
                if (entity.text == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.text);
                }
                statement.bindLong(5, entity.timestampMillis);
                if (entity.code == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.code);
                }
                if (entity.createdAt == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.createdAt);
                }
                // This eighth value is the WHERE `id` value; a serial with no matching row updates
                // nothing.
                statement.bindLong(8, entity.serial);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row of turns is removed.
                final String query = "DELETE FROM turns";
                return query;
            }
        };
    }

    @Override
    public void update(final Record record) {
        // handle() returns how many rows changed, and that count is dropped. A Record with no
        // matching id still commits, with nothing changed.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(final Record records) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Writes one row. Because insertAdapter uses INSERT OR REPLACE, an id clash replaces
            // the old row instead of failing.
            this.insertAdapter.insert(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Every Record in the list is deleted by its serial within the one beginTransaction()…endTransaction() bracket.
     */
    @Override
    public void deleteAll(final List<Record> records) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Runs one DELETE per Record. An empty list runs none and still commits, and a serial
            // with no matching row is passed over without error.
            this.deleteAdapter.handleMultiple(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken before assertNotMainThread() and beginTransaction(), so it is held across the whole bracket and
        // has to be given back on both the failure path and the success path.
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete() returns the number of removed rows, and that number is not
            // used.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable t) {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
            throw t;
        }
        // The success path also runs endTransaction() before the statement is released below, the same order as
        // the failure path.
        this.database.endTransaction();
        // Release the shared statement so it can be reused
        this.deleteAllStatement.release(stmt);
    }

    @Override
    public List<Record> getByParentId(int id) {
        // The argument is bound as the LIMIT, so rows come back in id order up to that count. With
        // ids 1 to 5 and an argument of 3, the rows with ids 1, 2 and 3 are returned; an argument
        // of 0 returns an empty list.
        final String _sql = "SELECT * FROM turns order by id LIMIT ?";
        // Acquired with room for one bound argument, which matches the single ? in _sql. It must
        // be released, and the finally below does that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.database.assertNotSuspendingTransaction();
        // Passing false skips copying the cursor, and null means no cancellation signal; the query
        // runs on the calling thread.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if the result lacks one of these columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTimestampMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "clientContext");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            // getCount() only sets the starting size of the list; rows are added as moveToNext()
            // walks them.
            final var _result = new ArrayList<Record>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Record _item;
                _item = new Record();
                final int _tmpSerial;
                // Columns map to fields as follows: id into serial, checkId into number, request
                // into title, type into text, sessionNumber into timestampMillis, clientContext
                // into code and createdAt into createdAt. The adapters' bind() methods use the
                // same pairing in reverse.
                _tmpSerial = _cursor.getInt(_cursorIndexOfId);
                _item.serial = _tmpSerial;
                final int _tmpNumber;
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                _item.number = _tmpNumber;
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.title = _tmpTitle;
                final String _tmpText;
                _tmpText = _cursor.getString(_cursorIndexOfText);
                _item.text = _tmpText;
                final long _tmpTimestampMillis;
                _tmpTimestampMillis = _cursor.getLong(_cursorIndexOfTimestampMillis);
                _item.timestampMillis = _tmpTimestampMillis;
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                _item.code = _tmpCode;
                final String _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                // createdAt is the only field set through setCreatedAt() instead of direct
                // assignment, so that setter runs for every row read.
                _item.setCreatedAt(_tmpCreatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            // These run even if the mapping throws. release() gives the RoomSQLiteQuery back for
            // reuse, so _statement must not be used after it.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Record> getAll() {
        // Copies rows the same way as getByParentId(int) but has no LIMIT and no ORDER BY, so rows
        // come back in whatever order SQLite returns them.
        final String _sql = "SELECT * FROM turns";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTimestampMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "clientContext");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final var _result = new ArrayList<Record>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Record _item;
                _item = new Record();
                final int _tmpSerial;
                _tmpSerial = _cursor.getInt(_cursorIndexOfId);
                _item.serial = _tmpSerial;
                final int _tmpNumber;
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                _item.number = _tmpNumber;
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.title = _tmpTitle;
                final String _tmpText;
                _tmpText = _cursor.getString(_cursorIndexOfText);
                _item.text = _tmpText;
                final long _tmpTimestampMillis;
                _tmpTimestampMillis = _cursor.getLong(_cursorIndexOfTimestampMillis);
                _item.timestampMillis = _tmpTimestampMillis;
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                _item.code = _tmpCode;
                final String _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.setCreatedAt(_tmpCreatedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Record getFirst() {
        // The subquery picks the smallest id. On an empty table MIN(id) is NULL, id == NULL
        // matches nothing, and the method returns null.
        final String _sql = "SELECT * FROM turns WHERE id == (SELECT MIN(id) FROM turns)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTimestampMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "clientContext");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final Record _result;
            // Only the cursor's first row is read; if more rows matched, the rest would be
            // ignored.
            if (_cursor.moveToFirst()) {
                _result = new Record();
                final int _tmpSerial;
                _tmpSerial = _cursor.getInt(_cursorIndexOfId);
                _result.serial = _tmpSerial;
                final int _tmpNumber;
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                _result.number = _tmpNumber;
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.title = _tmpTitle;
                final String _tmpText;
                _tmpText = _cursor.getString(_cursorIndexOfText);
                _result.text = _tmpText;
                final long _tmpTimestampMillis;
                _tmpTimestampMillis = _cursor.getLong(_cursorIndexOfTimestampMillis);
                _result.timestampMillis = _tmpTimestampMillis;
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                _result.code = _tmpCode;
                final String _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                _result.setCreatedAt(_tmpCreatedAt);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<Record>> observeAll() {
        final String _sql = "SELECT * FROM turns";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query is acquired once, before the Callable exists, and is reused on every rerun.
        // The table list tells the invalidation tracker to rerun call() after writes to turns, and
        // false means call() is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"turns"}, false, new Callable<List<Record>>() {
            @Override
            public List<Record> call() throws Exception {
                // Each rerun opens a new cursor on the same captured _statement, using the outer
                // database field.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTimestampMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "clientContext");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final var _result = new ArrayList<Record>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Record _item;
                        _item = new Record();
                        final int _tmpSerial;
                        _tmpSerial = _cursor.getInt(_cursorIndexOfId);
                        _item.serial = _tmpSerial;
                        final int _tmpNumber;
                        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
                        _item.number = _tmpNumber;
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.title = _tmpTitle;
                        final String _tmpText;
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                        _item.text = _tmpText;
                        final long _tmpTimestampMillis;
                        _tmpTimestampMillis = _cursor.getLong(_cursorIndexOfTimestampMillis);
                        _item.timestampMillis = _tmpTimestampMillis;
                        final String _tmpCode;
                        _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        _item.code = _tmpCode;
                        final String _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        _item.setCreatedAt(_tmpCreatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run. The query has to survive for later
                    // reruns, so it is not released here.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void delete(final Record record) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Deletes by serial alone. If no row matches, nothing changes and the transaction
            // still commits.
            this.deleteAdapter.handle(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
