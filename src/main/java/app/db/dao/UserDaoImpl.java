/*
 * Maps User objects onto the users table through Room to implement CheckDao. Writes use adapters
 * and a shared statement built once in the constructor, and each runs in its own transaction that
 * commits only when no exception escapes. Reads bind their arguments to a pooled RoomSQLiteQuery,
 * copy each cursor row into a new User, and release the cursor and query in finally blocks. Fields
 * and columns are paired by position, not by name: companyId is id, username is name, firstName is
 * login, lastName is password, email is phone, operatorId is cashierId, roles is userRoles and
 * active is isSignIn.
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
import com.google.gson.Gson;

import app.db.converter.JsonConverter;
import app.db.converter.StringListType;
import app.db.entity.User;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All fields are final and set once in the constructor; per-call state lives only in local
 * statements and cursors.
 */
public final class UserDaoImpl implements CheckDao {
    /**
     * Used only when reading, to turn the userRoles JSON text back into the roles list. Writes
     * encode with Gson and StringListType directly, so both paths must agree on the same JSON list
     * format.
     */
    public final JsonConverter converter = new JsonConverter();

    /**
     * Every adapter, statement and query in this class is bound to this database, which also
     * supplies the transaction and thread assertions.
     */
    public final RoomDatabase database;

    /**
     * Insert-or-replace adapter whose bind fills eight placeholders from one User.
     */
    public final EntityInsertionAdapter<User> insertionAdapter;

    /**
     * Deletes by id alone, taken from companyId; the other fields of the passed User are ignored.
     */
    public final EntityDeletionOrUpdateAdapter<User> deleteAdapter;

    /**
     * Rewrites all eight columns of the row whose id equals the User's companyId.
     */
    public final EntityDeletionOrUpdateAdapter<User> updateAdapter;

    /**
     * Compiled once and shared, so callers must acquire it and release it afterwards, as
     * clearChecks does.
     */
    public final SharedSQLiteStatement signOutQuery;

    /**
     * Builds every write statement up front. Only the SQL text is fixed here; each adapter
     * compiles and binds it when it is handed a User.
     */
    public UserDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<User>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of 0 for the id, so a User whose companyId is 0
                // is inserted without an explicit id value, while any other companyId is written
                // as given. OR REPLACE deletes a row that clashes on a unique or primary key
                // constraint and inserts the new row instead of raising an error.
                return "INSERT OR REPLACE INTO `users` (`id`,`name`,`login`,`password`,`phone`,`cashierId`,`userRoles`,`isSignIn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final User value) {
                // Placeholders are 1-based and follow the column list order above. companyId fills
                // the id slot, where nullif then maps 0 to NULL; for example, companyId 7 is
                // stored as 7 and companyId 0 as NULL.
                statement.bindLong(1, value.companyId);
                // Each nullable String is bound as SQL NULL rather than as the text null, so later
                // lookups on these columns with = will not match it.
                if (value.username == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.username);
                }
                if (value.firstName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.firstName);
                }
                if (value.lastName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.lastName);
                }
                if (value.email == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.email);
                }
                statement.bindLong(6, value.operatorId);
                // The list is encoded as JSON text with the StringListType token; the read methods
                // decode it with converter.fromJsonStrings.
                final StringListType stringListType = new StringListType();
                final String dbValue = new Gson().toJson(value.roles, stringListType.getType());
                if (dbValue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, dbValue);
                }
                // Three-valued mapping: null stays NULL, true becomes 1 and false becomes 0. Reads
                // turn any non-zero value back into true.
                final Integer status = value.active == null ? null : (value.active ? 1 : 0);
                if (status == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, status);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<User>(database) {
            @Override
            public String createQuery() {
                // Only the id column matters here; a User whose companyId matches no row deletes
                // nothing and raises no error.
                return "DELETE FROM `users` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final User value) {
                statement.bindLong(1, value.companyId);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<User>(database) {
            @Override
            public String createQuery() {
                // Sets every column, id included, and matches the same id through the ninth
                // placeholder, so the key stays unchanged. OR REPLACE removes any other row that
                // the new values would clash with on a unique constraint instead of failing.
                return "UPDATE OR REPLACE `users` SET `id` = ?,`name` = ?,`login` = ?,`password` = ?,`phone` = ?,`cashierId` = ?,`userRoles` = ?,`isSignIn` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final User value) {
                // Placeholders 1 to 8 are bound exactly as in the insert adapter but without the
                // nullif, so a companyId of 0 is written as 0 here.
                statement.bindLong(1, value.companyId);
                if (value.username == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.username);
                }
                if (value.firstName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.firstName);
                }
                if (value.lastName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.lastName);
                }
                if (value.email == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.email);
                }
                statement.bindLong(6, value.operatorId);
                final StringListType stringListType = new StringListType();
                final String dbValue = new Gson().toJson(value.roles, stringListType.getType());
                if (dbValue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, dbValue);
                }
                final Integer status = value.active == null ? null : (value.active ? 1 : 0);
                if (status == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, status);
                }
                // The WHERE id also takes companyId, so updating a User whose companyId matches no
                // row changes nothing.
                statement.bindLong(9, value.companyId);
            }
        };
        new AtomicBoolean(false);
        this.signOutQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // WHERE isSignIn is true for any non-zero value, so one statement sets every
                // signed-in row to 0. Rows holding NULL stay NULL, because NULL is not true.
                return "UPDATE users SET isSignIn = 0 WHERE isSignIn";
            }
        };
    }


    /**
     * Writes the whole User over the row with the same id. The call throws before touching the
     * database when made on the main thread, unless the database was built to allow that. If
     * handle throws, the transaction ends without being marked successful and is rolled back.
     */
    @Override
    public void update(final User user) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            updateAdapter.handle(user);
            // The commit is marked only after handle returns; without this line, endTransaction
            // would roll every update back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Signs out every user by clearing isSignIn across the table. Afterwards getLast returns null
     * until some User is written with active true.
     */
    @Override
    public void clearChecks() {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it goes back for reuse even when the update throws.
        final SupportSQLiteStatement stmt = signOutQuery.acquire();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The count of changed rows is discarded; with no signed-in rows the call still
            // succeeds and changes nothing.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            signOutQuery.release(stmt);
        }
    }


    /**
     * Adds or replaces one User in its own transaction, and a failure keeps nothing from this
     * call. No generated id is returned or written back, so a User inserted with companyId 0 still
     * holds 0 in memory.
     */
    @Override
    public void insert(final User user) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapter.insert(user);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the first user whose login column equals login, mapped into a new User, or null when
     * none match. The login column is read back into firstName, not username. A null login binds
     * NULL, and login = NULL is never true in SQL, so a null login always yields null.
     */
    @Override
    public User findByName(final String login) {
        final String _sql = "SELECT * FROM users WHERE login =? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (login == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, login);
        }
        // These reads make no main-thread assertion of their own; only the suspending-transaction
        // check is made.
        database.assertNotSuspendingTransaction();
        // The cursor must be closed and the query released in finally; release returns the pooled
        // RoomSQLiteQuery for reuse.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter. A
            // missing column makes getColumnIndexOrThrow throw rather than read the wrong slot.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfCashierId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashierId");
            final int _cursorIndexOfUserRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "userRoles");
            final int _cursorIndexOfIsSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignIn");
            final User _result;
            // Only the first row is read, and LIMIT 1 already keeps at most one.
            if (_cursor.moveToFirst()) {
                _result = new User();
                // The pairing is positional: id goes to companyId, login to firstName, password to
                // lastName, phone to email and cashierId to operatorId.
                _result.companyId = _cursor.getInt(_cursorIndexOfId);
                _result.username = _cursor.getString(_cursorIndexOfName);
                _result.firstName = _cursor.getString(_cursorIndexOfLogin);
                _result.lastName = _cursor.getString(_cursorIndexOfPassword);
                _result.email = _cursor.getString(_cursorIndexOfPhone);
                _result.operatorId = _cursor.getInt(_cursorIndexOfCashierId);
                final String _tmp;
                // A NULL userRoles reaches fromJsonStrings as null, and that converter decides
                // what it becomes.
                _tmp = _cursor.getString(_cursorIndexOfUserRoles);
                _result.roles = converter.fromJsonStrings(_tmp);
                final Integer _tmp_1;
                // isNull is checked first because getInt would read NULL as 0 and turn an unknown
                // state into false. For example, NULL gives null, 0 gives false, and 1 or 5 gives
                // true.
                if (_cursor.isNull(_cursorIndexOfIsSignIn)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsSignIn);
                }
                _result.active = _tmp_1 == null ? null : _tmp_1 != 0;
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
     * Returns the first user whose login and password both equal the arguments, or null. With no
     * LIMIT, the cursor may hold several matches, but only the first row the database returns is
     * mapped, and no ORDER BY fixes which row that is. A null in either argument binds NULL and
     * can never match.
     */
    @Override
    public User findUser(final String username, final String pass) {
        final String _sql = "SELECT * FROM users WHERE login = ? AND password = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (username == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, username);
        }
        // The second placeholder takes the password value; binding order must follow the order of
        // ? in the SQL.
        _argIndex = 2;
        if (pass == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pass);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfCashierId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashierId");
            final int _cursorIndexOfUserRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "userRoles");
            final int _cursorIndexOfIsSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignIn");
            final User _result;
            // The mapping is identical to findByName, so a change to the columns or the User
            // fields must be made in every read method of this class.
            if (_cursor.moveToFirst()) {
                _result = new User();
                _result.companyId = _cursor.getInt(_cursorIndexOfId);
                _result.username = _cursor.getString(_cursorIndexOfName);
                _result.firstName = _cursor.getString(_cursorIndexOfLogin);
                _result.lastName = _cursor.getString(_cursorIndexOfPassword);
                _result.email = _cursor.getString(_cursorIndexOfPhone);
                _result.operatorId = _cursor.getInt(_cursorIndexOfCashierId);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUserRoles);
                _result.roles = converter.fromJsonStrings(_tmp);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsSignIn)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsSignIn);
                }
                _result.active = _tmp_1 == null ? null : _tmp_1 != 0;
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
     * Returns LiveData over every user whose login is not 'superadmin'. A row whose login is NULL
     * is also left out, since NULL != 'superadmin' is not true. The query does not run here; Room
     * runs it off the caller's thread when the LiveData becomes active, and again after each
     * change to the users table.
     */
    @Override
    public LiveData<List<User>> getAllLive() {
        final String _sql = "SELECT * FROM users WHERE login !='superadmin'";
        // Takes no arguments. The same query object is reused for every rerun and is released only
        // when the callable is finalized, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches only the users table, and false means each run is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfCashierId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashierId");
                    final int _cursorIndexOfUserRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "userRoles");
                    final int _cursorIndexOfIsSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignIn");
                    // Pre-sized to the row count; an empty result gives an empty list, never null.
                    final List<User> _result = new ArrayList<User>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits every row exactly
                    // once.
                    while (_cursor.moveToNext()) {
                        final User _item;
                        _item = new User();
                        _item.companyId = _cursor.getInt(_cursorIndexOfId);
                        _item.username = _cursor.getString(_cursorIndexOfName);
                        _item.firstName = _cursor.getString(_cursorIndexOfLogin);
                        _item.lastName = _cursor.getString(_cursorIndexOfPassword);
                        _item.email = _cursor.getString(_cursorIndexOfPhone);
                        _item.operatorId = _cursor.getInt(_cursorIndexOfCashierId);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfUserRoles);
                        _item.roles = converter.fromJsonStrings(_tmp);
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsSignIn)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSignIn);
                        }
                        _item.active = _tmp_1 == null ? null : _tmp_1 != 0;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run, while the query stays acquired for
                    // later reruns.
                    _cursor.close();
                }
            }

            // The LiveData holds this callable, so the pooled query stays acquired at least as
            // long as that LiveData is reachable and is released when the callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The argument is compared with the name column, which is read back into username, not with
     * id. Returns the first matching user or null. LIMIT 1 keeps at most one row, and a null
     * argument never matches.
     */
    @Override
    public User findById(final String Id) {
        final String _sql = "SELECT * FROM users WHERE name =? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (Id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, Id);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfCashierId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashierId");
            final int _cursorIndexOfUserRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "userRoles");
            final int _cursorIndexOfIsSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignIn");
            final User _result;
            if (_cursor.moveToFirst()) {
                _result = new User();
                _result.companyId = _cursor.getInt(_cursorIndexOfId);
                // Same positional mapping as the other reads: name fills username and login fills
                // firstName.
                _result.username = _cursor.getString(_cursorIndexOfName);
                _result.firstName = _cursor.getString(_cursorIndexOfLogin);
                _result.lastName = _cursor.getString(_cursorIndexOfPassword);
                _result.email = _cursor.getString(_cursorIndexOfPhone);
                _result.operatorId = _cursor.getInt(_cursorIndexOfCashierId);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUserRoles);
                _result.roles = converter.fromJsonStrings(_tmp);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsSignIn)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsSignIn);
                }
                _result.active = _tmp_1 == null ? null : _tmp_1 != 0;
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
     * Takes no arguments. Returns the first user whose login and password equal the two literals
     * fixed in the SQL, or null when no such row exists. Without LIMIT or ORDER BY, the database
     * chooses which row comes first when several match.
     */
    @Override
    public User getLatest() {
        final String _sql = "SELECT * FROM users WHERE login = 'admin' AND password = '0000'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfCashierId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashierId");
            final int _cursorIndexOfUserRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "userRoles");
            final int _cursorIndexOfIsSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignIn");
            final User _result;
            if (_cursor.moveToFirst()) {
                _result = new User();
                _result.companyId = _cursor.getInt(_cursorIndexOfId);
                _result.username = _cursor.getString(_cursorIndexOfName);
                _result.firstName = _cursor.getString(_cursorIndexOfLogin);
                _result.lastName = _cursor.getString(_cursorIndexOfPassword);
                _result.email = _cursor.getString(_cursorIndexOfPhone);
                _result.operatorId = _cursor.getInt(_cursorIndexOfCashierId);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUserRoles);
                _result.roles = converter.fromJsonStrings(_tmp);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsSignIn)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsSignIn);
                }
                _result.active = _tmp_1 == null ? null : _tmp_1 != 0;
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
     * Looks up by the id column, which holds the value written from companyId; the int is widened
     * to long for binding. Returns null when no row has that id.
     */
    @Override
    public User get(int id) {
        final String _sql = "SELECT * FROM users WHERE id = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfCashierId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashierId");
            final int _cursorIndexOfUserRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "userRoles");
            final int _cursorIndexOfIsSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignIn");
            final User _result;
            if (_cursor.moveToFirst()) {
                _result = new User();
                _result.companyId = _cursor.getInt(_cursorIndexOfId);
                _result.username = _cursor.getString(_cursorIndexOfName);
                _result.firstName = _cursor.getString(_cursorIndexOfLogin);
                _result.lastName = _cursor.getString(_cursorIndexOfPassword);
                _result.email = _cursor.getString(_cursorIndexOfPhone);
                _result.operatorId = _cursor.getInt(_cursorIndexOfCashierId);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUserRoles);
                _result.roles = converter.fromJsonStrings(_tmp);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsSignIn)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsSignIn);
                }
                _result.active = _tmp_1 == null ? null : _tmp_1 != 0;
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
     * Matches the name column like findById but without LIMIT, so several matching rows may reach
     * the cursor, yet only the first is mapped. Returns null when nothing matches or key is null.
     */
    @Override
    public User findByKey(final String key) {
        final String _sql = "SELECT * FROM users WHERE name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfCashierId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashierId");
            final int _cursorIndexOfUserRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "userRoles");
            final int _cursorIndexOfIsSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignIn");
            final User _result;
            if (_cursor.moveToFirst()) {
                _result = new User();
                _result.companyId = _cursor.getInt(_cursorIndexOfId);
                _result.username = _cursor.getString(_cursorIndexOfName);
                _result.firstName = _cursor.getString(_cursorIndexOfLogin);
                _result.lastName = _cursor.getString(_cursorIndexOfPassword);
                _result.email = _cursor.getString(_cursorIndexOfPhone);
                _result.operatorId = _cursor.getInt(_cursorIndexOfCashierId);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUserRoles);
                _result.roles = converter.fromJsonStrings(_tmp);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsSignIn)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsSignIn);
                }
                _result.active = _tmp_1 == null ? null : _tmp_1 != 0;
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
     * Removes the row whose id equals book.companyId inside a transaction. The other fields are
     * ignored, and a missing row is not an error.
     */
    @Override
    public void delete(User book) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            deleteAdapter.handle(book);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the first row whose isSignIn is non-zero, or null when no user is signed in, for
     * instance right after clearChecks. With several signed-in rows and no ORDER BY, the database
     * chooses which one is returned.
     */
    @Override
    public User getLast() {
        final String _sql = "SELECT * FROM users WHERE isSignIn limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfCashierId = CursorUtil.getColumnIndexOrThrow(_cursor, "cashierId");
            final int _cursorIndexOfUserRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "userRoles");
            final int _cursorIndexOfIsSignIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignIn");
            final User _result;
            if (_cursor.moveToFirst()) {
                _result = new User();
                _result.companyId = _cursor.getInt(_cursorIndexOfId);
                _result.username = _cursor.getString(_cursorIndexOfName);
                _result.firstName = _cursor.getString(_cursorIndexOfLogin);
                _result.lastName = _cursor.getString(_cursorIndexOfPassword);
                _result.email = _cursor.getString(_cursorIndexOfPhone);
                _result.operatorId = _cursor.getInt(_cursorIndexOfCashierId);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUserRoles);
                _result.roles = converter.fromJsonStrings(_tmp);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsSignIn)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsSignIn);
                }
                // For rows written by this class, active comes out true here, because the WHERE
                // clause keeps only non-zero isSignIn values and those rows store only 1, 0 or
                // NULL.
                _result.active = _tmp_1 == null ? null : _tmp_1 != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
