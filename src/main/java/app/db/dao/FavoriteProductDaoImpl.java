/*
 * Stores Profile objects as rows of the favoriteProducts table through Room's SQLite helpers, and
 * reads them back. Writes run on the caller's thread inside a transaction that commits only if the
 * statement returns normally. Reads rebuild each Profile from a cursor, matching columns by name.
 * The insert binding and the three row readers must keep the same column-to-field pairing, and
 * four fields travel as JSON text in both directions through JsonConverter. The two shared
 * statements are acquired per call and released in a finally block so later calls can reuse them.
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
import app.db.entity.Profile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every field is final and set once in the constructor; Room's statement objects manage their own
 * reuse between calls.
 */
public final class FavoriteProductDaoImpl implements ItemDao3 {
    /**
     * Used by every method, both for the thread and transaction guards and to run the SQL itself.
     */
    public final RoomDatabase database;
    /**
     * Used only when reading rows back; the insert binding calls JsonConverter's static
     * conversions instead of this instance.
     */
    public final JsonConverter converters = new JsonConverter();
    /**
     * Supplies the insert SQL and binds one Profile into it; insert calls it.
     */
    public final EntityInsertionAdapter<Profile> insertionAdapter;
    /**
     * Deletes the row whose id equals the Profile's serial; delete calls it.
     */
    public final EntityDeletionOrUpdateAdapter<Profile> deletionAdapter;
    /**
     * Reusable compiled statement for deleteById; it must be released after each acquire.
     */
    public final SharedSQLiteStatement deleteByProductIdStatement;
    /**
     * Reusable compiled statement for updateName; it follows the same acquire and release rule.
     */
    public final SharedSQLiteStatement updateCategoryNameStatement;

    /**
     * Only builds the statement templates; no SQL touches the database until one of the methods
     * below uses them.
     */
    public FavoriteProductDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Profile>(database) {
            // With OR REPLACE, a clash on a unique key replaces the stored row instead of failing.
            // nullif(?, 0) sends NULL rather than 0 for id, so a Profile whose serial is 0 is
            // inserted without an explicit id. Any other serial, for example 7, targets id 7 and
            // overwrites that row if it exists.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `favoriteProducts` (`id`,`productId`,`name`,`searchKey`,`categoryName`,`sectionCode`,`categoryId`,`measureId`,`price`,`article`,`isSellFromStock`,`isFavorite`,`markCode`,`tnved`,`gked`,`taxGroupVAT`,`taxGroupST`,`vatSum`,`stSum`,`image`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind positions 1 to 21 follow the column order in the INSERT text. Adding or moving
            // a column means renumbering every later index here.
            @Override
            public void bind(final SupportSQLiteStatement statement, final Profile value) {
                statement.bindLong(1, value.serial);
                statement.bindLong(2, value.kind);
                // Nullable fields are bound with bindNull when null, so the column stores SQL NULL
                // instead of the bind call failing on a null value.
                if (value.displayName == null) statement.bindNull(3); else statement.bindString(3, value.displayName);
                if (value.surname == null) statement.bindNull(4); else statement.bindString(4, value.surname);
                if (value.email == null) statement.bindNull(5); else statement.bindString(5, value.email);
                // phone is a boxed value, hence the null check, and is stored as an integer in
                // sectionCode.
                if (value.phone == null) statement.bindNull(6); else statement.bindLong(6, value.phone);
                statement.bindLong(7, value.level);
                statement.bindLong(8, value.rank);
                statement.bindDouble(9, value.balance);
                if (value.address == null) statement.bindNull(10); else statement.bindString(10, value.address);
                // Booleans are stored as 1 or 0. The readers turn any nonzero value back into
                // true.
                statement.bindLong(11, value.active ? 1L : 0L);
                statement.bindLong(12, value.locked ? 1L : 0L);
                if (value.login == null) statement.bindNull(13); else statement.bindString(13, value.login);
                if (value.password == null) statement.bindNull(14); else statement.bindString(14, value.password);
                if (value.token == null) statement.bindNull(15); else statement.bindString(15, value.token);
                // Positions 16 to 19 take JSON text produced by the converter. NULL is stored
                // whenever the converter returns null.
                final String primaryJson = JsonConverter.toJsonSummary(value.primary);
                if (primaryJson == null) statement.bindNull(16); else statement.bindString(16, primaryJson);
                final String secondaryJson = JsonConverter.toJsonSummary(value.secondary);
                if (secondaryJson == null) statement.bindNull(17); else statement.bindString(17, secondaryJson);
                final String limitJson = JsonConverter.toJsonDecimal(value.limit);
                if (limitJson == null) statement.bindNull(18); else statement.bindString(18, limitJson);
                final String spentJson = JsonConverter.toJsonDecimal(value.spent);
                if (spentJson == null) statement.bindNull(19); else statement.bindString(19, spentJson);
                if (value.comment == null) statement.bindNull(20); else statement.bindString(20, value.comment);
                // userId is bound last. It is the column that observeByUser, findByIds and
                // findAllByUser filter on.
                statement.bindLong(21, value.userId);
            }
        };
        // Only the primary key matters for deletion; every other field of the passed Profile is
        // ignored.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Profile>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `favoriteProducts` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Profile value) {
                statement.bindLong(1, value.serial);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteByProductIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row with the given productId, whatever its userId.
                return "DELETE FROM favoriteProducts WHERE productId =?";
            }
        };
        this.updateCategoryNameStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Renames the category on every row that shares the categoryId, not just one row.
                return "UPDATE favoriteProducts SET categoryName = ? WHERE categoryId = ?";
            }
        };
    }

    /**
     * The guards run before the transaction opens. assertNotSuspendingTransaction rejects use
     * inside a suspending transaction, and assertNotMainThread rejects a main-thread call unless
     * the database allows it.
     */
    @Override
    public void insert(final Profile entity) {
        final Profile item = entity;
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase db = this.database;
        db.assertNotMainThread();
        // setTransactionSuccessful is reached only if the insert returns normally. endTransaction
        // in finally then commits, or rolls back when an exception escaped.
        db.beginTransaction();
        try {
            this.insertionAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The shared statement is bound before the transaction starts. It is released only after
     * endTransaction, so another caller cannot be handed it while it is still in use.
     */
    @Override
    public void deleteById(final int productId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteByProductIdStatement.acquire();
        stmt.bindLong(1, productId);
        final RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The number of deleted rows is discarded; a productId with no rows is not an error.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // release the shared statement so it can be reused
            final SharedSQLiteStatement shared = this.deleteByProductIdStatement;
            shared.release(stmt);
        }
    }

    /**
     * The parameter order is reversed relative to the SQL. categoryName fills placeholder 1 and
     * categoryId fills placeholder 2.
     */
    @Override
    public void updateName(final int categoryId, final String categoryName) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.updateCategoryNameStatement.acquire();
        // A null categoryName stores NULL in the matching rows.
        if (categoryName == null) stmt.bindNull(1); else stmt.bindString(1, categoryName);
        stmt.bindLong(2, categoryId);
        final RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // release the shared statement so it can be reused
            final SharedSQLiteStatement shared = this.updateCategoryNameStatement;
            shared.release(stmt);
        }
    }

    /**
     * The same transaction pattern as insert. If no row has the Profile's serial as its id, handle
     * affects nothing and the call still commits.
     */
    @Override
    public void delete(final Profile entity) {
        final Profile item = entity;
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            this.deletionAdapter.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns LiveData that reruns the query whenever Room reports a change to favoriteProducts.
     * The one bound statement is reused for every rerun.
     */
    @Override
    public LiveData<List<Profile>> observeByUser(final int userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favoriteProducts WHERE userId = ?", 1);
        _statement.bindLong(1, userId);
        // The table array tells the invalidation tracker what to watch. false means the query is
        // not wrapped in a transaction, and Room runs the callable off the main thread.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"favoriteProducts"}, false, new Callable<List<Profile>>() {
            // The statement is released back to Room's pool only when this callable is garbage
            // collected. It cannot be released after each call because every rerun needs it still
            // bound.
            @Override
            public void finalize() {
                _statement.release();
            }

            // Builds the full list for each rerun. Column indexes are resolved by name, so
            // getColumnIndexOrThrow throws at once if the table lacks a column rather than reading
            // the wrong one.
            @Override
            public java.util.List<Profile> call() throws Exception {
                // false asks DBUtil not to copy the cursor, and null means no cancellation signal.
                final Cursor _cursor = DBUtil.query(FavoriteProductDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCode");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "measureId");
                    final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "article");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isSellFromStock");
                    final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "markCode");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "tnved");
                    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "gked");
                    final int _cursorIndexOfPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupVAT");
                    final int _cursorIndexOfSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupST");
                    final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "vatSum");
                    final int _cursorIndexOfSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "stSum");
                    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    // The list is sized from the row count. A user with no rows yields an empty
                    // list, never null.
                    final List<Profile> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Profile _item = new Profile();
                        _item.serial = _cursor.getInt(_cursorIndexOfId);
                        _item.kind = _cursor.getInt(_cursorIndexOfKind);
                        _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
                        _item.surname = _cursor.getString(_cursorIndexOfSurname);
                        _item.email = _cursor.getString(_cursorIndexOfEmail);
                        // isNull is checked first because phone is a boxed Long; getLong on a NULL
                        // column would return 0 instead of null.
                        _item.phone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getLong(_cursorIndexOfPhone);
                        _item.level = _cursor.getInt(_cursorIndexOfLevel);
                        _item.rank = _cursor.getInt(_cursorIndexOfRank);
                        _item.balance = _cursor.getDouble(_cursorIndexOfBalance);
                        _item.address = _cursor.getString(_cursorIndexOfAddress);
                        // Reverses the 1 or 0 encoding used at insert; any nonzero value means
                        // true.
                        _item.active = _cursor.getInt(_cursorIndexOfActive) != 0;
                        _item.locked = _cursor.getInt(_cursorIndexOfLocked) != 0;
                        _item.login = _cursor.getString(_cursorIndexOfLogin);
                        _item.password = _cursor.getString(_cursorIndexOfPassword);
                        _item.token = _cursor.getString(_cursorIndexOfToken);
                        // The four JSON columns go back through converters, undoing the conversion
                        // applied by the insert binding.
                        final String _tmp = _cursor.getString(_cursorIndexOfPrimary);
                        _item.primary = FavoriteProductDaoImpl.this.converters.fromJsonSummary(_tmp);
                        final String _tmp2 = _cursor.getString(_cursorIndexOfSecondary);
                        _item.secondary = FavoriteProductDaoImpl.this.converters.fromJsonSummary(_tmp2);
                        final String _tmp3 = _cursor.getString(_cursorIndexOfLimit);
                        _item.limit = FavoriteProductDaoImpl.this.converters.fromJsonDecimal(_tmp3);
                        final String _tmp4 = _cursor.getString(_cursorIndexOfSpent);
                        _item.spent = FavoriteProductDaoImpl.this.converters.fromJsonDecimal(_tmp4);
                        _item.comment = _cursor.getString(_cursorIndexOfComment);
                        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor closes even if a converter throws. The statement is not released
                    // here because the finalize method above owns that.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread and returns one Profile, or null when no row
     * matches.
     */
    @Override
    public Profile findByIds(final int productId, final int userId) {
        // Two placeholders, bound in order: productId first, then userId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favoriteProducts WHERE productId = ? AND userId = ?", 2);
        _statement.bindLong(1, productId);
        _statement.bindLong(2, userId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCode");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "measureId");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "article");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isSellFromStock");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "markCode");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "tnved");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "gked");
            final int _cursorIndexOfPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupVAT");
            final int _cursorIndexOfSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupST");
            final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "vatSum");
            final int _cursorIndexOfSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "stSum");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // Stays null when the cursor is empty. With several matches only the first is
            // returned, and with no ORDER BY which row comes first is not fixed.
            Profile _result = null;
            if (_cursor.moveToFirst()) {
                final Profile _item = new Profile();
                _item.serial = _cursor.getInt(_cursorIndexOfId);
                _item.kind = _cursor.getInt(_cursorIndexOfKind);
                _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
                _item.surname = _cursor.getString(_cursorIndexOfSurname);
                _item.email = _cursor.getString(_cursorIndexOfEmail);
                _item.phone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getLong(_cursorIndexOfPhone);
                _item.level = _cursor.getInt(_cursorIndexOfLevel);
                _item.rank = _cursor.getInt(_cursorIndexOfRank);
                _item.balance = _cursor.getDouble(_cursorIndexOfBalance);
                _item.address = _cursor.getString(_cursorIndexOfAddress);
                _item.active = _cursor.getInt(_cursorIndexOfActive) != 0;
                _item.locked = _cursor.getInt(_cursorIndexOfLocked) != 0;
                _item.login = _cursor.getString(_cursorIndexOfLogin);
                _item.password = _cursor.getString(_cursorIndexOfPassword);
                _item.token = _cursor.getString(_cursorIndexOfToken);
                final String _tmp = _cursor.getString(_cursorIndexOfPrimary);
                _item.primary = this.converters.fromJsonSummary(_tmp);
                final String _tmp2 = _cursor.getString(_cursorIndexOfSecondary);
                _item.secondary = this.converters.fromJsonSummary(_tmp2);
                final String _tmp3 = _cursor.getString(_cursorIndexOfLimit);
                _item.limit = this.converters.fromJsonDecimal(_tmp3);
                final String _tmp4 = _cursor.getString(_cursorIndexOfSpent);
                _item.spent = this.converters.fromJsonDecimal(_tmp4);
                _item.comment = _cursor.getString(_cursorIndexOfComment);
                _item.userId = _cursor.getInt(_cursorIndexOfUserId);
                _result = _item;
            }
            return _result;
        } finally {
            // Both the cursor and the statement are freed here because this statement serves a
            // single query, unlike the one in observeByUser.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A one-shot, synchronous version of observeByUser's query. It returns an empty list when the
     * user has no rows.
     */
    @Override
    public List<Profile> findAllByUser(final int userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favoriteProducts WHERE userId = ?", 1);
        _statement.bindLong(1, userId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCode");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "measureId");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "article");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isSellFromStock");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "markCode");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "tnved");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "gked");
            final int _cursorIndexOfPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupVAT");
            final int _cursorIndexOfSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupST");
            final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "vatSum");
            final int _cursorIndexOfSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "stSum");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final List<Profile> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Profile _item = new Profile();
                _item.serial = _cursor.getInt(_cursorIndexOfId);
                _item.kind = _cursor.getInt(_cursorIndexOfKind);
                _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
                _item.surname = _cursor.getString(_cursorIndexOfSurname);
                _item.email = _cursor.getString(_cursorIndexOfEmail);
                _item.phone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getLong(_cursorIndexOfPhone);
                _item.level = _cursor.getInt(_cursorIndexOfLevel);
                _item.rank = _cursor.getInt(_cursorIndexOfRank);
                _item.balance = _cursor.getDouble(_cursorIndexOfBalance);
                _item.address = _cursor.getString(_cursorIndexOfAddress);
                _item.active = _cursor.getInt(_cursorIndexOfActive) != 0;
                _item.locked = _cursor.getInt(_cursorIndexOfLocked) != 0;
                _item.login = _cursor.getString(_cursorIndexOfLogin);
                _item.password = _cursor.getString(_cursorIndexOfPassword);
                _item.token = _cursor.getString(_cursorIndexOfToken);
                final String _tmp = _cursor.getString(_cursorIndexOfPrimary);
                _item.primary = this.converters.fromJsonSummary(_tmp);
                final String _tmp2 = _cursor.getString(_cursorIndexOfSecondary);
                _item.secondary = this.converters.fromJsonSummary(_tmp2);
                final String _tmp3 = _cursor.getString(_cursorIndexOfLimit);
                _item.limit = this.converters.fromJsonDecimal(_tmp3);
                final String _tmp4 = _cursor.getString(_cursorIndexOfSpent);
                _item.spent = this.converters.fromJsonDecimal(_tmp4);
                _item.comment = _cursor.getString(_cursorIndexOfComment);
                _item.userId = _cursor.getInt(_cursorIndexOfUserId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // This statement is used once, so it goes back to Room's pool right after the cursor
            // closes.
            _cursor.close();
            _statement.release();
        }
    }
}
