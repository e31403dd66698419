package app.db.dao;

import app.db.entity.ReturnOperation;

import java.util.List;

/**
 * Pending return requests; SessionDao2 is the full DAO.
 */
public interface ReturnOperationDao<T extends ReturnOperation> {

    T getById(int id);

    List<T> getAll();

    void delete(T operation);
}
