/*
 * Implements ItemDao2 around a RoomDatabase; the constructor keeps no reference to the database
 * and holds no state.
 */
package app.db.dao;
import androidx.room.RoomDatabase;


import java.util.concurrent.atomic.AtomicBoolean;

public final class AppDatabaseImpl implements ItemDao2 {

    public AppDatabaseImpl(RoomDatabase database) {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

}
