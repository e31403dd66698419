package app.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

import app.db.converter.JsonConverter;
import app.db.entity.LineItem;
import app.receipt.model.ReceiptItem;
import app.pos.core.db.entity.OrderItem;
import app.receipt.model.ProductSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines of the open check in table productOrders, read with the same column mapping as
 * ProductDaoImpl.getAllSummaries.
 */
public final class ProductOrderDaoImpl implements SectionDao {
    public final RoomDatabase database;
    public final JsonConverter converters = new JsonConverter();

    public ProductOrderDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public void insert(LineItem i) {
        write("INSERT OR REPLACE INTO `productOrders` (`id`,`name`,`categoryName`,`productId`,`categoryId`,`measureId`,`price`,`quantity`,`article`,`isSellFromStock`,`markCode`,`tnved`,`gked`,`taxGroupVAT`,`taxGroupST`,`vatSum`,`stSum`,`image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                i.position, i.name, i.unit, i.quantity, i.scale, i.precision, i.price, i.discount, i.barcode,
                i.taxIncluded ? 1 : 0, i.group, i.comment, i.description, JsonConverter.toJsonSummary(i.tax),
                JsonConverter.toJsonSummary(i.secondaryTax), JsonConverter.toJsonDecimal(i.amount),
                JsonConverter.toJsonDecimal(i.total), i.reference);
    }

    @Override
    public void delete(LineItem i) {
        write("DELETE FROM `productOrders` WHERE `id` = ?", i.position);
    }

    @Override
    public void deleteById(int productId) {
        write("DELETE FROM productOrders WHERE productId = ?", productId);
    }

    @Override
    public void deleteAll() {
        write("DELETE FROM productOrders");
    }

    @Override
    public void clear() {
        deleteAll();
    }

    @Override
    public List<LineItem> getAll() {
        return list("SELECT * FROM productOrders");
    }

    @Override
    public List<LineItem> getAllItems() {
        return getAll();
    }

    @Override
    public List<LineItem> getDefault() {
        return getAll();
    }

    @Override
    public LineItem getById(int productId) {
        List<LineItem> list = list("SELECT * FROM productOrders WHERE productId = ?", productId);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public LineItem getPage(int productId) {
        return getById(productId);
    }

    @Override
    public LineItem getByIndex(int position) {
        List<LineItem> list = list("SELECT * FROM productOrders WHERE id = ?", position);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<ReceiptItem> getSummaries() {
        database.assertNotSuspendingTransaction();
        try (Cursor c = database.query("SELECT productOrders.id, productOrders.name, productOrders.categoryName, productOrders.productId, productOrders.categoryId, measures.tag as measure, productOrders.price, productOrders.quantity, productOrders.article, productOrders.markCode, productOrders.taxGroupVAT, productOrders.taxGroupST, productOrders.tnved, productOrders.gked, productOrders.image FROM productOrders, measures WHERE measureId == measures.id ORDER BY productOrders.id", null)) {
            List<ReceiptItem> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                ReceiptItem r = new ReceiptItem();
                r.id = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "id"));
                r.name = c.getString(CursorUtil.getColumnIndexOrThrow(c, "name"));
                r.unit = c.getString(CursorUtil.getColumnIndexOrThrow(c, "categoryName"));
                r.taxCode = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "productId"));
                r.taxRate = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "categoryId"));
                r.barcode = c.getString(CursorUtil.getColumnIndexOrThrow(c, "measure"));
                r.quantity = c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "price"));
                r.price = converters.fromJsonDecimal(c.getString(CursorUtil.getColumnIndexOrThrow(c, "quantity")));
                r.comment = c.getString(CursorUtil.getColumnIndexOrThrow(c, "article"));
                r.label = c.getString(CursorUtil.getColumnIndexOrThrow(c, "markCode"));
                r.startLetter = converters.fromJsonSummary(c.getString(CursorUtil.getColumnIndexOrThrow(c, "taxGroupVAT")));
                r.endLetter = converters.fromJsonSummary(c.getString(CursorUtil.getColumnIndexOrThrow(c, "taxGroupST")));
                r.category = c.getString(CursorUtil.getColumnIndexOrThrow(c, "tnved"));
                r.code = c.getString(CursorUtil.getColumnIndexOrThrow(c, "gked"));
                r.note = c.getString(CursorUtil.getColumnIndexOrThrow(c, "image"));
                result.add(r);
            }
            return result;
        }
    }

    @Override
    public LiveData<List<ReceiptItem>> getLiveSummaries() {
        return database.getInvalidationTracker().createLiveData(new String[]{"productOrders", "measures"}, false, this::getSummaries);
    }

    @Override
    public List<ProductSummary> getCounts() {
        database.assertNotSuspendingTransaction();
        try (Cursor c = database.query("SELECT productOrders.productId as id, productOrders.name, productOrders.price, productOrders.quantity, productOrders.categoryName as code, measures.tag as measure, productOrders.article, productOrders.markCode, productOrders.gked, productOrders.tnved, productOrders.taxGroupVAT, productOrders.taxGroupST FROM productOrders, measures WHERE measureId == measures.id ORDER BY productOrders.id", null)) {
            List<ProductSummary> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                ProductSummary p = new ProductSummary();
                p.id = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "id"));
                p.name = c.getString(CursorUtil.getColumnIndexOrThrow(c, "name"));
                p.price = c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "price"));
                p.quantity = c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "quantity"));
                p.code = c.getString(CursorUtil.getColumnIndexOrThrow(c, "code"));
                p.measure = c.getString(CursorUtil.getColumnIndexOrThrow(c, "measure"));
                p.article = c.getString(CursorUtil.getColumnIndexOrThrow(c, "article"));
                p.markCode = c.getString(CursorUtil.getColumnIndexOrThrow(c, "markCode"));
                p.gked = c.getString(CursorUtil.getColumnIndexOrThrow(c, "gked"));
                p.tnved = c.getString(CursorUtil.getColumnIndexOrThrow(c, "tnved"));
                p.taxGroupVat = converters.fromJsonSummary(c.getString(CursorUtil.getColumnIndexOrThrow(c, "taxGroupVAT")));
                p.taxGroupSt = converters.fromJsonSummary(c.getString(CursorUtil.getColumnIndexOrThrow(c, "taxGroupST")));
                result.add(p);
            }
            return result;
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

    private List<LineItem> list(String sql, Object... args) {
        database.assertNotSuspendingTransaction();
        try (Cursor c = database.query(sql, args)) {
            List<LineItem> result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                LineItem i = new OrderItem();
                i.position = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "id"));
                i.name = c.getString(CursorUtil.getColumnIndexOrThrow(c, "name"));
                i.unit = c.getString(CursorUtil.getColumnIndexOrThrow(c, "categoryName"));
                i.quantity = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "productId"));
                i.scale = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "categoryId"));
                i.precision = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "measureId"));
                i.price = c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "price"));
                i.discount = c.getDouble(CursorUtil.getColumnIndexOrThrow(c, "quantity"));
                i.barcode = c.getString(CursorUtil.getColumnIndexOrThrow(c, "article"));
                i.taxIncluded = c.getInt(CursorUtil.getColumnIndexOrThrow(c, "isSellFromStock")) != 0;
                i.group = c.getString(CursorUtil.getColumnIndexOrThrow(c, "markCode"));
                i.comment = c.getString(CursorUtil.getColumnIndexOrThrow(c, "tnved"));
                i.description = c.getString(CursorUtil.getColumnIndexOrThrow(c, "gked"));
                i.tax = converters.fromJsonSummary(c.getString(CursorUtil.getColumnIndexOrThrow(c, "taxGroupVAT")));
                i.secondaryTax = converters.fromJsonSummary(c.getString(CursorUtil.getColumnIndexOrThrow(c, "taxGroupST")));
                i.amount = converters.fromJsonDecimal(c.getString(CursorUtil.getColumnIndexOrThrow(c, "vatSum")));
                i.total = converters.fromJsonDecimal(c.getString(CursorUtil.getColumnIndexOrThrow(c, "stSum")));
                i.reference = c.getString(CursorUtil.getColumnIndexOrThrow(c, "image"));
                result.add(i);
            }
            return result;
        }
    }
}
