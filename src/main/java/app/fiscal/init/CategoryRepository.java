/*
 * Front end for item storage, built on a ShiftDao and a LogManager: each method wraps one DAO call
 * in a task for the shared ExecutorHolder instance. create, getById and getList log a debug line
 * first; getByLongId and getByName do not.
 */
package app.fiscal.init;

import com.mivano.core.models.enums.LogType;

import app.bill.model.LogManager;
import app.db.dao.ShiftDao;
import app.db.entity.Item;
import app.net.log.ExecutorHolder;

import java.util.List;

public class CategoryRepository {
    public final ShiftDao dao;
    public final LogManager logger;

    public CategoryRepository(ShiftDao dao, LogManager logger) {
        this.dao = dao;
        this.logger = logger;
    }

    public void create(Item item) {
        logger.log(LogType.DEBUG, "CategoryRepository", "create: ", item.name);
        // The write goes through execute, so create returns no result; the insert itself happens
        // in UpdateCategoryTask.run.
        ExecutorHolder.getInstance().execute(new UpdateCategoryTask(this, item));
    }

    public Item getById(int id) {
        logger.log(LogType.DEBUG, "CategoryRepository", "get: ", id);
        // Lookups go through callAndWait, and its untyped result is cast to Item here.
        return (Item) ExecutorHolder.getInstance().callAndWait(new GetCategoryByIdTask(this, id));
    }

    public Item getByLongId(long id) {
        return (Item) ExecutorHolder.getInstance().callAndWait(new GetCategoryByLongIdTask(this, id));
    }

    public Item getByName(String name) {
        return (Item) ExecutorHolder.getInstance().callAndWait(new GetCategoryByNameTask(this, name));
    }

    public List<Item> getList() {
        logger.log(LogType.DEBUG, "CategoryRepository", "getList: ");
        // The method reference dao::getAll serves as the callable here, with no task class, and
        // the result is cast unchecked to List<Item>.
        return (List<Item>) ExecutorHolder.getInstance().callAndWait(dao::getAll);
    }
}
