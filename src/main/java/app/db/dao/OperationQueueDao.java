/*
 * Stores and reads Transaction rows in the operationQueues table, mapping each Transaction field
 * to one column and keeping the structured fields as JSON text. Writes go through insertAdapter,
 * deleteAdapter or the shared clearStatement. Each write runs inside a database transaction and
 * first asserts it is off the main thread. Reads bind a pooled query, turn every cursor row back
 * into a new Transaction using the same column-to-field pairs the insert binding writes, and then
 * close the cursor and release the query. observeAll instead gives its query to the invalidation
 * tracker, so the list is rebuilt whenever operationQueues changes.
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
import com.google.gson.GsonBuilder;

import app.db.converter.InfoTypeToken;
import app.db.converter.JsonConverter;
import app.db.converter.ReportItemTypeToken;
import app.db.converter.TransactionTypeToken;
import app.db.entity.Transaction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The adapters and the clearing statement are built once in the constructor against the given
 * database, and every later call reuses them rather than compiling its own SQL.
 */
public final class OperationQueueDao implements MeasureItemDao {

    /**
     * Every transaction, thread assertion and query in this DAO goes through this one database,
     * and the adapters below are bound to it in the constructor.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Transaction> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<Transaction> deleteAdapter;
    public final SharedSQLiteStatement clearStatement;
    /**
     * Used only on the read path, to turn stored JSON columns back into field values. The insert
     * binding calls JsonConverter's static methods and Gson directly instead, so the write and
     * read formats for each column must stay compatible.
     */
    public final JsonConverter converters = new JsonConverter();

    public OperationQueueDao(RoomDatabase database) {
        this.database = database;
        // Binds the 13 placeholders in the same order as the column list in createQuery. Adding or
        // moving a column means changing both together, and the name-based index lookups in every
        // read method as well.
        this.insertAdapter = new EntityInsertionAdapter<Transaction>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Transaction entity) {
                // Example: an ordinal of 0 is bound as 0, which nullif in the query turns into
                // NULL, leaving id for SQLite to fill. An ordinal of 15 is bound as 15 and, under
                // INSERT OR REPLACE, overwrites any stored row that has id 15.
                statement.bindLong(1, (long) entity.ordinal);
                // A null text field is stored as SQL NULL, not as an empty string, and the readers
                // get null back from getString for it.
                if (entity.code == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.code);
                }

                if (entity.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.title);
                }

                if (entity.description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.description);
                }

                // timestamp is a primitive long, so it needs no null branch; it is written to the
                // sessionNumber column and read back from there with getLong.
                statement.bindLong(5, entity.timestamp);
                if (entity.source == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.source);
                }

                // Structured fields are turned into JSON text before binding, and a null result
                // from the converter is stored as SQL NULL.
                String paymentTypeJson = JsonConverter.toJsonPaymentType(entity.paymentType);
                if (paymentTypeJson == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, paymentTypeJson);
                }

                // Serializing against the type token's Type rather than the runtime class keeps
                // the declared generic type for Gson. The read side decodes this column with
                // converters.fromJsonTransaction, so that method has to accept this output.
                String billJson = new Gson().toJson(entity.account, new TransactionTypeToken().getType());
                if (billJson == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, billJson);
                }

                String amountJson = JsonConverter.toJsonDecimal(entity.total);
                if (amountJson == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, amountJson);
                }

                String checkItemsJson = JsonConverter.toJsonCommodityItems(entity.lines);
                if (checkItemsJson == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, checkItemsJson);
                }

                // balance is written with ReportItemTypeToken and read back by
                // converters.fromJsonReportItem, so a change to one side needs the same change on
                // the other.
                String tradeOperationJson = new GsonBuilder().create().toJson(entity.balance, new ReportItemTypeToken().getType());
                if (tradeOperationJson == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, tradeOperationJson);
                }

                // placement is written with InfoTypeToken and read back by
                // converters.fromJsonInfo, so the two must agree on the JSON shape.
                String moneyPlacementJson = new GsonBuilder().create().toJson(entity.placement, new InfoTypeToken().getType());
                if (moneyPlacementJson == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, moneyPlacementJson);
                }

                if (entity.createdAt == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.createdAt);
                }

            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes insert an upsert. A conflict on a unique key such as id
                // replaces the stored row instead of throwing, so re-inserting a loaded
                // Transaction overwrites it in place.
                return "INSERT OR REPLACE INTO `operationQueues` (`id`,`request`,`type`,`systemGuid`,`sessionNumber`,`clientContext`,`paymentType`,`bill`,`amount`,`checkItems`,`tradeOperation`,`moneyPlacement`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Deletion matches on id alone, so any Transaction carrying the right ordinal removes the
        // row, whatever its other fields hold.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Transaction>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Transaction entity) {
                // The single placeholder is the WHERE id value. An ordinal that matches no stored
                // id deletes nothing and raises no error.
                statement.bindLong(1, (long) entity.ordinal);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `operationQueues` WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
        // A shared compiled statement for clearing the whole table. deleteAll() acquires it, and
        // every acquire must be paired with a release so that later calls can reuse it.
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM operationQueues";
            }
        };
    }

    /**
     * The adapter call sits between beginTransaction() and setTransactionSuccessful() inside the try. If it throws, setTransactionSuccessful() is skipped and
     * endTransaction() still runs from finally, so new work belongs inside that try.
     */
    @Override
    public void insert(Transaction entity) {
        // Both assertions run before beginTransaction, so a call from the main thread or from
        // inside a suspending transaction fails before any transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();

        try {
            this.insertAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }


    @Override
    public void delete(Transaction entity) {
        // The same guard order as insert: the thread checks happen first, and only then is the
        // transaction opened around the single delete.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();

        try {
            // handle binds only the entity's ordinal. If that id has no row, the transaction still
            // commits, having changed nothing.
            this.deleteAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteAll(List<Transaction> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();

        try {
            // All deletes in the list share one transaction, so a failure partway through rolls
            // back the ones already made. An empty list commits without removing anything.
            this.deleteAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is taken before the try, so it must be handed back on both paths:
        // through release() on failure below, and after endTransaction() on success.
        SupportSQLiteStatement statement = this.clearStatement.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();

        try {
            // A single statement with no bound arguments removes every row, whatever ids they
            // hold.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            // Ending without setTransactionSuccessful rolls the clear back, and the original error
            // is then rethrown unchanged to the caller.
            this.database.endTransaction();
            this.clearStatement.release(statement);
            throw error;
        }
        this.database.endTransaction();
        // hand the shared statement back so it can be reused
        this.clearStatement.release(statement);

    }

    /**
     * Returns at most limit rows in ascending id order. Example: with ids 4, 9, 12 and 20 and a
     * limit of 3, it returns the rows 4, 9 and 12. A limit of 0 gives an empty list, and in SQLite
     * a negative limit removes the cap.
     */
    @Override
    public List<Transaction> getAllByType(int limit) {
        String sql = "SELECT * FROM operationQueues order by id LIMIT ?";
        // The second argument is the number of bound arguments, here 1 for the LIMIT placeholder.
        // The pooled query is handed back in the finally block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        _statement.bindLong(1, (long) limit);
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means the query has no
        // cancellation signal.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        List<Transaction> result;
        try {
            // Column positions are resolved by name once, before any row is read. A missing column
            // throws here, and the finally block still closes the cursor.
            int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int requestIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int systemGuidIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "systemGuid");
            int sessionNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
            int clientContextIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "clientContext");
            int paymentTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            int billIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bill");
            int amountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int checkItemsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "checkItems");
            int tradeOperationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeOperation");
            int moneyPlacementIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyPlacement");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            // The list is sized from the row count and is empty, never null, when no row matches.
            List<Transaction> list = new ArrayList(_cursor.getCount());

            // The outer loop runs exactly once. The inner loop reads every row, and then result is
            // set and break leaves.
            while (true) {
                while (_cursor.moveToNext()) {
                    Transaction entity = new Transaction();
                    // Each column is read back into the field it was bound from on insert: id into
                    // ordinal, request into code, type into title, systemGuid into description,
                    // and clientContext into source.
                    entity.ordinal = _cursor.getInt(idIndex);
                    entity.code = _cursor.getString(requestIndex);
                    entity.title = _cursor.getString(typeIndex);
                    entity.description = _cursor.getString(systemGuidIndex);
                    entity.timestamp = _cursor.getLong(sessionNumberIndex);
                    entity.source = _cursor.getString(clientContextIndex);
                    // value is reused for each JSON column and passed to the matching converter,
                    // which rebuilds the field's object from the stored text.
                    String value = _cursor.getString(paymentTypeIndex);
                    entity.paymentType = this.converters.fromJsonPaymentType(value);
                    value = _cursor.getString(billIndex);
                    entity.account = this.converters.fromJsonTransaction(value);
                    value = _cursor.getString(amountIndex);
                    entity.total = this.converters.fromJsonDecimal(value);
                    value = _cursor.getString(checkItemsIndex);
                    entity.lines = this.converters.fromJsonCommodityItems(value);
                    value = _cursor.getString(tradeOperationIndex);
                    entity.balance = this.converters.fromJsonReportItem(value);
                    value = _cursor.getString(moneyPlacementIndex);
                    entity.placement = this.converters.fromJsonInfo(value);
                    entity.setCreatedAt(_cursor.getString(createdAtIndex));
                    list.add(entity);
                }

                result = list;
                break;
            }
        } finally {
            // The cursor is closed and the pooled query released even when a column lookup or a
            // converter throws.
            _cursor.close();
            _statement.release();
        }

        return result;
    }

    /**
     * Returns every row with no ORDER BY, so the order of the list is whatever SQLite yields.
     * getAllByType gives id order when that matters.
     */
    @Override
    public List<Transaction> getAll() {
        String sql = "SELECT * FROM operationQueues";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        // Reads run outside any explicit transaction, and the cursor is used directly without
        // being copied.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        List<Transaction> result;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int requestIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int systemGuidIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "systemGuid");
            int sessionNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
            int clientContextIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "clientContext");
            int paymentTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            int billIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bill");
            int amountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int checkItemsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "checkItems");
            int tradeOperationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeOperation");
            int moneyPlacementIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyPlacement");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            List<Transaction> list = new ArrayList(_cursor.getCount());

            // The same single-pass structure as in getAllByType: every row is mapped, and then the
            // loop exits once.
            while (true) {
                while (_cursor.moveToNext()) {
                    Transaction entity = new Transaction();
                    entity.ordinal = _cursor.getInt(idIndex);
                    entity.code = _cursor.getString(requestIndex);
                    entity.title = _cursor.getString(typeIndex);
                    entity.description = _cursor.getString(systemGuidIndex);
                    entity.timestamp = _cursor.getLong(sessionNumberIndex);
                    entity.source = _cursor.getString(clientContextIndex);
                    String value = _cursor.getString(paymentTypeIndex);
                    entity.paymentType = this.converters.fromJsonPaymentType(value);
                    value = _cursor.getString(billIndex);
                    entity.account = this.converters.fromJsonTransaction(value);
                    value = _cursor.getString(amountIndex);
                    entity.total = this.converters.fromJsonDecimal(value);
                    value = _cursor.getString(checkItemsIndex);
                    entity.lines = this.converters.fromJsonCommodityItems(value);
                    value = _cursor.getString(tradeOperationIndex);
                    entity.balance = this.converters.fromJsonReportItem(value);
                    value = _cursor.getString(moneyPlacementIndex);
                    entity.placement = this.converters.fromJsonInfo(value);
                    entity.setCreatedAt(_cursor.getString(createdAtIndex));
                    list.add(entity);
                }

                result = list;
                break;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return result;
    }

    /**
     * Returns the row with the smallest id, or null when the table is empty. In that case MIN(id)
     * is NULL, id == NULL matches nothing, and moveToFirst returns false.
     */
    @Override
    public Transaction getFirst() {
        String sql = "SELECT * FROM operationQueues WHERE id == (SELECT MIN(id) FROM operationQueues)";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        Transaction result;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int requestIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int systemGuidIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "systemGuid");
            int sessionNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
            int clientContextIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "clientContext");
            int paymentTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            int billIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bill");
            int amountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int checkItemsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "checkItems");
            int tradeOperationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeOperation");
            int moneyPlacementIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyPlacement");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            Transaction entity;
            // Only the first row is mapped, because the subquery selects a single id value.
            if (_cursor.moveToFirst()) {
                entity = new Transaction();
                entity.ordinal = _cursor.getInt(idIndex);
                entity.code = _cursor.getString(requestIndex);
                entity.title = _cursor.getString(typeIndex);
                entity.description = _cursor.getString(systemGuidIndex);
                entity.timestamp = _cursor.getLong(sessionNumberIndex);
                entity.source = _cursor.getString(clientContextIndex);
                String value = _cursor.getString(paymentTypeIndex);
                entity.paymentType = this.converters.fromJsonPaymentType(value);
                value = _cursor.getString(billIndex);
                entity.account = this.converters.fromJsonTransaction(value);
                value = _cursor.getString(amountIndex);
                entity.total = this.converters.fromJsonDecimal(value);
                value = _cursor.getString(checkItemsIndex);
                entity.lines = this.converters.fromJsonCommodityItems(value);
                value = _cursor.getString(tradeOperationIndex);
                entity.balance = this.converters.fromJsonReportItem(value);
                value = _cursor.getString(moneyPlacementIndex);
                entity.placement = this.converters.fromJsonInfo(value);
                entity.setCreatedAt(_cursor.getString(createdAtIndex));
            } else {
                entity = null;
            }

            result = entity;
        } finally {
            // The cursor is closed and the pooled query released on both the null path and the
            // mapped path.
            _cursor.close();
            _statement.release();
        }

        return result;
    }


    /**
     * Works like getFirst but with MAX(id). Example: with ids 3, 8 and 11 it returns the row with
     * id 11, and on an empty table it returns null.
     */
    @Override
    public Transaction getLast() {
        String sql = "SELECT * FROM operationQueues WHERE id == (SELECT MAX(id) FROM operationQueues)";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        Transaction result;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int requestIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int systemGuidIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "systemGuid");
            int sessionNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
            int clientContextIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "clientContext");
            int paymentTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            int billIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bill");
            int amountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int checkItemsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "checkItems");
            int tradeOperationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeOperation");
            int moneyPlacementIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyPlacement");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            Transaction entity;
            // moveToFirst is false only when no row matched, and that path leads to the null
            // return.
            if (_cursor.moveToFirst()) {
                entity = new Transaction();
                entity.ordinal = _cursor.getInt(idIndex);
                entity.code = _cursor.getString(requestIndex);
                entity.title = _cursor.getString(typeIndex);
                entity.description = _cursor.getString(systemGuidIndex);
                entity.timestamp = _cursor.getLong(sessionNumberIndex);
                entity.source = _cursor.getString(clientContextIndex);
                String value = _cursor.getString(paymentTypeIndex);
                entity.paymentType = this.converters.fromJsonPaymentType(value);
                value = _cursor.getString(billIndex);
                entity.account = this.converters.fromJsonTransaction(value);
                value = _cursor.getString(amountIndex);
                entity.total = this.converters.fromJsonDecimal(value);
                value = _cursor.getString(checkItemsIndex);
                entity.lines = this.converters.fromJsonCommodityItems(value);
                value = _cursor.getString(tradeOperationIndex);
                entity.balance = this.converters.fromJsonReportItem(value);
                value = _cursor.getString(moneyPlacementIndex);
                entity.placement = this.converters.fromJsonInfo(value);
                entity.setCreatedAt(_cursor.getString(createdAtIndex));
            } else {
                entity = null;
            }

            result = entity;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return result;
    }

    /**
     * The returned LiveData reruns the query whenever Room's invalidation tracker reports a write
     * to operationQueues while it is being observed, and it emits a fresh list each time.
     */
    @Override
    public LiveData<List<Transaction>> observeAll() {
        final String sql = "SELECT * FROM operationQueues";
        // The query is acquired once and shared by every rerun of call(), which is why call()
        // never releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        // The table name array tells the tracker which writes invalidate this LiveData. false
        // means the callable is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"operationQueues"}, false, new Callable<List<Transaction>>() {
            @Override
            public List<Transaction> call() throws Exception {
                // This runs on Room's query executor, not on the caller's thread, each time the
                // data is recomputed.
                Cursor _cursor = DBUtil.query(OperationQueueDao.this.database, _statement, false, null);

                List<Transaction> result;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int requestIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int systemGuidIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "systemGuid");
                    int sessionNumberIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
                    int clientContextIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "clientContext");
                    int paymentTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
                    int billIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "bill");
                    int amountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    int checkItemsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "checkItems");
                    int tradeOperationIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeOperation");
                    int moneyPlacementIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyPlacement");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    List<Transaction> list = new ArrayList(_cursor.getCount());

                    // The same single-pass structure as in getAllByType: the inner loop reads
                    // every row once per recomputation.
                    while (true) {
                        while (_cursor.moveToNext()) {
                            Transaction entity = new Transaction();
                            entity.ordinal = _cursor.getInt(idIndex);
                            entity.code = _cursor.getString(requestIndex);
                            entity.title = _cursor.getString(typeIndex);
                            entity.description = _cursor.getString(systemGuidIndex);
                            entity.timestamp = _cursor.getLong(sessionNumberIndex);
                            entity.source = _cursor.getString(clientContextIndex);
                            String value = _cursor.getString(paymentTypeIndex);
                            entity.paymentType = OperationQueueDao.this.converters.fromJsonPaymentType(value);
                            value = _cursor.getString(billIndex);
                            entity.account = OperationQueueDao.this.converters.fromJsonTransaction(value);
                            value = _cursor.getString(amountIndex);
                            entity.total = OperationQueueDao.this.converters.fromJsonDecimal(value);
                            value = _cursor.getString(checkItemsIndex);
                            entity.lines = OperationQueueDao.this.converters.fromJsonCommodityItems(value);
                            value = _cursor.getString(tradeOperationIndex);
                            entity.balance = OperationQueueDao.this.converters.fromJsonReportItem(value);
                            value = _cursor.getString(moneyPlacementIndex);
                            entity.placement = OperationQueueDao.this.converters.fromJsonInfo(value);
                            entity.setCreatedAt(_cursor.getString(createdAtIndex));
                            list.add(entity);
                        }

                        result = list;
                        break;
                    }
                } finally {
                    // Only the cursor is closed on each run. The shared query stays acquired so it
                    // can serve the next invalidation.
                    _cursor.close();
                }

                return result;
            }

            @Override
            public void finalize() {
                // The shared query is handed back once the garbage collector finalizes this
                // callable.
                _statement.release();
            }
        });
    }
}
