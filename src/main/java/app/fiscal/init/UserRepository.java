/*
 * Reads and writes the user row through CheckDao. saveUser and updateUser queue tasks with
 * execute, and getUser waits for the newest row. checkDbState uses that read as a probe of whether
 * the database can be read.
 */
package app.fiscal.init;

import com.mivano.core.models.enums.LogType;

import app.bill.model.LogManager;
import app.db.dao.CheckDao;
import app.db.entity.User;
import app.net.log.ExecutorHolder;
import fiscal.repository.FiscalRepositoryHolder;

public class UserRepository {

    public final CheckDao userDao;
    public final LogManager logger;
    public final FiscalRepositoryHolder authSession;

    public UserRepository(CheckDao userDao, FiscalRepositoryHolder authSession, LogManager logger) {
        this.userDao = userDao;
        this.authSession = authSession;
        this.logger = logger;
    }

    public void updateUser(User user) {
        ExecutorHolder.getInstance().execute(new SaveTask(this, user));
    }

    public User getUser() {
        logger.log(LogType.DEBUG, "UserRepository", "getUser: ");
        return ExecutorHolder.getInstance().callAndWait( userDao::getLast);
    }

    public void saveUser(User user) {
        ExecutorHolder.getInstance().execute(new UserSaveTask(this, user));
    }

    /**
     * An exception from the first getUser propagates unchanged. Only an exception from the second
     * read is logged and replaced by an Exception with the message SQLiteDatabaseCorruptException.
     */
    public void checkDbState() throws Exception {
        logger.log(LogType.DEBUG, "UserRepository", "getDbState: ");
        getUser();
        try {
            getUser();
        } catch (Exception exception) {
            String message = exception.getMessage();
            logger.log(LogType.DEBUG, "UserRepository", "getDbState: ", message);
            throw new Exception("SQLiteDatabaseCorruptException");
        }

    }

}
