package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

import app.db.entity.SessionReport;
import app.report.model.XReport;
import app.report.model.ZReport;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * SessionReport rows in table workSessions. The X and Z reports are stored as JSON.
 */
public final class WorkSessionDaoImpl implements TransactionDao {
    public final RoomDatabase database;
    public final Gson gson = new Gson();

    public WorkSessionDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public void insert(SessionReport s) {
        write("INSERT OR REPLACE INTO `workSessions` (`id`,`number`,`cashRegisterId`,`timestamp`,`closureDateTime`,`summary`,`zReport`,`isDuplicateZReport`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)",
                s.id, s.number, s.cashRegisterId, s.timestamp, s.closureDateTime,
                s.summary == null ? null : gson.toJson(s.summary), s.zReport == null ? null : gson.toJson(s.zReport), s.duplicate ? 1 : 0);
    }

    @Override
    public void delete(SessionReport s) {
        write("DELETE FROM `workSessions` WHERE `id` = ?", s.id);
    }

    @Override
    public void deleteAll() {
        write("DELETE FROM workSessions");
    }

    @Override
    public SessionReport findById(long id) {
        // The app's callers pass the session's number (printReport's sessionNumber, the Z report
        // list's session, the support server's work session): the latest row of that number.
        List<SessionReport> list = list("SELECT * FROM workSessions WHERE number = ? ORDER BY id DESC", id);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The sessions stored under the given session number.
     */
    @Override
    public List<SessionReport> findAllByUser(long number) {
        return list("SELECT * FROM workSessions WHERE number = ?", number);
    }

    @Override
    public SessionReport getLast() {
        List<SessionReport> list = list("SELECT * FROM workSessions WHERE id == (SELECT MAX(id) FROM workSessions)");
        return list.isEmpty() ? null : list.get(0);
    }

    /** The highest stored session number: the register's last session (0 for a new one). */
    @Override
    public long count() {
        database.assertNotSuspendingTransaction();
        try (Cursor c = database.query("SELECT MAX(number) FROM workSessions", null)) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    private void write(String sql, Object... args) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            database.getOpenHelper().getWritableDatabase().execSQL(sql, args);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    List<SessionReport> list(String sql, Object... args) {
        database.assertNotSuspendingTransaction();
        try (Cursor c = database.query(sql, args)) {
            List<SessionReport> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                SessionReport s = new SessionReport();
                s.id = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "id"));
                s.number = c.getLong(CursorUtil.getColumnIndexOrThrow(c, "number"));
                s.cashRegisterId = c.getString(CursorUtil.getColumnIndexOrThrow(c, "cashRegisterId"));
                s.timestamp = c.getString(CursorUtil.getColumnIndexOrThrow(c, "timestamp"));
                s.closureDateTime = c.getString(CursorUtil.getColumnIndexOrThrow(c, "closureDateTime"));
                s.summary = gson.fromJson(c.getString(CursorUtil.getColumnIndexOrThrow(c, "summary")), XReport.class);
                s.zReport = gson.fromJson(c.getString(CursorUtil.getColumnIndexOrThrow(c, "zReport")), ZReport.class);
                s.duplicate = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "isDuplicateZReport")) != 0;
                result.add(s);
            }
            return result;
        }
    }
}
