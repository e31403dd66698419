/*
 * Defines the schema steps Room applies when an installed database is older than the current
 * version, with one Migration object per step from version 1 up to 9. Each step's migrate() runs
 * raw SQL that adds columns or creates tables. Room picks these objects by their start and end
 * version numbers and runs them in ascending order, so an upgrade from 6 to 9 runs the 6-7, 7-8
 * and 8-9 steps in turn. The tables that result must match the schema Room expects for the new
 * version, or Room rejects the database after migrating.
 */
package app.database.migrations;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class DatabaseMigrations {

    public static final androidx.room.migration.Migration migration1To2 = new androidx.room.migration.Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("select count(*) from sqlite_master");
            // The new column is nullable and has no default, so every existing product row gets
            // NULL for searchKey.
            database.execSQL("ALTER TABLE products "
                    + " ADD COLUMN searchKey TEXT");

        }
    };

    public static final androidx.room.migration.Migration migration2To3 = new androidx.room.migration.Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Creates the table at version 3 without IF NOT EXISTS, so this step expects the table
            // to be absent. id is an INTEGER PRIMARY KEY, which SQLite uses as the row id.
            database.execSQL("CREATE TABLE favoriteProducts ( productId INTEGER NOT NULL, userId INTEGER NOT NULL, id INTEGER PRIMARY KEY NOT NULL, name TEXT, searchKey TEXT, categoryName TEXT, sectionCode INTEGER, categoryId INTEGER NOT NULL, measureId INTEGER NOT NULL, price REAL NOT NULL, article TEXT, isSellFromStock INTEGER NOT NULL, isFavorite INTEGER NOT NULL, markCode TEXT, tnved TEXT, gked TEXT, taxGroupVAT TEXT, taxGroupST TEXT, vatSum TEXT, stSum TEXT, image TEXT)");
        }
    };

    public static final androidx.room.migration.Migration migration3To4 = new androidx.room.migration.Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite accepts a NOT NULL column in ALTER TABLE ADD COLUMN only when a non-null
            // default is given. Every existing turn row takes that fixed timestamp literal as its
            // createdAt.
            database.execSQL("ALTER TABLE turns "
                    + " ADD COLUMN createdAt TEXT NOT NULL DEFAULT '2021-02-15 00:00:00'");
        }
    };

    public static final androidx.room.migration.Migration migration4To5 = new androidx.room.migration.Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE appSettings "
                    + " ADD COLUMN shiftAutomaticallyCloseTime TEXT NOT NULL DEFAULT '2021-02-25 00:00:00'");
            // Both flags added in this step default to 0, so existing settings rows read them as
            // false in the settings DAO, which treats only nonzero values as true.
            database.execSQL("ALTER TABLE appSettings "
                    + " ADD COLUMN closeShiftInTime INTEGER NOT NULL DEFAULT 0 ");
            database.execSQL("ALTER TABLE appSettings "
                    + " ADD COLUMN closeShiftAutomatically INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final androidx.room.migration.Migration migration5To6 = new androidx.room.migration.Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE operationQueues ( id INTEGER PRIMARY KEY NOT NULL, request TEXT, type TEXT, amount TEXT, paymentType TEXT, checkItems TEXT, tradeOperation TEXT, moneyPlacement TEXT, bill TEXT, systemGuid TEXT, sessionNumber INTEGER NOT NULL DEFAULT 0, clientContext TEXT, createdAt TEXT NOT NULL DEFAULT '2021-03-15 00:00:00')");
        }
    };

    public static final androidx.room.migration.Migration migration6To7 = new androidx.room.migration.Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE checks "
                    + " ADD COLUMN tranche REAL NOT NULL DEFAULT 0");

            database.execSQL("CREATE TABLE returnTradeOperationRequests ( id INTEGER PRIMARY KEY NOT NULL, operator TEXT, checkItems TEXT, tradeOperationType TEXT, paymentType TEXT, takenAmount REAL NOT NULL DEFAULT 0, changeAmount REAL NOT NULL DEFAULT 0, baseDocumentNumber INTEGER NOT NULL DEFAULT 0, items TEXT)");
        }
    };

    public static final androidx.room.migration.Migration migration7To8 = new androidx.room.migration.Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE checkItems ADD COLUMN image TEXT");
        }
    };

    public static final androidx.room.migration.Migration migration8To9 = new androidx.room.migration.Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Unlike the other flags, this one defaults to 1, so every work session that exists at
            // upgrade time reads as set.
            database.execSQL("ALTER TABLE workSessions " + " ADD COLUMN isDuplicateZReport INTEGER NOT NULL DEFAULT 1");
        }
    };
}
