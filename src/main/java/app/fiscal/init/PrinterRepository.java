/*
 * Looks up a printer Label by address through a blocking executor call, logging the address first.
 * getCurrent feeds it the address stored in preferences under CURRENT_PRINTER_ADDRESS.
 */
package app.fiscal.init;

import com.mivano.core.models.enums.LogType;

import app.db.dao.QueueEntryDao;
import app.db.entity.Label;
import app.net.log.ExecutorHolder;
import app.bill.model.LogManager;
import app.prefs.Prefs;

public class PrinterRepository {
    public final QueueEntryDao dao;
    public final LogManager logger;

    public PrinterRepository(QueueEntryDao dao, LogManager logManager) {
        this.dao = dao;
        this.logger = logManager;
    }

    public Label getByAddress(String address) {
        logger.log(LogType.DEBUG, "PrinterRepository", "getByAddressFromDb: ", address);
        // callAndWait blocks the caller until FindByNameTaskD returns, and the result is cast to
        // Label.
        return (Label) ExecutorHolder
                .getInstance()
                .callAndWait(new FindByNameTaskD(this, address));
    }

    public Label getCurrent() {
        return getByAddress(Prefs.getString("CURRENT_PRINTER_ADDRESS"));
    }
}
