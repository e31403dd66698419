package app.db.dao;

/**
 * The DAO handed out by AppDatabase.itemDao2(); its holders call nothing on it.
 */
public interface ItemDao2 {
}
