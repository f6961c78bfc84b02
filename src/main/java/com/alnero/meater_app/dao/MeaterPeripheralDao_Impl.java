/*
 * Maps MeaterPeripheral objects to rows of the MeaterPeripherals table and back, implementing
 * MeaterPeripheralDao on top of a Room database. The constructor builds three entity adapters and
 * two shared statements once, and each write runs one of them inside its own transaction, so a
 * failure leaves the table as it was. Every read acquires a pooled query, binds any argument,
 * walks the cursor and copies each column into a new MeaterPeripheral, turning 0/1 integers back
 * into booleans and passing connection method, address and firmware version columns through
 * MEATERTypeConverters. getAll is the only observable read: it returns LiveData that reruns its
 * query whenever the invalidation tracker reports a change to the table. The other reads return a
 * snapshot once and release their statement immediately.
 */
package com.alnero.meater_app.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import model.MEATERTypeConverters;
import model.MeaterPeripheral;

@SuppressWarnings("unchecked")
public class MeaterPeripheralDao_Impl implements MeaterPeripheralDao {
  /**
   * The Room database that every statement, query and transaction in this class runs against; it
   * also supplies the invalidation tracker that getAll registers with, so all writes and reads
   * must share this one instance for change notifications to reach observers.
   */
  private final RoomDatabase __db;

  /**
   * Binds a whole MeaterPeripheral into a 17-column INSERT OR REPLACE statement; only insert uses
   * it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMeaterPeripheral;

  /**
   * Binds only the serial number into a keyed DELETE; only delete uses it.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMeaterPeripheral;

  /**
   * Binds all 17 columns and then the serial number a second time as the WHERE key; only update
   * uses it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMeaterPeripheral;

  /**
   * Reusable DELETE with no WHERE clause; deleteAll acquires it for one run and must release it
   * afterwards so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable DELETE limited to rows whose paired column holds 0; deleteNearByDevices acquires it
   * for one run and releases it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNearByDevices;

  /**
   * Builds all five write helpers up front against the given database, so each write method later
   * only binds values and executes. The helpers hold their SQL as plain strings returned from
   * createQuery, so the database is not touched here; statements are compiled when a helper is
   * first used.
   */
  public MeaterPeripheralDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeaterPeripheral = new EntityInsertionAdapter<MeaterPeripheral>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that inserting a peripheral whose serialNumber matches an existing row
        // overwrites that row instead of failing, so insert also serves to refresh a stored
        // peripheral. The column list fixes the meaning of positions 1 to 17 in bind below.
        return "INSERT OR REPLACE INTO `MeaterPeripherals`(`serialNumber`,`macAddress`,`device_number`,`paired`,`parent_serialNumber`,`connectionMethod`,`batteryLevel`,`ipAddress`,`blockFirmwareVersion`,`meaterPlusFirmwareVersion`,`appearsToHaveCookInProgress`,`meaterPlusProbeRSSI`,`meaterPlusBatteryLevel`,`lastSeenTime`,`connectedViaBLE`,`isOnline`,`firstSeenOnDevicesListScreenAsBle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeaterPeripheral value) {
        // Bind positions are 1-based and must follow the column order in the query string above;
        // adding or moving a column means changing both the string and every bind index after it,
        // here and in the update adapter.
        stmt.bindLong(1, value.serialNumber);
        // macAddress is nullable; a null value is stored as SQL NULL rather than as text, and the
        // read paths copy it back unchanged through getString.
        if (value.macAddress == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.macAddress);
        }
        // Device number and parent serial number are stored as plain integers; a peripheral with
        // no parent keeps whatever value its getter returns, since nothing here substitutes a
        // default.
        stmt.bindLong(3, value.getDeviceNumber());
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false. The read paths treat any nonzero
        // value as true, and getPairedDevices and deleteNearByDevices compare paired against these
        // exact values, so writing anything other than 0 or 1 here would hide rows from both.
        _tmp = value.isPaired() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getParentSerialNumber());
        // The connection method is stored as the integer connectionMethodToInt returns; every read
        // turns it back with intToConnectionMethod, so the two converters have to stay exact
        // inverses or peripherals come back with a different method than was saved.
        stmt.bindLong(6, MEATERTypeConverters.connectionMethodToInt(value.getConnectionMethod()));
        stmt.bindLong(7, value.getBatteryLevel());
        // The address is stored in whatever string form meaterLinkAddressToString produces, and a
        // null result becomes SQL NULL. findByIPAddress matches against this stored text, so its
        // argument must use the same form.
        final String _tmp_1 = MEATERTypeConverters.meaterLinkAddressToString(value.getIpAddress());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // Both firmware version columns share the blockVersionToString converter here and
        // stringToBlockVersion on read, so one change to that pair affects both columns.
        final String _tmp_2 = MEATERTypeConverters.blockVersionToString(value.getBlockFirmwareVersion());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = MEATERTypeConverters.blockVersionToString(value.getMeaterPlusFirmwareVersion());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final int _tmp_4;
        // Same 1/0 encoding as paired; a peripheral that reports a cook in progress is stored as
        // 1.
        _tmp_4 = value.isAppearsToHaveCookInProgress() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        // RSSI and the two battery levels are stored as the ints the getters return, with no range
        // check, so negative RSSI values are kept as they are.
        stmt.bindLong(12, value.getMeaterPlusProbeRSSI());
        stmt.bindLong(13, value.getMeaterPlusBatteryLevel());
        // lastSeenTime and serialNumber are read from public fields while most other columns go
        // through getters; the read paths mirror this by assigning those fields directly.
        stmt.bindLong(14, value.lastSeenTime);
        final int _tmp_5;
        _tmp_5 = value.isConnectedViaBLE() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isOnline() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
        // Stored as a long and read back with getLong, so the full 64-bit value survives the round
        // trip.
        stmt.bindLong(17, value.getFirstSeenOnDevicesListScreenAsBle());
      }
    };
    // Deletion only needs the key: every other field of the passed peripheral is ignored, so an
    // object with just serialNumber set is enough to remove the stored row.
    this.__deletionAdapterOfMeaterPeripheral = new EntityDeletionOrUpdateAdapter<MeaterPeripheral>(__db) {
      @Override
      public String createQuery() {
        // Matching on serialNumber alone means a peripheral whose serial is not in the table
        // deletes nothing and raises no error.
        return "DELETE FROM `MeaterPeripherals` WHERE `serialNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeaterPeripheral value) {
        stmt.bindLong(1, value.serialNumber);
      }
    };
    // Rewrites every column of the row selected by serial number; update uses it.
    this.__updateAdapterOfMeaterPeripheral = new EntityDeletionOrUpdateAdapter<MeaterPeripheral>(__db) {
      @Override
      public String createQuery() {
        // Because the same serial fills both SET serialNumber and WHERE serialNumber, the key
        // itself never changes through this path, and a serial with no stored row updates zero
        // rows instead of inserting one. OR REPLACE only matters if a SET value collides with
        // another row under a uniqueness rule.
        return "UPDATE OR REPLACE `MeaterPeripherals` SET `serialNumber` = ?,`macAddress` = ?,`device_number` = ?,`paired` = ?,`parent_serialNumber` = ?,`connectionMethod` = ?,`batteryLevel` = ?,`ipAddress` = ?,`blockFirmwareVersion` = ?,`meaterPlusFirmwareVersion` = ?,`appearsToHaveCookInProgress` = ?,`meaterPlusProbeRSSI` = ?,`meaterPlusBatteryLevel` = ?,`lastSeenTime` = ?,`connectedViaBLE` = ?,`isOnline` = ?,`firstSeenOnDevicesListScreenAsBle` = ? WHERE `serialNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeaterPeripheral value) {
        // Positions 1 to 17 must bind exactly as in the insertion adapter; a change made to one
        // bind method and not the other would store columns shifted or converted differently
        // depending on whether a row was inserted or updated.
        stmt.bindLong(1, value.serialNumber);
        if (value.macAddress == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.macAddress);
        }
        stmt.bindLong(3, value.getDeviceNumber());
        final int _tmp;
        _tmp = value.isPaired() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getParentSerialNumber());
        stmt.bindLong(6, MEATERTypeConverters.connectionMethodToInt(value.getConnectionMethod()));
        stmt.bindLong(7, value.getBatteryLevel());
        final String _tmp_1 = MEATERTypeConverters.meaterLinkAddressToString(value.getIpAddress());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2 = MEATERTypeConverters.blockVersionToString(value.getBlockFirmwareVersion());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = MEATERTypeConverters.blockVersionToString(value.getMeaterPlusFirmwareVersion());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = value.isAppearsToHaveCookInProgress() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        stmt.bindLong(12, value.getMeaterPlusProbeRSSI());
        stmt.bindLong(13, value.getMeaterPlusBatteryLevel());
        stmt.bindLong(14, value.lastSeenTime);
        final int _tmp_5;
        _tmp_5 = value.isConnectedViaBLE() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isOnline() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
        stmt.bindLong(17, value.getFirstSeenOnDevicesListScreenAsBle());
        // Position 18 is the WHERE key. For a peripheral with serial 1234, the value 1234 is bound
        // at both 1 and 18, so only the row already stored under 1234 is rewritten in place.
        stmt.bindLong(18, value.serialNumber);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every row, paired peripherals and their children
        // included.
        final String _query = "DELETE FROM MeaterPeripherals";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNearByDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps rows stored with paired = 1 and removes the rest; because the write side only
        // stores 0 or 1, this is the exact complement of getPairedDevices.
        final String _query = "DELETE FROM MeaterPeripherals WHERE paired = 0";
        return _query;
      }
    };
  }

  /**
   * Runs the insertion adapter in a transaction. If the insert throws, setTransactionSuccessful is
   * skipped, so endTransaction rolls the change back and the exception passes on to the caller.
   */
  @Override
  public void insert(MeaterPeripheral peripheral) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeaterPeripheral.insert(peripheral);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed on both success and failure;
      // leaving it open would hold the database in an unfinished transaction for later calls.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row matching the peripheral's serial number inside its own transaction; a serial
   * with no stored row changes nothing, and the result of handle is discarded, so callers cannot
   * tell whether a row was removed.
   */
  @Override
  public void delete(MeaterPeripheral peripheral) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMeaterPeripheral.handle(peripheral);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all columns of the peripheral over the row with the same serial number inside a
   * transaction; unlike insert it never creates a row, so a peripheral not yet stored must go
   * through insert first.
   */
  @Override
  public void update(MeaterPeripheral peripheral) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMeaterPeripheral.handle(peripheral);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired before the transaction begins and released in finally after
   * endTransaction, so it returns for reuse even when execution throws. Releasing it before the
   * transaction ends would let another caller take it while it is still in use.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; the count is discarded, so an
      // already empty table is not reported differently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Removes unpaired peripherals through the shared statement, with the same acquire, transaction
   * and release order as deleteAll and for the same reasons.
   */
  @Override
  public void deleteNearByDevices() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNearByDevices.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNearByDevices.release(_stmt);
    }
  }

  /**
   * Returns LiveData that holds every stored peripheral and reruns its query after any change to
   * MeaterPeripherals. The pooled query is acquired once here and reused by every recompute, which
   * is why it is released only from finalize rather than after each run.
   */
  @Override
  public LiveData<List<MeaterPeripheral>> getAll() {
    final String _sql = "SELECT * FROM MeaterPeripherals";
    // Zero argument slots, since SELECT * without a WHERE clause takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MeaterPeripheral>>() {
      // The observer is kept in a field so this LiveData holds a strong reference to it; the
      // tracker registers it weakly, so without this field it could be collected and updates would
      // silently stop.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MeaterPeripheral> compute() {
        // The observer is created and registered on the first compute only; the null check stops
        // later recomputes from adding a second observer for the same LiveData.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("MeaterPeripherals") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the current list stale so compute runs again and active observers
              // receive a fresh list; for example, after insert stores a new peripheral, the list
              // grows by one on the next recompute.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each run opens a new cursor over the same acquired query; the cursor is closed in
        // finally, but the query itself stays acquired for the next run.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indices are looked up by name once per query, so the order SELECT * returns
          // does not matter; if a column is missing, getColumnIndexOrThrow throws here before any
          // row is read.
          final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
          final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("macAddress");
          final int _cursorIndexOfDeviceNumber = _cursor.getColumnIndexOrThrow("device_number");
          final int _cursorIndexOfPaired = _cursor.getColumnIndexOrThrow("paired");
          final int _cursorIndexOfParentSerialNumber = _cursor.getColumnIndexOrThrow("parent_serialNumber");
          final int _cursorIndexOfConnectionMethod = _cursor.getColumnIndexOrThrow("connectionMethod");
          final int _cursorIndexOfBatteryLevel = _cursor.getColumnIndexOrThrow("batteryLevel");
          final int _cursorIndexOfIpAddress = _cursor.getColumnIndexOrThrow("ipAddress");
          final int _cursorIndexOfBlockFirmwareVersion = _cursor.getColumnIndexOrThrow("blockFirmwareVersion");
          final int _cursorIndexOfMeaterPlusFirmwareVersion = _cursor.getColumnIndexOrThrow("meaterPlusFirmwareVersion");
          final int _cursorIndexOfAppearsToHaveCookInProgress = _cursor.getColumnIndexOrThrow("appearsToHaveCookInProgress");
          final int _cursorIndexOfMeaterPlusProbeRSSI = _cursor.getColumnIndexOrThrow("meaterPlusProbeRSSI");
          final int _cursorIndexOfMeaterPlusBatteryLevel = _cursor.getColumnIndexOrThrow("meaterPlusBatteryLevel");
          final int _cursorIndexOfLastSeenTime = _cursor.getColumnIndexOrThrow("lastSeenTime");
          final int _cursorIndexOfConnectedViaBLE = _cursor.getColumnIndexOrThrow("connectedViaBLE");
          final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
          final int _cursorIndexOfFirstSeenOnDevicesListScreenAsBle = _cursor.getColumnIndexOrThrow("firstSeenOnDevicesListScreenAsBle");
          // Sized from the cursor's row count so adding rows needs no regrowth; an empty table
          // yields an empty list, never null.
          final List<MeaterPeripheral> _result = new ArrayList<MeaterPeripheral>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MeaterPeripheral _item;
            // A fresh object is built for each row, so observers get new instances on every
            // recompute rather than updated ones.
            _item = new MeaterPeripheral();
            final long _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getLong(_cursorIndexOfSerialNumber);
            _item.serialNumber = _tmpSerialNumber;
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            _item.macAddress = _tmpMacAddress;
            final int _tmpDeviceNumber;
            _tmpDeviceNumber = _cursor.getInt(_cursorIndexOfDeviceNumber);
            _item.setDeviceNumber(_tmpDeviceNumber);
            final boolean _tmpPaired;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPaired);
            // Any nonzero stored value reads as true: 1 gives true and 0 gives false, matching the
            // encoding in the bind methods.
            _tmpPaired = _tmp != 0;
            _item.setPaired(_tmpPaired);
            final long _tmpParentSerialNumber;
            _tmpParentSerialNumber = _cursor.getLong(_cursorIndexOfParentSerialNumber);
            _item.setParentSerialNumber(_tmpParentSerialNumber);
            // Turns the stored integer back into a connection method through
            // intToConnectionMethod, the inverse of the converter used on write.
            _item.setConnectionMethod(MEATERTypeConverters.intToConnectionMethod(_cursor.getInt(_cursorIndexOfConnectionMethod)));
            final int _tmpBatteryLevel;
            _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
            _item.setBatteryLevel(_tmpBatteryLevel);
            // Address and both firmware versions are parsed back from their stored strings; what a
            // NULL column turns into is decided by those converter methods.
            _item.setIpAddress(MEATERTypeConverters.stringToMeaterLinkAddress(_cursor.getString(_cursorIndexOfIpAddress)));
            _item.setBlockFirmwareVersion(MEATERTypeConverters.stringToBlockVersion(_cursor.getString(_cursorIndexOfBlockFirmwareVersion)));
            _item.setMeaterPlusFirmwareVersion(MEATERTypeConverters.stringToBlockVersion(_cursor.getString(_cursorIndexOfMeaterPlusFirmwareVersion)));
            final boolean _tmpAppearsToHaveCookInProgress;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAppearsToHaveCookInProgress);
            _tmpAppearsToHaveCookInProgress = _tmp_1 != 0;
            _item.setAppearsToHaveCookInProgress(_tmpAppearsToHaveCookInProgress);
            final int _tmpMeaterPlusProbeRSSI;
            _tmpMeaterPlusProbeRSSI = _cursor.getInt(_cursorIndexOfMeaterPlusProbeRSSI);
            _item.setMeaterPlusProbeRSSI(_tmpMeaterPlusProbeRSSI);
            final int _tmpMeaterPlusBatteryLevel;
            _tmpMeaterPlusBatteryLevel = _cursor.getInt(_cursorIndexOfMeaterPlusBatteryLevel);
            _item.setMeaterPlusBatteryLevel(_tmpMeaterPlusBatteryLevel);
            final long _tmpLastSeenTime;
            _tmpLastSeenTime = _cursor.getLong(_cursorIndexOfLastSeenTime);
            // Assigned to the public field directly, mirroring the write side, which reads
            // value.lastSeenTime.
            _item.lastSeenTime = _tmpLastSeenTime;
            final boolean _tmpConnectedViaBLE;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfConnectedViaBLE);
            _tmpConnectedViaBLE = _tmp_2 != 0;
            _item.setConnectedViaBLE(_tmpConnectedViaBLE);
            final boolean _tmpIsOnline;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmpIsOnline = _tmp_3 != 0;
            _item.setOnline(_tmpIsOnline);
            final long _tmpFirstSeenOnDevicesListScreenAsBle;
            _tmpFirstSeenOnDevicesListScreenAsBle = _cursor.getLong(_cursorIndexOfFirstSeenOnDevicesListScreenAsBle);
            _item.setFirstSeenOnDevicesListScreenAsBle(_tmpFirstSeenOnDevicesListScreenAsBle);
            _result.add(_item);
          }
          // The finished list becomes the LiveData's new value; the cursor still closes in finally
          // before that happens.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Compute reuses the pooled query on every run, so it is given back to the pool only here,
      // when this wrapper object is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns in one pass, with no change tracking, every peripheral whose parent_serialNumber
   * equals parentId. For example, getChildren(1234) lists all peripherals saved with parent serial
   * 1234; a parent with no children yields an empty list.
   */
  @Override
  public List<MeaterPeripheral> getChildren(long parentId) {
    final String _sql = "select * from MeaterPeripherals where parent_serialNumber = ?";
    // One argument slot for the parent serial, bound at index 1 because SQLite parameter positions
    // start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    // Unlike getAll, the query runs right away on the calling thread and the result is not
    // refreshed when the table changes.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("macAddress");
      final int _cursorIndexOfDeviceNumber = _cursor.getColumnIndexOrThrow("device_number");
      final int _cursorIndexOfPaired = _cursor.getColumnIndexOrThrow("paired");
      final int _cursorIndexOfParentSerialNumber = _cursor.getColumnIndexOrThrow("parent_serialNumber");
      final int _cursorIndexOfConnectionMethod = _cursor.getColumnIndexOrThrow("connectionMethod");
      final int _cursorIndexOfBatteryLevel = _cursor.getColumnIndexOrThrow("batteryLevel");
      final int _cursorIndexOfIpAddress = _cursor.getColumnIndexOrThrow("ipAddress");
      final int _cursorIndexOfBlockFirmwareVersion = _cursor.getColumnIndexOrThrow("blockFirmwareVersion");
      final int _cursorIndexOfMeaterPlusFirmwareVersion = _cursor.getColumnIndexOrThrow("meaterPlusFirmwareVersion");
      final int _cursorIndexOfAppearsToHaveCookInProgress = _cursor.getColumnIndexOrThrow("appearsToHaveCookInProgress");
      final int _cursorIndexOfMeaterPlusProbeRSSI = _cursor.getColumnIndexOrThrow("meaterPlusProbeRSSI");
      final int _cursorIndexOfMeaterPlusBatteryLevel = _cursor.getColumnIndexOrThrow("meaterPlusBatteryLevel");
      final int _cursorIndexOfLastSeenTime = _cursor.getColumnIndexOrThrow("lastSeenTime");
      final int _cursorIndexOfConnectedViaBLE = _cursor.getColumnIndexOrThrow("connectedViaBLE");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfFirstSeenOnDevicesListScreenAsBle = _cursor.getColumnIndexOrThrow("firstSeenOnDevicesListScreenAsBle");
      // Empty when nothing matched, so callers check size rather than null.
      final List<MeaterPeripheral> _result = new ArrayList<MeaterPeripheral>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeaterPeripheral _item;
        _item = new MeaterPeripheral();
        final long _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getLong(_cursorIndexOfSerialNumber);
        _item.serialNumber = _tmpSerialNumber;
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        _item.macAddress = _tmpMacAddress;
        final int _tmpDeviceNumber;
        _tmpDeviceNumber = _cursor.getInt(_cursorIndexOfDeviceNumber);
        _item.setDeviceNumber(_tmpDeviceNumber);
        final boolean _tmpPaired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPaired);
        _tmpPaired = _tmp != 0;
        _item.setPaired(_tmpPaired);
        final long _tmpParentSerialNumber;
        _tmpParentSerialNumber = _cursor.getLong(_cursorIndexOfParentSerialNumber);
        // Each child carries back the parent serial it was matched on, so every item in the list
        // holds the same value as parentId.
        _item.setParentSerialNumber(_tmpParentSerialNumber);
        _item.setConnectionMethod(MEATERTypeConverters.intToConnectionMethod(_cursor.getInt(_cursorIndexOfConnectionMethod)));
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _item.setBatteryLevel(_tmpBatteryLevel);
        _item.setIpAddress(MEATERTypeConverters.stringToMeaterLinkAddress(_cursor.getString(_cursorIndexOfIpAddress)));
        _item.setBlockFirmwareVersion(MEATERTypeConverters.stringToBlockVersion(_cursor.getString(_cursorIndexOfBlockFirmwareVersion)));
        _item.setMeaterPlusFirmwareVersion(MEATERTypeConverters.stringToBlockVersion(_cursor.getString(_cursorIndexOfMeaterPlusFirmwareVersion)));
        final boolean _tmpAppearsToHaveCookInProgress;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAppearsToHaveCookInProgress);
        _tmpAppearsToHaveCookInProgress = _tmp_1 != 0;
        _item.setAppearsToHaveCookInProgress(_tmpAppearsToHaveCookInProgress);
        final int _tmpMeaterPlusProbeRSSI;
        _tmpMeaterPlusProbeRSSI = _cursor.getInt(_cursorIndexOfMeaterPlusProbeRSSI);
        _item.setMeaterPlusProbeRSSI(_tmpMeaterPlusProbeRSSI);
        final int _tmpMeaterPlusBatteryLevel;
        _tmpMeaterPlusBatteryLevel = _cursor.getInt(_cursorIndexOfMeaterPlusBatteryLevel);
        _item.setMeaterPlusBatteryLevel(_tmpMeaterPlusBatteryLevel);
        final long _tmpLastSeenTime;
        _tmpLastSeenTime = _cursor.getLong(_cursorIndexOfLastSeenTime);
        _item.lastSeenTime = _tmpLastSeenTime;
        final boolean _tmpConnectedViaBLE;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConnectedViaBLE);
        _tmpConnectedViaBLE = _tmp_2 != 0;
        _item.setConnectedViaBLE(_tmpConnectedViaBLE);
        final boolean _tmpIsOnline;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_3 != 0;
        _item.setOnline(_tmpIsOnline);
        final long _tmpFirstSeenOnDevicesListScreenAsBle;
        _tmpFirstSeenOnDevicesListScreenAsBle = _cursor.getLong(_cursorIndexOfFirstSeenOnDevicesListScreenAsBle);
        _item.setFirstSeenOnDevicesListScreenAsBle(_tmpFirstSeenOnDevicesListScreenAsBle);
        _result.add(_item);
      }
      // Result is complete before finally runs, so closing the cursor afterwards cannot truncate
      // it.
      return _result;
    } finally {
      // Cursor closed and query released in finally, so the pool gets the query back even if
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Snapshot of every peripheral stored with paired = 1; rows that deleteNearByDevices would
   * remove are exactly the ones left out here.
   */
  @Override
  public List<MeaterPeripheral> getPairedDevices() {
    final String _sql = "select * FROM MeaterPeripherals WHERE paired = 1";
    // Zero argument slots: the filter value 1 is written into the SQL itself rather than bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("macAddress");
      final int _cursorIndexOfDeviceNumber = _cursor.getColumnIndexOrThrow("device_number");
      final int _cursorIndexOfPaired = _cursor.getColumnIndexOrThrow("paired");
      final int _cursorIndexOfParentSerialNumber = _cursor.getColumnIndexOrThrow("parent_serialNumber");
      final int _cursorIndexOfConnectionMethod = _cursor.getColumnIndexOrThrow("connectionMethod");
      final int _cursorIndexOfBatteryLevel = _cursor.getColumnIndexOrThrow("batteryLevel");
      final int _cursorIndexOfIpAddress = _cursor.getColumnIndexOrThrow("ipAddress");
      final int _cursorIndexOfBlockFirmwareVersion = _cursor.getColumnIndexOrThrow("blockFirmwareVersion");
      final int _cursorIndexOfMeaterPlusFirmwareVersion = _cursor.getColumnIndexOrThrow("meaterPlusFirmwareVersion");
      final int _cursorIndexOfAppearsToHaveCookInProgress = _cursor.getColumnIndexOrThrow("appearsToHaveCookInProgress");
      final int _cursorIndexOfMeaterPlusProbeRSSI = _cursor.getColumnIndexOrThrow("meaterPlusProbeRSSI");
      final int _cursorIndexOfMeaterPlusBatteryLevel = _cursor.getColumnIndexOrThrow("meaterPlusBatteryLevel");
      final int _cursorIndexOfLastSeenTime = _cursor.getColumnIndexOrThrow("lastSeenTime");
      final int _cursorIndexOfConnectedViaBLE = _cursor.getColumnIndexOrThrow("connectedViaBLE");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfFirstSeenOnDevicesListScreenAsBle = _cursor.getColumnIndexOrThrow("firstSeenOnDevicesListScreenAsBle");
      final List<MeaterPeripheral> _result = new ArrayList<MeaterPeripheral>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeaterPeripheral _item;
        _item = new MeaterPeripheral();
        final long _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getLong(_cursorIndexOfSerialNumber);
        _item.serialNumber = _tmpSerialNumber;
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        _item.macAddress = _tmpMacAddress;
        final int _tmpDeviceNumber;
        _tmpDeviceNumber = _cursor.getInt(_cursorIndexOfDeviceNumber);
        _item.setDeviceNumber(_tmpDeviceNumber);
        final boolean _tmpPaired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPaired);
        // Only rows with paired = 1 get this far, so the flag always reads back as true in this
        // list.
        _tmpPaired = _tmp != 0;
        _item.setPaired(_tmpPaired);
        final long _tmpParentSerialNumber;
        _tmpParentSerialNumber = _cursor.getLong(_cursorIndexOfParentSerialNumber);
        _item.setParentSerialNumber(_tmpParentSerialNumber);
        _item.setConnectionMethod(MEATERTypeConverters.intToConnectionMethod(_cursor.getInt(_cursorIndexOfConnectionMethod)));
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _item.setBatteryLevel(_tmpBatteryLevel);
        _item.setIpAddress(MEATERTypeConverters.stringToMeaterLinkAddress(_cursor.getString(_cursorIndexOfIpAddress)));
        _item.setBlockFirmwareVersion(MEATERTypeConverters.stringToBlockVersion(_cursor.getString(_cursorIndexOfBlockFirmwareVersion)));
        _item.setMeaterPlusFirmwareVersion(MEATERTypeConverters.stringToBlockVersion(_cursor.getString(_cursorIndexOfMeaterPlusFirmwareVersion)));
        final boolean _tmpAppearsToHaveCookInProgress;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAppearsToHaveCookInProgress);
        _tmpAppearsToHaveCookInProgress = _tmp_1 != 0;
        _item.setAppearsToHaveCookInProgress(_tmpAppearsToHaveCookInProgress);
        final int _tmpMeaterPlusProbeRSSI;
        _tmpMeaterPlusProbeRSSI = _cursor.getInt(_cursorIndexOfMeaterPlusProbeRSSI);
        _item.setMeaterPlusProbeRSSI(_tmpMeaterPlusProbeRSSI);
        final int _tmpMeaterPlusBatteryLevel;
        _tmpMeaterPlusBatteryLevel = _cursor.getInt(_cursorIndexOfMeaterPlusBatteryLevel);
        _item.setMeaterPlusBatteryLevel(_tmpMeaterPlusBatteryLevel);
        final long _tmpLastSeenTime;
        _tmpLastSeenTime = _cursor.getLong(_cursorIndexOfLastSeenTime);
        _item.lastSeenTime = _tmpLastSeenTime;
        final boolean _tmpConnectedViaBLE;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConnectedViaBLE);
        _tmpConnectedViaBLE = _tmp_2 != 0;
        _item.setConnectedViaBLE(_tmpConnectedViaBLE);
        final boolean _tmpIsOnline;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_3 != 0;
        _item.setOnline(_tmpIsOnline);
        final long _tmpFirstSeenOnDevicesListScreenAsBle;
        _tmpFirstSeenOnDevicesListScreenAsBle = _cursor.getLong(_cursorIndexOfFirstSeenOnDevicesListScreenAsBle);
        _item.setFirstSeenOnDevicesListScreenAsBle(_tmpFirstSeenOnDevicesListScreenAsBle);
        _result.add(_item);
      }
      // Empty when no peripheral is paired, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a list instead of a single object, so a serial with no stored row gives an empty list;
   * getPeripheralWithSerialNumber runs the same SQL but returns only the first row or null.
   */
  @Override
  public List<MeaterPeripheral> findBySerialNumber(long serialNumber) {
    final String _sql = "select * FROM MeaterPeripherals WHERE serialNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The serial is bound as a long at position 1; the WHERE clause compares it with the stored
    // integer key.
    _statement.bindLong(_argIndex, serialNumber);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("macAddress");
      final int _cursorIndexOfDeviceNumber = _cursor.getColumnIndexOrThrow("device_number");
      final int _cursorIndexOfPaired = _cursor.getColumnIndexOrThrow("paired");
      final int _cursorIndexOfParentSerialNumber = _cursor.getColumnIndexOrThrow("parent_serialNumber");
      final int _cursorIndexOfConnectionMethod = _cursor.getColumnIndexOrThrow("connectionMethod");
      final int _cursorIndexOfBatteryLevel = _cursor.getColumnIndexOrThrow("batteryLevel");
      final int _cursorIndexOfIpAddress = _cursor.getColumnIndexOrThrow("ipAddress");
      final int _cursorIndexOfBlockFirmwareVersion = _cursor.getColumnIndexOrThrow("blockFirmwareVersion");
      final int _cursorIndexOfMeaterPlusFirmwareVersion = _cursor.getColumnIndexOrThrow("meaterPlusFirmwareVersion");
      final int _cursorIndexOfAppearsToHaveCookInProgress = _cursor.getColumnIndexOrThrow("appearsToHaveCookInProgress");
      final int _cursorIndexOfMeaterPlusProbeRSSI = _cursor.getColumnIndexOrThrow("meaterPlusProbeRSSI");
      final int _cursorIndexOfMeaterPlusBatteryLevel = _cursor.getColumnIndexOrThrow("meaterPlusBatteryLevel");
      final int _cursorIndexOfLastSeenTime = _cursor.getColumnIndexOrThrow("lastSeenTime");
      final int _cursorIndexOfConnectedViaBLE = _cursor.getColumnIndexOrThrow("connectedViaBLE");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfFirstSeenOnDevicesListScreenAsBle = _cursor.getColumnIndexOrThrow("firstSeenOnDevicesListScreenAsBle");
      final List<MeaterPeripheral> _result = new ArrayList<MeaterPeripheral>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeaterPeripheral _item;
        _item = new MeaterPeripheral();
        final long _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getLong(_cursorIndexOfSerialNumber);
        _item.serialNumber = _tmpSerialNumber;
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        _item.macAddress = _tmpMacAddress;
        final int _tmpDeviceNumber;
        _tmpDeviceNumber = _cursor.getInt(_cursorIndexOfDeviceNumber);
        _item.setDeviceNumber(_tmpDeviceNumber);
        final boolean _tmpPaired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPaired);
        _tmpPaired = _tmp != 0;
        _item.setPaired(_tmpPaired);
        final long _tmpParentSerialNumber;
        _tmpParentSerialNumber = _cursor.getLong(_cursorIndexOfParentSerialNumber);
        _item.setParentSerialNumber(_tmpParentSerialNumber);
        _item.setConnectionMethod(MEATERTypeConverters.intToConnectionMethod(_cursor.getInt(_cursorIndexOfConnectionMethod)));
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _item.setBatteryLevel(_tmpBatteryLevel);
        _item.setIpAddress(MEATERTypeConverters.stringToMeaterLinkAddress(_cursor.getString(_cursorIndexOfIpAddress)));
        _item.setBlockFirmwareVersion(MEATERTypeConverters.stringToBlockVersion(_cursor.getString(_cursorIndexOfBlockFirmwareVersion)));
        _item.setMeaterPlusFirmwareVersion(MEATERTypeConverters.stringToBlockVersion(_cursor.getString(_cursorIndexOfMeaterPlusFirmwareVersion)));
        final boolean _tmpAppearsToHaveCookInProgress;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAppearsToHaveCookInProgress);
        _tmpAppearsToHaveCookInProgress = _tmp_1 != 0;
        _item.setAppearsToHaveCookInProgress(_tmpAppearsToHaveCookInProgress);
        final int _tmpMeaterPlusProbeRSSI;
        _tmpMeaterPlusProbeRSSI = _cursor.getInt(_cursorIndexOfMeaterPlusProbeRSSI);
        _item.setMeaterPlusProbeRSSI(_tmpMeaterPlusProbeRSSI);
        final int _tmpMeaterPlusBatteryLevel;
        _tmpMeaterPlusBatteryLevel = _cursor.getInt(_cursorIndexOfMeaterPlusBatteryLevel);
        _item.setMeaterPlusBatteryLevel(_tmpMeaterPlusBatteryLevel);
        final long _tmpLastSeenTime;
        _tmpLastSeenTime = _cursor.getLong(_cursorIndexOfLastSeenTime);
        _item.lastSeenTime = _tmpLastSeenTime;
        final boolean _tmpConnectedViaBLE;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConnectedViaBLE);
        _tmpConnectedViaBLE = _tmp_2 != 0;
        _item.setConnectedViaBLE(_tmpConnectedViaBLE);
        final boolean _tmpIsOnline;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_3 != 0;
        _item.setOnline(_tmpIsOnline);
        final long _tmpFirstSeenOnDevicesListScreenAsBle;
        _tmpFirstSeenOnDevicesListScreenAsBle = _cursor.getLong(_cursorIndexOfFirstSeenOnDevicesListScreenAsBle);
        _item.setFirstSeenOnDevicesListScreenAsBle(_tmpFirstSeenOnDevicesListScreenAsBle);
        _result.add(_item);
      }
      // Callers that expect one peripheral take the first element after checking the list is not
      // empty.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches the argument as text against the stored string from meaterLinkAddressToString, so the
   * caller must pass the address in that same form. Because SQL equality with NULL is never true,
   * a null argument returns an empty list even when rows hold a NULL address.
   */
  @Override
  public List<MeaterPeripheral> findByIPAddress(String ipAddress) {
    final String _sql = "select * FROM MeaterPeripherals WHERE ipAddress = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address is bound as SQL NULL instead of throwing, which gives the empty result
    // described above.
    if (ipAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ipAddress);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("macAddress");
      final int _cursorIndexOfDeviceNumber = _cursor.getColumnIndexOrThrow("device_number");
      final int _cursorIndexOfPaired = _cursor.getColumnIndexOrThrow("paired");
      final int _cursorIndexOfParentSerialNumber = _cursor.getColumnIndexOrThrow("parent_serialNumber");
      final int _cursorIndexOfConnectionMethod = _cursor.getColumnIndexOrThrow("connectionMethod");
      final int _cursorIndexOfBatteryLevel = _cursor.getColumnIndexOrThrow("batteryLevel");
      final int _cursorIndexOfIpAddress = _cursor.getColumnIndexOrThrow("ipAddress");
      final int _cursorIndexOfBlockFirmwareVersion = _cursor.getColumnIndexOrThrow("blockFirmwareVersion");
      final int _cursorIndexOfMeaterPlusFirmwareVersion = _cursor.getColumnIndexOrThrow("meaterPlusFirmwareVersion");
      final int _cursorIndexOfAppearsToHaveCookInProgress = _cursor.getColumnIndexOrThrow("appearsToHaveCookInProgress");
      final int _cursorIndexOfMeaterPlusProbeRSSI = _cursor.getColumnIndexOrThrow("meaterPlusProbeRSSI");
      final int _cursorIndexOfMeaterPlusBatteryLevel = _cursor.getColumnIndexOrThrow("meaterPlusBatteryLevel");
      final int _cursorIndexOfLastSeenTime = _cursor.getColumnIndexOrThrow("lastSeenTime");
      final int _cursorIndexOfConnectedViaBLE = _cursor.getColumnIndexOrThrow("connectedViaBLE");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfFirstSeenOnDevicesListScreenAsBle = _cursor.getColumnIndexOrThrow("firstSeenOnDevicesListScreenAsBle");
      final List<MeaterPeripheral> _result = new ArrayList<MeaterPeripheral>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeaterPeripheral _item;
        _item = new MeaterPeripheral();
        final long _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getLong(_cursorIndexOfSerialNumber);
        _item.serialNumber = _tmpSerialNumber;
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        _item.macAddress = _tmpMacAddress;
        final int _tmpDeviceNumber;
        _tmpDeviceNumber = _cursor.getInt(_cursorIndexOfDeviceNumber);
        _item.setDeviceNumber(_tmpDeviceNumber);
        final boolean _tmpPaired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPaired);
        _tmpPaired = _tmp != 0;
        _item.setPaired(_tmpPaired);
        final long _tmpParentSerialNumber;
        _tmpParentSerialNumber = _cursor.getLong(_cursorIndexOfParentSerialNumber);
        _item.setParentSerialNumber(_tmpParentSerialNumber);
        _item.setConnectionMethod(MEATERTypeConverters.intToConnectionMethod(_cursor.getInt(_cursorIndexOfConnectionMethod)));
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _item.setBatteryLevel(_tmpBatteryLevel);
        // The stored text is parsed back into an address, so the returned items hold converted
        // addresses, not the string that was matched.
        _item.setIpAddress(MEATERTypeConverters.stringToMeaterLinkAddress(_cursor.getString(_cursorIndexOfIpAddress)));
        _item.setBlockFirmwareVersion(MEATERTypeConverters.stringToBlockVersion(_cursor.getString(_cursorIndexOfBlockFirmwareVersion)));
        _item.setMeaterPlusFirmwareVersion(MEATERTypeConverters.stringToBlockVersion(_cursor.getString(_cursorIndexOfMeaterPlusFirmwareVersion)));
        final boolean _tmpAppearsToHaveCookInProgress;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAppearsToHaveCookInProgress);
        _tmpAppearsToHaveCookInProgress = _tmp_1 != 0;
        _item.setAppearsToHaveCookInProgress(_tmpAppearsToHaveCookInProgress);
        final int _tmpMeaterPlusProbeRSSI;
        _tmpMeaterPlusProbeRSSI = _cursor.getInt(_cursorIndexOfMeaterPlusProbeRSSI);
        _item.setMeaterPlusProbeRSSI(_tmpMeaterPlusProbeRSSI);
        final int _tmpMeaterPlusBatteryLevel;
        _tmpMeaterPlusBatteryLevel = _cursor.getInt(_cursorIndexOfMeaterPlusBatteryLevel);
        _item.setMeaterPlusBatteryLevel(_tmpMeaterPlusBatteryLevel);
        final long _tmpLastSeenTime;
        _tmpLastSeenTime = _cursor.getLong(_cursorIndexOfLastSeenTime);
        _item.lastSeenTime = _tmpLastSeenTime;
        final boolean _tmpConnectedViaBLE;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConnectedViaBLE);
        _tmpConnectedViaBLE = _tmp_2 != 0;
        _item.setConnectedViaBLE(_tmpConnectedViaBLE);
        final boolean _tmpIsOnline;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_3 != 0;
        _item.setOnline(_tmpIsOnline);
        final long _tmpFirstSeenOnDevicesListScreenAsBle;
        _tmpFirstSeenOnDevicesListScreenAsBle = _cursor.getLong(_cursorIndexOfFirstSeenOnDevicesListScreenAsBle);
        _item.setFirstSeenOnDevicesListScreenAsBle(_tmpFirstSeenOnDevicesListScreenAsBle);
        _result.add(_item);
      }
      // Empty when no stored address matches the argument exactly.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same SELECT * as getAll but returns a one-time list with no change tracking, so it
   * suits callers that need the current rows once rather than updates.
   */
  @Override
  public List<MeaterPeripheral> allDevices() {
    final String _sql = "SELECT * FROM MeaterPeripherals";
    // Released in finally below, unlike the query in getAll, because this list is built once and
    // the query is not needed again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("macAddress");
      final int _cursorIndexOfDeviceNumber = _cursor.getColumnIndexOrThrow("device_number");
      final int _cursorIndexOfPaired = _cursor.getColumnIndexOrThrow("paired");
      final int _cursorIndexOfParentSerialNumber = _cursor.getColumnIndexOrThrow("parent_serialNumber");
      final int _cursorIndexOfConnectionMethod = _cursor.getColumnIndexOrThrow("connectionMethod");
      final int _cursorIndexOfBatteryLevel = _cursor.getColumnIndexOrThrow("batteryLevel");
      final int _cursorIndexOfIpAddress = _cursor.getColumnIndexOrThrow("ipAddress");
      final int _cursorIndexOfBlockFirmwareVersion = _cursor.getColumnIndexOrThrow("blockFirmwareVersion");
      final int _cursorIndexOfMeaterPlusFirmwareVersion = _cursor.getColumnIndexOrThrow("meaterPlusFirmwareVersion");
      final int _cursorIndexOfAppearsToHaveCookInProgress = _cursor.getColumnIndexOrThrow("appearsToHaveCookInProgress");
      final int _cursorIndexOfMeaterPlusProbeRSSI = _cursor.getColumnIndexOrThrow("meaterPlusProbeRSSI");
      final int _cursorIndexOfMeaterPlusBatteryLevel = _cursor.getColumnIndexOrThrow("meaterPlusBatteryLevel");
      final int _cursorIndexOfLastSeenTime = _cursor.getColumnIndexOrThrow("lastSeenTime");
      final int _cursorIndexOfConnectedViaBLE = _cursor.getColumnIndexOrThrow("connectedViaBLE");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfFirstSeenOnDevicesListScreenAsBle = _cursor.getColumnIndexOrThrow("firstSeenOnDevicesListScreenAsBle");
      final List<MeaterPeripheral> _result = new ArrayList<MeaterPeripheral>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeaterPeripheral _item;
        _item = new MeaterPeripheral();
        final long _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getLong(_cursorIndexOfSerialNumber);
        _item.serialNumber = _tmpSerialNumber;
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        _item.macAddress = _tmpMacAddress;
        final int _tmpDeviceNumber;
        _tmpDeviceNumber = _cursor.getInt(_cursorIndexOfDeviceNumber);
        _item.setDeviceNumber(_tmpDeviceNumber);
        final boolean _tmpPaired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPaired);
        _tmpPaired = _tmp != 0;
        _item.setPaired(_tmpPaired);
        final long _tmpParentSerialNumber;
        _tmpParentSerialNumber = _cursor.getLong(_cursorIndexOfParentSerialNumber);
        _item.setParentSerialNumber(_tmpParentSerialNumber);
        _item.setConnectionMethod(MEATERTypeConverters.intToConnectionMethod(_cursor.getInt(_cursorIndexOfConnectionMethod)));
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _item.setBatteryLevel(_tmpBatteryLevel);
        _item.setIpAddress(MEATERTypeConverters.stringToMeaterLinkAddress(_cursor.getString(_cursorIndexOfIpAddress)));
        _item.setBlockFirmwareVersion(MEATERTypeConverters.stringToBlockVersion(_cursor.getString(_cursorIndexOfBlockFirmwareVersion)));
        _item.setMeaterPlusFirmwareVersion(MEATERTypeConverters.stringToBlockVersion(_cursor.getString(_cursorIndexOfMeaterPlusFirmwareVersion)));
        final boolean _tmpAppearsToHaveCookInProgress;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAppearsToHaveCookInProgress);
        _tmpAppearsToHaveCookInProgress = _tmp_1 != 0;
        _item.setAppearsToHaveCookInProgress(_tmpAppearsToHaveCookInProgress);
        final int _tmpMeaterPlusProbeRSSI;
        _tmpMeaterPlusProbeRSSI = _cursor.getInt(_cursorIndexOfMeaterPlusProbeRSSI);
        _item.setMeaterPlusProbeRSSI(_tmpMeaterPlusProbeRSSI);
        final int _tmpMeaterPlusBatteryLevel;
        _tmpMeaterPlusBatteryLevel = _cursor.getInt(_cursorIndexOfMeaterPlusBatteryLevel);
        _item.setMeaterPlusBatteryLevel(_tmpMeaterPlusBatteryLevel);
        final long _tmpLastSeenTime;
        _tmpLastSeenTime = _cursor.getLong(_cursorIndexOfLastSeenTime);
        _item.lastSeenTime = _tmpLastSeenTime;
        final boolean _tmpConnectedViaBLE;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConnectedViaBLE);
        _tmpConnectedViaBLE = _tmp_2 != 0;
        _item.setConnectedViaBLE(_tmpConnectedViaBLE);
        final boolean _tmpIsOnline;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_3 != 0;
        _item.setOnline(_tmpIsOnline);
        final long _tmpFirstSeenOnDevicesListScreenAsBle;
        _tmpFirstSeenOnDevicesListScreenAsBle = _cursor.getLong(_cursorIndexOfFirstSeenOnDevicesListScreenAsBle);
        _item.setFirstSeenOnDevicesListScreenAsBle(_tmpFirstSeenOnDevicesListScreenAsBle);
        _result.add(_item);
      }
      // Holds every stored peripheral in cursor order; the SQL has no ORDER BY, so callers should
      // not rely on a particular order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first peripheral stored under serialNum, or null when there is none. Both this and
   * findBySerialNumber bind the serial at position 1 of the same query string.
   */
  @Override
  public MeaterPeripheral getPeripheralWithSerialNumber(long serialNum) {
    final String _sql = "select * FROM MeaterPeripherals WHERE serialNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, serialNum);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("macAddress");
      final int _cursorIndexOfDeviceNumber = _cursor.getColumnIndexOrThrow("device_number");
      final int _cursorIndexOfPaired = _cursor.getColumnIndexOrThrow("paired");
      final int _cursorIndexOfParentSerialNumber = _cursor.getColumnIndexOrThrow("parent_serialNumber");
      final int _cursorIndexOfConnectionMethod = _cursor.getColumnIndexOrThrow("connectionMethod");
      final int _cursorIndexOfBatteryLevel = _cursor.getColumnIndexOrThrow("batteryLevel");
      final int _cursorIndexOfIpAddress = _cursor.getColumnIndexOrThrow("ipAddress");
      final int _cursorIndexOfBlockFirmwareVersion = _cursor.getColumnIndexOrThrow("blockFirmwareVersion");
      final int _cursorIndexOfMeaterPlusFirmwareVersion = _cursor.getColumnIndexOrThrow("meaterPlusFirmwareVersion");
      final int _cursorIndexOfAppearsToHaveCookInProgress = _cursor.getColumnIndexOrThrow("appearsToHaveCookInProgress");
      final int _cursorIndexOfMeaterPlusProbeRSSI = _cursor.getColumnIndexOrThrow("meaterPlusProbeRSSI");
      final int _cursorIndexOfMeaterPlusBatteryLevel = _cursor.getColumnIndexOrThrow("meaterPlusBatteryLevel");
      final int _cursorIndexOfLastSeenTime = _cursor.getColumnIndexOrThrow("lastSeenTime");
      final int _cursorIndexOfConnectedViaBLE = _cursor.getColumnIndexOrThrow("connectedViaBLE");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfFirstSeenOnDevicesListScreenAsBle = _cursor.getColumnIndexOrThrow("firstSeenOnDevicesListScreenAsBle");
      final MeaterPeripheral _result;
      // moveToFirst positions on the first row only; if more than one row matched, the rest are
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new MeaterPeripheral();
        final long _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getLong(_cursorIndexOfSerialNumber);
        _result.serialNumber = _tmpSerialNumber;
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        _result.macAddress = _tmpMacAddress;
        final int _tmpDeviceNumber;
        _tmpDeviceNumber = _cursor.getInt(_cursorIndexOfDeviceNumber);
        _result.setDeviceNumber(_tmpDeviceNumber);
        final boolean _tmpPaired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPaired);
        _tmpPaired = _tmp != 0;
        _result.setPaired(_tmpPaired);
        final long _tmpParentSerialNumber;
        _tmpParentSerialNumber = _cursor.getLong(_cursorIndexOfParentSerialNumber);
        _result.setParentSerialNumber(_tmpParentSerialNumber);
        _result.setConnectionMethod(MEATERTypeConverters.intToConnectionMethod(_cursor.getInt(_cursorIndexOfConnectionMethod)));
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _result.setBatteryLevel(_tmpBatteryLevel);
        _result.setIpAddress(MEATERTypeConverters.stringToMeaterLinkAddress(_cursor.getString(_cursorIndexOfIpAddress)));
        _result.setBlockFirmwareVersion(MEATERTypeConverters.stringToBlockVersion(_cursor.getString(_cursorIndexOfBlockFirmwareVersion)));
        _result.setMeaterPlusFirmwareVersion(MEATERTypeConverters.stringToBlockVersion(_cursor.getString(_cursorIndexOfMeaterPlusFirmwareVersion)));
        final boolean _tmpAppearsToHaveCookInProgress;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAppearsToHaveCookInProgress);
        _tmpAppearsToHaveCookInProgress = _tmp_1 != 0;
        _result.setAppearsToHaveCookInProgress(_tmpAppearsToHaveCookInProgress);
        final int _tmpMeaterPlusProbeRSSI;
        _tmpMeaterPlusProbeRSSI = _cursor.getInt(_cursorIndexOfMeaterPlusProbeRSSI);
        _result.setMeaterPlusProbeRSSI(_tmpMeaterPlusProbeRSSI);
        final int _tmpMeaterPlusBatteryLevel;
        _tmpMeaterPlusBatteryLevel = _cursor.getInt(_cursorIndexOfMeaterPlusBatteryLevel);
        _result.setMeaterPlusBatteryLevel(_tmpMeaterPlusBatteryLevel);
        final long _tmpLastSeenTime;
        _tmpLastSeenTime = _cursor.getLong(_cursorIndexOfLastSeenTime);
        _result.lastSeenTime = _tmpLastSeenTime;
        final boolean _tmpConnectedViaBLE;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConnectedViaBLE);
        _tmpConnectedViaBLE = _tmp_2 != 0;
        _result.setConnectedViaBLE(_tmpConnectedViaBLE);
        final boolean _tmpIsOnline;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_3 != 0;
        _result.setOnline(_tmpIsOnline);
        final long _tmpFirstSeenOnDevicesListScreenAsBle;
        _tmpFirstSeenOnDevicesListScreenAsBle = _cursor.getLong(_cursorIndexOfFirstSeenOnDevicesListScreenAsBle);
        _result.setFirstSeenOnDevicesListScreenAsBle(_tmpFirstSeenOnDevicesListScreenAsBle);
      } else {
        // No matching row gives null, so callers must check before using the result; for example,
        // a serial that was never inserted or was removed by delete returns null here.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released after the cursor closes on both paths, including the null result.
      _statement.release();
    }
  }
}
