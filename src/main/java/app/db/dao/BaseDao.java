package app.db.dao;

import java.util.List;

/**
 * Write operations shared by the entity DAOs; T is the stored row type.
 */
public interface BaseDao<T> {
    void insertAll(List<T> item);

    void delete(T item);


    void update(T task);

    void insert(T source);

    void deleteAll(List<T> source);

}
