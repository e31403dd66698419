/*
 * Maps rows of a Room `products` table to and from `Product` objects, and reads a `productOrders`
 * table plus several joined projections into lighter result types. Writes go through three entity
 * adapters and three shared statements that the constructor builds once; each write method runs
 * inside its own transaction. The plain readers acquire a pooled query, bind any parameters, open
 * a cursor through `DBUtil`, find column indexes by name and copy rows into objects, then close
 * the cursor and release the query in a `finally` block. Four columns (`taxGroupVAT`,
 * `taxGroupST`, `vatSum`, `stSum`) hold text written by the static `JsonConverter` encoders and
 * read back by the `converters` instance. The three LiveData readers keep their query for the life
 * of the returned LiveData and rerun it when a watched table changes.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converter.JsonConverter;
import app.receipt.model.ProductSummary;
import app.receipt.model.ReceiptItem;
import app.receipt.model.ReceiptNote;
import app.db.entity.LineItem;
import app.db.entity.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All adapters and statements are tied to the single `RoomDatabase` given to the constructor. The
 * bind order in the writers and the column reads in the `Product` readers use the same
 * column-to-field pairing, so a stored `Product` reads back with the same field values. Changing
 * that pairing on one side alone breaks the round trip.
 */
public final class ProductDaoImpl implements OrderDao {

    /**
     * Used for three things: the not-suspending-transaction check, explicit begin/commit/end of
     * write transactions, and the invalidation tracker that drives the LiveData readers.
     */
    public final RoomDatabase database;

    /**
     * Runs the `INSERT OR REPLACE` built below; `insert(Product)` is its only caller here.
     */
    public final EntityInsertionAdapter<Product> insertAdapter;
    /**
     * Binds only `product.id`, so it matches the target row by key alone; none of the object's
     * other fields are read.
     */
    public final EntityDeletionOrUpdateAdapter<Product> deleteAdapter;
    /**
     * Rewrites every column of the row whose id matches `product.id`; `update(Product)` uses it
     * through `handle`.
     */
    public final EntityDeletionOrUpdateAdapter<Product> updateAdapter;

    /**
     * Takes two parameters, in this order: the new `categoryName` text and the `categoryId` whose
     * rows get it. `updateName` is its only user.
     */
    public final SharedSQLiteStatement updateCategoryNameStatement;
    /**
     * Has no parameters. Both `clearRecords` and `deleteAll` acquire and run this same statement.
     */
    public final SharedSQLiteStatement clearFavoritesStatement;
    /**
     * Has one parameter, a product id. Both `deleteById` and `insertByKind` acquire and run this
     * same statement.
     */
    public final SharedSQLiteStatement setFavoriteStatement;
    /**
     * Decodes the JSON text columns when rows are read. Writing goes through the static
     * `JsonConverter.toJsonSummary` and `toJsonDecimal` methods instead, so this instance is not
     * used in the bind code.
     */
    public final JsonConverter converters = new JsonConverter();

    /**
     * Builds only the statement holders and runs no SQL. Room compiles the text each `createQuery`
     * returns once a statement is acquired, so a typo in the SQL shows up at the first call that
     * uses that statement, not here.
     */
    public ProductDaoImpl(RoomDatabase db) {
        this.database = db;
        // The `bind` method below fills placeholders 1 to 19 in the same order as the column list
        // in `createQuery`. For example, position 4 is `categoryName`, and it receives
        // `product.sku`.
        this.insertAdapter = new EntityInsertionAdapter<Product>(db) {
            @Override
            public String createQuery() {
                // With `INSERT OR REPLACE`, a row that conflicts on a key or unique constraint is
                // deleted and the new one written in its place. `nullif(?, 0)` turns a bound id of
                // 0 into SQL NULL, so a fresh `Product` whose id is still 0 is stored without an
                // explicit id and the column's key rules decide the value.
                return "INSERT OR REPLACE INTO `products` (`id`,`name`,`searchKey`,`categoryName`,`sectionCode`,`categoryId`,`measureId`,`price`,`article`,`isSellFromStock`,`isFavorite`,`markCode`,`tnved`,`gked`,`taxGroupVAT`,`taxGroupST`,`vatSum`,`stSum`,`image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Product product) {
                // `id` is a primitive, so it is always bound as a number. A value of 0 is turned
                // into NULL by the SQL itself, not here.
                supportSQLiteStatement.bindLong(1, (long) product.id);
                // Each nullable string takes an explicit `bindNull` branch, because the platform's
                // `bindString` rejects a null value with an exception.
                if (product.productName == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, product.productName);
                }
                if (product.slug == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, product.slug);
                }
                if (product.sku == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, product.sku);
                }
                if (product.barcode == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    // `barcode` is boxed, so it is unboxed only after the null check; casting a
                    // null here would throw a `NullPointerException`. It is stored in the
                    // `sectionCode` column.
                    supportSQLiteStatement.bindLong(5, (long) product.barcode);
                }
                // `stock` and `quantity` are ints, widened to long, and go into the `categoryId`
                // and `measureId` columns; they are never NULL.
                supportSQLiteStatement.bindLong(6, (long) product.stock);
                supportSQLiteStatement.bindLong(7, (long) product.quantity);
                // Stored in `price` as a REAL. The readers fetch it back with `getDouble`.
                supportSQLiteStatement.bindDouble(8, product.unitPrice);
                if (product.category == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, product.category);
                }
                // Booleans are stored as 1 or 0 in `isSellFromStock` and `isFavorite`. The readers
                // treat any non-zero value as true.
                supportSQLiteStatement.bindLong(10, product.flagged ? 1 : 0);
                supportSQLiteStatement.bindLong(11, product.published ? 1 : 0);
                if (product.brand == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, product.brand);
                }
                if (product.productDescription == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, product.productDescription);
                }
                if (product.notes == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, product.notes);
                }

                // `supplier` is turned into text by the static encoder and stored in
                // `taxGroupVAT`. A null result is written as SQL NULL, and the readers decode the
                // column with `fromJsonSummary`.
                String jsonSummary = JsonConverter.toJsonSummary(product.supplier);

                if (jsonSummary == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, jsonSummary);
                }
                // `manufacturer` takes the same path as `supplier`, into `taxGroupST`.
                String jsonSummary2 = JsonConverter.toJsonSummary(product.manufacturer);

                if (jsonSummary2 == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, jsonSummary2);
                }

                // `weight` and `volume` go through `toJsonDecimal` into the text columns `vatSum`
                // and `stSum`. The readers reverse this with `fromJsonDecimal`.
                String jsonDecimal = JsonConverter.toJsonDecimal(product.weight);

                if (jsonDecimal == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, jsonDecimal);
                }
                String jsonDecimal2 = JsonConverter.toJsonDecimal(product.volume);

                if (jsonDecimal2 == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, jsonDecimal2);
                }

                // `image` is the only field stored under a column of the same name.
                if (product.image == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, product.image);
                }
            }

        };
        // Used only by `delete(Product)`.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Product>(db) {
            @Override
            public String createQuery() {
                // A `Product` whose id has no row deletes nothing. `handle` returns the affected
                // count as 0, and `delete` discards that count.
                return "DELETE FROM `products` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Product product) {
                // The id is the only value bound, so a stale object with any other field values
                // still deletes the row with its id.
                supportSQLiteStatement.bindLong(1, (long) product.id);
            }
        };
        // Used only by `update(Product)`.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Product>(db) {
            @Override
            public String createQuery() {
                // Twenty placeholders: 1 to 19 for the new values in table column order, 20 for
                // the `WHERE id`. `UPDATE OR REPLACE` resolves a constraint conflict by deleting
                // the conflicting row and keeping the update.
                return "UPDATE OR REPLACE `products` SET `id` = ?,`name` = ?,`searchKey` = ?,`categoryName` = ?,`sectionCode` = ?,`categoryId` = ?,`measureId` = ?,`price` = ?,`article` = ?,`isSellFromStock` = ?,`isFavorite` = ?,`markCode` = ?,`tnved` = ?,`gked` = ?,`taxGroupVAT` = ?,`taxGroupST` = ?,`vatSum` = ?,`stSum` = ?,`image` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Product product) {
                // Positions 1 to 19 repeat the insert adapter's bind pairing exactly. A change to
                // one adapter's order has to be made in the other, and in every reader, to keep
                // the columns aligned.
                supportSQLiteStatement.bindLong(1, (long) product.id);
                if (product.productName == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, product.productName);
                }
                if (product.slug == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, product.slug);
                }
                if (product.sku == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, product.sku);
                }
                if (product.barcode == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, (long) product.barcode);
                }
                supportSQLiteStatement.bindLong(6, (long) product.stock);
                supportSQLiteStatement.bindLong(7, (long) product.quantity);
                supportSQLiteStatement.bindDouble(8, product.unitPrice);
                if (product.category == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, product.category);
                }
                supportSQLiteStatement.bindLong(10, product.flagged ? 1 : 0);
                supportSQLiteStatement.bindLong(11, product.published ? 1 : 0);
                if (product.brand == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, product.brand);
                }
                if (product.productDescription == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, product.productDescription);
                }
                if (product.notes == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, product.notes);
                }

                String jsonSummary = JsonConverter.toJsonSummary(product.supplier);

                if (jsonSummary == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, jsonSummary);
                }
                String jsonSummary2 = JsonConverter.toJsonSummary(product.manufacturer);

                if (jsonSummary2 == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, jsonSummary2);
                }

                String jsonDecimal = JsonConverter.toJsonDecimal(product.weight);

                if (jsonDecimal == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, jsonDecimal);
                }
                String jsonDecimal2 = JsonConverter.toJsonDecimal(product.volume);

                if (jsonDecimal2 == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, jsonDecimal2);
                }

                if (product.image == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, product.image);
                }
                // Position 20 takes the same id as position 1, so the row keeps its id. A product
                // whose id has no row changes nothing.
                supportSQLiteStatement.bindLong(20, (long) product.id);
            }
        };

        new AtomicBoolean(false);
        // Example: binding "Drinks" and 5 sets `categoryName` to "Drinks" on every row whose
        // `categoryId` is 5.
        this.updateCategoryNameStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE products SET categoryName = ? WHERE categoryId = ?";
            }
        };
        this.clearFavoritesStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The `WHERE isFavorite = 1` limits the write to rows currently set. The affected
                // count is therefore the number of favorites that were cleared, and rows already
                // at 0 are not rewritten.
                return "UPDATE products SET isFavorite = 0 WHERE isFavorite = 1";
            }
        };
        this.setFavoriteStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The `id` match writes `isFavorite = 1` on at most the one row with that id.
                return "UPDATE products SET isFavorite = 1 WHERE id =?;";
            }
        };
    }

    @Override
    public List<Product> findBySection(int measureId) {

        // The pooled query object is sized for one argument. It must be released exactly once,
        // which the `finally` block does.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE measureId =?", 1);
        acquire.bindLong(1, measureId);
        // Room's check that this blocking call is not made from inside a coroutine-based
        // transaction on this thread; it throws if it is.
        this.database.assertNotSuspendingTransaction();
        // Opens the cursor directly, with no copying (`false`) and no cancellation signal
        // (`null`).
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {

            // Indexes are looked up by name once, before the loop, so the per-row reads only do
            // index access. A missing column throws `IllegalArgumentException` before any row is
            // read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "searchKey");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sectionCode");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "measureId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "price");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "article");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isSellFromStock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "markCode");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "tnved");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "gked");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupVAT");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupST");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "vatSum");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "stSum");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "image");


            // The row count is used only as the list's starting capacity. For an empty result, the
            // list starts with capacity 0.
            ArrayList arrayList = new ArrayList(query.getCount());
            // A fresh cursor sits before the first row, so `moveToNext` visits each row once and
            // returns false at the end.
            while (query.moveToNext()) {
                Product product = new Product();
                // Field assignments follow the insert bind pairing. For example, column
                // `categoryName` goes into `sku` and `article` goes into `category`.
                product.id = query.getInt(columnIndexOrThrow);
                product.productName = query.getString(columnIndexOrThrow2);
                product.slug = query.getString(columnIndexOrThrow3);
                product.sku = query.getString(columnIndexOrThrow4);
                // `getLong` on a NULL column would return 0, so the `isNull` check is what keeps a
                // missing `sectionCode` as a null `barcode`.
                product.barcode = query.isNull(columnIndexOrThrow5) ? null : query.getLong(columnIndexOrThrow5);
                product.stock = query.getInt(columnIndexOrThrow6);
                product.quantity = query.getInt(columnIndexOrThrow7);
                product.unitPrice = query.getDouble(columnIndexOrThrow8);
                product.category = query.getString(columnIndexOrThrow9);
                // `!= 0` means a stored 2 or -1 also reads as true, not only 1.
                product.flagged = query.getInt(columnIndexOrThrow10) != 0;
                product.published = query.getInt(columnIndexOrThrow11) != 0;
                product.brand = query.getString(columnIndexOrThrow12);
                product.productDescription = query.getString(columnIndexOrThrow13);
                product.notes = query.getString(columnIndexOrThrow14);

                // A NULL column arrives here as a null string; what `fromJsonSummary` returns for
                // it is decided by the converter.
                String string15 = query.getString(columnIndexOrThrow15);
                product.supplier = converters.fromJsonSummary(string15);

                String string16 = query.getString(columnIndexOrThrow16);
                product.manufacturer = converters.fromJsonSummary(string16);

                String string17 = query.getString(columnIndexOrThrow17);
                product.weight = converters.fromJsonDecimal(string17);

                String string18 = query.getString(columnIndexOrThrow18);
                product.volume = converters.fromJsonDecimal(string18);

                product.image = query.getString(columnIndexOrThrow19);


                arrayList.add(product);
            }
            return arrayList;
        } finally {

            // The cursor is closed before the query is released back to Room's pool. After
            // release, the `acquire` object may be reused by another caller, so it must not be
            // touched again.
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<LineItem> getAllSummaries() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM productOrders", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {

            // This table's readers skip the `searchKey` and `sectionCode` columns. Instead,
            // `productId` and `quantity` are resolved, names that the `products` readers do not
            // use.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "productId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "measureId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "price");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "quantity");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "article");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isSellFromStock");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "markCode");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupVAT");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupST");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "tnved");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "gked");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "vatSum");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "stSum");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "image");

            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                LineItem lineItem = new LineItem();
                // The `id` column goes into `position`, `name` into `name`, and `categoryName`
                // into `unit`.
                lineItem.position = query.getInt(columnIndexOrThrow);
                lineItem.name = query.getString(columnIndexOrThrow2);
                lineItem.unit = query.getString(columnIndexOrThrow4);

                // `productId` goes into `quantity` and `categoryId` into `scale`, both read as
                // ints. On the next lines, `measureId` goes into `precision`.
                lineItem.quantity = query.getInt(columnIndexOrThrow5);
                lineItem.scale = query.getInt(columnIndexOrThrow6);

                lineItem.precision = query.getInt(columnIndexOrThrow7);
                lineItem.price = query.getDouble(columnIndexOrThrow8);
                // The `quantity` column is read with `getDouble` into `discount`, so a stored
                // integer 4 arrives as 4.0.
                lineItem.discount = query.getDouble(columnIndexOrThrow9);
                lineItem.barcode = query.getString(columnIndexOrThrow10);
                // `isSellFromStock` becomes `taxIncluded`, true for any non-zero value. `markCode`
                // goes into `group`.
                lineItem.taxIncluded = query.getInt(columnIndexOrThrow11) != 0;
                lineItem.group = query.getString(columnIndexOrThrow12);

                // The two tax-group JSON columns are decoded into `tax` and `secondaryTax` with
                // the same converter the `Product` readers use.
                String string8 = query.getString(columnIndexOrThrow15);
                lineItem.tax = converters.fromJsonSummary(string8);

                String string14 = query.getString(columnIndexOrThrow16);
                lineItem.secondaryTax = converters.fromJsonSummary(string14);

                // `tnved` goes into `comment` and `gked` into `description`.
                lineItem.comment = query.getString(columnIndexOrThrow13);
                lineItem.description = query.getString(columnIndexOrThrow14);

                // `vatSum` and `stSum` are decoded as decimals into `amount` and `total`.
                String string22 = query.getString(columnIndexOrThrow17);
                lineItem.amount = converters.fromJsonDecimal(string22);

                String string23 = query.getString(columnIndexOrThrow18);
                lineItem.total = converters.fromJsonDecimal(string23);

                // `image` goes into `reference`.
                lineItem.reference = query.getString(columnIndexOrThrow19);

                arrayList.add(lineItem);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Update by id inside a transaction.
     */
    @Override
    public void update(Product product) {
        // The check comes before `beginTransaction`, so a misuse fails before any transaction is
        // opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // `handle` binds all twenty positions and runs the update, returning an affected-row
            // count that is not used. An object whose id has no row is a silent no-op.
            this.updateAdapter.handle(product);
            // If `handle` throws, this line is skipped and `endTransaction` rolls the update back
            // instead of committing it.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(Product product) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A conflicting existing row is replaced rather than causing an error, so calling this
            // twice with the same id leaves one row, holding the second object's values.
            this.insertAdapter.insert(product);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Product findByName(String name) {
        Product product;
        // `LIMIT 1` caps the result at one row. Without an `ORDER BY`, which row wins among
        // duplicates is up to SQLite.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE article = ? LIMIT 1", 1);
        // A null argument is bound as SQL NULL. Since `article = NULL` is never true, null input
        // always yields a null result.
        if (name == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, name);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {

            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "searchKey");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sectionCode");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "measureId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "price");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "article");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isSellFromStock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "markCode");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "tnved");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "gked");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupVAT");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupST");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "vatSum");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "stSum");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "image");

            // `moveToFirst` returns false on an empty cursor. That is the only path that produces
            // the null return.
            if (query.moveToFirst()) {
                product = new Product();
                product.id = query.getInt(columnIndexOrThrow);
                product.productName = query.getString(columnIndexOrThrow2);
                product.slug = query.getString(columnIndexOrThrow3);
                product.sku = query.getString(columnIndexOrThrow4);
                product.barcode = query.isNull(columnIndexOrThrow5) ? null : query.getLong(columnIndexOrThrow5);
                product.stock = query.getInt(columnIndexOrThrow6);
                product.quantity = query.getInt(columnIndexOrThrow7);
                product.unitPrice = query.getDouble(columnIndexOrThrow8);
                product.category = query.getString(columnIndexOrThrow9);
                product.flagged = query.getInt(columnIndexOrThrow10) != 0;
                product.published = query.getInt(columnIndexOrThrow11) != 0;
                product.brand = query.getString(columnIndexOrThrow12);
                product.productDescription = query.getString(columnIndexOrThrow13);
                product.notes = query.getString(columnIndexOrThrow14);
                String string15 = query.getString(columnIndexOrThrow15);
                product.supplier = converters.fromJsonSummary(string15);

                String string16 = query.getString(columnIndexOrThrow16);
                product.manufacturer = converters.fromJsonSummary(string16);

                String string17 = query.getString(columnIndexOrThrow17);
                product.weight = converters.fromJsonDecimal(string17);

                String string18 = query.getString(columnIndexOrThrow18);
                product.volume = converters.fromJsonDecimal(string18);

                product.image = query.getString(columnIndexOrThrow19);
            } else {
                product = null;
            }
            return product;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public ProductSummary getCountByNameAndType(String name, int quantity) {
        ProductSummary photoItem;
        // The first `?` sits in the select list, so SQLite numbers it 1 and the `searchKey`
        // comparison 2. The comma join is an inner join: a product whose `categoryId` or
        // `measureId` has no matching `categories` or `measures` row is not found at all.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT products.id as id, products.name as name,products.price, ? as quantity, categories.code as sectionCode, products.categoryName as code, measures.tag as measure, products.article, products.markCode, products.gked, products.tnved, products.taxGroupVAT, products.taxGroupST FROM products, categories, measures WHERE categoryId == categories.id AND measureId == measures.id AND products.searchKey ==?", 2);
        // Bound at position 1 to match the placeholder order above. Swapping these two binds would
        // compare `searchKey` against the number.
        acquire.bindLong(1, (long) quantity);
        // A null `name` binds NULL, and `searchKey == NULL` matches nothing, so the method returns
        // null.
        if (name == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, name);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {

            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "price");

            // `quantity` here is the bound parameter, not a table column. The `code` alias on the
            // next lines is `products.categoryName`, while `sectionCode` comes from
            // `categories.code`.
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "quantity");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "sectionCode");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "code");

            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "measure");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "article");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "markCode");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "gked");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "tnved");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupVAT");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupST");

            if (query.moveToFirst()) {
                photoItem = new ProductSummary();
                photoItem.id = query.getInt(columnIndexOrThrow);
                photoItem.name = query.getString(columnIndexOrThrow2);

                photoItem.price = query.getDouble(columnIndexOrThrow5);
                // The bound int is read back as a double, so passing 3 gives `quantity` 3.0.
                photoItem.quantity = query.getDouble(columnIndexOrThrow6);
                // The section code is read but not kept on the summary.
                if (!query.isNull(columnIndexOrThrow7)) {
                    query.getLong(columnIndexOrThrow7);
                }
                // `code` holds the product's `categoryName`, and `measure` holds the
                // `measures.tag` of the joined unit.
                photoItem.code = query.getString(columnIndexOrThrow8);
                photoItem.measure = query.getString(columnIndexOrThrow9);
                photoItem.article = query.getString(columnIndexOrThrow10);
                photoItem.markCode = query.getString(columnIndexOrThrow11);
                photoItem.gked = query.getString(columnIndexOrThrow12);
                photoItem.tnved = query.getString(columnIndexOrThrow13);
                String string14 = query.getString(columnIndexOrThrow14);
                // Both tax groups are decoded from their JSON text just as in the full `Product`
                // readers.
                photoItem.taxGroupVat = converters.fromJsonSummary(string14);

                String string15 = query.getString(columnIndexOrThrow15);
                photoItem.taxGroupSt = converters.fromJsonSummary(string15);

            } else {
                photoItem = null;
            }
            return photoItem;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void deleteById(int productId) {
        this.database.assertNotSuspendingTransaction();
        // `acquire` hands out the cached compiled statement when it is free, or a newly compiled
        // one when another caller holds it. Two threads calling at once do not share bindings.
        SupportSQLiteStatement statement = this.setFavoriteStatement.acquire();
        // Binding happens before the transaction starts; it only stores the value on the statement
        // and does not touch the database.
        statement.bindLong(1, (long) productId);
        this.database.beginTransaction();
        try {
            // The affected-row count is discarded. An id with no row changes nothing and raises no
            // error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The release is in `finally`, after `endTransaction`, so the statement returns to the
            // holder even when the update throws.
            this.setFavoriteStatement.release(statement);
        }
    }

    @Override
    public Product getById(int id) {
        Product product;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE id = ?", 1);
        acquire.bindLong(1, (long) id);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {

            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "searchKey");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sectionCode");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "measureId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "price");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "article");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isSellFromStock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "markCode");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "tnved");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "gked");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupVAT");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupST");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "vatSum");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "stSum");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "image");

            // Same field pairing as every other `Product` reader. An id of 0 or a negative id
            // simply finds nothing and returns null.
            if (query.moveToFirst()) {
                product = new Product();
                product.id = query.getInt(columnIndexOrThrow);
                product.productName = query.getString(columnIndexOrThrow2);
                product.slug = query.getString(columnIndexOrThrow3);
                product.sku = query.getString(columnIndexOrThrow4);
                product.barcode = query.isNull(columnIndexOrThrow5) ? null : query.getLong(columnIndexOrThrow5);
                product.stock = query.getInt(columnIndexOrThrow6);
                product.quantity = query.getInt(columnIndexOrThrow7);
                product.unitPrice = query.getDouble(columnIndexOrThrow8);
                product.category = query.getString(columnIndexOrThrow9);
                product.flagged = query.getInt(columnIndexOrThrow10) != 0;
                product.published = query.getInt(columnIndexOrThrow11) != 0;
                product.brand = query.getString(columnIndexOrThrow12);
                product.productDescription = query.getString(columnIndexOrThrow13);
                product.notes = query.getString(columnIndexOrThrow14);

                String string15 = query.getString(columnIndexOrThrow15);
                product.supplier = converters.fromJsonSummary(string15);

                String string16 = query.getString(columnIndexOrThrow16);
                product.manufacturer = converters.fromJsonSummary(string16);

                String string17 = query.getString(columnIndexOrThrow17);
                product.weight = converters.fromJsonDecimal(string17);

                String string18 = query.getString(columnIndexOrThrow18);
                product.volume = converters.fromJsonDecimal(string18);

                product.image = query.getString(columnIndexOrThrow19);
            } else {
                product = null;
            }
            return product;
        } finally {

            query.close();
            acquire.release();
        }
    }

    @Override
    public ReceiptItem getSummaryByNameAndType(String name, int qty) {
        ReceiptItem photoItemOrder;
        // `products.id` is selected twice, as `id` and as `productId`. Only the `measures` join is
        // inner here, so unlike `getCountByNameAndType`, a product with no matching category row
        // can still be found.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT products.id as id, products.name, products.categoryName, products.id as productId, products.categoryId, measures.tag as measure, products.price, ? as quantity, products.article, products.isSellFromStock, products.markCode, products.taxGroupVAT, products.taxGroupST, products.tnved, products.gked, products.vatSum, products.stSum, products.image FROM products, measures WHERE measureId == measures.id AND products.searchKey ==?", 2);
        // `qty` goes to position 1 because the select-list `?` comes first. `name` goes to
        // position 2 and, when null, matches nothing.
        acquire.bindLong(1, (long) qty);
        if (name == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, name);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {

            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "productId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "measure");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "price");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "quantity");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "article");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isSellFromStock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "markCode");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupVAT");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupST");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "tnved");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "gked");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "vatSum");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "stSum");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "image");

            if (query.moveToFirst()) {
                photoItemOrder = new ReceiptItem();
                // `id` and `productId` both come from `products.id`; they are stored in `id` and
                // `taxCode`. `categoryId` is stored in `taxRate`.
                photoItemOrder.id = query.getInt(columnIndexOrThrow);
                photoItemOrder.name = query.getString(columnIndexOrThrow2);
                photoItemOrder.unit = query.getString(columnIndexOrThrow3);
                photoItemOrder.taxCode = query.getInt(columnIndexOrThrow4);
                photoItemOrder.taxRate = query.getInt(columnIndexOrThrow5);

                // The joined `measure` tag goes into `barcode`. The `price` column is read with
                // `getDouble` into `quantity`.
                photoItemOrder.barcode = query.getString(columnIndexOrThrow6);
                photoItemOrder.quantity = query.getDouble(columnIndexOrThrow7);
                // The echoed `quantity` parameter is fetched as text, so a bound 2 arrives as "2".
                // It is then parsed by `fromJsonDecimal` into `price`.
                String string8 = query.getString(columnIndexOrThrow8);
                photoItemOrder.price = converters.fromJsonDecimal(string8);

                // `article` goes into `comment`.
                photoItemOrder.comment = query.getString(columnIndexOrThrow9);
                // isSellFromStock is read but not kept on the item.
                query.getInt(columnIndexOrThrow10);
                // `markCode` goes into `label`. The two tax-group JSON columns that follow decode
                // into `startLetter` and `endLetter`.
                photoItemOrder.label = query.getString(columnIndexOrThrow11);

                String string14 = query.getString(columnIndexOrThrow14);
                photoItemOrder.startLetter = converters.fromJsonSummary(string14);

                String string15 = query.getString(columnIndexOrThrow15);
                photoItemOrder.endLetter = converters.fromJsonSummary(string15);

                // `tnved` goes into `category` and `gked` into `code`.
                photoItemOrder.category = query.getString(columnIndexOrThrow12);
                photoItemOrder.code = query.getString(columnIndexOrThrow13);

                String string16 = query.getString(columnIndexOrThrow16);
                converters.fromJsonDecimal(string16);

                String string17 = query.getString(columnIndexOrThrow17);
                converters.fromJsonDecimal(string17);

                // `image` goes into `note`.
                photoItemOrder.note = query.getString(columnIndexOrThrow18);

            } else {
                photoItemOrder = null;
            }
            return photoItemOrder;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public Product findByArticle(String article) {
        Product product;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE article = ?", 1);
        // A null `article` binds NULL, which never equals any value, so null input returns null.
        if (article == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, article);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {

            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "searchKey");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sectionCode");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "measureId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "price");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "article");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isSellFromStock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "markCode");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "tnved");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "gked");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupVAT");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupST");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "vatSum");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "stSum");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "image");

            if (query.moveToFirst()) {
                product = new Product();
                product.id = query.getInt(columnIndexOrThrow);
                product.productName = query.getString(columnIndexOrThrow2);
                product.slug = query.getString(columnIndexOrThrow3);
                product.sku = query.getString(columnIndexOrThrow4);
                product.barcode = query.isNull(columnIndexOrThrow5) ? null : query.getLong(columnIndexOrThrow5);
                product.stock = query.getInt(columnIndexOrThrow6);
                product.quantity = query.getInt(columnIndexOrThrow7);
                product.unitPrice = query.getDouble(columnIndexOrThrow8);
                product.category = query.getString(columnIndexOrThrow9);
                product.flagged = query.getInt(columnIndexOrThrow10) != 0;
                product.published = query.getInt(columnIndexOrThrow11) != 0;
                product.brand = query.getString(columnIndexOrThrow12);
                product.productDescription = query.getString(columnIndexOrThrow13);
                product.notes = query.getString(columnIndexOrThrow14);

                String string15 = query.getString(columnIndexOrThrow15);
                product.supplier = converters.fromJsonSummary(string15);

                String string16 = query.getString(columnIndexOrThrow16);
                product.manufacturer = converters.fromJsonSummary(string16);

                String string17 = query.getString(columnIndexOrThrow17);
                product.weight = converters.fromJsonDecimal(string17);

                String string18 = query.getString(columnIndexOrThrow18);
                product.volume = converters.fromJsonDecimal(string18);

                product.image = query.getString(columnIndexOrThrow19);
            } else {
                product = null;
            }
            return product;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public LiveData<List<ReceiptNote>> getAllLiveSummaries() {

        // The query is acquired once and reused by every run of `call()`. It therefore cannot be
        // released after a single run, and is released in `finalize` instead.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT products.id, products.name, products.categoryName, products.sectionCode, products.categoryId, measures.tag as measure, products.price, products.article, products.isSellFromStock, products.isFavorite, products.markCode, products.taxGroupVAT, products.taxGroupST, products.tnved, products.gked, products.vatSum, products.stSum, products.image FROM products, measures WHERE measureId == measures.id ORDER BY products.id", 0);

        // Changes to either named table invalidate the result; `false` means the callable is not
        // wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"products", "measures"}, false, new Callable<List<ReceiptNote>>() {
            @Override
            public void finalize() {
                sqlQuery.release();
            }

            @Override
            public List<ReceiptNote> call() throws Exception {
                Cursor query = DBUtil.query(ProductDaoImpl.this.database, sqlQuery, false, null);
                try {

                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "sectionCode");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "measure");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "price");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "article");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "isSellFromStock");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "markCode");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupVAT");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupST");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "tnved");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "gked");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "vatSum");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "stSum");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "image");

                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        ReceiptNote summary = new ReceiptNote();
                        // The product `id` and `name` are stored as is, and `categoryName` goes
                        // into `text`.
                        summary.id = query.getInt(columnIndexOrThrow);
                        summary.name = query.getString(columnIndexOrThrow2);
                        summary.text = query.getString(columnIndexOrThrow3);

                        // Columns read but not kept on the summary.
                        if (!query.isNull(columnIndexOrThrow4)) {
                            query.getLong(columnIndexOrThrow4);
                        }

                        query.getInt(columnIndexOrThrow5);
                        // The joined `measure` tag goes into `type`, `price` into `amount`, and
                        // `isFavorite` into `enabled`.
                        summary.type = query.getString(columnIndexOrThrow6);
                        summary.amount = query.getDouble(columnIndexOrThrow7);
                        query.getString(columnIndexOrThrow8);
                        query.getInt(columnIndexOrThrow9);
                        summary.enabled = query.getInt(columnIndexOrThrow10) != 0;
                        query.getString(columnIndexOrThrow11);
                        String string12 = query.getString(columnIndexOrThrow12);
                        converters.fromJsonSummary(string12);

                        String string13 = query.getString(columnIndexOrThrow13);
                        converters.fromJsonSummary(string13);

                        query.getString(columnIndexOrThrow14);
                        query.getString(columnIndexOrThrow15);

                        String string16 = query.getString(columnIndexOrThrow16);
                        converters.fromJsonDecimal(string16);

                        String string17 = query.getString(columnIndexOrThrow17);
                        converters.fromJsonDecimal(string17);

                        // `image` goes into `extra`, the last field set before the row is added.
                        summary.extra = query.getString(columnIndexOrThrow18);

                        arrayList.add(summary);
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here. The query stays acquired for the next run
                    // until `finalize`.
                    query.close();
                }
            }
        });
    }

    @Override
    public List<Product> getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM products", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {

            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "searchKey");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sectionCode");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "measureId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "price");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "article");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isSellFromStock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "markCode");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "tnved");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "gked");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupVAT");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupST");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "vatSum");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "stSum");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "image");

            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                Product product = new Product();
                product.id = query.getInt(columnIndexOrThrow);
                product.productName = query.getString(columnIndexOrThrow2);
                product.slug = query.getString(columnIndexOrThrow3);
                product.sku = query.getString(columnIndexOrThrow4);
                product.barcode = query.isNull(columnIndexOrThrow5) ? null : query.getLong(columnIndexOrThrow5);
                product.stock = query.getInt(columnIndexOrThrow6);
                product.quantity = query.getInt(columnIndexOrThrow7);
                product.unitPrice = query.getDouble(columnIndexOrThrow8);
                product.category = query.getString(columnIndexOrThrow9);
                product.flagged = query.getInt(columnIndexOrThrow10) != 0;
                product.published = query.getInt(columnIndexOrThrow11) != 0;
                product.brand = query.getString(columnIndexOrThrow12);
                product.productDescription = query.getString(columnIndexOrThrow13);
                product.notes = query.getString(columnIndexOrThrow14);

                String string15 = query.getString(columnIndexOrThrow15);
                product.supplier = converters.fromJsonSummary(string15);

                String string16 = query.getString(columnIndexOrThrow16);
                product.manufacturer = converters.fromJsonSummary(string16);

                String string17 = query.getString(columnIndexOrThrow17);
                product.weight = converters.fromJsonDecimal(string17);

                String string18 = query.getString(columnIndexOrThrow18);
                product.volume = converters.fromJsonDecimal(string18);

                product.image = query.getString(columnIndexOrThrow19);
                arrayList.add(product);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public Product getLast() {
        Product product;
        // On an empty table, `MAX(id)` is NULL. `id = NULL` matches nothing, so the cursor is
        // empty and the method returns null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE id = (SELECT MAX(id) FROM products)", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {

            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "searchKey");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sectionCode");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "measureId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "price");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "article");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isSellFromStock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "markCode");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "tnved");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "gked");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupVAT");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupST");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "vatSum");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "stSum");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "image");

            if (query.moveToFirst()) {
                product = new Product();
                product.id = query.getInt(columnIndexOrThrow);
                product.productName = query.getString(columnIndexOrThrow2);
                product.slug = query.getString(columnIndexOrThrow3);
                product.sku = query.getString(columnIndexOrThrow4);
                product.barcode = query.isNull(columnIndexOrThrow5) ? null : query.getLong(columnIndexOrThrow5);
                product.stock = query.getInt(columnIndexOrThrow6);
                product.quantity = query.getInt(columnIndexOrThrow7);
                product.unitPrice = query.getDouble(columnIndexOrThrow8);
                product.category = query.getString(columnIndexOrThrow9);
                product.flagged = query.getInt(columnIndexOrThrow10) != 0;
                product.published = query.getInt(columnIndexOrThrow11) != 0;
                product.brand = query.getString(columnIndexOrThrow12);
                product.productDescription = query.getString(columnIndexOrThrow13);
                product.notes = query.getString(columnIndexOrThrow14);

                String string16 = query.getString(columnIndexOrThrow15);
                product.supplier = converters.fromJsonSummary(string16);

                String string17 = query.getString(columnIndexOrThrow16);
                product.manufacturer = converters.fromJsonSummary(string17);

                String string18 = query.getString(columnIndexOrThrow17);
                product.weight = converters.fromJsonDecimal(string18);

                String string19 = query.getString(columnIndexOrThrow18);
                product.volume = converters.fromJsonDecimal(string19);

                product.image = query.getString(columnIndexOrThrow19);
            } else {
                product = null;
            }
            return product;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void updateName(int categoryId, String name) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateCategoryNameStatement.acquire();
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        // Position 2 is the `WHERE categoryId` parameter, after the new name at position 1.
        statement.bindLong(2, (long) categoryId);
        this.database.beginTransaction();
        try {
            // A single statement updates all matching rows, so inside this transaction they change
            // together or not at all.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateCategoryNameStatement.release(statement);
        }
    }

    @Override
    public void insertByKind(int id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.setFavoriteStatement.acquire();
        statement.bindLong(1, (long) id);
        this.database.beginTransaction();
        try {
            // An id with no row updates nothing. The count is discarded, so the caller cannot tell
            // whether a row changed.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.setFavoriteStatement.release(statement);
        }
    }

    @Override
    public void clearRecords() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.clearFavoritesStatement.acquire();
        this.database.beginTransaction();
        try {
            // No parameters are bound, so the statement is executed straight after acquire.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearFavoritesStatement.release(statement);
        }
    }

    @Override
    public LiveData<List<Product>> getAllLive() {

        // Captured by the anonymous callable below, so it stays acquired across runs and is
        // released in that callable's `finalize`.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM products", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[] {"products"}, false, new Callable<List<Product>>() {

            @Override
            public List<Product> call() throws Exception {
                Cursor query = DBUtil.query(ProductDaoImpl.this.database, sqlQuery, false, null);
                try {

                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "searchKey");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sectionCode");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "measureId");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "price");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "article");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isSellFromStock");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "markCode");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "tnved");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "gked");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupVAT");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupST");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "vatSum");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "stSum");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "image");
                    // As in `getAll`, the cursor row count only sizes the list. Each emission of
                    // the LiveData is a new list of new objects.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        Product product = new Product();
                        product.id = query.getInt(columnIndexOrThrow);
                        product.productName = query.getString(columnIndexOrThrow2);
                        product.slug = query.getString(columnIndexOrThrow3);
                        product.sku = query.getString(columnIndexOrThrow4);
                        product.barcode = query.isNull(columnIndexOrThrow5) ? null : query.getLong(columnIndexOrThrow5);
                        product.stock = query.getInt(columnIndexOrThrow6);
                        product.quantity = query.getInt(columnIndexOrThrow7);
                        product.unitPrice = query.getDouble(columnIndexOrThrow8);
                        product.category = query.getString(columnIndexOrThrow9);
                        product.flagged = query.getInt(columnIndexOrThrow10) != 0;
                        product.published = query.getInt(columnIndexOrThrow11) != 0;
                        product.brand = query.getString(columnIndexOrThrow12);
                        product.productDescription = query.getString(columnIndexOrThrow13);
                        product.notes = query.getString(columnIndexOrThrow14);

                        String string15 = query.getString(columnIndexOrThrow15);
                        product.supplier = converters.fromJsonSummary(string15);

                        String string16 = query.getString(columnIndexOrThrow16);
                        product.manufacturer = converters.fromJsonSummary(string16);
                        String string17 = query.getString(columnIndexOrThrow17);
                        product.weight = converters.fromJsonDecimal(string17);
                        String string18 = query.getString(columnIndexOrThrow18);
                        product.volume = converters.fromJsonDecimal(string18);

                        product.image = query.getString(columnIndexOrThrow19);
                        arrayList.add(product);
                    }
                    return arrayList;
                } finally {
                    // The query is kept for the next invalidation, so only the cursor is closed
                    // here.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // The release happens here rather than in `call()`, because `call()` can run many
                // times against the same query.
                sqlQuery.release();
            }
        });
    }

    @Override
    public LiveData<List<ReceiptNote>> getLiveSummaries(String query) {

        // `'%' || ? || '%'` matches the text anywhere in `searchKey`. For example, "tea" matches
        // both "green tea" and "teapot"; SQLite's default `LIKE` ignores ASCII case. A `%` or `_`
        // inside the argument acts as a wildcard, not a literal.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT products.id, products.name, products.categoryName, products.sectionCode, products.categoryId, measures.tag as measure, products.price, products.article, products.isSellFromStock, products.isFavorite, products.markCode, products.taxGroupVAT, products.taxGroupST, products.tnved, products.gked, products.vatSum, products.stSum, products.image FROM products, measures WHERE measureId == measures.id and products.searchKey like '%' || ? || '%' ORDER BY products.id", 1);
        // The search text is bound once, when the LiveData is created. Every rerun uses that same
        // text, so a new search needs a new call to this method.
        sqlQuery.bindString(1, query);
        return this.database.getInvalidationTracker().createLiveData(new String[] {"products", "measures"}, false, new Callable<List<ReceiptNote>>() {
            @Override
            public void finalize() {
                sqlQuery.release();
            }

            @Override
            public List<ReceiptNote> call() throws Exception {
                Cursor query = DBUtil.query(ProductDaoImpl.this.database, sqlQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
                    int sectionCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "sectionCode");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
                    int measureIndex = CursorUtil.getColumnIndexOrThrow(query, "measure");
                    int priceIndex = CursorUtil.getColumnIndexOrThrow(query, "price");
                    int articleIndex = CursorUtil.getColumnIndexOrThrow(query, "article");
                    int sellFromStockIndex = CursorUtil.getColumnIndexOrThrow(query, "isSellFromStock");
                    int favoriteIndex = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
                    int markCodeIndex = CursorUtil.getColumnIndexOrThrow(query, "markCode");
                    int taxGroupVatIndex = CursorUtil.getColumnIndexOrThrow(query, "taxGroupVAT");
                    int taxGroupStIndex = CursorUtil.getColumnIndexOrThrow(query, "taxGroupST");
                    int tnvedIndex = CursorUtil.getColumnIndexOrThrow(query, "tnved");
                    int gkedIndex = CursorUtil.getColumnIndexOrThrow(query, "gked");
                    int vatSumIndex = CursorUtil.getColumnIndexOrThrow(query, "vatSum");
                    int stSumIndex = CursorUtil.getColumnIndexOrThrow(query, "stSum");
                    int imageIndex = CursorUtil.getColumnIndexOrThrow(query, "image");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        ReceiptNote summary = new ReceiptNote();
                        // The field pairing matches `getAllLiveSummaries`: `categoryName` goes
                        // into `text`, `measure` into `type`, `price` into `amount`, `isFavorite`
                        // into `enabled` and `image` into `extra`.
                        summary.id = query.getInt(idIndex);
                        summary.name = query.getString(nameIndex);
                        summary.text = query.getString(categoryNameIndex);

                        // Columns read but not kept on the summary.
                        if (!query.isNull(sectionCodeIndex)) {
                            query.getLong(sectionCodeIndex);
                        }

                        query.getInt(categoryIdIndex);
                        summary.type = query.getString(measureIndex);
                        summary.amount = query.getDouble(priceIndex);
                        query.getString(articleIndex);
                        query.getInt(sellFromStockIndex);
                        summary.enabled = query.getInt(favoriteIndex) != 0;
                        query.getString(markCodeIndex);
                        String string14 = query.getString(taxGroupVatIndex);
                        converters.fromJsonSummary(string14);
                        String string15 = query.getString(taxGroupStIndex);
                        converters.fromJsonSummary(string15);

                        query.getString(tnvedIndex);
                        query.getString(gkedIndex);
                        String string17 = query.getString(vatSumIndex);
                        converters.fromJsonDecimal(string17);
                        String string18 = query.getString(stSumIndex);
                        converters.fromJsonDecimal(string18);
                        summary.extra = query.getString(imageIndex);
                        arrayList.add(summary);
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed; the query is released by the callable's
                    // `finalize`.
                    query.close();
                }
            }
        });
    }

    @Override
    public List<Product> findAllByName(String query) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE searchKey LIKE '%' || ? || '%'", 1);
        // A null argument binds NULL. `'%' || NULL || '%'` is NULL, and `LIKE NULL` matches no
        // row, so the result is an empty list. An empty string instead matches every non-NULL
        // `searchKey`.
        if (query == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, query);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query2 = DBUtil.query(this.database, acquire, false, null);
        try {

            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query2, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "searchKey");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2, "categoryName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "sectionCode");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "categoryId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "measureId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "price");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "article");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "isSellFromStock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query2, "isFavorite");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query2, "markCode");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query2, "tnved");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query2, "gked");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, "taxGroupVAT");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "taxGroupST");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query2, "vatSum");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query2, "stSum");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query2, "image");

            // The loop and field pairing are the same as in `getAll`; only the `WHERE` filter
            // differs.
            ArrayList arrayList = new ArrayList(query2.getCount());
            while (query2.moveToNext()) {
                Product product = new Product();
                product.id = query2.getInt(columnIndexOrThrow);
                product.productName = query2.getString(columnIndexOrThrow2);
                product.slug = query2.getString(columnIndexOrThrow3);
                product.sku = query2.getString(columnIndexOrThrow4);
                product.barcode = query2.isNull(columnIndexOrThrow5) ? null : query2.getLong(columnIndexOrThrow5);
                product.stock = query2.getInt(columnIndexOrThrow6);
                product.quantity = query2.getInt(columnIndexOrThrow7);
                product.unitPrice = query2.getDouble(columnIndexOrThrow8);
                product.category = query2.getString(columnIndexOrThrow9);
                product.flagged = query2.getInt(columnIndexOrThrow10) != 0;
                product.published = query2.getInt(columnIndexOrThrow11) != 0;
                product.brand = query2.getString(columnIndexOrThrow12);
                product.productDescription = query2.getString(columnIndexOrThrow13);
                product.notes = query2.getString(columnIndexOrThrow14);
                String string15 = query2.getString(columnIndexOrThrow15);
                product.supplier = converters.fromJsonSummary(string15);

                String string16 = query2.getString(columnIndexOrThrow16);
                product.manufacturer = converters.fromJsonSummary(string16);

                String string17 = query2.getString(columnIndexOrThrow17);
                product.weight = converters.fromJsonDecimal(string17);

                String string18 = query2.getString(columnIndexOrThrow18);
                product.volume = converters.fromJsonDecimal(string18);

                product.image = query2.getString(columnIndexOrThrow19);
                arrayList.add(product);
            }
            return arrayList;
        } finally {
            query2.close();
            acquire.release();
        }
    }

    /**
     * Deletes by id only.
     */
    @Override
    public void delete(Product product) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // `handle` binds the id and runs the delete. The affected count it returns is dropped,
            // so deleting an absent id is a silent no-op.
            this.deleteAdapter.handle(product);
            this.database.setTransactionSuccessful();
        } finally {
            // Without `setTransactionSuccessful` having run, which happens when `handle` throws,
            // this ends the transaction with a rollback.
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.clearFavoritesStatement.acquire();
        this.database.beginTransaction();
        try {
            // As in `clearRecords`, this touches only rows whose `isFavorite` is 1.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearFavoritesStatement.release(statement);
        }
    }

    @Override
    public Product findBySearchKey(String searchKey) {
        Product product;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE searchKey =?", 1);
        // A null key binds NULL, which equals nothing, so null input returns null.
        if (searchKey == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, searchKey);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {

            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "searchKey");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sectionCode");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "measureId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "price");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "article");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isSellFromStock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "markCode");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "tnved");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "gked");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupVAT");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupST");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "vatSum");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "stSum");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "image");
            if (query.moveToFirst()) {
                product = new Product();
                product.id = query.getInt(columnIndexOrThrow);
                product.productName = query.getString(columnIndexOrThrow2);
                product.slug = query.getString(columnIndexOrThrow3);
                product.sku = query.getString(columnIndexOrThrow4);
                product.barcode = query.isNull(columnIndexOrThrow5) ? null : query.getLong(columnIndexOrThrow5);
                product.stock = query.getInt(columnIndexOrThrow6);
                product.quantity = query.getInt(columnIndexOrThrow7);
                product.unitPrice = query.getDouble(columnIndexOrThrow8);
                product.category = query.getString(columnIndexOrThrow9);
                product.flagged = query.getInt(columnIndexOrThrow10) != 0;
                product.published = query.getInt(columnIndexOrThrow11) != 0;
                product.brand = query.getString(columnIndexOrThrow12);
                product.productDescription = query.getString(columnIndexOrThrow13);
                product.notes = query.getString(columnIndexOrThrow14);
                String string15 = query.getString(columnIndexOrThrow15);
                product.supplier = converters.fromJsonSummary(string15);

                String string16 = query.getString(columnIndexOrThrow16);
                product.manufacturer = converters.fromJsonSummary(string16);

                String string17 = query.getString(columnIndexOrThrow17);
                product.weight = converters.fromJsonDecimal(string17);

                String string18 = query.getString(columnIndexOrThrow18);
                product.volume = converters.fromJsonDecimal(string18);

                product.image = query.getString(columnIndexOrThrow19);
            } else {
                product = null;
            }
            return product;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public Product findLatest() {
        Product product;
        // The literal is part of the SQL, not a bound value, so matching depends on the stored
        // `name` holding exactly these characters.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE name = 'Товар/Услуга'", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {

            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "searchKey");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "categoryName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "sectionCode");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "categoryId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "measureId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "price");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "article");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isSellFromStock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "isFavorite");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "markCode");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "tnved");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "gked");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupVAT");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "taxGroupST");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "vatSum");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "stSum");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "image");

            // With several rows sharing that name, only the first row from the cursor is mapped;
            // the rest are fetched and ignored.
            if (query.moveToFirst()) {
                product = new Product();
                product.id = query.getInt(columnIndexOrThrow);
                product.productName = query.getString(columnIndexOrThrow2);
                product.slug = query.getString(columnIndexOrThrow3);
                product.sku = query.getString(columnIndexOrThrow4);
                product.barcode = query.isNull(columnIndexOrThrow5) ? null : query.getLong(columnIndexOrThrow5);
                product.stock = query.getInt(columnIndexOrThrow6);
                product.quantity = query.getInt(columnIndexOrThrow7);
                product.unitPrice = query.getDouble(columnIndexOrThrow8);
                product.category = query.getString(columnIndexOrThrow9);
                product.flagged = query.getInt(columnIndexOrThrow10) != 0;
                product.published = query.getInt(columnIndexOrThrow11) != 0;
                product.brand = query.getString(columnIndexOrThrow12);
                product.productDescription = query.getString(columnIndexOrThrow13);
                product.notes = query.getString(columnIndexOrThrow14);

                String string15 = query.getString(columnIndexOrThrow15);
                product.supplier = converters.fromJsonSummary(string15);

                String string16 = query.getString(columnIndexOrThrow16);
                product.manufacturer = converters.fromJsonSummary(string16);

                String string17 = query.getString(columnIndexOrThrow17);
                product.weight = converters.fromJsonDecimal(string17);

                String string18 = query.getString(columnIndexOrThrow18);
                product.volume = converters.fromJsonDecimal(string18);

                product.image = query.getString(columnIndexOrThrow19);
            } else {
                product = null;
            }
            return product;
        } finally {
            // Cleanup order matches the other single-row readers: close the cursor first, then
            // return the query to the pool.
            query.close();
            acquire.release();
        }
    }
}
