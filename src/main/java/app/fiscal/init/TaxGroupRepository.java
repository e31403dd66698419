/*
 * Looks up Tax rows by name or by id. Each lookup logs the request, then waits on ExecutorHolder
 * for a finder task and casts the task's result to Tax. Both methods block the caller until the
 * task has produced its value.
 */
package app.fiscal.init;

import com.mivano.core.models.enums.LogType;

import app.db.dao.TaxDao;
import app.bill.model.LogManager;
import app.db.entity.Tax;
import app.net.log.ExecutorHolder;

public class TaxGroupRepository {
    public final TaxDao taxGroupDao;
    public final LogManager logger;

    public TaxGroupRepository(TaxDao taxGroupDao, LogManager logger) {
        this.taxGroupDao = taxGroupDao;
        this.logger = logger;
    }

    public Tax getByName(String name) {
        logger.log(LogType.DEBUG, "TaxGroupRepository", "getByNameFromDb: ", name);
        return (Tax) ExecutorHolder.getInstance().callAndWait(new FindByNameTaskF(this, name));
    }

    public Tax getById(int id) {
        logger.log(LogType.DEBUG, "TaxGroupRepository", "getByIdFromDb: ", id);
        return (Tax) ExecutorHolder.getInstance().callAndWait(new FindByIdTaskF(this, id));
    }
}
