/*
 * Reads and writes rows of the categories table through Room, and reads products filtered by a
 * category id. Each write runs one prepared statement from an adapter built in the constructor,
 * inside its own transaction. Each read acquires a RoomSQLiteQuery, binds its arguments, runs it
 * through DBUtil.query, copies rows into new objects, and closes the cursor and releases the
 * statement in finally. Item fields and columns pair up as number with id, name with name, amount
 * with code, code with number, label with parentName, level with parentId and note with image, on
 * both the write and read paths. observeAll instead returns LiveData whose query the invalidation
 * tracker reruns.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.converter.JsonConverter;
import app.db.entity.Item;
import app.db.entity.Product;
import app.ui.model.ItemInfo;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class CategoryDaoImpl implements ShiftDao {
  /**
   * Database that every adapter and query runs against; write paths also use it to open and close
   * their transactions.
   */
  public final RoomDatabase __db;

  /**
   * Builds and caches the insert statement; its bind fills the seven placeholders from one Item.
   */
  public final EntityInsertionAdapter<Item> __insertionAdapterOfItem;

  /**
   * Deletes by id and binds only Item.number, so no other field of the passed Item affects which
   * row is removed.
   */
  public final EntityDeletionOrUpdateAdapter<Item> __deletionAdapterOfItem;

  /**
   * Rewrites all seven columns of the row whose id equals Item.number.
   */
  public final EntityDeletionOrUpdateAdapter<Item> __updateAdapterOfItem;
  /**
   * Decodes JSON text columns of products into field values inside getItems.
   */
  public final JsonConverter converters = new JsonConverter();

  public CategoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a conflict on a unique key overwrite the existing row instead of
        // failing. nullif turns a bound number of 0 into NULL for id, so number 0 stores NULL and
        // number 12 stores 12, and this statement never writes id 0.
        return "INSERT OR REPLACE INTO `categories` (`id`,`name`,`code`,`number`,`parentName`,`parentId`,`image`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        // Placeholder order must match the column list above: position 1 is id, then name, code,
        // number, parentName, parentId and image.
        stmt.bindLong(1, value.number);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // name, amount, label and note bind SQL NULL when empty, while number, code and level go
        // straight to bindLong with no null branch.
        if (value.amount == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.amount);
        }
        stmt.bindLong(4, value.code);
        if (value.label == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.label);
        }
        stmt.bindLong(6, value.level);
        if (value.note == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.note);
        }
      }
    };
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `categories` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        stmt.bindLong(1, value.number);
      }
    };
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE deletes any other row whose unique key would collide with the new
        // values and then applies the update.
        return "UPDATE OR REPLACE `categories` SET `id` = ?,`name` = ?,`code` = ?,`number` = ?,`parentName` = ?,`parentId` = ?,`image` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        stmt.bindLong(1, value.number);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.amount == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.amount);
        }
        stmt.bindLong(4, value.code);
        if (value.label == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.label);
        }
        stmt.bindLong(6, value.level);
        if (value.note == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.note);
        }
        // Position 8 feeds the WHERE clause and repeats position 1, so number 7 rewrites the row
        // with id 7 and leaves its id at 7.
        stmt.bindLong(8, value.number);
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public void delete(Item element) {
    // These are Room's checks for blocking calls: assertNotMainThread throws when called on the
    // main thread unless the database allows main-thread queries.
    this.__db.assertNotSuspendingTransaction();
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      // handle binds the element and runs the DELETE. An id with no matching row deletes nothing
      // and raises no error.
      this.__deletionAdapterOfItem.handle(element);
      this.__db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful has run. If handle threw, the
      // transaction is rolled back and the exception propagates to the caller.
      this.__db.endTransaction();
    }
  }

  /**
   * Same call sequence as delete. setTransactionSuccessful() is reached only if the write returns without throwing.
   */
  @Override
  public void insert(Item element) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE once with this element's bound values.
      this.__insertionAdapterOfItem.insert(element);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void update(Item element) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.assertNotMainThread();
    this.__db.beginTransaction();
    try {
      // Zero matching rows leave the table unchanged and raise no error.
      this.__updateAdapterOfItem.handle(element);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  // Highest category code, or 0 when there is none.
  @Override
  public long count() {
    // An aggregate without GROUP BY returns exactly one row, even on an empty table, so the else
    // branch covers only a cursor that has no rows.
    final String _sql = "SELECT MAX(code) FROM categories";
    // acquire hands out a pooled query sized for zero arguments. It must be released in finally so
    // the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Item getById(long code) {
    // The argument is compared with the code column, which on the Item side is amount. For
    // example, getById(40) returns the category whose amount is 40.
    final String _sql = "SELECT * FROM categories WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, code);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter. A missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentName");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final Item _result;
      // Only the first matching row is read; later rows are ignored, and no match yields null.
      if (_cursor.moveToFirst()) {
        _result = new Item();
        // id is read with getInt into number, the reverse of binding position 1 on insert.
        _result.number = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _result.amount = null;
        } else {
          // The code column is read as a Long into amount, which keeps a stored NULL distinct from
          // 0.
          _result.amount = _cursor.getLong(_cursorIndexOfCode);
        }
        _result.code = _cursor.getInt(_cursorIndexOfNumber);
        if (_cursor.isNull(_cursorIndexOfParentName)) {
          _result.label = null;
        } else {
          _result.label = _cursor.getString(_cursorIndexOfParentName);
        }
        _result.level = _cursor.getInt(_cursorIndexOfParentId);
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _result.note = null;
        } else {
          _result.note = _cursor.getString(_cursorIndexOfImage);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Item getByName(String categoryName) {
    final String _sql = "SELECT * FROM categories WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL. Because name = NULL is never true in SQL, the lookup then
    // returns null.
    if (categoryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryName);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentName");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final Item _result;
      if (_cursor.moveToFirst()) {
        _result = new Item();
        _result.number = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _result.amount = null;
        } else {
          _result.amount = _cursor.getLong(_cursorIndexOfCode);
        }
        _result.code = _cursor.getInt(_cursorIndexOfNumber);
        if (_cursor.isNull(_cursorIndexOfParentName)) {
          _result.label = null;
        } else {
          _result.label = _cursor.getString(_cursorIndexOfParentName);
        }
        _result.level = _cursor.getInt(_cursorIndexOfParentId);
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _result.note = null;
        } else {
          _result.note = _cursor.getString(_cursorIndexOfImage);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Item getRecordById(int itemId) {
    // Looks up by the id column, which holds Item.number.
    final String _sql = "SELECT * FROM categories WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentName");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final Item _result;
      if (_cursor.moveToFirst()) {
        _result = new Item();
        _result.number = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _result.amount = null;
        } else {
          _result.amount = _cursor.getLong(_cursorIndexOfCode);
        }
        _result.code = _cursor.getInt(_cursorIndexOfNumber);
        if (_cursor.isNull(_cursorIndexOfParentName)) {
          _result.label = null;
        } else {
          _result.label = _cursor.getString(_cursorIndexOfParentName);
        }
        _result.level = _cursor.getInt(_cursorIndexOfParentId);
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _result.note = null;
        } else {
          _result.note = _cursor.getString(_cursorIndexOfImage);
        }
      } else {
        // Yields null when no row has that id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Product> getItems(int categoryId) {
    // == is SQLite's alias for =.
    final String _sql = "SELECT * FROM products WHERE categoryId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Product columns map as name to productName, searchKey to slug, categoryName to sku,
      // sectionCode to barcode, categoryId to stock, measureId to quantity, price to unitPrice,
      // article to category, isSellFromStock to flagged, isFavorite to published, markCode to
      // brand, tnved to productDescription, gked to image and image to notes.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "searchKey");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionCode");
      final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "measureId");
      final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "article");
      final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "isSellFromStock");
      final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "markCode");
      final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tnved");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "gked");
      final int _cursorIndexOfSupplier = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupVAT");
      final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "taxGroupST");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "vatSum");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "stSum");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      // getCount sizes the list up front. No matching rows gives an empty list, never null.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once.
      while (_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.productName = _cursor.getString(_cursorIndexOfTitle);
        _item.slug = _cursor.getString(_cursorIndexOfSlug);
        _item.sku = _cursor.getString(_cursorIndexOfSku);
        // Only sectionCode gets a null check; the string columns pass through getString as they
        // are.
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _item.barcode = null;
        } else {
          _item.barcode = _cursor.getLong(_cursorIndexOfBarcode);
        }
        _item.stock = _cursor.getInt(_cursorIndexOfStock);
        _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item.unitPrice = _cursor.getDouble(_cursorIndexOfUnitPrice);
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        final int _tmp;
        // SQLite stores booleans as integers, and any nonzero value becomes true: 1 or 2 gives
        // true, 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfFlagged);
        _item.flagged = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPublished);
        _item.published = _tmp_1 != 0;
        _item.brand = _cursor.getString(_cursorIndexOfBrand);
        _item.productDescription = _cursor.getString(_cursorIndexOfProductDescription);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSupplier);
        // taxGroupVAT and taxGroupST hold JSON text decoded by fromJsonSummary, while vatSum and
        // stSum below go through fromJsonDecimal.
        _item.supplier = converters.fromJsonSummary(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfManufacturer);
        _item.manufacturer = converters.fromJsonSummary(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfWeight);
        _item.weight = converters.fromJsonDecimal(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfVolume);
        _item.volume = converters.fromJsonDecimal(_tmp_5);
        _item.notes = _cursor.getString(_cursorIndexOfNotes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Item> getBySession(int parentId) {
    // Selects the child categories of one parent: rows whose parentId, the column holding
    // Item.level, equals the argument.
    final String _sql = "SELECT * FROM categories WHERE parentId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentName");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Item _item;
        _item = new Item();
        _item.number = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _item.amount = null;
        } else {
          _item.amount = _cursor.getLong(_cursorIndexOfCode);
        }
        _item.code = _cursor.getInt(_cursorIndexOfNumber);
        if (_cursor.isNull(_cursorIndexOfParentName)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfParentName);
        }
        _item.level = _cursor.getInt(_cursorIndexOfParentId);
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.note = null;
        } else {
          _item.note = _cursor.getString(_cursorIndexOfImage);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Re-runs whenever the products or categories tables change.
  @Override
  public LiveData<List<ItemInfo>> observeAll() {
    // GROUP BY name yields one row per distinct name. For duplicate names, SQLite takes the other
    // plain columns from one of the grouped rows. The correlated subquery counts the products
    // whose categoryId equals each category's id, so three matching products give a count of 3.
    final String _sql = "SELECT categories.id, categories.name, categories.code,  categories.image, (SELECT COUNT(products.categoryId) FROM products WHERE categoryId = categories.id) as count FROM  categories GROUP BY categories.name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table names decide which changes trigger a rerun. false means the callable runs outside
    // a transaction.
    return this.__db.getInvalidationTracker().createLiveData(new String[] {"products","categories"}, false, new Callable<List<ItemInfo>>() {
      @Override
      public List<ItemInfo> call() throws Exception {
        // Every rerun reuses the same statement, which is why it is released in finalize rather
        // than after each query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfRecordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final List<ItemInfo> _result = new ArrayList<ItemInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemInfo _item;
            _item = new ItemInfo();
            // ItemInfo takes id as code, name as name and image as description.
            _item.code = _cursor.getInt(_cursorIndexOfCode);
            _item.name = _cursor.getString(_cursorIndexOfName);
            final long _tmpIdentifier;
            _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpRecordCount;
            _tmpRecordCount = _cursor.getInt(_cursorIndexOfRecordCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Runs when the callable is garbage-collected and returns the statement to Room's pool
        // once the LiveData no longer needs it.
        _statement.release();
      }
    });
  }

  @Override
  public List<Item> getAll() {
    // There is no WHERE clause, so this returns every category row in the order SQLite produces
    // them.
    final String _sql = "SELECT * FROM categories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentName");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Item _item;
        _item = new Item();
        _item.number = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _item.amount = null;
        } else {
          _item.amount = _cursor.getLong(_cursorIndexOfCode);
        }
        _item.code = _cursor.getInt(_cursorIndexOfNumber);
        if (_cursor.isNull(_cursorIndexOfParentName)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfParentName);
        }
        _item.level = _cursor.getInt(_cursorIndexOfParentId);
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.note = null;
        } else {
          _item.note = _cursor.getString(_cursorIndexOfImage);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
