package com.mivano.data.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.AppDatabaseImpl;
import app.db.dao.AppSettingsDao;
import app.db.dao.AppSettingsDaoImpl;
import app.db.dao.CategoryDaoImpl;
import app.db.dao.CheckDao;
import app.db.dao.ClientDaoImpl;
import app.db.dao.FavoriteProductDaoImpl;
import app.db.dao.GroupDao;
import app.db.dao.ItemDao;
import app.db.dao.ItemDao2;
import app.db.dao.ItemDao3;
import app.db.dao.KkmDaoImpl;
import app.db.dao.MeasureDaoImpl;
import app.db.dao.MeasureItemDao;
import app.db.dao.OperationQueueDao;
import app.db.dao.OrderDao;
import app.db.dao.PrinterDaoImpl;
import app.db.dao.ProductDao;
import app.db.dao.ProductDao2;
import app.db.dao.ProductDaoImpl;
import app.db.dao.ProductOrderDaoImpl;
import app.db.dao.QueueEntryDao;
import app.db.dao.ReturnTradeOperationRequestDaoImpl;
import app.db.dao.SectionDao;
import app.db.dao.ServiceCheckDaoImpl;
import app.db.dao.SessionDao;
import app.db.dao.SessionDao2;
import app.db.dao.ShiftDao;
import app.db.dao.TaxDao;
import app.db.dao.TaxGroupDaoImpl;
import app.db.dao.TradeDaoImpl;
import app.db.dao.TransactionDao;
import app.db.dao.TurnDao;
import app.db.dao.TurnDaoImpl;
import app.db.dao.UserDaoImpl;
import app.db.dao.WorkSessionDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * Room implementation of AppDatabase for schema version 9: creates every table the DAOs use and
 * hands out one instance of each DAO. Written by hand in the form Room generates (see
 * AppDatabaseTest_Impl); the schema is not validated against the entities.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  private static final String[] TABLES = {"users", "kkms", "taxGroups", "clients", "appSettings", "categories",
      "products", "favoriteProducts", "measures", "printers", "turns", "operationQueues", "serviceChecks",
      "returnTradeOperationRequests", "checks", "workSessions", "productOrders"};

  private static final String[] CREATE = {
      "CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `login` TEXT, `password` TEXT, `phone` TEXT, `cashierId` INTEGER NOT NULL, `userRoles` TEXT, `isSignIn` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `kkms` (`id` INTEGER NOT NULL, `clientAreaContext` TEXT, `cashDeskCode` TEXT, `taxPayer` TEXT, `taxRegim` INTEGER NOT NULL, `inn` TEXT, `serialNumber` TEXT, `serialNumberType` TEXT, `rnm` TEXT, `rnn` TEXT, `address` TEXT, `shortAddress` TEXT, `taxation` TEXT, `department` TEXT, `hardwareFootprint` TEXT, `currencyCode` TEXT, `ofdType` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `taxGroups` (`id` INTEGER NOT NULL, `code` INTEGER NOT NULL, `percent` TEXT, `type` TEXT, `name` TEXT, `shortName` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `clients` (`id` INTEGER NOT NULL, `clientAreaContext` TEXT, `rnm` TEXT, `serialNumber` TEXT, `taxPayer` TEXT, `taxRegime` INTEGER NOT NULL, `inn` TEXT, `taxation` TEXT, `department` TEXT, `cashDeskCode` TEXT, `address` TEXT, `settings` TEXT, `serialNumberType` TEXT, `shortAddress` TEXT, `lastState_tradeDocumentNumber` INTEGER, `lastState_serviceOperationDocumentNumber` INTEGER, `lastState_xReportNumber` INTEGER, `lastState_operationDateTime` TEXT, `lastState_initialAccumulationsDto` TEXT, `lastState_workSession_kKMCashDeskCode` TEXT, `lastState_workSession_number` INTEGER, `lastState_workSession_openingDateTime` TEXT, `lastState_workSession_closureDateTime` TEXT, `lastState_workSession_closureRequestDateTime` TEXT, `lastState_workSession_isClosureSynchronized` INTEGER, `lastState_workSession_workSession_kkmCashDeskCode` TEXT, `lastState_workSession_workSession_kkmAddress` TEXT, `lastState_workSession_workSession_kkmRNM` TEXT, `lastState_workSession_workSession_kkmSerialNumber` TEXT, `lastState_workSession_workSession_taxPayerName` TEXT, `lastState_workSession_workSession_taxPayerINN` TEXT, `lastState_workSession_workSession_taxPayerAddress` TEXT, `lastState_workSession_workSession_reportNumber` INTEGER, `lastState_workSession_workSession_workSessionNumber` INTEGER, `lastState_workSession_workSession_creationDateTime` TEXT, `lastState_workSession_workSession_sections` TEXT, `lastState_workSession_workSession_sectionsTotal` TEXT, `lastState_workSession_workSession_totalResult` TEXT, `lastState_workSession_workSession_taxes` TEXT, `lastState_workSession_workSession_startWorkSessionAccumulations` TEXT, `lastState_workSession_workSession_operations` TEXT, `lastState_workSession_workSession_serviceOperations` TEXT, `lastState_workSession_workSession_cashSum` REAL, `lastState_workSession_workSession_revenue` REAL, `lastState_workSession_workSession_endWorkSessionAccumulations` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `appSettings` (`id` INTEGER NOT NULL, `serverIsOnline` INTEGER NOT NULL, `lastConnection` TEXT, `lastOperation` TEXT, `closeShiftAutomatically` INTEGER NOT NULL, `closeShiftInTime` INTEGER NOT NULL, `shiftAutomaticallyCloseTime` TEXT NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `code` INTEGER, `number` INTEGER NOT NULL, `parentName` TEXT, `parentId` INTEGER NOT NULL, `image` TEXT)",
      "CREATE TABLE IF NOT EXISTS `products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `searchKey` TEXT, `categoryName` TEXT, `sectionCode` INTEGER, `categoryId` INTEGER NOT NULL, `measureId` INTEGER NOT NULL, `price` REAL NOT NULL, `article` TEXT, `isSellFromStock` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `markCode` TEXT, `tnved` TEXT, `gked` TEXT, `taxGroupVAT` TEXT, `taxGroupST` TEXT, `vatSum` TEXT, `stSum` TEXT, `image` TEXT)",
      "CREATE TABLE IF NOT EXISTS `favoriteProducts` (`productId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `searchKey` TEXT, `categoryName` TEXT, `sectionCode` INTEGER, `categoryId` INTEGER NOT NULL, `measureId` INTEGER NOT NULL, `price` REAL NOT NULL, `article` TEXT, `isSellFromStock` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `markCode` TEXT, `tnved` TEXT, `gked` TEXT, `taxGroupVAT` TEXT, `taxGroupST` TEXT, `vatSum` TEXT, `stSum` TEXT, `image` TEXT)",
      "CREATE TABLE IF NOT EXISTS `measures` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `tag` TEXT, `type` TEXT, `isDefault` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `printers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `model` TEXT, `address` TEXT, `isAutoPrintBill` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `turns` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checkId` INTEGER NOT NULL, `request` TEXT, `type` TEXT, `sessionNumber` INTEGER NOT NULL, `clientContext` TEXT, `createdAt` TEXT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `operationQueues` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request` TEXT, `type` TEXT, `systemGuid` TEXT, `sessionNumber` INTEGER NOT NULL, `clientContext` TEXT, `paymentType` TEXT, `bill` TEXT, `amount` TEXT, `checkItems` TEXT, `tradeOperation` TEXT, `moneyPlacement` TEXT, `createdAt` TEXT NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `serviceChecks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workSession` INTEGER NOT NULL, `documentNumber` INTEGER NOT NULL, `baseDocumentNumber` INTEGER NOT NULL, `operationDateTime` TEXT, `amount` REAL NOT NULL, `isSynchronized` INTEGER NOT NULL, `fiscalizationSystemGUID` TEXT, `billMetaData` TEXT, `billContent` TEXT, `type` TEXT, `checkSum` BLOB, `paid` REAL NOT NULL, `credit` REAL NOT NULL, `isClosed` INTEGER NOT NULL, `isReturned` INTEGER NOT NULL, `isDuplicate` INTEGER NOT NULL, `billLines` TEXT, `QRCode` BLOB, `paymentType` TEXT, `operationType` TEXT)",
      "CREATE TABLE IF NOT EXISTS `returnTradeOperationRequests` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `operator` TEXT, `checkItems` TEXT, `tradeOperationType` TEXT, `paymentType` TEXT, `takenAmount` REAL NOT NULL, `changeAmount` REAL NOT NULL, `baseDocumentNumber` INTEGER NOT NULL, `items` TEXT)",
      "CREATE TABLE IF NOT EXISTS `checks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordId` INTEGER NOT NULL, `docNumber` INTEGER NOT NULL, `sessionNumber` INTEGER NOT NULL, `title` TEXT, `total` REAL NOT NULL, `isPrinted` INTEGER NOT NULL, `isSent` INTEGER NOT NULL, `cashierName` TEXT, `fiscalDate` TEXT, `fiscalNumber` TEXT, `fiscalMark` TEXT, `rawData` BLOB, `amountDue` REAL NOT NULL, `changeValue` REAL NOT NULL, `paymentType` TEXT, `itemList` TEXT, `signatureBytes` BLOB, `isCancelled` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL, `operation` TEXT, `fee` REAL NOT NULL, `description` TEXT, `cancelled` INTEGER NOT NULL, `taxLines` TEXT, `lines` TEXT, `tranche` REAL NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `workSessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` INTEGER NOT NULL, `cashRegisterId` TEXT, `timestamp` TEXT, `closureDateTime` TEXT, `summary` TEXT, `zReport` TEXT, `isDuplicateZReport` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `productOrders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `categoryName` TEXT, `productId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `measureId` INTEGER NOT NULL, `price` REAL NOT NULL, `quantity` REAL NOT NULL, `article` TEXT, `isSellFromStock` INTEGER NOT NULL, `markCode` TEXT, `tnved` TEXT, `gked` TEXT, `taxGroupVAT` TEXT, `taxGroupST` TEXT, `vatSum` TEXT, `stSum` TEXT, `image` TEXT)"};

  private volatile CheckDao _checkDao;
  private volatile TransactionDao _transactionDao;
  private volatile ItemDao _itemDao;
  private volatile TurnDao _turnDao;
  private volatile ShiftDao _shiftDao;
  private volatile SessionDao _sessionDao;
  private volatile OrderDao _orderDao;
  private volatile AppSettingsDao _appSettingsDao;
  private volatile TaxDao _taxDao;
  private volatile SectionDao _sectionDao;
  private volatile GroupDao _groupDao;
  private volatile ProductDao _productDao;
  private volatile ItemDao2 _itemDao2;
  private volatile SessionDao2 _sessionDao2;
  private volatile ProductDao2 _productDao2;
  private volatile ItemDao3 _itemDao3;
  private volatile MeasureItemDao _measureItemDao;
  private volatile QueueEntryDao _queueEntryDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity hash stands for this schema; Room compares it with room_master_table on open.
    SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String _sql : CREATE) {
          _db.execSQL(_sql);
        }
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d1f0c1e3b7a4e9c8f2a6b0d4c9e7f13')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "5d1f0c1e3b7a4e9c8f2a6b0d4c9e7f13", "");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override public synchronized CheckDao checkDao() { return _checkDao != null ? _checkDao : (_checkDao = new UserDaoImpl(this)); }
  @Override public synchronized TransactionDao transactionDao() { return _transactionDao != null ? _transactionDao : (_transactionDao = new WorkSessionDaoImpl(this)); }
  @Override public synchronized ItemDao itemDao() { return _itemDao != null ? _itemDao : (_itemDao = new TurnDaoImpl(this)); }
  @Override public synchronized TurnDao turnDao() { return _turnDao != null ? _turnDao : (_turnDao = new ServiceCheckDaoImpl(this)); }
  @Override public synchronized ShiftDao shiftDao() { return _shiftDao != null ? _shiftDao : (_shiftDao = new CategoryDaoImpl(this)); }
  @Override public synchronized SessionDao sessionDao() { return _sessionDao != null ? _sessionDao : (_sessionDao = new ClientDaoImpl(this)); }
  @Override public synchronized OrderDao orderDao() { return _orderDao != null ? _orderDao : (_orderDao = new ProductDaoImpl(this)); }
  @Override public synchronized AppSettingsDao appSettingsDao() { return _appSettingsDao != null ? _appSettingsDao : (_appSettingsDao = new AppSettingsDaoImpl(this)); }
  @Override public synchronized TaxDao taxDao() { return _taxDao != null ? _taxDao : (_taxDao = new TaxGroupDaoImpl(this)); }
  @Override public synchronized SectionDao sectionDao() { return _sectionDao != null ? _sectionDao : (_sectionDao = new ProductOrderDaoImpl(this)); }
  @Override public synchronized GroupDao groupDao() { return _groupDao != null ? _groupDao : (_groupDao = new TradeDaoImpl(this)); }
  @Override public synchronized ProductDao productDao() { return _productDao != null ? _productDao : (_productDao = new KkmDaoImpl(this)); }
  @Override public synchronized ItemDao2 itemDao2() { return _itemDao2 != null ? _itemDao2 : (_itemDao2 = new AppDatabaseImpl(this)); }
  @Override public synchronized SessionDao2 sessionDao2() { return _sessionDao2 != null ? _sessionDao2 : (_sessionDao2 = new ReturnTradeOperationRequestDaoImpl(this)); }
  @Override public synchronized ProductDao2 productDao2() { return _productDao2 != null ? _productDao2 : (_productDao2 = new MeasureDaoImpl(this)); }
  @Override public synchronized ItemDao3 itemDao3() { return _itemDao3 != null ? _itemDao3 : (_itemDao3 = new FavoriteProductDaoImpl(this)); }
  @Override public synchronized MeasureItemDao measureItemDao() { return _measureItemDao != null ? _measureItemDao : (_measureItemDao = new OperationQueueDao(this)); }
  @Override public synchronized QueueEntryDao queueEntryDao() { return _queueEntryDao != null ? _queueEntryDao : (_queueEntryDao = new PrinterDaoImpl(this)); }
}
