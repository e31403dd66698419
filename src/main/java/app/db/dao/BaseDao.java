package app.db.dao;

import java.util.List;

/**
 * Write operations shared by the entity DAOs; T is the stored row type. Every insert is INSERT OR
 * REPLACE keyed by the row id, so a DAO without an update or list write of its own does it
 * through insert and delete.
 */
public interface BaseDao<T> {
    default void insertAll(List<T> item) {
        for (T t : item) insert(t);
    }

    void delete(T item);


    default void update(T task) {
        insert(task);
    }

    void insert(T source);

    default void deleteAll(List<T> source) {
        for (T t : source) delete(t);
    }

}
