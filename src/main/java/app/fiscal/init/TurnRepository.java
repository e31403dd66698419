/*
 * Keeps Record entries through ItemDao. create, delete and deleteAll hand tasks to
 * ExecutorHolder.execute and return without waiting, while getAll and getFirst wait for the DAO
 * result. hasOfflineChecks builds on getAll to report whether any record is stored.
 */
package app.fiscal.init;

import com.mivano.core.models.enums.LogType;

import app.bill.model.LogManager;
import app.db.dao.ItemDao;
import app.db.entity.Record;
import app.net.log.ExecutorHolder;

import java.util.List;

public class TurnRepository {
    public final LogManager logger;
    public final ItemDao turnDao;

    public TurnRepository(ItemDao turnDao, LogManager logger) {
        this.turnDao = turnDao;
        this.logger = logger;
    }

    public void create(Record data) {
        logger.log(LogType.DEBUG, "TurnRepository", "create: ", data.text, data.title);
        logger.log(LogType.DEBUG, "TurnRepository", "create: ", data.text);
        ExecutorHolder.getInstance().execute(new RemoveTaskG(this, data));
    }

    public void deleteAll() {
        logger.log(LogType.DEBUG, "TurnRepository", "deleteAll: ");
        ExecutorHolder.getInstance().execute(new ClearTaskG(this));
    }

    public List<Record> getAll() {
        return ExecutorHolder.getInstance().callAndWait(turnDao::getAll);
    }

    public Record getFirst() {
        return ExecutorHolder.getInstance().callAndWait(turnDao::getFirst);
    }

    public void delete(Record entity) {
        logger.log(LogType.DEBUG, "TurnRepository", "delete: ", entity.serial, entity.title);
        ExecutorHolder.getInstance().execute(new SaveReceiptTaskG(this, entity));
    }

    /**
     * Example: three stored records log "size: 3" and return true. A null or empty list returns
     * false without logging anything.
     */
    public boolean hasOfflineChecks() {
        List<Record> all = getAll();
        boolean hasOfflineData = all != null && all.size() > 0;

        if (hasOfflineData) {
            logger.log(LogType.DEBUG, "TurnRepository", "hasOfflineChecks ", new StringBuilder("size: ").append(all.size()).toString());
        }

        return hasOfflineData;
    }

}
