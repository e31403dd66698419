package app.db.dao;

import d.v.k_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppDatabaseImpl implements ItemDao2 {

    public AppDatabaseImpl(k_2 database) {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

}
