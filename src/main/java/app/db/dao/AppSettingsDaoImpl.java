/*
 * Persists a ShiftSettings object as one row of the appSettings table and reads it back. Both
 * adapters write the same seven columns, mapping mode to id and each boolean to 0 or 1. Both
 * readers select the row with id 1 and map each column back, turning any nonzero integer into
 * true. insert, update and delete each run inside their own transaction. getStatusLiveData hands
 * Room a query that reruns whenever the appSettings table changes.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.settings.ShiftSettings;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppSettingsDaoImpl implements AppSettingsDao {
    /**
     * Database that owns every statement and transaction used below; each method goes through it.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<ShiftSettings> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<ShiftSettings> updateAdapter;

    public AppSettingsDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ShiftSettings>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes insert an upsert. A second insert with the same mode
                // value overwrites the existing row with that id instead of failing.
                return "INSERT OR REPLACE INTO `appSettings` (`id`,`serverIsOnline`,`lastConnection`,`lastOperation`,`closeShiftAutomatically`,`closeShiftInTime`,`shiftAutomaticallyCloseTime`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, final ShiftSettings entity) {
                // Placeholder positions follow the column list in createQuery, and entity.mode
                // fills the id column. Changing either list means renumbering every bind call.
                statement.bindLong(1, entity.mode);
                final int tmp = entity.enabled ? 1 : 0;
                statement.bindLong(2, tmp);
                // Nullable strings need bindNull, because bindString rejects null. A null
                // enabledAt stores SQL NULL in lastConnection.
                if (entity.enabledAt == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.enabledAt);
                }
                if (entity.closeTime == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.closeTime);
                }
                final int tmp_1 = entity.autoClose ? 1 : 0;
                statement.bindLong(5, tmp_1);
                final int tmp_2 = entity.printOnClose ? 1 : 0;
                statement.bindLong(6, tmp_2);
                if (entity.autoCloseTime == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.autoCloseTime);
                }
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ShiftSettings>(database) {
            @Override
            public String createQuery() {
                // The same mode value is bound to position 1 (the new id) and position 8 (WHERE
                // id). So update rewrites the row in place and never moves it to another id. If no
                // row has that id, nothing changes.
                return "UPDATE OR REPLACE `appSettings` SET `id` = ?,`serverIsOnline` = ?,`lastConnection` = ?,`lastOperation` = ?,`closeShiftAutomatically` = ?,`closeShiftInTime` = ?,`shiftAutomaticallyCloseTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement, final ShiftSettings entity) {
                statement.bindLong(1, entity.mode);
                final int tmp = entity.enabled ? 1 : 0;
                statement.bindLong(2, tmp);
                if (entity.enabledAt == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.enabledAt);
                }
                if (entity.closeTime == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.closeTime);
                }
                final int tmp_1 = entity.autoClose ? 1 : 0;
                statement.bindLong(5, tmp_1);
                final int tmp_2 = entity.printOnClose ? 1 : 0;
                statement.bindLong(6, tmp_2);
                if (entity.autoCloseTime == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.autoCloseTime);
                }
                statement.bindLong(8, entity.mode);
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insert(final ShiftSettings appSettings) {
        // As in the other writes, setTransactionSuccessful() follows only a normal return from the adapter, and endTransaction()
        // always runs in the finally block.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(appSettings);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(final ShiftSettings obj) {
        // The asserts run before the transaction opens. A call on the main thread, or inside a
        // suspending transaction, fails before the table is touched, unless the database allows
        // main-thread queries.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ShiftSettings get() {
        // Always reads id 1, so settings saved under any other mode value are invisible to this
        // method and to getStatusLiveData.
        final String sql = "SELECT * FROM appSettings WHERE id = 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Columns are looked up by name rather than by position. If the database still lacks a
            // column, such as the three added by the version 4 to 5 migration,
            // getColumnIndexOrThrow throws.
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int serverOnlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverIsOnline");
            final int lastConnectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastConnection");
            final int lastOperationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastOperation");
            final int autoCloseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "closeShiftAutomatically");
            final int printOnCloseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "closeShiftInTime");
            final int autoCloseTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shiftAutomaticallyCloseTime");
            final ShiftSettings result;
            // moveToFirst is false on an empty table, so the method returns null rather than a
            // default ShiftSettings. Callers must check for null.
            if (cursor.moveToFirst()) {
                result = new ShiftSettings();
            } else {
                result = null;
            }
            if (result != null) {
                result.mode = cursor.getInt(idIndex);
                final boolean tmp1;
                // Any nonzero stored value reads as true, e.g. 1 and 2 both give enabled = true.
                // Only 0 gives false.
                tmp1 = cursor.getInt(serverOnlineIndex) != 0;
                result.setEnabled(tmp1);
                final String tmp2;
                tmp2 = cursor.getString(lastConnectionIndex);
                result.enabledAt = tmp2;
                final String tmp3;
                tmp3 = cursor.getString(lastOperationIndex);
                result.closeTime = tmp3;
                final boolean tmp4;
                tmp4 = cursor.getInt(autoCloseIndex) != 0;
                result.autoClose = tmp4;
                final boolean tmp5;
                tmp5 = cursor.getInt(printOnCloseIndex) != 0;
                result.printOnClose = tmp5;
                final String tmp6;
                tmp6 = cursor.getString(autoCloseTimeIndex);
                result.setAutoCloseTime(tmp6);
            }
            return result;
        } finally {
            // The cursor and statement are released in finally, so an exception during mapping
            // still frees them.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public LiveData<ShiftSettings> getStatusLiveData() {
        final String sql = "SELECT * FROM appSettings WHERE id = 1";
        // The statement is acquired once here and reused by every rerun of call(). It is released
        // only in finalize, not after each query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // Room reruns the callable on a background thread each time a write invalidates
        // appSettings. It pushes the newly read row to observers, or null if the row is gone.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"appSettings"}, false, new Callable<ShiftSettings>() {
            @Override
            public ShiftSettings call() throws Exception {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int serverOnlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverIsOnline");
                    final int lastConnectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastConnection");
                    final int lastOperationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastOperation");
                    final int autoCloseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "closeShiftAutomatically");
                    final int printOnCloseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "closeShiftInTime");
                    final int autoCloseTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shiftAutomaticallyCloseTime");
                    final ShiftSettings result;
                    if (cursor.moveToFirst()) {
                        result = new ShiftSettings();
                    } else {
                        result = null;
                    }
                    if (result != null) {
                        result.mode = cursor.getInt(idIndex);
                        final boolean tmp1;
                        tmp1 = cursor.getInt(serverOnlineIndex) != 0;
                        result.setEnabled(tmp1);
                        final String tmp2;
                        tmp2 = cursor.getString(lastConnectionIndex);
                        result.enabledAt = tmp2;
                        final String tmp3;
                        tmp3 = cursor.getString(lastOperationIndex);
                        result.closeTime = tmp3;
                        final boolean tmp4;
                        tmp4 = cursor.getInt(autoCloseIndex) != 0;
                        result.autoClose = tmp4;
                        final boolean tmp5;
                        tmp5 = cursor.getInt(printOnCloseIndex) != 0;
                        result.printOnClose = tmp5;
                        final String tmp6;
                        tmp6 = cursor.getString(autoCloseTimeIndex);
                        result.setAutoCloseTime(tmp6);
                    }
                    return result;
                } finally {
                    // Only the cursor is closed on each run; the shared statement must stay usable
                    // for the next invalidation.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public void delete(ShiftSettings settings) {
        database.assertNotSuspendingTransaction();
        // Compiles a fresh statement on every call rather than caching one, then binds mode as the
        // id to delete. A missing id deletes zero rows without error.
        final SupportSQLiteStatement stmt = database.compileStatement("DELETE FROM `appSettings` WHERE `id` = ?");
        stmt.bindLong(1, settings.mode);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // The transaction is ended before the statement is closed. An IOException from close
            // is swallowed, so it cannot replace an exception thrown by the delete.
            database.endTransaction();
            try {
                stmt.close();
            } catch (IOException ignored) {
            }
        }
    }
}
