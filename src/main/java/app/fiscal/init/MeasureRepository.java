/*
 * Wraps ProductDao2 for Measure records and logs each call through LogManager first. Inserts and
 * updates are submitted with ExecutorHolder.execute and return nothing to the caller. Reads go
 * through callAndWait and hand the DAO result straight back.
 */
package app.fiscal.init;

import com.mivano.core.models.enums.LogType;

import app.bill.model.LogManager;
import app.db.dao.ProductDao2;
import app.db.entity.Measure;
import app.net.log.ExecutorHolder;

import java.util.List;

public class MeasureRepository {

    public final ProductDao2 pharmacyDao;
    public final LogManager logger;

    public MeasureRepository(ProductDao2 pharmacyDao, LogManager logger) {
        this.pharmacyDao = pharmacyDao;
        this.logger = logger;
    }

    public void createMeasure(Measure measure) {
        logger.log(LogType.DEBUG, MeasureRepository.class.getSimpleName(), "create: ", measure.title);
        ExecutorHolder.getInstance().execute(() -> {
            pharmacyDao.insert(measure);
        });
    }

    public void updateMeasureInDb(Measure measure) {
        logger.log(LogType.DEBUG, MeasureRepository.class.getSimpleName(), "updateInDb: ", measure.position);
        ExecutorHolder.getInstance().execute(() -> {
            pharmacyDao.update(measure);
        });
    }

    /**
     * Despite the method name, the lookup uses the DAO's findByCode.
     */
    public Measure getMeasureByName(String name){
        logger.log(LogType.DEBUG, MeasureRepository.class.getSimpleName(), "getByName: ", name);
        Measure res = ExecutorHolder.getInstance().callAndWait(
                ()-> pharmacyDao.findByCode(name)
        );
        return res;
    }

    public Measure getMeasure(int id) {
        logger.log(LogType.DEBUG, MeasureRepository.class.getSimpleName(), "get: ", id);
        final Measure res = ExecutorHolder.getInstance().callAndWait(() -> pharmacyDao.getById(id));
        return res;
    }

    /**
     * Looks the tag up with the DAO's findByName.
     */
    public Measure getMeasureByTag(String tag){
        logger.log(LogType.DEBUG, MeasureRepository.class.getSimpleName(), "getByTag: ", tag);
        Measure res = ExecutorHolder.getInstance().callAndWait(
                ()-> pharmacyDao.findByName(tag)
        );
        return res;
    }

    /**
     * Returns the whole list from getAll in a single callAndWait.
     */
    public List<Measure> getMeasureList() {
        logger.log(LogType.DEBUG, MeasureRepository.class.getSimpleName(), "getList: ");
        final List<Measure> all = ExecutorHolder.getInstance().callAndWait(pharmacyDao::getAll);
        return all;
    }
}
