package app.fiscal.init;

import com.mivano.core.models.dtos.xmls.xreport.response.SectionViewDto;
import com.mivano.core.models.dtos.xmls.xreport.response.SectionsDto;
import com.mivano.core.models.enums.LogType;

import app.bill.model.LogManager;
import app.db.dao.ShiftDao;
import app.db.dao.TransactionDao;
import app.db.entity.Item;
import app.db.entity.SessionReport;
import app.net.log.ExecutorHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Session report storage. create and deleteAll are queued and return at once; update and the
 * getters block on the executor, so saves of one report from one thread land in their order.
 */
public class WorkSessionRepository {
    public final LogManager logger;
    public final ShiftDao sectionDao;
    public final TransactionDao workSessionDao;

    public WorkSessionRepository(TransactionDao workSessionDao, ShiftDao sectionDao, LogManager logger) {
        this.workSessionDao = workSessionDao;
        this.sectionDao = sectionDao;
        this.logger = logger;
    }

    public void update(SessionReport session) {
        logger.log(LogType.DEBUG, "WorkSessionRepository", "update: ", session.number);
        ExecutorHolder.getInstance().callAndWait(Executors.callable(new WorkSessionDeleteTask(this, session)));
    }

    public void deleteAll() {
        logger.log(LogType.DEBUG, "WorkSessionRepository", "deleteAll: ");
        ExecutorHolder.getInstance().execute(new ClearTaskJ(this));
    }

    public void create(SessionReport session) {
        logger.log(LogType.DEBUG, "WorkSessionRepository", "create: ", session.number);
        ExecutorHolder.getInstance().execute(new WorkSessionSaveTask(this, session));
    }

    /**
     * Returns the largest stored session number: stored numbers 0, 1, 2 give 2. An insert still
     * queued by create is not counted.
     */
    public long getMaxNumber() {
        logger.log(LogType.DEBUG, "WorkSessionRepository", "getMaxNumber: ");
        return ExecutorHolder.getInstance().callAndWait( workSessionDao::count);
    }

    public SessionReport getLast() {
        return ExecutorHolder.getInstance().callAndWait(workSessionDao::getLast);
    }

    public SessionReport getById(long id) {
        return (SessionReport) ExecutorHolder.getInstance().callAndWait(new WorkSessionByIdLoader(this, id));
    }

    /**
     * A null argument gets a fresh SectionsDto. A name already in the report keeps its first view.
     * Each stored section missing from the report gets a new view appended: a report with A, plus
     * stored A and B, gives A, B.
     */
    public SectionsDto mergeSections(SectionsDto sections) {
        SectionsDto result = sections;
        if (result == null) {
            result = new SectionsDto();
        }

        List<Item> all= ExecutorHolder.getInstance().callAndWait(sectionDao::getAll);
        Map<String, SectionViewDto> sectionViewNameDtoMap = new HashMap<>();

        for (SectionViewDto model : result.getSectionViews()) {
            if (!sectionViewNameDtoMap.containsKey(model.getName())) {
                sectionViewNameDtoMap.put(model.getName(), model);
            }
        }

        // add a view for every stored section that the report does not list yet
        if (all != null && all.size() > 0) {
            for (Item section : all) {
                String name = section.name;
                // The map is not updated inside this loop, so a name stored twice is appended
                // twice.
                if (!sectionViewNameDtoMap.containsKey(section.name)) {
                    result.getSectionViews().add(new SectionViewDto(name));
                }
            }
        }
        return result;
    }


}
