/*
 * Maps Tax objects to and from rows of the taxGroups SQLite table through Room. Every write goes
 * through one INSERT OR REPLACE adapter built in the constructor, which binds each Tax field to a
 * column and turns rate and type into strings with JsonConverter. Every read runs a query, looks
 * up column indexes by name and rebuilds Tax objects with the reverse conversions. Single-row
 * lookups return null when nothing matches and list queries return an empty list, while getAll
 * wraps its query in LiveData that reruns when taxGroups changes.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converter.JsonConverter;
import app.db.entity.Tax;

import com.mivano.core.models.enums.TaxType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room DAO implementation for the {@code taxGroups} table.
 */
@SuppressWarnings("unchecked")
public final class TaxGroupDaoImpl implements TaxDao {
    /**
     * Used on the read side to turn stored strings back into rate and type; the write side calls
     * the static JsonConverter methods instead.
     */
    public final JsonConverter converter = new JsonConverter();
    /**
     * Database handle behind every query, statement, transaction and the invalidation tracker used
     * by getAll.
     */
    public final RoomDatabase __db;
    /**
     * Shared by insert and insertAll so both write rows with the same statement and binding.
     */
    public final EntityInsertionAdapter<Tax> __insertionAdapterOfTax;

    public TaxGroupDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter builds its statement from createQuery and calls bind once per entity before
        // running it.
        this.__insertionAdapterOfTax = new EntityInsertionAdapter<Tax>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that breaks a uniqueness constraint overwrites the
                // existing row instead of making the insert fail.
                return "INSERT OR REPLACE INTO `taxGroups` (`id`,`code`,`percent`,`type`,`name`,`shortName`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Tax value) {
                // Bind positions are 1-based and follow the column order in createQuery: id, code,
                // percent, type, name, shortName.
                statement.bindLong(1, value.sequence);
                statement.bindLong(2, value.order);
                // bindString does not accept null, so a null from the converter is bound as SQL
                // NULL explicitly.
                String _tmp = JsonConverter.toJsonDecimal(value.rate);
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                String _tmp_1 = JsonConverter.toJsonTaxType(value.type);
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                if (value.label == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.label);
                }
                // The char is widened to its numeric code, so 'A' is stored as 65; the readers
                // cast it back with (char).
                statement.bindLong(6, value.symbol);
            }
        };

        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public void insertAll(final List<Tax> taxes) {
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase database = this.__db;
        // Throws if called on the main thread.
        database.assertNotMainThread();
        // One transaction covers the whole list, so if any insert throws, none of the rows are
        // committed.
        database.beginTransaction();

        try {
            this.__insertionAdapterOfTax.insert(taxes);
            // Only this mark makes endTransaction commit; an exception skips it, and
            // endTransaction then rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public Tax getById(int id) {
        // The pooled query is sized for one argument and must be released after use, which the
        // finally block below does.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM taxGroups WHERE id = ?", 1);
        statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase database = this.__db;
        // false asks for the cursor as returned rather than a copied one, and null means no
        // cancellation signal.
        Cursor cursor = DBUtil.query(database, statement, false, null);

        Tax result;
        try {
            // Each index is looked up once before reading rows; a missing column throws here
            // instead of returning -1.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(cursor, "percent");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(cursor, "shortName");
            Tax _result = null;
            // An empty result leaves _result null, so callers get null for an unknown id; if
            // several rows match, only the first is read.
            if (cursor.moveToFirst()) {
                _result = new Tax();
                _result.sequence = cursor.getInt(_cursorIndexOfId);
                _result.order = cursor.getInt(_cursorIndexOfCode);
                String _tmp = cursor.getString(_cursorIndexOfPercent);
                // percent holds the decimal as a string, parsed back with the same converter used
                // to write it.
                _result.rate = this.converter.fromJsonDecimal(_tmp);
                String _tmp_1 = cursor.getString(_cursorIndexOfType);
                _result.type = this.converter.fromJsonTaxType(_tmp_1);
                _result.label = cursor.getString(_cursorIndexOfName);
                // The cast narrows the stored number to a char, so 65 reads back as 'A'.
                _result.symbol = (char)cursor.getInt(_cursorIndexOfShortName);
            }

            result = _result;
        } finally {
            // Closing and releasing in finally returns the pooled statement even when a read
            // throws.
            cursor.close();
            statement.release();
        }

        return result;
    }

    @Override
    public Tax getByName(String name) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM taxGroups WHERE name = ?", 1);
        // A null name binds NULL, and in SQL "name = NULL" never matches, so a null name always
        // yields null.
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }

        this.__db.assertNotSuspendingTransaction();
        RoomDatabase database = this.__db;
        Cursor cursor = DBUtil.query(database, statement, false, null);

        Tax result;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(cursor, "percent");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(cursor, "shortName");
            Tax _result = null;
            if (cursor.moveToFirst()) {
                _result = new Tax();
                _result.sequence = cursor.getInt(_cursorIndexOfId);
                _result.order = cursor.getInt(_cursorIndexOfCode);
                String _tmp = cursor.getString(_cursorIndexOfPercent);
                _result.rate = this.converter.fromJsonDecimal(_tmp);
                String _tmp_1 = cursor.getString(_cursorIndexOfType);
                _result.type = this.converter.fromJsonTaxType(_tmp_1);
                _result.label = cursor.getString(_cursorIndexOfName);
                _result.symbol = (char)cursor.getInt(_cursorIndexOfShortName);
            }

            result = _result;
        } finally {
            cursor.close();
            statement.release();
        }

        return result;
    }

    @Override
    public LiveData<List<Tax>> getAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM taxGroups", 0);
        // false marks the query as not needing a transaction; the Callable reruns whenever
        // taxGroups is invalidated while the LiveData is active.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"taxGroups"}, false, new Callable<List<Tax>>() {
            @Override
            public void finalize() {
                // The same statement is reused by every run of call, so it is released here
                // instead of after each query.
                statement.release();
            }

            @Override
            public List<Tax> call() throws Exception {
                // Reads through the enclosing DAO's database field and converter.
                Cursor _cursor = DBUtil.query(__db, statement, false, null);

                List result;
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
                    // Sizing the list from the row count avoids growing it while rows are added.
                    List _result = new ArrayList(_cursor.getCount());

                    // The cursor starts before the first row, so moveToNext visits each row once;
                    // no rows gives an empty list.
                    while (_cursor.moveToNext()) {
                        Tax _item = new Tax();
                        _item.sequence = _cursor.getInt(_cursorIndexOfId);
                        _item.order = _cursor.getInt(_cursorIndexOfCode);
                        String _tmp = _cursor.getString(_cursorIndexOfPercent);
                        _item.rate = converter.fromJsonDecimal(_tmp);
                        String _tmp_1 = _cursor.getString(_cursorIndexOfType);
                        _item.type = converter.fromJsonTaxType(_tmp_1);
                        _item.label = _cursor.getString(_cursorIndexOfName);
                        _item.symbol = (char)_cursor.getInt(_cursorIndexOfShortName);
                        _result.add(_item);
                    }

                    result = _result;
                } finally {
                    // Only the cursor is closed here, since the statement must stay usable for the
                    // next rerun.
                    _cursor.close();
                }

                return result;
            }
        });
    }

    @Override
    public List<Tax> getList() {
        // Synchronous one-shot version of getAll; it returns the current rows and does not observe
        // later changes.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM taxGroups", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);

        List result;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(cursor, "percent");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(cursor, "shortName");
            List<Tax> _result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                Tax _item = new Tax();
                _item.sequence = cursor.getInt(_cursorIndexOfId);
                _item.order = cursor.getInt(_cursorIndexOfCode);
                String _tmp = cursor.getString(_cursorIndexOfPercent);
                _item.rate = this.converter.fromJsonDecimal(_tmp);
                String _tmp_1 = cursor.getString(_cursorIndexOfType);
                _item.type = this.converter.fromJsonTaxType(_tmp_1);
                _item.label = cursor.getString(_cursorIndexOfName);
                _item.symbol = (char)cursor.getInt(_cursorIndexOfShortName);
                _result.add(_item);
            }

            result = _result;
        } finally {
            cursor.close();
            statement.release();
        }

        return result;
    }

    @Override
    public List<Tax> getByTaxType(TaxType type) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM taxGroups where type = ?", 1);
        // The type is converted exactly as on write so the comparison matches the stored string; a
        // null type binds NULL and matches no rows.
        String _tmp = JsonConverter.toJsonTaxType(type);
        if (_tmp == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, _tmp);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);

        List result;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(cursor, "percent");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(cursor, "shortName");
            List<Tax> _result = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                Tax _item = new Tax();
                _item.sequence = cursor.getInt(_cursorIndexOfId);
                _item.order = cursor.getInt(_cursorIndexOfCode);
                String _tmpcursor = cursor.getString(_cursorIndexOfPercent);
                _item.rate = this.converter.fromJsonDecimal(_tmpcursor);
                String _tmp_2 = cursor.getString(_cursorIndexOfType);
                _item.type = this.converter.fromJsonTaxType(_tmp_2);
                _item.label = cursor.getString(_cursorIndexOfName);
                _item.symbol = (char)cursor.getInt(_cursorIndexOfShortName);
                _result.add(_item);
            }

            result = _result;
        } finally {
            cursor.close();
            statement.release();
        }

        return result;
    }

    @Override
    public void delete(Tax tax) {
        __db.assertNotSuspendingTransaction();
        // The delete matches on id alone, so only tax.sequence matters; an id with no row changes
        // nothing and raises no error.
        final SupportSQLiteStatement stmt = __db.compileStatement("DELETE FROM `taxGroups` WHERE `id` = ?");
        stmt.bindLong(1, tax.sequence);
        __db.beginTransaction();
        try {
            // The affected-row count returned here is discarded.
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // The statement is closed inside its own try so that an IOException from close cannot
            // stop endTransaction from running.
            try {
                stmt.close();
            } catch (IOException ignored) {
            }
            __db.endTransaction();
        }
    }

    @Override
    public void insert(Tax tax) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the same adapter as insertAll, so a row that breaks a uniqueness constraint
            // replaces the existing one.
            __insertionAdapterOfTax.insert(tax);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
