/*
 * Stores Label objects in the printers table through Room. Label.sequence, text, hint, extra and
 * active map to the columns id, name, model, address and isAutoPrintBill. The constructor prepares
 * three reusable statements bound to the given RoomDatabase: an insert-or-replace adapter, a
 * delete-by-id adapter and a shared clear statement. insert, delete and clear each run inside a
 * transaction and assert they are off the main thread. getByAddress and getById map a single row,
 * and observeAll returns LiveData that runs its query again when the printers table changes.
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

import app.db.entity.Label;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PrinterDaoImpl implements QueueEntryDao {
    /**
     * Shared by every method and by the adapters below; all reads, writes and transactions go
     * through this instance.
     */
    public final RoomDatabase database;
    /**
     * Compiled once and handed out by acquire(); each acquire must be matched by a release, as
     * clear does on both its paths.
     */
    public final SharedSQLiteStatement clearPrintersStatement;
    public final EntityInsertionAdapter<Label> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Label> deletionAdapter;

    public PrinterDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<Label>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends NULL in place of a zero sequence, so a Label with sequence 0
                // never writes id 0; OR REPLACE replaces a row that clashes on a unique key
                // instead of failing.
                return "INSERT OR REPLACE INTO `printers` (`id`,`name`,`model`,`address`,`isAutoPrintBill`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Label printer) {
                statement.bindLong(1, printer.sequence);
                // bindString rejects null on Android SQLite statements, so each nullable String
                // column is bound with bindNull instead.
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

                // SQLite has no boolean type, so active is stored as 1 or 0 and read back with !=
                // 0.
                statement.bindLong(5, (long)(printer.active ? 1 : 0));
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Label>(db) {
            @Override
            public String createQuery() {
                // Only the id (sequence) is bound, so every other field of the passed Label is
                // ignored when deleting.
                return "DELETE FROM `printers` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Label printer) {
                statement.bindLong(1, printer.sequence);
            }
        };
        new AtomicBoolean(false);
        this.clearPrintersStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM printers";
            }
        };
    }

    @Override
    public void insert(Label printer) {
        // Fails fast when called inside a suspending transaction and, unless the database allows
        // it, on the main thread; both checks come before the transaction opens.
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();

        // endTransaction() sits in finally, so it follows beginTransaction() even if the adapter throws. setTransactionSuccessful() is reached only
        // when the insert succeeds.
        try {
            this.insertionAdapter.insert(printer);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public Label getByAddress(final String address) {
        // acquire takes a pooled query sized for one argument; the finally block returns it to the
        // pool after the cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM printers WHERE address = ?", 1);
        // A null address is bound as NULL, and in SQL address = NULL is never true, so that call
        // returns null.
        if (address == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, address);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        Label result;
        try {
            // Each column lookup throws if the column is absent from the result, before any row is
            // read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int modelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "model");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int autoPrintIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAutoPrintBill");
            // Only the first row is mapped; if several printers share the address, the rest are
            // ignored, and an empty result gives null.
            if (cursor.moveToFirst()) {
                Label printer = new Label();
                printer.sequence = cursor.getInt(idIndex);
                printer.text = cursor.getString(nameIndex);
                printer.hint = cursor.getString(modelIndex);
                printer.extra = cursor.getString(addressIndex);
                printer.active = cursor.getInt(autoPrintIndex) != 0;
                result = printer;
                // Returning inside try still runs the finally block, so the cursor and query are
                // released on this path too.
                return result;
            }

            result = null;
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    @Override
    public Label getById(final int id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM printers WHERE id = ?", 1);
        // Example: getById(7) with no row of id 7 leaves moveToFirst false, so result is set to
        // null and returned.
        query.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        Label result;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int modelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "model");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            int autoPrintIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAutoPrintBill");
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
            query.release();
        }

        return result;
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement; it is released on both the failure path
        // and the success path below.
        SupportSQLiteStatement statement = this.clearPrintersStatement.acquire();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();

        try {
            // The number of deleted rows is discarded; clearing an empty table is not an error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.clearPrintersStatement.release(statement);
            throw e;
        }
        // The success path repeats endTransaction() outside the try, because the catch handles only failure.
        // Keep both paths in step.
        this.database.endTransaction();
        SharedSQLiteStatement clearStatement = this.clearPrintersStatement;
        clearStatement.release(statement);

    }

    @Override
    public LiveData<List<Label>> observeAll() {
        // Takes no arguments; this query lives as long as the callable and is released in
        // finalize, not after each run, because every run reuses it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM printers", 0);
        // Room calls call() again when the printers table is invalidated while the LiveData is
        // active; false means the query is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"printers"}, false, new Callable<List<Label>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<Label> call() throws Exception {
                Cursor cursor = DBUtil.query(PrinterDaoImpl.this.database, query, false, null);
                ArrayList<Label> list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int modelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "model");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                    int autoPrintIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAutoPrintBill");
                    // Pre-sized from getCount; moveToNext starts before the first row, so each row
                    // is visited once and an empty table yields an empty list, never null.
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
        this.database.assertNotSuspendingTransaction();
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();

        // Same ordering as insert: endTransaction() in finally, setTransactionSuccessful() only after the delete succeeds.
        try {
            // handle binds the Label's sequence into the DELETE; a sequence that matches no row
            // deletes nothing and raises no error.
            this.deletionAdapter.handle(printer);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }
}
