package app.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.KkmInfo;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes KkmInfo rows in table kkms. In each bind method, the parameter indexes must
 * follow the column order of that adapter's SQL text, so adding or reordering a column means
 * changing both together.
 */
public final class KkmDaoImpl implements ProductDao {
    public final d.v.k_2 database;
    public final d.v.f_2<KkmInfo> insertionAdapter;
    public final d.v.e_2<KkmInfo> updateAdapter;

    public final d.v.p deleteStatement;

    /**
     * All SQL text is fixed here. Each holder is built around the same database instance that the
     * query methods below read from.
     */
    public KkmDaoImpl(d.v.k_2 database) {
        this.database = database;
        insertionAdapter = new d.v.f_2<KkmInfo>(database) {
            @Override
            public void e(SupportSQLiteStatement statement, KkmInfo item) {
                // Indexes 1 to 17 match the column list in the INSERT text returned by c(), in the
                // same order.
                statement.bindLong(1, item.id);
                // Each String field is checked for null and bound as SQL NULL, so a missing value
                // is stored as NULL rather than passed to bindString.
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
                // taxRegim is a primitive int, so it has no null branch and is always stored as a
                // number.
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
            public String c() {
                // The OR REPLACE conflict clause means a new row that clashes with an existing row
                // on a key or unique column replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `kkms` (`id`,`clientAreaContext`,`cashDeskCode`,`taxPayer`,`taxRegim`,`inn`,`serialNumber`,`serialNumberType`,`rnm`,`rnn`,`address`,`shortAddress`,`taxation`,`department`,`hardwareFootprint`,`currencyCode`,`ofdType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);

        updateAdapter = new d.v.e_2<KkmInfo>(database) {
            @Override
            public void e(SupportSQLiteStatement statement, KkmInfo item) {
                // This binds the same 17 fields in the same order as the insert adapter. Parameter
                // 18, bound last, fills the WHERE clause.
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
                // This binds the same id as parameter 1, so the SET clause writes back the id the
                // row already has. An entity whose id matches no row changes nothing.
                statement.bindLong(18, item.id);
            }

            @Override
            public String c() {
                // The OR REPLACE conflict clause means that if the new values clash with another
                // row on a unique column, SQLite removes that other row instead of aborting the
                // update.
                return "UPDATE OR REPLACE `kkms` SET `id` = ?,`clientAreaContext` = ?,`cashDeskCode` = ?,`taxPayer` = ?,`taxRegim` = ?,`inn` = ?,`serialNumber` = ?,`serialNumberType` = ?,`rnm` = ?,`rnn` = ?,`address` = ?,`shortAddress` = ?,`taxation` = ?,`department` = ?,`hardwareFootprint` = ?,`currencyCode` = ?,`ofdType` = ? WHERE `id` = ?";
            }
        };
        deleteStatement = new d.v.p(database) {
            @Override
            public String c() {
                // There is no WHERE clause, so this empties the whole table.
                return "DELETE FROM kkms";
            }
        };
    }

    @Override
    public LiveData<KkmInfo> observeAll() {
        // The query has no parameters, so the argument count is 0. Only the row with id 1111 is
        // ever read, whatever rows the table holds.
        final d.v.m_2 searchSQ = d.v.m_2.d("SELECT * FROM kkms WHERE id = 1111", 0);
        return this.database.e_4.b(new String[]{"kkms"}, false, new Callable<KkmInfo>() {
            @Override
            public KkmInfo call() throws Exception {
                // The result is either one fully populated KkmInfo or null.
                KkmInfo _result;
                Cursor _cursor = d.v.s.b.b(KkmDaoImpl.this.database, searchSQ, false, null);
                try {
                    // Column positions are looked up by name before reading. This keeps SELECT *
                    // working if the table's column order differs from the field order.
                    int _cursorIndexOfId = d.t.s.h_2.k(_cursor, "id");
                    int _cursorIndexOfClientAreaContext = d.t.s.h_2.k(_cursor, "clientAreaContext");
                    int _cursorIndexOfCashDeskCode = d.t.s.h_2.k(_cursor, "cashDeskCode");
                    int _cursorIndexOfTaxPayer = d.t.s.h_2.k(_cursor, "taxPayer");
                    int _cursorIndexOfTaxRegim = d.t.s.h_2.k(_cursor, "taxRegim");
                    int _cursorIndexOfInn = d.t.s.h_2.k(_cursor, "inn");
                    int _cursorIndexOfSerialNumber = d.t.s.h_2.k(_cursor, "serialNumber");
                    int _cursorIndexOfSerialNumberType = d.t.s.h_2.k(_cursor, "serialNumberType");
                    int _cursorIndexOfRnm = d.t.s.h_2.k(_cursor, "rnm");
                    int _cursorIndexOfRnn = d.t.s.h_2.k(_cursor, "rnn");
                    int _cursorIndexOfAddress = d.t.s.h_2.k(_cursor, "address");
                    int _cursorIndexOfShortAddress = d.t.s.h_2.k(_cursor, "shortAddress");
                    int _cursorIndexOfTaxation = d.t.s.h_2.k(_cursor, "taxation");
                    int _cursorIndexOfDepartment = d.t.s.h_2.k(_cursor, "department");
                    int _cursorIndexOfHardwareFootprint = d.t.s.h_2.k(_cursor, "hardwareFootprint");
                    int _cursorIndexOfCurrencyCode = d.t.s.h_2.k(_cursor, "currencyCode");
                    int _cursorIndexOfOfdType = d.t.s.h_2.k(_cursor, "ofdType");
                    // Only the first row is read, and any further rows are ignored.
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
                        // When no row exists, null is returned, so a caller of observeAll gets
                        // null rather than an empty object.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally, so it is released even if a getter throws.
                    _cursor.close();
                }
            }

            // searchSQ is shared by every run of call(), so it is handed to e() here once rather
            // than after each query.
            @Override
            public void finalize() {
                searchSQ.e();
            }
        });
    }

    /**
     * The entity is cast to KkmInfo, so passing any other type throws ClassCastException before
     * the database is touched.
     */
    @Override
    public void update(Object entity) {
        KkmInfo product = (KkmInfo) entity;
        this.database.b();
        this.database.a();
        this.database.h();
        // The call after the adapter runs only if the write did not throw. The call in finally
        // runs on both paths.
        try {
            this.updateAdapter.f(product);
            this.database.m();
        } finally {
            this.database.i();
        }
    }

    /**
     * The entity is cast to KkmInfo, so passing any other type throws ClassCastException. Because
     * the insert SQL uses OR REPLACE, inserting an entity whose id already exists overwrites that
     * row.
     */
    @Override
    public void insert(Object entity) {
        KkmInfo product = (KkmInfo) entity;
        this.database.b();
        this.database.a();
        this.database.h();
        // This follows the same order as update: the call inside try runs only on success, and the
        // finally call always runs.
        try {
            this.insertionAdapter.g(product);
            this.database.m();
        } finally {
            this.database.i();
        }
    }

    /**
     * Returns the row whose id equals the argument, or null if there is none. Only the first
     * matching row is read.
     */
    @Override
    public KkmInfo getById(int id) {
        KkmInfo _result;
        // One parameter is declared here, and it is bound as a long at index 1 below.
        d.v.m_2 _statement = d.v.m_2.d("SELECT * FROM kkms WHERE id = ?", 1);
        _statement.bindLong(1, (long) id);
        this.database.b();
        Cursor _cursor = d.v.s.b.b(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = d.t.s.h_2.k(_cursor, "id");
            int _cursorIndexOfClientAreaContext = d.t.s.h_2.k(_cursor, "clientAreaContext");
            int _cursorIndexOfCashDeskCode = d.t.s.h_2.k(_cursor, "cashDeskCode");
            int _cursorIndexOfTaxPayer = d.t.s.h_2.k(_cursor, "taxPayer");
            int _cursorIndexOfTaxRegim = d.t.s.h_2.k(_cursor, "taxRegim");
            int _cursorIndexOfInn = d.t.s.h_2.k(_cursor, "inn");
            int _cursorIndexOfSerialNumber = d.t.s.h_2.k(_cursor, "serialNumber");
            int _cursorIndexOfSerialNumberType = d.t.s.h_2.k(_cursor, "serialNumberType");
            int _cursorIndexOfRnm = d.t.s.h_2.k(_cursor, "rnm");
            int _cursorIndexOfRnn = d.t.s.h_2.k(_cursor, "rnn");
            int _cursorIndexOfAddress = d.t.s.h_2.k(_cursor, "address");
            int _cursorIndexOfShortAddress = d.t.s.h_2.k(_cursor, "shortAddress");
            int _cursorIndexOfTaxation = d.t.s.h_2.k(_cursor, "taxation");
            int _cursorIndexOfDepartment = d.t.s.h_2.k(_cursor, "department");
            int _cursorIndexOfHardwareFootprint = d.t.s.h_2.k(_cursor, "hardwareFootprint");
            int _cursorIndexOfCurrencyCode = d.t.s.h_2.k(_cursor, "currencyCode");
            int _cursorIndexOfOfdType = d.t.s.h_2.k(_cursor, "ofdType");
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
            // The cursor is closed first and the statement is then handed to e(). Both happen even
            // if reading a column throws.
            _cursor.close();
            _statement.e();
        }
    }
    @Override
    public void clear() {
        this.database.b();
        // The statement is obtained before try so that finally can always return it, even if the
        // delete throws.
        SupportSQLiteStatement _stmt = this.deleteStatement.a();
        this.database.a();
        this.database.h();
        try {
            _stmt.executeUpdateDelete();
            this.database.m();
        } finally {
            this.database.i();
            // hand the shared statement back for reuse
            this.deleteStatement.d(_stmt);
        }
    }
    /**
     * Runs the same id 1111 query as observeAll, but once and on the calling thread, and returns
     * the result directly.
     */
    @Override
    public KkmInfo getCurrent() {
        final d.v.m_2 _statement = d.v.m_2.d("SELECT * FROM kkms WHERE id = 1111", 0);
        this.database.b();
        Cursor _cursor = d.v.s.b.b(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = d.t.s.h_2.k(_cursor, "id");
            int _cursorIndexOfClientAreaContext = d.t.s.h_2.k(_cursor, "clientAreaContext");
            int _cursorIndexOfCashDeskCode = d.t.s.h_2.k(_cursor, "cashDeskCode");
            int _cursorIndexOfTaxPayer = d.t.s.h_2.k(_cursor, "taxPayer");
            int _cursorIndexOfTaxRegim = d.t.s.h_2.k(_cursor, "taxRegim");
            int _cursorIndexOfInn = d.t.s.h_2.k(_cursor, "inn");
            int _cursorIndexOfSerialNumber = d.t.s.h_2.k(_cursor, "serialNumber");
            int _cursorIndexOfSerialNumberType = d.t.s.h_2.k(_cursor, "serialNumberType");
            int _cursorIndexOfRnm = d.t.s.h_2.k(_cursor, "rnm");
            int _cursorIndexOfRnn = d.t.s.h_2.k(_cursor, "rnn");
            int _cursorIndexOfAddress = d.t.s.h_2.k(_cursor, "address");
            int _cursorIndexOfShortAddress = d.t.s.h_2.k(_cursor, "shortAddress");
            int _cursorIndexOfTaxation = d.t.s.h_2.k(_cursor, "taxation");
            int _cursorIndexOfDepartment = d.t.s.h_2.k(_cursor, "department");
            int _cursorIndexOfHardwareFootprint = d.t.s.h_2.k(_cursor, "hardwareFootprint");
            int _cursorIndexOfCurrencyCode = d.t.s.h_2.k(_cursor, "currencyCode");
            int _cursorIndexOfOfdType = d.t.s.h_2.k(_cursor, "ofdType");
            // Starts as null, so a table without the id 1111 row yields null.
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
            _statement.e();
        }
    }
}
