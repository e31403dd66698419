package app.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converter.JsonConverter;
import app.db.entity.Measure;

import com.mivano.core.models.enums.MeasureType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps Measure fields to columns of the measures table: position to id, title to name, symbolCode
 * to tag, measureType to type, and metric to isDefault. Every read and write below depends on this
 * mapping.
 */
public final class MeasureDaoImpl implements ProductDao2 {
  public final d.v.k_2 database;

  public final d.v.f_2<Measure> insertionAdapter;

  public final d.v.e_2<Measure> deletionAdapter;

  public final d.v.e_2<Measure> updateAdapter;

  public final d.v.p clearDefaultStatement;

  public final JsonConverter converter = new JsonConverter();

  public MeasureDaoImpl(d.v.k_2 __db) {
    this.database = __db;
    this.insertionAdapter = new d.v.f_2<Measure>(__db) {
      @Override
      public String c() {
        // nullif turns a position of 0 into NULL for id, and any other position is written as
        // given. OR REPLACE means a row that clashes on a unique key is replaced rather than
        // rejected.
        return "INSERT OR REPLACE INTO `measures` (`id`,`name`,`tag`,`type`,`isDefault`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void e(SupportSQLiteStatement stmt, Measure value) {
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
        // The type column holds the converter's string form. A null result is stored as NULL.
        final String _tmp = JsonConverter.toJsonMeasureType(value.measureType);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // The boolean is stored as 1 or 0. Reads treat any nonzero value as true, so a stored 2
        // reads back as true.
        final int _tmp_1 = value.metric ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.deletionAdapter = new d.v.e_2<Measure>(__db) {
      @Override
      public String c() {
        // Rows are matched by id alone, so the other fields of the Measure passed in have no
        // effect.
        return "DELETE FROM `measures` WHERE `id` = ?";
      }

      @Override
      public void e(SupportSQLiteStatement stmt, Measure value) {
        stmt.bindLong(1, value.position);
      }
    };
    this.updateAdapter = new d.v.e_2<Measure>(__db) {
      @Override
      public String c() {
        // id is set to the same value it is matched on, so the row keeps its key. OR REPLACE
        // removes any other row that would clash on a unique column.
        return "UPDATE OR REPLACE `measures` SET `id` = ?,`name` = ?,`tag` = ?,`type` = ?,`isDefault` = ? WHERE `id` = ?";
      }

      @Override
      public void e(SupportSQLiteStatement stmt, Measure value) {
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
        // The second binding of position fills the WHERE id placeholder.
        stmt.bindLong(6, value.position);
      }
    };
    this.clearDefaultStatement = new d.v.p(__db) {
      @Override
      public String c() {
        final String _query = "UPDATE measures SET isDefault = 0 WHERE type = ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public void insertAll(List<Measure> measures) {
    database.b();
    database.a();
    database.h();
    try {
      insertionAdapter.f(measures);
      database.m();
    } finally {
      database.i();
    }
  }

  @Override
  public void update(Measure item) {
    database.b();
    database.a();
    database.h();
    try {
      updateAdapter.f(item);
      database.m();
    } finally {
      database.i();
    }
  }

  @Override
  public void insert(Measure item) {
    database.b();
    database.a();
    database.h();
    try {
      insertionAdapter.g(item);
      database.m();
    } finally {
      database.i();
    }
  }

  @Override
  public Measure getById(int id) {
    final String _sql = "SELECT * FROM measures WHERE id = ?";
    final d.v.m_2 _statement = d.v.m_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.b();
    final Cursor _cursor = d.v.s.b.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfPosition = d.t.s.h_2.k(_cursor, "id");
      final int _cursorIndexOfTitle = d.t.s.h_2.k(_cursor, "name");
      final int _cursorIndexOfSymbolCode = d.t.s.h_2.k(_cursor, "tag");
      final int _cursorIndexOfMeasureType = d.t.s.h_2.k(_cursor, "type");
      final int _cursorIndexOfIsMetric = d.t.s.h_2.k(_cursor, "isDefault");
      final Measure _result;
      // Only the first matching row is used. If there is no match, the result is null.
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
      _statement.e();
    }
  }

  @Override
  public Measure findByName(String tag) {
    final String _sql = "SELECT * FROM measures WHERE tag = ?";
    final d.v.m_2 _statement = d.v.m_2.d(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    database.b();
    final Cursor _cursor = d.v.s.b.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfPosition = d.t.s.h_2.k(_cursor, "id");
      final int _cursorIndexOfTitle = d.t.s.h_2.k(_cursor, "name");
      final int _cursorIndexOfSymbolCode = d.t.s.h_2.k(_cursor, "tag");
      final int _cursorIndexOfMeasureType = d.t.s.h_2.k(_cursor, "type");
      final int _cursorIndexOfIsMetric = d.t.s.h_2.k(_cursor, "isDefault");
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
      _statement.e();
    }
  }

  @Override
  public Measure findByCode(String code) {
    final String _sql = "SELECT * FROM measures WHERE name = ?";
    final d.v.m_2 _statement = d.v.m_2.d(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    database.b();
    final Cursor _cursor = d.v.s.b.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfPosition = d.t.s.h_2.k(_cursor, "id");
      final int _cursorIndexOfTitle = d.t.s.h_2.k(_cursor, "name");
      final int _cursorIndexOfSymbolCode = d.t.s.h_2.k(_cursor, "tag");
      final int _cursorIndexOfMeasureType = d.t.s.h_2.k(_cursor, "type");
      final int _cursorIndexOfIsMetric = d.t.s.h_2.k(_cursor, "isDefault");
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
      _statement.e();
    }
  }

  @Override
  public List<Measure> getAll() {
    final String _sql = "SELECT * FROM measures";
    final d.v.m_2 _statement = d.v.m_2.d(_sql, 0);
    database.b();
    final Cursor _cursor = d.v.s.b.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfPosition = d.t.s.h_2.k(_cursor, "id");
      final int _cursorIndexOfTitle = d.t.s.h_2.k(_cursor, "name");
      final int _cursorIndexOfSymbolCode = d.t.s.h_2.k(_cursor, "tag");
      final int _cursorIndexOfMeasureType = d.t.s.h_2.k(_cursor, "type");
      final int _cursorIndexOfIsMetric = d.t.s.h_2.k(_cursor, "isDefault");
      // The list is presized to the row count. An empty table gives an empty list, not null.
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
      _statement.e();
    }
  }

  @Override
  public LiveData<List<Measure>> observeAll() {
    final String _sql = "SELECT * FROM measures";
    final d.v.m_2 _statement = d.v.m_2.d(_sql, 0);
    // The callable reuses one statement on every call. That statement is released only in
    // finalize, not in the finally of call.
    return database.e_4.b(new String[]{"measures"}, false, new Callable<List<Measure>>() {
      @Override
      public List<Measure> call() throws Exception {
        final Cursor _cursor = d.v.s.b.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfPosition = d.t.s.h_2.k(_cursor, "id");
          final int _cursorIndexOfTitle = d.t.s.h_2.k(_cursor, "name");
          final int _cursorIndexOfSymbolCode = d.t.s.h_2.k(_cursor, "tag");
          final int _cursorIndexOfMeasureType = d.t.s.h_2.k(_cursor, "type");
          final int _cursorIndexOfIsMetric = d.t.s.h_2.k(_cursor, "isDefault");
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
        }
      }

      @Override
      public void finalize() {
        _statement.e();
      }
    });
  }

  @Override
  public void updateMeasureType(MeasureType type) {
    database.b();
    final SupportSQLiteStatement _stmt = clearDefaultStatement.a();
    int _argIndex = 1;
    final String _tmp = JsonConverter.toJsonMeasureType(type);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    database.a();
    database.h();
    try {
      _stmt.executeUpdateDelete();
      database.m();
    } catch (Throwable e) {
      // On failure the statement is handed back before the exception is rethrown, so it is never
      // kept after an error.
      database.i();
      clearDefaultStatement.d(_stmt);
      throw e;
    }
    database.i();
    // hand the shared statement back so it can be acquired again
    if (_stmt == clearDefaultStatement.c) {
      clearDefaultStatement.a_4.set(false);
    }
  }

  @Override
  public void delete(Measure item) {
    database.b();
    database.a();
    database.h();
    try {
      deletionAdapter.f(item);
      database.m();
    } finally {
      database.i();
    }
  }
}
