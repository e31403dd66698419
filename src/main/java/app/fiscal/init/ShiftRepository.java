package app.fiscal.init;

import app.bill.model.LogManager;
import app.db.dao.ShiftDao;
import app.db.dao.TransactionDao;

/**
 * The session report storage under the name the dependency graph builds it by.
 */
public class ShiftRepository extends WorkSessionRepository {
    public ShiftRepository(TransactionDao workSessionDao, ShiftDao sectionDao, LogManager logger) {
        super(workSessionDao, sectionDao, logger);
    }
}
