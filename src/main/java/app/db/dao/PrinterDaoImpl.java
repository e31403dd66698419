package app.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.Label;

import d.t.s.h_2;
import d.v.e_2;
import d.v.f_2;
import d.v.k_2;
import d.v.m_2;
import d.v.p;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes the printers table. Label fields map to columns as sequence→id, text→name,
 * hint→model, extra→address, active→isAutoPrintBill.
 */
public final class PrinterDaoImpl implements QueueEntryDao {
    public final k_2 database;
    public final p clearPrintersStatement;
    public final f_2<Label> insertionAdapter;
    public final e_2<Label> deletionAdapter;

    public PrinterDaoImpl(k_2 db) {
        this.database = db;
        this.insertionAdapter = new f_2<Label>(db) {
            @Override
            public String c() {
                // nullif(?, 0) turns a sequence of 0 into a NULL id. With OR REPLACE, a nonzero id
                // that already exists replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `printers` (`id`,`name`,`model`,`address`,`isAutoPrintBill`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void e(SupportSQLiteStatement statement, Label printer) {
                // Bind positions 1 to 5 must follow the column list in the INSERT above.
                statement.bindLong(1, printer.sequence);
                if (printer.text == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, printer.text);
                }

                if (printer.hint == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, printer.hint);
                }

                if (printer.extra == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, printer.extra);
                }

                // Stored as 1 or 0. Readers treat any nonzero value as true.
                statement.bindLong(5, (long)(printer.active ? 1 : 0));
            }
        };
        this.deletionAdapter = new e_2<Label>(db) {
            @Override
            public String c() {
                // Matches only on id, so the other Label fields play no part in the delete.
                return "DELETE FROM `printers` WHERE `id` = ?";
            }

            @Override
            public void e(SupportSQLiteStatement statement, Label printer) {
                statement.bindLong(1, printer.sequence);
            }
        };
        new AtomicBoolean(false);
        this.clearPrintersStatement = new p(db) {
            @Override
            public String c() {
                return "DELETE FROM printers";
            }
        };
    }

    @Override
    public void insert(Label printer) {
        this.database.b();
        k_2 db = this.database;
        db.a();
        db.h();

        // i() sits in finally, so it follows h() even if the adapter throws. m() is reached only
        // when the insert succeeds.
        try {
            this.insertionAdapter.g(printer);
            this.database.m();
        } finally {
            this.database.i();
        }

    }

    @Override
    public Label findByKey(final String address) {
        m_2 query = m_2.d("SELECT * FROM printers WHERE address = ?", 1);
        // A NULL binding never matches with =, so a null address always yields null.
        if (address == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, address);
        }

        this.database.b();
        Cursor cursor = d.v.s.b.b(this.database, query, false, null);

        Label result;
        try {
            int idIndex = h_2.k(cursor, "id");
            int nameIndex = h_2.k(cursor, "name");
            int modelIndex = h_2.k(cursor, "model");
            int addressIndex = h_2.k(cursor, "address");
            int autoPrintIndex = h_2.k(cursor, "isAutoPrintBill");
            // Only the first matching row is read. Further rows with the same address are ignored.
            if (cursor.moveToFirst()) {
                Label printer = new Label();
                printer.sequence = cursor.getInt(idIndex);
                printer.text = cursor.getString(nameIndex);
                printer.hint = cursor.getString(modelIndex);
                printer.extra = cursor.getString(addressIndex);
                printer.active = cursor.getInt(autoPrintIndex) != 0;
                result = printer;
                return result;
            }

            result = null;
        } finally {
            cursor.close();
            query.e();
        }

        return result;
    }

    @Override
    public Label getById(final int id) {
        m_2 query = m_2.d("SELECT * FROM printers WHERE id = ?", 1);
        query.bindLong(1, id);
        this.database.b();
        Cursor cursor = d.v.s.b.b(this.database, query, false, null);

        Label result;
        try {
            int idIndex = h_2.k(cursor, "id");
            int nameIndex = h_2.k(cursor, "name");
            int modelIndex = h_2.k(cursor, "model");
            int addressIndex = h_2.k(cursor, "address");
            int autoPrintIndex = h_2.k(cursor, "isAutoPrintBill");
            // Returns null when no row has this id.
            if (cursor.moveToFirst()) {
                Label printer = new Label();
                printer.sequence = cursor.getInt(idIndex);
                printer.text = cursor.getString(nameIndex);
                printer.hint = cursor.getString(modelIndex);
                printer.extra = cursor.getString(addressIndex);
                printer.active = cursor.getInt(autoPrintIndex) != 0;
                result = printer;
                return result;
            }

            result = null;
        } finally {
            cursor.close();
            query.e();
        }

        return result;
    }

    @Override
    public void clear() {
        this.database.b();
        SupportSQLiteStatement statement = this.clearPrintersStatement.a();
        k_2 db = this.database;
        db.a();
        db.h();

        try {
            statement.executeUpdateDelete();
            this.database.m();
        } catch (Throwable e) {
            this.database.i();
            this.clearPrintersStatement.d(statement);
            throw e;
        }
        // The success path repeats i() outside the try, because the catch handles only failure.
        // Keep both paths in step.
        this.database.i();
        p clearStatement = this.clearPrintersStatement;
        if (statement == clearStatement.c) {
            clearStatement.a_4.set(false);
        }

    }

    @Override
    public LiveData<List<Label>> observeAll() {
        final m_2 query = m_2.d("SELECT * FROM printers", 0);
        // The table array must name every table the SELECT reads.
        return this.database.e_4.b(new String[]{"printers"}, false, new Callable<List<Label>>() {
            @Override
            public void finalize() {
                query.e();
            }

            @Override
            public List<Label> call() throws Exception {
                Cursor cursor = d.v.s.b.b(PrinterDaoImpl.this.database, query, false, null);
                ArrayList<Label> list;
                try {
                    int idIndex = h_2.k(cursor, "id");
                    int nameIndex = h_2.k(cursor, "name");
                    int modelIndex = h_2.k(cursor, "model");
                    int addressIndex = h_2.k(cursor, "address");
                    int autoPrintIndex = h_2.k(cursor, "isAutoPrintBill");
                    // Presized to the row count. An empty table gives an empty list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Label printer = new Label();
                        printer.sequence = cursor.getInt(idIndex);
                        printer.text = cursor.getString(nameIndex);
                        printer.hint = cursor.getString(modelIndex);
                        printer.extra = cursor.getString(addressIndex);
                        printer.active = cursor.getInt(autoPrintIndex) != 0;
                        list.add(printer);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
        });
    }

    @Override
    public void delete(Label printer) {
        this.database.b();
        k_2 db = this.database;
        db.a();
        db.h();

        // Same ordering as insert: i() in finally, m() only after the delete succeeds.
        try {
            this.deletionAdapter.f(printer);
            this.database.m();
        } finally {
            this.database.i();
        }

    }
}
