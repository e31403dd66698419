/*
 * Stores Transaction2 objects as rows of the returnTradeOperationRequests table, turning nested
 * fields into JSON text columns on write and parsing them back on read. Writes go through an
 * insertion adapter, a delete-by-id adapter and a shared DELETE-all statement, each inside its own
 * transaction. Four readers map the same nine columns back. getAll and the LiveData version return
 * every row, getFirst returns the row with the smallest id, and getById returns one row by key;
 * the last two return null when nothing matches. Field names differ from column names; for
 * example, itemCount is kept in baseDocumentNumber and payments in checkItems.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.db.converter.CommodityListType;
import app.db.converter.ItemInfoTypeToken;
import app.db.converter.JsonConverter;
import app.db.entity.Transaction2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ReturnTradeOperationRequestDaoImpl implements SessionDao2 {
    /**
     * Instance converter used only on the read path. The insertion adapter serializes through
     * static JsonConverter methods and its own Gson objects instead, so both sides must agree on
     * the JSON shape for a round trip to work.
     */
    public final JsonConverter converters = new JsonConverter();
    public final RoomDatabase database;

    /**
     * Builds the INSERT OR REPLACE used by insert; its bind method fixes the order of the nine
     * placeholders.
     */
    public final EntityInsertionAdapter<Transaction2> insertionAdapter;

    /**
     * Delete-by-id adapter; handle() runs its statement once for the given entity.
     */
    public final EntityDeletionOrUpdateAdapter<Transaction2> deletionAdapter;

    /**
     * A pre-compiled DELETE with no WHERE clause, shared across calls. Each acquire must be paired
     * with a release so the cached statement is freed for reuse.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Creates the adapters and the shared statement once per DAO. They compile their SQL against
     * the given database when first used.
     */
    public ReturnTradeOperationRequestDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Transaction2>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an index of 0 into NULL, and SQLite assigns a fresh row id to
                // a NULL INTEGER PRIMARY KEY. So index 0 inserts a new row, while index 5, for
                // example, replaces row 5 through OR REPLACE. The generated id is not written back
                // to the entity.
                return "INSERT OR REPLACE INTO `returnTradeOperationRequests` (`id`,`operator`,`checkItems`,`tradeOperationType`,`paymentType`,`takenAmount`,`changeAmount`,`baseDocumentNumber`,`items`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final Transaction2 entity) {
                // Bind positions follow the column list in createQuery. Adding or reordering a
                // column means renumbering every bind below and every column lookup in the
                // readers.
                stmt.bindLong(1, entity.index);
                final String _tmp;
                // operator is serialized with a new Gson built for the ItemInfoTypeToken type,
                // while reads go through converters.fromJsonItemInfo.
                _tmp = new GsonBuilder().create().toJson(entity.operator, new ItemInfoTypeToken().getType());
                // A null JSON result is stored as SQL NULL, because bindString cannot take null.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                // checkItems holds the payments field, not the items field; items goes to column
                // 9.
                final String _tmp_1 = JsonConverter.toJsonCommodityItems(entity.payments);

                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }

                // Trade operation and payment types are converted by static JsonConverter helpers,
                // and a null result again becomes SQL NULL.
                final String _tmp_2 = JsonConverter.toJsonTradeOperationType(entity.operationType);
                if (_tmp_2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_2);
                }

                final String _tmp_3 = JsonConverter.toJsonPaymentType(entity.paymentType);
                if (_tmp_3 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_3);
                }

                // Amounts are stored as REAL doubles, and itemCount goes into the
                // baseDocumentNumber column.
                stmt.bindDouble(6, entity.cashAmount);
                stmt.bindDouble(7, entity.changeAmount);
                stmt.bindLong(8, entity.itemCount);
                // items is written with a plain Gson and CommodityListType, but read back through
                // fromJsonCommodityItemDtos.
                final String _tmp_4 = new Gson().toJson(entity.items, new CommodityListType().getType());
                if (_tmp_4 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_4);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Transaction2>(database) {
            @Override
            public String createQuery() {
                // Only the id is bound, so deletion matches by key alone. Other fields of the
                // passed object are ignored, and an unknown id removes nothing.
                return "DELETE FROM `returnTradeOperationRequests` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final Transaction2 entity) {
                stmt.bindLong(1, entity.index);
            }
        };
        new AtomicBoolean(false);
        // SharedSQLiteStatement compiles the DELETE once and hands the same statement to
        // successive deleteAll calls.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM returnTradeOperationRequests";
                return query;
            }
        };
    }

    @Override
    public void insert(final Transaction2 transaction) {
        // setTransactionSuccessful() is reached only if the adapter call returns normally. endTransaction() runs in the finally block
        // on every path, including when the adapter throws.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(transaction);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final Transaction2 transaction) {
        // insert and delete both check the thread before opening the transaction, so a main-thread
        // call fails before any row is touched.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle() runs the DELETE inside the transaction opened above, so it commits only if
            // no exception escapes.
            this.deletionAdapter.handle(transaction);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // This method has no finally block. The catch calls endTransaction() and hands stmt to release() before
        // rethrowing, and the success path calls endTransaction() after the try. Any change must keep both
        // exits ending with endTransaction().
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Removes every row in one statement. On an empty table it affects zero rows and still
            // commits.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
            throw e;
        }
        this.database.endTransaction();
        // unlock the shared statement so it can be reused
        this.deleteAllStatement.release(stmt);
    }

    @Override
    public List<Transaction2> getAll() {
        // There is no ORDER BY, so row order is whatever SQLite returns, unlike the LiveData
        // query, which orders by id.
        final String sql = "SELECT * FROM returnTradeOperationRequests";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are resolved by name once per query. On a database from before the
            // migration that created this table, these lookups throw.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
            final int _cursorIndexOfCheckItems = CursorUtil.getColumnIndexOrThrow(_cursor, "checkItems");
            final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeOperationType");
            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "takenAmount");
            final int _cursorIndexOfChangeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "changeAmount");
            final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseDocumentNumber");
            final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
            // The list is presized from getCount, and an empty table yields an empty list, never
            // null.
            final List<Transaction2> _result = new ArrayList<Transaction2>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Transaction2 _item;
                _item = new Transaction2();
                final int _tmpIndex;
                // Each row becomes a new Transaction2. Text columns holding JSON are parsed by the
                // instance converters, and numeric columns are copied directly.
                _tmpIndex = _cursor.getInt(_cursorIndexOfId);
                _item.index = _tmpIndex;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfOperator);
                _item.operator = converters.fromJsonItemInfo(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCheckItems);
                _item.payments = converters.fromJsonCommodityItems(_tmp_1);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfOperationType);
                _item.operationType = converters.fromJsonTradeOperationType(_tmp_2);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfPaymentType);
                _item.paymentType = converters.fromJsonPaymentType(_tmp_3);
                final double _tmpCash;
                _tmpCash = _cursor.getDouble(_cursorIndexOfCashAmount);
                _item.cashAmount = _tmpCash;
                final double _tmpChangeAmount;
                _tmpChangeAmount = _cursor.getDouble(_cursorIndexOfChangeAmount);
                _item.changeAmount = _tmpChangeAmount;
                final int _tmpItemCount;
                _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
                _item.itemCount = _tmpItemCount;
                final String _tmpItems;
                // items and checkItems are parsed by different converters: checkItems into
                // payments, and items into the item list.
                _tmpItems = _cursor.getString(_cursorIndexOfItems);
                _item.items = converters.fromJsonCommodityItemDtos(_tmpItems);

                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally keeps them from leaking
            // when a converter throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Transaction2 getFirst() {
        // The subquery picks the smallest id; e.g. with ids 3, 7 and 9, the row with id 3 is
        // returned. On an empty table MIN gives NULL, which equals no id, so the result is null.
        final String sql = "SELECT * FROM returnTradeOperationRequests WHERE id == (SELECT MIN(id) FROM returnTradeOperationRequests)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
            final int _cursorIndexOfCheckItems = CursorUtil.getColumnIndexOrThrow(_cursor, "checkItems");
            final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeOperationType");
            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "takenAmount");
            final int _cursorIndexOfChangeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "changeAmount");
            final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseDocumentNumber");
            final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
            final Transaction2 _result;
            // Only the first cursor row is read. id is the primary key, so at most one row can
            // match anyway.
            if (_cursor.moveToFirst()) {
                _result = new Transaction2();
            } else {
                _result = null;
            }
            if (_result != null) {
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfId);
                _result.index = _tmpIndex;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfOperator);
                _result.operator = converters.fromJsonItemInfo(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCheckItems);
                _result.payments = converters.fromJsonCommodityItems(_tmp_1);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfOperationType);
                _result.operationType = converters.fromJsonTradeOperationType(_tmp_2);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfPaymentType);
                _result.paymentType = converters.fromJsonPaymentType(_tmp_3);

                final double _tmpCash;
                _tmpCash = _cursor.getDouble(_cursorIndexOfCashAmount);
                _result.cashAmount = _tmpCash;

                final double _tmpChangeAmount;
                _tmpChangeAmount = _cursor.getDouble(_cursorIndexOfChangeAmount);
                _result.changeAmount = _tmpChangeAmount;

                final int _tmpItemCount;
                _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
                _result.itemCount = _tmpItemCount;

                final String _tmpItems;
                _tmpItems = _cursor.getString(_cursorIndexOfItems);
                _result.items = converters.fromJsonCommodityItemDtos(_tmpItems);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
    @Override
    public LiveData<List<Transaction2>> getReturnOperationsLiveData() {
        // Ordered by id, unlike getAll, so observers receive rows in ascending key order.
        final String sql = "SELECT * FROM returnTradeOperationRequests order by id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        // Room reruns call() on a background thread whenever a write, including deleteAll,
        // invalidates returnTradeOperationRequests, and posts the fresh list to observers.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"returnTradeOperationRequests"}, false, new Callable<List<Transaction2>>() {
            @Override
            public List<Transaction2> call() throws Exception {
                // The statement acquired outside is reused here on every rerun; it has no
                // arguments to rebind.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
                    final int _cursorIndexOfCheckItems = CursorUtil.getColumnIndexOrThrow(_cursor, "checkItems");
                    final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeOperationType");
                    final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
                    final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "takenAmount");
                    final int _cursorIndexOfChangeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "changeAmount");
                    final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseDocumentNumber");
                    final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
                    // An emptied table posts an empty list rather than null.
                    final List<Transaction2> _result = new ArrayList<Transaction2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Transaction2 _item;
                        _item = new Transaction2();
                        final int _tmpIndex;
                        _tmpIndex = _cursor.getInt(_cursorIndexOfId);
                        _item.index = _tmpIndex;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfOperator);
                        _item.operator = converters.fromJsonItemInfo(_tmp);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCheckItems);
                        _item.payments = converters.fromJsonCommodityItems(_tmp_1);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfOperationType);
                        _item.operationType = converters.fromJsonTradeOperationType(_tmp_2);
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfPaymentType);
                        _item.paymentType = converters.fromJsonPaymentType(_tmp_3);
                        final double _tmpCash;
                        _tmpCash = _cursor.getDouble(_cursorIndexOfCashAmount);
                        _item.cashAmount = _tmpCash;
                        final double _tmpChangeAmount;
                        _tmpChangeAmount = _cursor.getDouble(_cursorIndexOfChangeAmount);
                        _item.changeAmount = _tmpChangeAmount;
                        final int _tmpItemCount;
                        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
                        _item.itemCount = _tmpItemCount;
                        final String _tmpItems;
                        _tmpItems = _cursor.getString(_cursorIndexOfItems);
                        _item.items = converters.fromJsonCommodityItemDtos(_tmpItems);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run. The statement is reused by later
                    // reruns and released in finalize.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Transaction2 getById(int id) {
        final String sql = "SELECT * FROM returnTradeOperationRequests WHERE id = ?";
        // Acquired with one argument slot. SQLite placeholders are 1-based, so the id binds at
        // index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
            final int _cursorIndexOfCheckItems = CursorUtil.getColumnIndexOrThrow(_cursor, "checkItems");
            final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeOperationType");
            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "takenAmount");
            final int _cursorIndexOfChangeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "changeAmount");
            final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "baseDocumentNumber");
            final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
            final Transaction2 _result;
            // An id with no row leaves moveToFirst false, and the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new Transaction2();
            } else {
                _result = null;
            }
            // The mapping matches getAll and getFirst field for field, so a column change has to
            // be made in all four readers.
            if (_result != null) {
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfId);
                _result.index = _tmpIndex;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfOperator);
                _result.operator = converters.fromJsonItemInfo(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCheckItems);
                _result.payments = converters.fromJsonCommodityItems(_tmp_1);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfOperationType);
                _result.operationType = converters.fromJsonTradeOperationType(_tmp_2);
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfPaymentType);
                _result.paymentType = converters.fromJsonPaymentType(_tmp_3);
                final double _tmpCash;
                _tmpCash = _cursor.getDouble(_cursorIndexOfCashAmount);
                _result.cashAmount = _tmpCash;
                final double _tmpChangeAmount;
                _tmpChangeAmount = _cursor.getDouble(_cursorIndexOfChangeAmount);
                _result.changeAmount = _tmpChangeAmount;
                final int _tmpItemCount;
                _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
                _result.itemCount = _tmpItemCount;
                final String _tmpItems;
                _tmpItems = _cursor.getString(_cursorIndexOfItems);
                _result.items = converters.fromJsonCommodityItemDtos(_tmpItems);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
