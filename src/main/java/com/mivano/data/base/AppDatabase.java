/*
 * Declares the data-access objects of the app's database as abstract accessors on a RoomDatabase
 * subclass. A concrete subclass supplies the body of each accessor. Callers first obtain one
 * database instance and then call these methods to reach checks, items, sessions, products, taxes,
 * settings and the other tables, so every query goes through a DAO tied to that instance.
 */
package com.mivano.data.base;

import androidx.room.RoomDatabase;

import app.db.dao.AppSettingsDao;
import app.db.dao.CheckDao;
import app.db.dao.GroupDao;
import app.db.dao.ItemDao;
import app.db.dao.ItemDao2;
import app.db.dao.ItemDao3;
import app.db.dao.MeasureItemDao;
import app.db.dao.OrderDao;
import app.db.dao.ProductDao;
import app.db.dao.ProductDao2;
import app.db.dao.QueueEntryDao;
import app.db.dao.SectionDao;
import app.db.dao.SessionDao;
import app.db.dao.SessionDao2;
import app.db.dao.ShiftDao;
import app.db.dao.TaxDao;
import app.db.dao.TransactionDao;
import app.db.dao.TurnDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract CheckDao checkDao();
    public abstract TransactionDao transactionDao();
    public abstract ItemDao itemDao();
    public abstract TurnDao turnDao();
    public abstract ShiftDao shiftDao();
    public abstract SessionDao sessionDao();
    public abstract OrderDao orderDao();
    public abstract AppSettingsDao appSettingsDao();
    public abstract TaxDao taxDao();
    public abstract SectionDao sectionDao();
    public abstract GroupDao groupDao();
    public abstract ProductDao productDao();
    public abstract ItemDao2 itemDao2();
    public abstract SessionDao2 sessionDao2();
    public abstract ProductDao2 productDao2();
    public abstract ItemDao3 itemDao3();
    public abstract MeasureItemDao measureItemDao();
    public abstract QueueEntryDao queueEntryDao();
}
