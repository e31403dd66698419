/*
 * Declares the reads for Item rows on top of BaseDao's writes: an observable ItemInfo list, plain
 * lookups by id, name and session, and Products by shop.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;

import app.db.entity.Item;
import app.db.entity.Product;
import app.ui.model.ItemInfo;

import java.util.List;

public interface ShiftDao extends app.db.dao.BaseDao<Item> {

    LiveData<List<ItemInfo>> observeAll();

    List<Item> getAll();

    long count();

    Item getById(long id);

    Item getByName(String name);

    List<Item> getBySession(int workShiftId);

    Item getRecordById(int id);

    List<Product> getItems(int shopId);
}
