/*
 * Defines the app's SQLite schema of four data tables and a bookkeeping table, and hands out one
 * shared data access object per table. createOpenHelper wires a RoomOpenHelper delegate to the
 * SQLite open helper, so tables are created on first open, dropped and rebuilt or validated on
 * version change, and the invalidation tracker is started on every open. The invalidation tracker
 * watches the same four table names the delegate creates. clearAllTables empties those tables
 * inside one transaction and then compacts the file. The four DAO getters lazily build each DAO
 * once and cache it in a volatile field shared by all threads.
 */
package com.alnero.meater_app.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.alnero.meater_app.dao.MeaterCookDao;
import com.alnero.meater_app.dao.MeaterCookDao_Impl;
import com.alnero.meater_app.dao.MeaterPeripheralDao;
import com.alnero.meater_app.dao.MeaterPeripheralDao_Impl;
import com.alnero.meater_app.dao.MeaterProbeDao;
import com.alnero.meater_app.dao.MeaterProbeDao_Impl;
import com.alnero.meater_app.dao.OldCookIdDao;
import com.alnero.meater_app.dao.OldCookIdDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached probe DAO; volatile so a thread reading it outside the lock sees either null or a fully
   * constructed instance, never a half-built one.
   */
  private volatile MeaterProbeDao _meaterProbeDao;

  private volatile MeaterCookDao _meaterCookDao;

  private volatile MeaterPeripheralDao _meaterPeripheralDao;

  private volatile OldCookIdDao _oldCookIdDao;

  /**
   * Builds the helper that opens the database file; every schema decision for this class is made
   * by the delegate defined inside, and the helper only calls it at open time.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version; the two strings after the delegate are the identity hashes
    // RoomOpenHelper compares with the value stored in room_master_table, and the first must match
    // the one inserted in createAllTables or opening an existing file fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Probes are keyed by serialNumber, so saving a second probe with the same serial
        // conflicts with the first row; the nullable INTEGER columns (CookState, MeatType,
        // CutType, CookType) are the only non-text columns that may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MeaterProbes` (`InternalTemp` INTEGER NOT NULL, `AmbientTemp` INTEGER NOT NULL, `PeakTemp` INTEGER NOT NULL, `SignalStrength` INTEGER NOT NULL, `BatteryLevel` INTEGER NOT NULL, `TimeRemaining` INTEGER NOT NULL, `ProbeId` INTEGER NOT NULL, `CookId` INTEGER NOT NULL, `TargetTemperature` INTEGER NOT NULL, `CookState` INTEGER, `MeatType` INTEGER, `CutType` INTEGER, `CookType` INTEGER, `alarms` TEXT, `CookName` TEXT, `address` TEXT, `deviceId` TEXT, `serialNumber` INTEGER NOT NULL, `type` INTEGER NOT NULL, `paired` INTEGER NOT NULL, `connected` INTEGER NOT NULL, `meaterPlusBatteryLevel` INTEGER NOT NULL, `meaterPlusProbeConnected` INTEGER NOT NULL, `meaterPlusProbeRSSI` INTEGER NOT NULL, `meaterPlusProbeNumber` INTEGER NOT NULL, `meaterPlusProbeSerialNumber` INTEGER NOT NULL, `meaterPlusProbeFirmwareVersion` TEXT, `prevTimeRemaining` INTEGER NOT NULL, `cookStartTime` INTEGER NOT NULL, `firmwareVersion` TEXT, PRIMARY KEY(`serialNumber`))");
        // Cooks are keyed by mlsCookId rather than CookId, so two rows may share a CookId as long
        // as their mlsCookId values differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MeaterCooks` (`CookId` INTEGER NOT NULL, `mlsCookId` INTEGER NOT NULL, `MeaterCookType` INTEGER NOT NULL, `MeaterCutType` INTEGER NOT NULL, `CookName` TEXT, `TargetTemperature` INTEGER NOT NULL, `PeakTemperature` INTEGER NOT NULL, `Favourite` INTEGER NOT NULL, `CookStartTime` INTEGER NOT NULL, `CookElapsedTime` INTEGER NOT NULL, `MeaterCookState` INTEGER NOT NULL, `MeaterMeatType` INTEGER NOT NULL, `NumberOfAlarms` INTEGER NOT NULL, `cookAlarms` TEXT, `temperatureLog` TEXT, PRIMARY KEY(`mlsCookId`))");
        // connectionMethod is the only INTEGER column here allowed to be NULL; all text columns
        // accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MeaterPeripherals` (`serialNumber` INTEGER NOT NULL, `macAddress` TEXT, `device_number` INTEGER NOT NULL, `paired` INTEGER NOT NULL, `parent_serialNumber` INTEGER NOT NULL, `connectionMethod` INTEGER, `batteryLevel` INTEGER NOT NULL, `ipAddress` TEXT, `blockFirmwareVersion` TEXT, `meaterPlusFirmwareVersion` TEXT, `appearsToHaveCookInProgress` INTEGER NOT NULL, `meaterPlusProbeRSSI` INTEGER NOT NULL, `meaterPlusBatteryLevel` INTEGER NOT NULL, `lastSeenTime` INTEGER NOT NULL, `connectedViaBLE` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `firstSeenOnDevicesListScreenAsBle` INTEGER NOT NULL, PRIMARY KEY(`serialNumber`))");
        // Only two columns; a cookId may appear once, so storing it again with a new
        // sequenceNumber conflicts with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OldCookId` (`cookId` INTEGER NOT NULL, `sequenceNumber` INTEGER NOT NULL, PRIMARY KEY(`cookId`))");
        // Bookkeeping table read by RoomOpenHelper on later opens to check that the file matches
        // this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps this table at a single row, so rebuilding the
        // schema overwrites the stored hash instead of adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"58eb6e7fb34855c69bb2c2e971cc4874\")");
      }

      // Room runs this before createAllTables when it rebuilds the schema destructively;
      // room_master_table is left in place because createAllTables rewrites its one row anyway.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `MeaterProbes`");
        _db.execSQL("DROP TABLE IF EXISTS `MeaterCooks`");
        _db.execSQL("DROP TABLE IF EXISTS `MeaterPeripherals`");
        _db.execSQL("DROP TABLE IF EXISTS `OldCookId`");
      }

      // Runs after the tables exist; mCallbacks is null when no callbacks were registered on the
      // builder, hence the check before looping.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, not only the first.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set and the invalidation tracker initialised before user callbacks
        // run, so any query a callback makes goes through a ready tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // After migrations, reads the live schema of each table with TableInfo.read and compares it
      // with the expected column set; the first table that differs aborts the open with an
      // IllegalStateException listing both versions.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 30 matches the number of columns put below; each Column takes name, type
        // affinity, NOT NULL flag and primary key position.
        final HashMap<String, TableInfo.Column> _columnsMeaterProbes = new HashMap<String, TableInfo.Column>(30);
        _columnsMeaterProbes.put("InternalTemp", new TableInfo.Column("InternalTemp", "INTEGER", true, 0));
        _columnsMeaterProbes.put("AmbientTemp", new TableInfo.Column("AmbientTemp", "INTEGER", true, 0));
        _columnsMeaterProbes.put("PeakTemp", new TableInfo.Column("PeakTemp", "INTEGER", true, 0));
        _columnsMeaterProbes.put("SignalStrength", new TableInfo.Column("SignalStrength", "INTEGER", true, 0));
        _columnsMeaterProbes.put("BatteryLevel", new TableInfo.Column("BatteryLevel", "INTEGER", true, 0));
        _columnsMeaterProbes.put("TimeRemaining", new TableInfo.Column("TimeRemaining", "INTEGER", true, 0));
        _columnsMeaterProbes.put("ProbeId", new TableInfo.Column("ProbeId", "INTEGER", true, 0));
        _columnsMeaterProbes.put("CookId", new TableInfo.Column("CookId", "INTEGER", true, 0));
        _columnsMeaterProbes.put("TargetTemperature", new TableInfo.Column("TargetTemperature", "INTEGER", true, 0));
        _columnsMeaterProbes.put("CookState", new TableInfo.Column("CookState", "INTEGER", false, 0));
        _columnsMeaterProbes.put("MeatType", new TableInfo.Column("MeatType", "INTEGER", false, 0));
        _columnsMeaterProbes.put("CutType", new TableInfo.Column("CutType", "INTEGER", false, 0));
        _columnsMeaterProbes.put("CookType", new TableInfo.Column("CookType", "INTEGER", false, 0));
        _columnsMeaterProbes.put("alarms", new TableInfo.Column("alarms", "TEXT", false, 0));
        _columnsMeaterProbes.put("CookName", new TableInfo.Column("CookName", "TEXT", false, 0));
        _columnsMeaterProbes.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsMeaterProbes.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0));
        // Position 1 marks serialNumber as the first and only primary key column; every other
        // column uses 0, meaning not part of the key.
        _columnsMeaterProbes.put("serialNumber", new TableInfo.Column("serialNumber", "INTEGER", true, 1));
        _columnsMeaterProbes.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsMeaterProbes.put("paired", new TableInfo.Column("paired", "INTEGER", true, 0));
        _columnsMeaterProbes.put("connected", new TableInfo.Column("connected", "INTEGER", true, 0));
        _columnsMeaterProbes.put("meaterPlusBatteryLevel", new TableInfo.Column("meaterPlusBatteryLevel", "INTEGER", true, 0));
        _columnsMeaterProbes.put("meaterPlusProbeConnected", new TableInfo.Column("meaterPlusProbeConnected", "INTEGER", true, 0));
        _columnsMeaterProbes.put("meaterPlusProbeRSSI", new TableInfo.Column("meaterPlusProbeRSSI", "INTEGER", true, 0));
        _columnsMeaterProbes.put("meaterPlusProbeNumber", new TableInfo.Column("meaterPlusProbeNumber", "INTEGER", true, 0));
        _columnsMeaterProbes.put("meaterPlusProbeSerialNumber", new TableInfo.Column("meaterPlusProbeSerialNumber", "INTEGER", true, 0));
        _columnsMeaterProbes.put("meaterPlusProbeFirmwareVersion", new TableInfo.Column("meaterPlusProbeFirmwareVersion", "TEXT", false, 0));
        _columnsMeaterProbes.put("prevTimeRemaining", new TableInfo.Column("prevTimeRemaining", "INTEGER", true, 0));
        _columnsMeaterProbes.put("cookStartTime", new TableInfo.Column("cookStartTime", "INTEGER", true, 0));
        _columnsMeaterProbes.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "TEXT", false, 0));
        // No foreign keys or indices are expected, so an index added to the live table by a
        // migration would also make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeaterProbes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeaterProbes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeaterProbes = new TableInfo("MeaterProbes", _columnsMeaterProbes, _foreignKeysMeaterProbes, _indicesMeaterProbes);
        final TableInfo _existingMeaterProbes = TableInfo.read(_db, "MeaterProbes");
        // equals compares name, columns, foreign keys and indices together, so a nullability
        // change alone, for example CookState becoming NOT NULL, is enough to throw.
        if (! _infoMeaterProbes.equals(_existingMeaterProbes)) {
          throw new IllegalStateException("Migration didn't properly handle MeaterProbes(model.MeaterProbe).\n"
                  + " Expected:\n" + _infoMeaterProbes + "\n"
                  + " Found:\n" + _existingMeaterProbes);
        }
        // 15 columns expected; as with probes, a missing, extra or retyped column throws.
        final HashMap<String, TableInfo.Column> _columnsMeaterCooks = new HashMap<String, TableInfo.Column>(15);
        _columnsMeaterCooks.put("CookId", new TableInfo.Column("CookId", "INTEGER", true, 0));
        // mlsCookId carries position 1, matching PRIMARY KEY(`mlsCookId`) in the CREATE statement;
        // CookId is an ordinary NOT NULL column.
        _columnsMeaterCooks.put("mlsCookId", new TableInfo.Column("mlsCookId", "INTEGER", true, 1));
        _columnsMeaterCooks.put("MeaterCookType", new TableInfo.Column("MeaterCookType", "INTEGER", true, 0));
        _columnsMeaterCooks.put("MeaterCutType", new TableInfo.Column("MeaterCutType", "INTEGER", true, 0));
        _columnsMeaterCooks.put("CookName", new TableInfo.Column("CookName", "TEXT", false, 0));
        _columnsMeaterCooks.put("TargetTemperature", new TableInfo.Column("TargetTemperature", "INTEGER", true, 0));
        _columnsMeaterCooks.put("PeakTemperature", new TableInfo.Column("PeakTemperature", "INTEGER", true, 0));
        _columnsMeaterCooks.put("Favourite", new TableInfo.Column("Favourite", "INTEGER", true, 0));
        _columnsMeaterCooks.put("CookStartTime", new TableInfo.Column("CookStartTime", "INTEGER", true, 0));
        _columnsMeaterCooks.put("CookElapsedTime", new TableInfo.Column("CookElapsedTime", "INTEGER", true, 0));
        _columnsMeaterCooks.put("MeaterCookState", new TableInfo.Column("MeaterCookState", "INTEGER", true, 0));
        _columnsMeaterCooks.put("MeaterMeatType", new TableInfo.Column("MeaterMeatType", "INTEGER", true, 0));
        _columnsMeaterCooks.put("NumberOfAlarms", new TableInfo.Column("NumberOfAlarms", "INTEGER", true, 0));
        _columnsMeaterCooks.put("cookAlarms", new TableInfo.Column("cookAlarms", "TEXT", false, 0));
        _columnsMeaterCooks.put("temperatureLog", new TableInfo.Column("temperatureLog", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeaterCooks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeaterCooks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeaterCooks = new TableInfo("MeaterCooks", _columnsMeaterCooks, _foreignKeysMeaterCooks, _indicesMeaterCooks);
        final TableInfo _existingMeaterCooks = TableInfo.read(_db, "MeaterCooks");
        if (! _infoMeaterCooks.equals(_existingMeaterCooks)) {
          throw new IllegalStateException("Migration didn't properly handle MeaterCooks(model.MeaterCook).\n"
                  + " Expected:\n" + _infoMeaterCooks + "\n"
                  + " Found:\n" + _existingMeaterCooks);
        }
        // 17 columns expected, keyed by serialNumber in position 1.
        final HashMap<String, TableInfo.Column> _columnsMeaterPeripherals = new HashMap<String, TableInfo.Column>(17);
        _columnsMeaterPeripherals.put("serialNumber", new TableInfo.Column("serialNumber", "INTEGER", true, 1));
        _columnsMeaterPeripherals.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0));
        _columnsMeaterPeripherals.put("device_number", new TableInfo.Column("device_number", "INTEGER", true, 0));
        _columnsMeaterPeripherals.put("paired", new TableInfo.Column("paired", "INTEGER", true, 0));
        _columnsMeaterPeripherals.put("parent_serialNumber", new TableInfo.Column("parent_serialNumber", "INTEGER", true, 0));
        _columnsMeaterPeripherals.put("connectionMethod", new TableInfo.Column("connectionMethod", "INTEGER", false, 0));
        _columnsMeaterPeripherals.put("batteryLevel", new TableInfo.Column("batteryLevel", "INTEGER", true, 0));
        _columnsMeaterPeripherals.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", false, 0));
        _columnsMeaterPeripherals.put("blockFirmwareVersion", new TableInfo.Column("blockFirmwareVersion", "TEXT", false, 0));
        _columnsMeaterPeripherals.put("meaterPlusFirmwareVersion", new TableInfo.Column("meaterPlusFirmwareVersion", "TEXT", false, 0));
        _columnsMeaterPeripherals.put("appearsToHaveCookInProgress", new TableInfo.Column("appearsToHaveCookInProgress", "INTEGER", true, 0));
        _columnsMeaterPeripherals.put("meaterPlusProbeRSSI", new TableInfo.Column("meaterPlusProbeRSSI", "INTEGER", true, 0));
        _columnsMeaterPeripherals.put("meaterPlusBatteryLevel", new TableInfo.Column("meaterPlusBatteryLevel", "INTEGER", true, 0));
        _columnsMeaterPeripherals.put("lastSeenTime", new TableInfo.Column("lastSeenTime", "INTEGER", true, 0));
        _columnsMeaterPeripherals.put("connectedViaBLE", new TableInfo.Column("connectedViaBLE", "INTEGER", true, 0));
        _columnsMeaterPeripherals.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0));
        _columnsMeaterPeripherals.put("firstSeenOnDevicesListScreenAsBle", new TableInfo.Column("firstSeenOnDevicesListScreenAsBle", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeaterPeripherals = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeaterPeripherals = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeaterPeripherals = new TableInfo("MeaterPeripherals", _columnsMeaterPeripherals, _foreignKeysMeaterPeripherals, _indicesMeaterPeripherals);
        final TableInfo _existingMeaterPeripherals = TableInfo.read(_db, "MeaterPeripherals");
        if (! _infoMeaterPeripherals.equals(_existingMeaterPeripherals)) {
          throw new IllegalStateException("Migration didn't properly handle MeaterPeripherals(model.MeaterPeripheral).\n"
                  + " Expected:\n" + _infoMeaterPeripherals + "\n"
                  + " Found:\n" + _existingMeaterPeripherals);
        }
        // Two columns, with cookId as the primary key.
        final HashMap<String, TableInfo.Column> _columnsOldCookId = new HashMap<String, TableInfo.Column>(2);
        _columnsOldCookId.put("cookId", new TableInfo.Column("cookId", "INTEGER", true, 1));
        _columnsOldCookId.put("sequenceNumber", new TableInfo.Column("sequenceNumber", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOldCookId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOldCookId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOldCookId = new TableInfo("OldCookId", _columnsOldCookId, _foreignKeysOldCookId, _indicesOldCookId);
        final TableInfo _existingOldCookId = TableInfo.read(_db, "OldCookId");
        if (! _infoOldCookId.equals(_existingOldCookId)) {
          throw new IllegalStateException("Migration didn't properly handle OldCookId(model.OldCookId).\n"
                  + " Expected:\n" + _infoOldCookId + "\n"
                  + " Found:\n" + _existingOldCookId);
        }
      }
    }, "58eb6e7fb34855c69bb2c2e971cc4874", "06367f2b84def183c452ef8b412a9931");
    // configuration.name is passed unchanged; a null name makes the support library open an
    // in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database builder, so the concrete helper type is chosen there,
    // not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker is told the same four table names the delegate creates; a table added to the
   * schema but not listed here would not notify observers of changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "MeaterProbes","MeaterCooks","MeaterPeripherals","OldCookId");
  }

  /**
   * Deletes every row in all four tables but keeps the tables themselves and room_master_table.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so either all tables are emptied or, if a delete
      // throws, setTransactionSuccessful is skipped and endTransaction rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MeaterProbes`");
      _db.execSQL("DELETE FROM `MeaterCooks`");
      _db.execSQL("DELETE FROM `MeaterPeripherals`");
      _db.execSQL("DELETE FROM `OldCookId`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on failure too, so the checkpoint and VACUUM still run after a
      // rollback before the exception propagates.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when a caller's outer
      // transaction is still open and only the deletes take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the unsynchronized read handles the common case after the first
   * call, and the second check inside the lock stops two threads that both saw null from building
   * two DAOs.
   */
  @Override
  public MeaterProbeDao probeDao() {
    if (_meaterProbeDao != null) {
      return _meaterProbeDao;
    } else {
      synchronized(this) {
        if(_meaterProbeDao == null) {
          _meaterProbeDao = new MeaterProbeDao_Impl(this);
        }
        return _meaterProbeDao;
      }
    }
  }

  /**
   * Same once-only creation as probeDao, sharing the same lock on this database object, so the
   * four getters serialize only while their first instances are being built.
   */
  @Override
  public MeaterCookDao cookDao() {
    if (_meaterCookDao != null) {
      return _meaterCookDao;
    } else {
      synchronized(this) {
        if(_meaterCookDao == null) {
          _meaterCookDao = new MeaterCookDao_Impl(this);
        }
        return _meaterCookDao;
      }
    }
  }

  /**
   * Same once-only creation as probeDao; every caller gets the single cached peripheral DAO.
   */
  @Override
  public MeaterPeripheralDao meaterPeripheralDao() {
    if (_meaterPeripheralDao != null) {
      return _meaterPeripheralDao;
    } else {
      synchronized(this) {
        if(_meaterPeripheralDao == null) {
          _meaterPeripheralDao = new MeaterPeripheralDao_Impl(this);
        }
        return _meaterPeripheralDao;
      }
    }
  }

  /**
   * Same once-only creation as probeDao; every caller gets the single cached OldCookId DAO.
   */
  @Override
  public OldCookIdDao oldCookIdDao() {
    if (_oldCookIdDao != null) {
      return _oldCookIdDao;
    } else {
      synchronized(this) {
        if(_oldCookIdDao == null) {
          _oldCookIdDao = new OldCookIdDao_Impl(this);
        }
        return _oldCookIdDao;
      }
    }
  }
}
