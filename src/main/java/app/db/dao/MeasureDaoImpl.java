/*
 * Maps Measure objects to and from rows of the measures table through Room. It covers insert,
 * update, delete, lookups by id or by one text column, full listings, a LiveData listing and a
 * bulk reset of the isDefault flag for one type. Writes go through adapters and a shared statement
 * built once in the constructor. Every write method first asserts it is off the main thread and
 * outside a suspending transaction, then wraps its work in a transaction. Every read turns a row
 * into a Measure with the same column-to-field mapping and decodes the type column through the
 * JsonConverter.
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

import app.db.converter.JsonConverter;
import app.db.entity.Measure;

import com.mivano.core.models.enums.MeasureType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MeasureDaoImpl implements ProductDao2 {
  /**
   * Database that all adapters, statements and queries run against; it also supplies the
   * transaction calls and the invalidation tracker behind observeAll.
   */
  public final RoomDatabase database;

  /**
   * Uses INSERT OR REPLACE, so inserting a Measure whose id already exists overwrites that row
   * instead of failing.
   */
  public final EntityInsertionAdapter<Measure> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<Measure> deletionAdapter;

  public final EntityDeletionOrUpdateAdapter<Measure> updateAdapter;

  public final SharedSQLiteStatement clearDefaultStatement;

  /**
   * Used only to decode the type column on reads; encoding on writes goes through the static
   * toJsonMeasureType.
   */
  public final JsonConverter converter = new JsonConverter();

  public MeasureDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Measure>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a position of 0 into NULL for the id column, while any other value,
        // e.g. 7, is stored as id 7.
        return "INSERT OR REPLACE INTO `measures` (`id`,`name`,`tag`,`type`,`isDefault`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Measure value) {
        // Parameter order follows the column list: position goes to id, title to name, symbolCode
        // to tag, the encoded measureType to type and metric to isDefault.
        stmt.bindLong(1, value.position);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.symbolCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.symbolCode);
        }
        // The type is stored as the string returned by toJsonMeasureType, and a null result is
        // bound as SQL NULL.
        final String _tmp = JsonConverter.toJsonMeasureType(value.measureType);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // The boolean is stored as 1 or 0 in isDefault, and reads turn any nonzero value back into
        // true.
        final int _tmp_1 = value.metric ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Measure>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so only the position of the passed Measure matters for
        // deletion.
        return "DELETE FROM `measures` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Measure value) {
        stmt.bindLong(1, value.position);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Measure>(__db) {
      @Override
      public String createQuery() {
        // Both the new id and the WHERE key come from position, so an update rewrites the other
        // four columns of that row and leaves its id unchanged.
        return "UPDATE OR REPLACE `measures` SET `id` = ?,`name` = ?,`tag` = ?,`type` = ?,`isDefault` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Measure value) {
        stmt.bindLong(1, value.position);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.symbolCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.symbolCode);
        }
        final String _tmp = JsonConverter.toJsonMeasureType(value.measureType);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final int _tmp_1 = value.metric ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // The sixth placeholder is the WHERE id = ? key, bound to the same position as the first.
        stmt.bindLong(6, value.position);
      }
    };
    this.clearDefaultStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The type placeholder must be bound in the same encoded form used when rows were written,
        // or no row matches.
        final String _query = "UPDATE measures SET isDefault = 0 WHERE type = ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  /**
   * All items go in one transaction, so if any insert throws, setTransactionSuccessful is skipped
   * and none of the batch is kept.
   */
  @Override
  public void insertAll(List<Measure> measures) {
    // These checks fail fast on the main thread or inside a suspending transaction, and the same
    // pair guards every write in this class.
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertionAdapter.insert(measures);
      database.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; after an exception it rolls
      // back.
      database.endTransaction();
    }
  }

  /**
   * Finds the row by item.position; if no row has that id, nothing changes and no error is raised.
   */
  @Override
  public void update(Measure item) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      updateAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Same path as insertAll for a single item; a position of 0 lets the database supply the id.
   */
  @Override
  public void insert(Measure item) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertionAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the row whose id equals the argument, or null when none exists, e.g. getById(3) on a
   * table without id 3 yields null.
   */
  @Override
  public Measure getById(int id) {
    final String _sql = "SELECT * FROM measures WHERE id = ?";
    // Pooled statement with one argument slot; the finally block releases it even when reading
    // throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up by name once before reading, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSymbolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsMetric = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final Measure _result;
      // Only the first matching row is used; further matches are ignored and an empty result gives
      // null.
      if (_cursor.moveToFirst()) {
        _result = new Measure();
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.symbolCode = _cursor.getString(_cursorIndexOfSymbolCode);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMeasureType);
        _result.measureType = converter.fromJsonMeasureType(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMetric);
        _result.metric = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches the argument against the tag column and returns the first row or null; a null argument
   * binds NULL, and since tag = NULL is never true in SQL, it then returns null.
   */
  @Override
  public Measure findByName(String tag) {
    final String _sql = "SELECT * FROM measures WHERE tag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSymbolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsMetric = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final Measure _result;
      if (_cursor.moveToFirst()) {
        _result = new Measure();
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.symbolCode = _cursor.getString(_cursorIndexOfSymbolCode);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMeasureType);
        _result.measureType = converter.fromJsonMeasureType(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMetric);
        _result.metric = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches the argument against the name column, with the same first-row and null-argument
   * behaviour as findByName.
   */
  @Override
  public Measure findByCode(String code) {
    final String _sql = "SELECT * FROM measures WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSymbolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsMetric = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final Measure _result;
      if (_cursor.moveToFirst()) {
        _result = new Measure();
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.symbolCode = _cursor.getString(_cursorIndexOfSymbolCode);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMeasureType);
        _result.measureType = converter.fromJsonMeasureType(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMetric);
        _result.metric = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every row of the table; an empty table gives an empty list, not null.
   */
  @Override
  public List<Measure> getAll() {
    final String _sql = "SELECT * FROM measures";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSymbolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsMetric = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      // The list is presized from the cursor's row count, so no regrowth happens while filling it.
      final List<Measure> _result = new ArrayList<Measure>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Measure _item;
        _item = new Measure();
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.symbolCode = _cursor.getString(_cursorIndexOfSymbolCode);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMeasureType);
        _item.measureType = converter.fromJsonMeasureType(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMetric);
        _item.metric = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData that reruns the query whenever the invalidation tracker reports a change to
   * the measures table. The statement is acquired once and reused on every rerun, so it is
   * released in finalize instead of after each query.
   */
  @Override
  public LiveData<List<Measure>> observeAll() {
    final String _sql = "SELECT * FROM measures";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"measures"}, false, new Callable<List<Measure>>() {
      @Override
      public List<Measure> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSymbolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfMeasureType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsMetric = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final List<Measure> _result = new ArrayList<Measure>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Measure _item;
            _item = new Measure();
            _item.position = _cursor.getInt(_cursorIndexOfPosition);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.symbolCode = _cursor.getString(_cursorIndexOfSymbolCode);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMeasureType);
            _item.measureType = converter.fromJsonMeasureType(_tmp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMetric);
            _item.metric = _tmp_1 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement has to stay alive for the next rerun.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Sets isDefault to 0 on every row of the given type; e.g. if three rows share that type, all
   * three end at 0 and rows of other types are untouched.
   */
  @Override
  public void updateMeasureType(MeasureType type) {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and has to be released on both the failure
    // and success paths.
    final SupportSQLiteStatement _stmt = clearDefaultStatement.acquire();
    int _argIndex = 1;
    final String _tmp = JsonConverter.toJsonMeasureType(type);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } catch (Throwable e) {
      database.endTransaction();
      clearDefaultStatement.release(_stmt);
      throw e;
    }
    // Reached only on success, where endTransaction commits the update.
    database.endTransaction();
    // hand the shared statement back so it can be acquired again
    clearDefaultStatement.release(_stmt);
  }

  /**
   * Removes the row whose id equals item.position; other fields are ignored and a missing row is
   * not an error.
   */
  @Override
  public void delete(Measure item) {
    database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      deletionAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
