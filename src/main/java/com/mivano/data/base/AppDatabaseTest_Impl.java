/*
 * Implements AppDatabaseTest for one table, kkms. createOpenHelper builds the SQLite helper, and
 * its delegate creates, drops, validates and opens the schema at version 2. Change tracking is set
 * up for kkms, and clearAllTables empties the table on request. The delegate methods run as the
 * file is created, migrated or opened, and onOpen records the open database before anything else
 * is notified.
 */
package com.mivano.data.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabaseTest_Impl extends AppDatabaseTest {
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate gets version 2 and two hash strings. The first is the same literal that
    // createAllTables writes into room_master_table, so a newly created file stores the identity
    // that later opens compare against.
    SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns and nullability here must match onValidateSchema: id and taxRegim are
        // INTEGER NOT NULL, the other 15 columns are nullable TEXT, and id is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kkms` (`id` INTEGER NOT NULL, `clientAreaContext` TEXT, `cashDeskCode` TEXT, `taxPayer` TEXT, `taxRegim` INTEGER NOT NULL, `inn` TEXT, `serialNumber` TEXT, `serialNumberType` TEXT, `rnm` TEXT, `rnn` TEXT, `address` TEXT, `shortAddress` TEXT, `taxation` TEXT, `department` TEXT, `hardwareFootprint` TEXT, `currencyCode` TEXT, `ofdType` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps room_master_table at one row with id 42, so running this again
        // overwrites the stored hash instead of adding a row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '40e8b37fe28e1e9a1a8bb52baff9402b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only kkms is dropped and room_master_table stays. Registered callbacks are then told
        // about the destructive migration in list order, and a null list is skipped.
        _db.execSQL("DROP TABLE IF EXISTS `kkms`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before callbacks
        // run, so both see the database that has just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of kkms with 17 columns. Each Column gives the name, SQL type,
        // not-null flag, primary-key position (1 for id, 0 for the rest) and no default value, and
        // the foreign key and index sets are empty.
        final HashMap<String, TableInfo.Column> _columnsKkms = new HashMap<String, TableInfo.Column>(17);
        _columnsKkms.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKkms.put("clientAreaContext", new TableInfo.Column("clientAreaContext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKkms.put("cashDeskCode", new TableInfo.Column("cashDeskCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKkms.put("taxPayer", new TableInfo.Column("taxPayer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKkms.put("taxRegim", new TableInfo.Column("taxRegim", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKkms.put("inn", new TableInfo.Column("inn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKkms.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKkms.put("serialNumberType", new TableInfo.Column("serialNumberType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKkms.put("rnm", new TableInfo.Column("rnm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKkms.put("rnn", new TableInfo.Column("rnn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKkms.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKkms.put("shortAddress", new TableInfo.Column("shortAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKkms.put("taxation", new TableInfo.Column("taxation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKkms.put("department", new TableInfo.Column("department", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKkms.put("hardwareFootprint", new TableInfo.Column("hardwareFootprint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKkms.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKkms.put("ofdType", new TableInfo.Column("ofdType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKkms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKkms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKkms = new TableInfo("kkms", _columnsKkms, _foreignKeysKkms, _indicesKkms);
        // TableInfo.read describes the table as it exists in the file. Any difference, for example
        // a missing ofdType column or a nullable taxRegim, makes equals false, and the result is
        // then invalid, with both descriptions in its message.
        final TableInfo _existingKkms = TableInfo.read(_db, "kkms");
        if (! _infoKkms.equals(_existingKkms)) {
          return new RoomOpenHelper.ValidationResult(false, "kkms(com.mivano.core.models.entities.KKM).\n"
                  + " Expected:\n" + _infoKkms + "\n"
                  + " Found:\n" + _existingKkms);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "40e8b37fe28e1e9a1a8bb52baff9402b", "264805202db8cc3375f4344aca6a37e9");
    // The helper uses the configured file name and the callback above, and is built by the factory
    // supplied in the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so observers are told only about writes to kkms.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "kkms");
  }

  @Override
  public void clearAllTables() {
    // The delete, checkpoint and VACUUM below all block on disk I/O, so this method must not run
    // on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so either every kkms row goes or, if it throws, none do.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `kkms`");
      super.setTransactionSuccessful();
    } finally {
      // This clean-up runs even when the delete fails. The transaction is ended first, and then a
      // full WAL checkpoint copies logged pages into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when this call is nested in an outer
      // transaction that is still open, the file is left uncompacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
