/*
 * Defines the SQLite schema for merchants, preparation times, ordering periods and an FTS4
 * full-text index over merchant names, and hands out the four DAOs that read and write those
 * tables. Room calls createOpenHelper to get a helper whose callback creates, validates, migrates
 * and opens the database file, and it calls createInvalidationTracker to learn which tables to
 * watch for change notifications. The merchantFts index holds no text of its own: it is fed from
 * the merchant table by four triggers, so any change to those triggers has to be made identically
 * in createAllTables and onPostMigrate. Each DAO getter builds its DAO on first use and reuses it
 * for the life of this database object.
 */
package net.tornerel.hungrily.engine.core.merchant.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.ordering.MerchantDao;
import app.ordering.MerchantDaoImpl;
import app.ordering.MerchantRawDao;
import app.ordering.BranchInfoDaoImpl;
import app.ordering.OrderingPeriodDao;
import app.ordering.OrderingPeriodDaoImpl;
import app.ordering.PreparationTimeDao;
import app.ordering.PreparationTimeDaoImpl;
import storage.DatabaseUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every DAO built here receives this object as its database, and the four DAO getters share this
 * object's monitor when they create a DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MerchantDatabase_Impl extends MerchantDatabase {
  public static final int ZERO;

  static {
    ZERO = 0;
  }

  // Volatile so that a DAO assigned inside a getter's synchronized block is seen fully built by
  // threads that later read the field without taking the lock; the same holds for the three DAO
  // fields below.
  public volatile MerchantDao merchantDao;

  // Set by getCartDao, which stores a BranchInfoDaoImpl here.
  public volatile MerchantRawDao merchantRawDao;

  public volatile OrderingPeriodDao orderingPeriodDao;

  public volatile PreparationTimeDao preparationTimeDao;

  // Empties all four tables in one transaction but keeps the schema, the triggers and the row in
  // room_master_table, so the database stays valid for the current version.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the possible VACUUM below
    // block until they finish.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deleting from merchant fires the BEFORE DELETE trigger for each row, which removes the
      // matching merchantFts entries as the rows go.
      _db.execSQL("DELETE FROM `merchant`");
      _db.execSQL("DELETE FROM `preparation_time`");
      _db.execSQL("DELETE FROM `ordering_periods`");
      // Clears whatever index entries are left in merchantFts after the merchant rows are gone.
      _db.execSQL("DELETE FROM `merchantFts`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE throws; without setTransactionSuccessful having run, the whole batch
      // of deletes rolls back.
      super.endTransaction();
      if(!DatabaseUtil.checkpointSucceeded(_db, "PRAGMA wal_checkpoint(FULL)")) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds the tracker that Room uses to notify observers when any of the four tables changes.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(1);
    // Marks merchantFts as a shadow of merchant, so Room treats a query on merchantFts as
    // depending on merchant and re-runs it when merchant rows change. The index itself is written
    // only by triggers, not by the DAOs directly.
    _shadowTablesMap.put("merchantFts", "merchant");
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No database views exist, so the view map is empty; the four names listed are every table the
    // tracker watches.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "merchant","preparation_time","ordering_periods","merchantFts");
  }

  // Wraps the schema callbacks below in a RoomOpenHelper and hands it to the configured factory,
  // which returns the helper Room uses for all database access.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
    // The 4 is the schema version; when an older file is opened, RoomOpenHelper runs onPreMigrate,
    // the migrations, then onPostMigrate, and validates the schema before onOpen.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // account_id is declared INTEGER PRIMARY KEY, so SQLite makes it an alias for rowid; the
        // FTS triggers copy rowid into docid, so each merchantFts entry shares its merchant's
        // account_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `merchant` (`account_id` INTEGER NOT NULL, `branch_id` INTEGER NOT NULL, `company` TEXT NOT NULL, `account_name` TEXT NOT NULL, `description` TEXT, `short_description` TEXT, `cover_photo_url_default` TEXT, `cover_photo_url_large` TEXT, `cover_photo_url_medium` TEXT, `cover_photo_url_small` TEXT, `logo_photo_url_default` TEXT, `logo_photo_url_large` TEXT, `logo_photo_url_medium` TEXT, `logo_photo_url_small` TEXT, `city_id` TEXT NOT NULL, `branch_name` TEXT NOT NULL, `province_id` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `support_address` TEXT, `support_number` TEXT, `status` TEXT NOT NULL, `launched_at` TEXT, `classification` TEXT, `classification_name` TEXT, `service_period` TEXT NOT NULL, PRIMARY KEY(`account_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `preparation_time` (`id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `branch_id` INTEGER NOT NULL, `min_minutes` INTEGER NOT NULL, `max_minutes` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ordering_periods` (`id` INTEGER NOT NULL, `account_id` INTEGER NOT NULL, `branch_id` INTEGER NOT NULL, `day` TEXT NOT NULL, `is_closed` INTEGER NOT NULL, `ordering_period_status` TEXT NOT NULL, `status` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `store_starts_at` INTEGER, `store_ends_at` INTEGER, `updated_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // content=`merchant` makes this an external-content FTS4 table that reads column values
        // from merchant and stores only the index, which is why the triggers below are needed to
        // keep the two tables in step.
        _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `merchantFts` USING FTS4(`company` TEXT NOT NULL, `account_name` TEXT NOT NULL, `classification` TEXT NOT NULL, content=`merchant`)");
        // Before a merchant row changes, its old index entry is removed by docid; the AFTER UPDATE
        // trigger then inserts the new values, so an update becomes a delete followed by an insert
        // in the index.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_merchantFts_BEFORE_UPDATE BEFORE UPDATE ON `merchant` BEGIN DELETE FROM `merchantFts` WHERE `docid`=OLD.`rowid`; END");
        // Removes the index entry before the merchant row disappears, while OLD.rowid is still
        // available.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_merchantFts_BEFORE_DELETE BEFORE DELETE ON `merchant` BEGIN DELETE FROM `merchantFts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_merchantFts_AFTER_UPDATE AFTER UPDATE ON `merchant` BEGIN INSERT INTO `merchantFts`(`docid`, `company`, `account_name`, `classification`) VALUES (NEW.`rowid`, NEW.`company`, NEW.`account_name`, NEW.`classification`); END");
        // Adds an index entry for each new merchant row, using its rowid as docid and copying the
        // three searchable columns.
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_merchantFts_AFTER_INSERT AFTER INSERT ON `merchant` BEGIN INSERT INTO `merchantFts`(`docid`, `company`, `account_name`, `classification`) VALUES (NEW.`rowid`, NEW.`company`, NEW.`account_name`, NEW.`classification`); END");
        // The single row in room_master_table holds the identity string that RoomOpenHelper
        // compares on each open against the first string passed to it below, to detect a schema
        // mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d92ccb28e4fc641d7aa29d305b8b962')");
      }

      // Used for destructive migration: drops the four tables, then tells each registered callback
      // that data was discarded. Dropping merchant also drops the triggers attached to it.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `merchant`");
        _db.execSQL("DROP TABLE IF EXISTS `preparation_time`");
        _db.execSQL("DROP TABLE IF EXISTS `ordering_periods`");
        _db.execSQL("DROP TABLE IF EXISTS `merchantFts`");
        // mCallbacks can be null when no callbacks were registered, so every callback loop in this
        // delegate is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once when the database file is first created, after createAllTables, and only
      // forwards the event to the registered callbacks.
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
        // mDatabase has to be set before the tracker is initialised and before callbacks run,
        // because both may run queries through this database.
        mDatabase = _db;
        // Installs the tracker's own table and triggers on this connection, so changes to the four
        // watched tables begin to be recorded from here on.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Restores the four sync triggers dropped by onPreMigrate. The statements must match those
      // in createAllTables, or a migrated database would keep the index differently from a newly
      // created one.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_merchantFts_BEFORE_UPDATE BEFORE UPDATE ON `merchant` BEGIN DELETE FROM `merchantFts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_merchantFts_BEFORE_DELETE BEFORE DELETE ON `merchant` BEGIN DELETE FROM `merchantFts` WHERE `docid`=OLD.`rowid`; END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_merchantFts_AFTER_UPDATE AFTER UPDATE ON `merchant` BEGIN INSERT INTO `merchantFts`(`docid`, `company`, `account_name`, `classification`) VALUES (NEW.`rowid`, NEW.`company`, NEW.`account_name`, NEW.`classification`); END");
        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_merchantFts_AFTER_INSERT AFTER INSERT ON `merchant` BEGIN INSERT INTO `merchantFts`(`docid`, `company`, `account_name`, `classification`) VALUES (NEW.`rowid`, NEW.`company`, NEW.`account_name`, NEW.`classification`); END");
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops the FTS sync triggers before migrations run, so table rewrites during a migration
        // do not fire them against the old schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each expected table with what is really in the file and returns the first
      // mismatch in the order merchant, preparation_time, ordering_periods, merchantFts; only when
      // all four match is the result valid.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The six arguments to each Column are name, SQL type, not-null flag, primary-key position
        // (0 when not part of the key), default value, and where the definition came from. For
        // example, account_id is INTEGER, not null, and first in the primary key; description is
        // TEXT and nullable.
        final HashMap<String, TableInfo.Column> _columnsMerchant = new HashMap<String, TableInfo.Column>(26);
        _columnsMerchant.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("branch_id", new TableInfo.Column("branch_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("company", new TableInfo.Column("company", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("account_name", new TableInfo.Column("account_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("short_description", new TableInfo.Column("short_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("cover_photo_url_default", new TableInfo.Column("cover_photo_url_default", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("cover_photo_url_large", new TableInfo.Column("cover_photo_url_large", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("cover_photo_url_medium", new TableInfo.Column("cover_photo_url_medium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("cover_photo_url_small", new TableInfo.Column("cover_photo_url_small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("logo_photo_url_default", new TableInfo.Column("logo_photo_url_default", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("logo_photo_url_large", new TableInfo.Column("logo_photo_url_large", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("logo_photo_url_medium", new TableInfo.Column("logo_photo_url_medium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("logo_photo_url_small", new TableInfo.Column("logo_photo_url_small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("city_id", new TableInfo.Column("city_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("branch_name", new TableInfo.Column("branch_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("province_id", new TableInfo.Column("province_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("support_address", new TableInfo.Column("support_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("support_number", new TableInfo.Column("support_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("launched_at", new TableInfo.Column("launched_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("classification", new TableInfo.Column("classification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("classification_name", new TableInfo.Column("classification_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchant.put("service_period", new TableInfo.Column("service_period", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMerchant = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMerchant = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMerchant = new TableInfo("merchant", _columnsMerchant, _foreignKeysMerchant, _indicesMerchant);
        // TableInfo.read inspects the live table. Equality covers columns, foreign keys and
        // indices, so one changed type, nullability or key position fails the check.
        final TableInfo _existingMerchant = TableInfo.read(_db, "merchant");
        if (! _infoMerchant.equals(_existingMerchant)) {
          // The message carries both the expected and the found table descriptions, so the
          // difference can be read straight from the error that Room raises.
          return new RoomOpenHelper.ValidationResult(false, "merchant(net.tornerel.hungrily.engine.core.merchant.data.database.MerchantDB).\n"
                  + " Expected:\n" + _infoMerchant + "\n"
                  + " Found:\n" + _existingMerchant);
        }
        final HashMap<String, TableInfo.Column> _columnsPreparationTime = new HashMap<String, TableInfo.Column>(5);
        _columnsPreparationTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreparationTime.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreparationTime.put("branch_id", new TableInfo.Column("branch_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreparationTime.put("min_minutes", new TableInfo.Column("min_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreparationTime.put("max_minutes", new TableInfo.Column("max_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreparationTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreparationTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreparationTime = new TableInfo("preparation_time", _columnsPreparationTime, _foreignKeysPreparationTime, _indicesPreparationTime);
        final TableInfo _existingPreparationTime = TableInfo.read(_db, "preparation_time");
        if (! _infoPreparationTime.equals(_existingPreparationTime)) {
          return new RoomOpenHelper.ValidationResult(false, "preparation_time(net.tornerel.hungrily.engine.core.merchant.data.database.PreparationTimeDB).\n"
                  + " Expected:\n" + _infoPreparationTime + "\n"
                  + " Found:\n" + _existingPreparationTime);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderingPeriods = new HashMap<String, TableInfo.Column>(12);
        _columnsOrderingPeriods.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderingPeriods.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderingPeriods.put("branch_id", new TableInfo.Column("branch_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderingPeriods.put("day", new TableInfo.Column("day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderingPeriods.put("is_closed", new TableInfo.Column("is_closed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderingPeriods.put("ordering_period_status", new TableInfo.Column("ordering_period_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderingPeriods.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderingPeriods.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderingPeriods.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderingPeriods.put("store_starts_at", new TableInfo.Column("store_starts_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderingPeriods.put("store_ends_at", new TableInfo.Column("store_ends_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderingPeriods.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderingPeriods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderingPeriods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderingPeriods = new TableInfo("ordering_periods", _columnsOrderingPeriods, _foreignKeysOrderingPeriods, _indicesOrderingPeriods);
        final TableInfo _existingOrderingPeriods = TableInfo.read(_db, "ordering_periods");
        if (! _infoOrderingPeriods.equals(_existingOrderingPeriods)) {
          return new RoomOpenHelper.ValidationResult(false, "ordering_periods(net.tornerel.hungrily.engine.core.merchant.data.database.OrderingPeriodDB).\n"
                  + " Expected:\n" + _infoOrderingPeriods + "\n"
                  + " Found:\n" + _existingOrderingPeriods);
        }
        // For the FTS table only the column names are compared, plus the options parsed from the
        // CREATE statement below, such as the content table.
        final HashSet<String> _columnsMerchantFts = new HashSet<String>(3);
        _columnsMerchantFts.add("company");
        _columnsMerchantFts.add("account_name");
        _columnsMerchantFts.add("classification");
        // This SQL must stay identical to the statement in createAllTables, since the options
        // compared here are parsed from it.
        final FtsTableInfo _infoMerchantFts = new FtsTableInfo("merchantFts", _columnsMerchantFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `merchantFts` USING FTS4(`company` TEXT NOT NULL, `account_name` TEXT NOT NULL, `classification` TEXT NOT NULL, content=`merchant`)");
        final FtsTableInfo _existingMerchantFts = FtsTableInfo.read(_db, "merchantFts");
        if (! _infoMerchantFts.equals(_existingMerchantFts)) {
          return new RoomOpenHelper.ValidationResult(false, "merchantFts(net.tornerel.hungrily.engine.core.merchant.data.database.MerchantFTS).\n"
                  + " Expected:\n" + _infoMerchantFts + "\n"
                  + " Found:\n" + _existingMerchantFts);
        }
        // Reached only when all four tables matched; the null message is never shown.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3d92ccb28e4fc641d7aa29d305b8b962", "e4578d305fbb3def46eaae84bc711463");
    // Passes on the file name from Room's configuration; the callback built above carries all the
    // schema handling.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context)
        .name(_configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Double-checked creation: the unlocked read returns the cached DAO on the fast path, and the
  // second null check inside the lock stops two threads that both saw null from creating two DAOs.
  // The other three getters follow the same pattern.
  @Override
  public OrderingPeriodDao getMenuDao() {
    if (orderingPeriodDao != null) {
      return orderingPeriodDao;
    } else {
      // Locking on this means all four getters share one monitor, so creating one DAO briefly
      // blocks the first-time creation of the others.
      synchronized(this) {
        if(orderingPeriodDao == null) {
          orderingPeriodDao = new OrderingPeriodDaoImpl(this);
        }
        return orderingPeriodDao;
      }
    }
  }

  @Override
  public MerchantRawDao getCartDao() {
    if (merchantRawDao != null) {
      return merchantRawDao;
    } else {
      synchronized(this) {
        if(merchantRawDao == null) {
          // The MerchantRawDao field receives a BranchInfoDaoImpl built on this database.
          merchantRawDao = new BranchInfoDaoImpl(this);
        }
        return merchantRawDao;
      }
    }
  }

  // Returns the PreparationTimeDao, creating a PreparationTimeDaoImpl on first call.
  @Override
  public PreparationTimeDao getOrderDao() {
    if (preparationTimeDao != null) {
      return preparationTimeDao;
    } else {
      synchronized(this) {
        if(preparationTimeDao == null) {
          preparationTimeDao = new PreparationTimeDaoImpl(this);
        }
        return preparationTimeDao;
      }
    }
  }

  // Returns the MerchantDao, creating a MerchantDaoImpl on first call.
  @Override
  public MerchantDao getMerchantDao() {
    if (merchantDao != null) {
      return merchantDao;
    } else {
      synchronized(this) {
        if(merchantDao == null) {
          merchantDao = new MerchantDaoImpl(this);
        }
        return merchantDao;
      }
    }
  }

  // Lists, for each DAO type, the type converter classes it needs; every list here is empty, so
  // none of the four DAOs requires a converter.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map is built on each call, so callers get their own copy to read.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MerchantDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PreparationTimeDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(OrderingPeriodDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MerchantRawDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
