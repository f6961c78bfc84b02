/*
 * Stores MeaterProbe objects in the MeaterProbes table through a RoomDatabase and reads them back
 * as lists, as single rows, or as an observable LiveData list. The constructor builds each
 * statement once: three entity adapters that bind all thirty columns from a probe, and four shared
 * statements for the fixed deletes and the paired-flag update, which the write methods acquire and
 * release around each call. Every write runs inside a beginTransaction, setTransactionSuccessful,
 * endTransaction bracket, so an exception rolls it back. Every read opens a cursor and looks up
 * column indexes by name. It builds each probe from serialNumber, ProbeId and address, fills the
 * remaining fields through setters and public fields, and closes the cursor in a finally block.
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
import model.MeaterProbe;

/**
 * Implements MeaterProbeDao on top of one RoomDatabase. The unchecked suppression covers the
 * raw-typed adapter fields, whose generic insert and handle methods are called here with
 * MeaterProbe values. The class holds no mutable state of its own beyond the reusable statements
 * built in the constructor.
 */
@SuppressWarnings("unchecked")
public class MeaterProbeDao_Impl implements MeaterProbeDao {
  /**
   * The database that every adapter, shared statement and query runs against. It also supplies the
   * transaction calls used by each write and the invalidation tracker that getAll registers with.
   */
  private final RoomDatabase __db;

  /**
   * Adapter whose SQL is INSERT OR REPLACE. If the new row conflicts with an existing row on a
   * unique or primary key of the table, SQLite deletes that row and inserts the new one instead of
   * failing the insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMeaterProbe;

  /**
   * Deletes rows by serialNumber only. The other fields of the probe passed to delete are ignored,
   * so a probe object that carries just the right serial number is enough to remove its row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMeaterProbe;

  /**
   * Rewrites all thirty columns of the row whose serialNumber matches the probe. Because of OR
   * ABORT, a constraint violation throws, and the surrounding transaction in update is then rolled
   * back.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMeaterProbe;

  /**
   * Reusable statement behind deleteWithAddress. Each acquire in the calling method is paired with
   * a release in its finally block, so the statement can be used again on the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWithAddress;

  /**
   * Reusable statement behind deleteProbeWithSerialNumber. It is acquired and released around each
   * call, in the same way as the address delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProbeWithSerialNumber;

  /**
   * Reusable statement behind updateWithAddress. It changes a single column of every row with a
   * given address and leaves the other columns as they are.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateWithAddress;

  /**
   * Reusable statement behind deleteAll. It has no placeholders, so nothing is bound between
   * acquire and execute.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only creates the adapter and statement objects. Each createQuery supplies the SQL text, and
   * the library compiles that SQL when the statement is acquired, so no SQL runs while this
   * constructor executes.
   */
  public MeaterProbeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The order of the column list in this query fixes the bind positions below: position n binds
    // the n-th listed column. Adding or reordering a column therefore means changing this query,
    // every bind index here and in the update adapter, and the column reads in each query method.
    this.__insertionAdapterOfMeaterProbe = new EntityInsertionAdapter<MeaterProbe>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MeaterProbes`(`InternalTemp`,`AmbientTemp`,`PeakTemp`,`SignalStrength`,`BatteryLevel`,`TimeRemaining`,`ProbeId`,`CookId`,`TargetTemperature`,`CookState`,`MeatType`,`CutType`,`CookType`,`alarms`,`CookName`,`address`,`deviceId`,`serialNumber`,`type`,`paired`,`connected`,`meaterPlusBatteryLevel`,`meaterPlusProbeConnected`,`meaterPlusProbeRSSI`,`meaterPlusProbeNumber`,`meaterPlusProbeSerialNumber`,`meaterPlusProbeFirmwareVersion`,`prevTimeRemaining`,`cookStartTime`,`firmwareVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeaterProbe value) {
        // Positions 1 to 9 bind numeric getters directly as longs. For example, an internal
        // temperature of 150 is stored as the integer 150, and getInt later returns the same
        // value.
        stmt.bindLong(1, value.getInternalTempX());
        stmt.bindLong(2, value.getAmbientTempX());
        stmt.bindLong(3, value.getPeakTempX());
        stmt.bindLong(4, value.getSignalStrength());
        stmt.bindLong(5, value.getBatteryLevel());
        stmt.bindLong(6, value.getTimeRemaining());
        stmt.bindLong(7, value.getProbeId());
        stmt.bindLong(8, value.getCookId());
        stmt.bindLong(9, value.getTargetTemperature());
        // Fields with their own types go through MEATERTypeConverters and are stored as integers.
        // The query methods reverse each one with the matching intTo converter, so the two
        // directions must stay paired whenever a converter changes.
        stmt.bindLong(10, MEATERTypeConverters.probeCookStateToInt(value.getCookState()));
        stmt.bindLong(11, MEATERTypeConverters.meatTypeToInt(value.getMeatType()));
        stmt.bindLong(12, MEATERTypeConverters.cutTypeToInt(value.getCutType()));
        stmt.bindLong(13, MEATERTypeConverters.cookTypeToInt(value.getCookType()));
        // The alarm list is turned into a single string for column 14. When the converter returns
        // null, the column is stored as SQL NULL rather than passed to bindString.
        final String _tmp;
        _tmp = MEATERTypeConverters.UiAlarmListToString(value.getAlarms());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        // Nullable strings are bound with bindNull when they are absent. Position 15 is CookName,
        // 16 is address and 17 is deviceId.
        if (value.getCookName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCookName());
        }
        if (value.address == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.address);
        }
        if (value.deviceId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.deviceId);
        }
        // serialNumber and type are read from public fields rather than getters. The query methods
        // also write them back as fields, so this pairing matters if those fields are ever
        // encapsulated.
        stmt.bindLong(18, value.serialNumber);
        stmt.bindLong(19, value.type);
        // SQLite has no boolean type, so each flag becomes 1 or 0. For example, paired set to true
        // is stored as 1 and is read back as true, because the query methods test the stored value
        // for != 0.
        final int _tmp_1;
        _tmp_1 = value.paired ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.connected ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        // Positions 22 to 26 carry the meaterPlus values. Position 23 is a flag encoded as 1 or 0,
        // and the others are bound as plain numbers.
        stmt.bindLong(22, value.getMeaterPlusBatteryLevel());
        final int _tmp_3;
        _tmp_3 = value.meaterPlusProbeConnected ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        stmt.bindLong(24, value.getMeaterPlusProbeRSSI());
        stmt.bindLong(25, value.getMeaterPlusProbeNumber());
        stmt.bindLong(26, value.getMeaterPlusProbeSerialNumber());
        // Column 27 is nullable, so a probe without a meaterPlus firmware version stores NULL
        // instead of making bindString fail.
        if (value.getMeaterPlusProbeFirmwareVersion() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getMeaterPlusProbeFirmwareVersion());
        }
        // Positions 28 and 29 are bound as longs from their getters without any conversion.
        stmt.bindLong(28, value.getPrevTimeRemaining());
        stmt.bindLong(29, value.getCookStartTime());
        // Column 30 is the last column in the list. Like the other strings, it stores NULL when no
        // firmware version is set.
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getFirmwareVersion());
        }
      }
    };
    // This deletion adapter treats serialNumber as the identity of a row. The update adapter and
    // deleteProbeWithSerialNumber match rows on the same column.
    this.__deletionAdapterOfMeaterProbe = new EntityDeletionOrUpdateAdapter<MeaterProbe>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MeaterProbes` WHERE `serialNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeaterProbe value) {
        // The query has one placeholder, so only the serial number is bound. A probe whose address
        // differs from the stored row but whose serial number matches still deletes that row.
        stmt.bindLong(1, value.serialNumber);
      }
    };
    // The SET list follows the same column order as the INSERT. Its thirty values are followed by
    // one extra placeholder for the WHERE clause.
    this.__updateAdapterOfMeaterProbe = new EntityDeletionOrUpdateAdapter<MeaterProbe>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MeaterProbes` SET `InternalTemp` = ?,`AmbientTemp` = ?,`PeakTemp` = ?,`SignalStrength` = ?,`BatteryLevel` = ?,`TimeRemaining` = ?,`ProbeId` = ?,`CookId` = ?,`TargetTemperature` = ?,`CookState` = ?,`MeatType` = ?,`CutType` = ?,`CookType` = ?,`alarms` = ?,`CookName` = ?,`address` = ?,`deviceId` = ?,`serialNumber` = ?,`type` = ?,`paired` = ?,`connected` = ?,`meaterPlusBatteryLevel` = ?,`meaterPlusProbeConnected` = ?,`meaterPlusProbeRSSI` = ?,`meaterPlusProbeNumber` = ?,`meaterPlusProbeSerialNumber` = ?,`meaterPlusProbeFirmwareVersion` = ?,`prevTimeRemaining` = ?,`cookStartTime` = ?,`firmwareVersion` = ? WHERE `serialNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeaterProbe value) {
        // Positions 1 to 30 bind exactly as in the insertion adapter. Only position 31, the WHERE
        // value, is extra, so any column change must be made in both places.
        stmt.bindLong(1, value.getInternalTempX());
        stmt.bindLong(2, value.getAmbientTempX());
        stmt.bindLong(3, value.getPeakTempX());
        stmt.bindLong(4, value.getSignalStrength());
        stmt.bindLong(5, value.getBatteryLevel());
        stmt.bindLong(6, value.getTimeRemaining());
        stmt.bindLong(7, value.getProbeId());
        stmt.bindLong(8, value.getCookId());
        stmt.bindLong(9, value.getTargetTemperature());
        // These use the same converters as the insert path, so a row rewritten here decodes the
        // same way as a freshly inserted one.
        stmt.bindLong(10, MEATERTypeConverters.probeCookStateToInt(value.getCookState()));
        stmt.bindLong(11, MEATERTypeConverters.meatTypeToInt(value.getMeatType()));
        stmt.bindLong(12, MEATERTypeConverters.cutTypeToInt(value.getCutType()));
        stmt.bindLong(13, MEATERTypeConverters.cookTypeToInt(value.getCookType()));
        // The alarm list follows the same null rule as on insert: a null result from the converter
        // becomes SQL NULL in column 14.
        final String _tmp;
        _tmp = MEATERTypeConverters.UiAlarmListToString(value.getAlarms());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        if (value.getCookName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCookName());
        }
        // Address and deviceId are nullable public fields. Each is bound as NULL when unset, so an
        // update can also clear a previously stored value.
        if (value.address == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.address);
        }
        if (value.deviceId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.deviceId);
        }
        // serialNumber is bound both here, as a SET value, and at position 31, as the match key.
        // Both values come from the same object, so this update never changes a row's serial
        // number.
        stmt.bindLong(18, value.serialNumber);
        stmt.bindLong(19, value.type);
        final int _tmp_1;
        // The three flags are encoded as 1 or 0, matching the != 0 decoding in the query methods.
        _tmp_1 = value.paired ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.connected ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        stmt.bindLong(22, value.getMeaterPlusBatteryLevel());
        final int _tmp_3;
        _tmp_3 = value.meaterPlusProbeConnected ? 1 : 0;
        stmt.bindLong(23, _tmp_3);
        stmt.bindLong(24, value.getMeaterPlusProbeRSSI());
        stmt.bindLong(25, value.getMeaterPlusProbeNumber());
        stmt.bindLong(26, value.getMeaterPlusProbeSerialNumber());
        // Column 27 is nullable, exactly as in the insert binding.
        if (value.getMeaterPlusProbeFirmwareVersion() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getMeaterPlusProbeFirmwareVersion());
        }
        stmt.bindLong(28, value.getPrevTimeRemaining());
        stmt.bindLong(29, value.getCookStartTime());
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getFirmwareVersion());
        }
        // The WHERE placeholder selects the row to rewrite. If no row has this serial number, the
        // update changes nothing and does not throw.
        stmt.bindLong(31, value.serialNumber);
      }
    };
    // The query has one placeholder for the address. It deletes every row that has that address,
    // not only the first one.
    this.__preparedStmtOfDeleteWithAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MeaterProbes WHERE address = ?";
        return _query;
      }
    };
    // Deletes by serial number, the same row identity that the delete and update adapters use,
    // without needing a probe object.
    this.__preparedStmtOfDeleteProbeWithSerialNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MeaterProbes WHERE serialNumber = ?";
        return _query;
      }
    };
    // Sets only the paired column and leaves the rest of each matching row untouched. Placeholder
    // 1 is the flag and placeholder 2 is the address.
    this.__preparedStmtOfUpdateWithAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE  MeaterProbes set paired = ? WHERE address = ?";
        return _query;
      }
    };
    // Has no WHERE clause and no placeholders, so executing it empties the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MeaterProbes";
        return _query;
      }
    };
  }

  /**
   * Runs the insertion adapter inside its own transaction. If binding or executing throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the insert back.
   */
  @Override
  public void insert(final MeaterProbe probe) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeaterProbe.insert(probe);
      // This call must come after the write and before endTransaction, because endTransaction
      // commits only when this flag has been set.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in a finally block so the transaction is closed even when the write throws. Without
      // it, the database would be left inside an open transaction.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose serialNumber matches the probe, inside its own transaction with the same
   * commit-or-rollback rule as insert.
   */
  @Override
  public void delete(final MeaterProbe probe) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, and that number is discarded here. Deleting a
      // probe that has no matching row is therefore silent, not an error.
      __deletionAdapterOfMeaterProbe.handle(probe);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates any number of probes in one transaction, so either all of the updates are committed
   * or, if one throws, none of them are.
   */
  @Override
  public void update(final MeaterProbe... probes) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the single compiled UPDATE once per probe, in array order. A call with
      // no probes updates nothing and still commits an empty transaction.
      __updateAdapterOfMeaterProbe.handleMultiple(probes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every probe stored under the given address, in one transaction.
   */
  @Override
  public void deleteWithAddress(final String address) {
    // The shared statement is acquired before the transaction starts and released after it ends.
    // While it is held, another call receives a separate statement instead of rebinding this one
    // mid-use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithAddress.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null address is bound as SQL NULL. Because address = NULL is never true in SQL, that
      // call deletes no rows.
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, address);
      }
      // executeUpdateDelete returns the count of affected rows, which this method does not use, so
      // zero matches is not reported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes last so the statement goes back for reuse only after the transaction has
      // finished.
      __preparedStmtOfDeleteWithAddress.release(_stmt);
    }
  }

  /**
   * Deletes by serial number alone, matching the same row that delete(MeaterProbe) would remove
   * for a probe with this serial number.
   */
  @Override
  public void deleteProbeWithSerialNumber(final long serialNumber) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProbeWithSerialNumber.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The serial number is a Java long, so it binds without any narrowing before
      // executeUpdateDelete runs.
      _stmt.bindLong(_argIndex, serialNumber);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProbeWithSerialNumber.release(_stmt);
    }
  }

  /**
   * The boolean parameter named isConnected is written to the paired column, not to connected.
   * Every row that shares the address receives the same value.
   */
  @Override
  public void updateWithAddress(final boolean isConnected, final String address) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWithAddress.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // true binds 1 and false binds 0, the same encoding that the query methods decode with != 0.
      _tmp = isConnected ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      // The index is set to 2 because the address fills the second placeholder of the UPDATE,
      // after the flag.
      _argIndex = 2;
      // A null address binds NULL, which matches no row, so nothing is updated in that case.
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, address);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWithAddress.release(_stmt);
    }
  }

  /**
   * Empties the table with a single statement inside a transaction. There is nothing to bind
   * between acquire and execute.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns at once without querying. The query runs later, whenever the LiveData is active and
   * has been invalidated, and yields rows ordered by serialNumber ascending.
   */
  @Override
  public LiveData<List<MeaterProbe>> getAll() {
    final String _sql = "SELECT * FROM MeaterProbes ORDER BY serialNumber";
    // Zero bind arguments. The pooled query object is kept for the lifetime of the LiveData
    // instead of being released after one run, because compute may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MeaterProbe>>() {
      // Held in a field because the invalidation tracker keeps only a weak reference to the
      // observer. Without this strong reference, the observer could be garbage collected and
      // updates would stop.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MeaterProbe> compute() {
        // The observer is registered lazily on the first compute, so creating the LiveData alone
        // does no database work. The null check keeps it to a single registration.
        if (_observer == null) {
          // Watches only the MeaterProbes table. Any committed write to that table, such as an
          // insert, delete, update or the paired-flag change, triggers onInvalidated.
          _observer = new InvalidationTracker.Observer("MeaterProbes") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the LiveData as stale, so compute runs again and active observers
              // receive a freshly read list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Executes the query on the thread that runs compute. The cursor is closed in finally, but
        // the statement is kept because the next compute reuses it.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per query rather than once per row.
          // getColumnIndexOrThrow throws if a column is missing, so a schema mismatch fails here
          // instead of reading the wrong column.
          final int _cursorIndexOfInternalTempX = _cursor.getColumnIndexOrThrow("InternalTemp");
          final int _cursorIndexOfAmbientTempX = _cursor.getColumnIndexOrThrow("AmbientTemp");
          final int _cursorIndexOfPeakTempX = _cursor.getColumnIndexOrThrow("PeakTemp");
          final int _cursorIndexOfSignalStrength = _cursor.getColumnIndexOrThrow("SignalStrength");
          final int _cursorIndexOfBatteryLevel = _cursor.getColumnIndexOrThrow("BatteryLevel");
          final int _cursorIndexOfTimeRemaining = _cursor.getColumnIndexOrThrow("TimeRemaining");
          final int _cursorIndexOfProbeId = _cursor.getColumnIndexOrThrow("ProbeId");
          final int _cursorIndexOfCookId = _cursor.getColumnIndexOrThrow("CookId");
          final int _cursorIndexOfTargetTemperature = _cursor.getColumnIndexOrThrow("TargetTemperature");
          final int _cursorIndexOfCookState = _cursor.getColumnIndexOrThrow("CookState");
          final int _cursorIndexOfMeatType = _cursor.getColumnIndexOrThrow("MeatType");
          final int _cursorIndexOfCutType = _cursor.getColumnIndexOrThrow("CutType");
          final int _cursorIndexOfCookType = _cursor.getColumnIndexOrThrow("CookType");
          final int _cursorIndexOfAlarms = _cursor.getColumnIndexOrThrow("alarms");
          final int _cursorIndexOfCookName = _cursor.getColumnIndexOrThrow("CookName");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
          final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfPaired = _cursor.getColumnIndexOrThrow("paired");
          final int _cursorIndexOfConnected = _cursor.getColumnIndexOrThrow("connected");
          final int _cursorIndexOfMeaterPlusBatteryLevel = _cursor.getColumnIndexOrThrow("meaterPlusBatteryLevel");
          final int _cursorIndexOfMeaterPlusProbeConnected = _cursor.getColumnIndexOrThrow("meaterPlusProbeConnected");
          final int _cursorIndexOfMeaterPlusProbeRSSI = _cursor.getColumnIndexOrThrow("meaterPlusProbeRSSI");
          final int _cursorIndexOfMeaterPlusProbeNumber = _cursor.getColumnIndexOrThrow("meaterPlusProbeNumber");
          final int _cursorIndexOfMeaterPlusProbeSerialNumber = _cursor.getColumnIndexOrThrow("meaterPlusProbeSerialNumber");
          final int _cursorIndexOfMeaterPlusProbeFirmwareVersion = _cursor.getColumnIndexOrThrow("meaterPlusProbeFirmwareVersion");
          final int _cursorIndexOfPrevTimeRemaining = _cursor.getColumnIndexOrThrow("prevTimeRemaining");
          final int _cursorIndexOfCookStartTime = _cursor.getColumnIndexOrThrow("cookStartTime");
          final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
          // The list is sized by the cursor's row count. An empty table yields an empty list,
          // never null.
          final List<MeaterProbe> _result = new ArrayList<MeaterProbe>(_cursor.getCount());
          // Each pass builds one probe from the current row. Rows are added in the ORDER BY
          // serialNumber sequence that the query imposes.
          while(_cursor.moveToNext()) {
            final MeaterProbe _item;
            final int _tmpProbeId;
            // ProbeId, address and serialNumber are read first because they are the constructor
            // arguments. Every other value is applied after construction.
            _tmpProbeId = _cursor.getInt(_cursorIndexOfProbeId);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final long _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getLong(_cursorIndexOfSerialNumber);
            // The constructor takes serial number, probe id and address in that order, which
            // differs from the order in which they were read above.
            _item = new MeaterProbe(_tmpSerialNumber,_tmpProbeId,_tmpAddress);
            final int _tmpInternalTempX;
            // The three temperature readings are restored as ints through their setters, the
            // reverse of positions 1 to 3 in the bind code.
            _tmpInternalTempX = _cursor.getInt(_cursorIndexOfInternalTempX);
            _item.setInternalTempX(_tmpInternalTempX);
            final int _tmpAmbientTempX;
            _tmpAmbientTempX = _cursor.getInt(_cursorIndexOfAmbientTempX);
            _item.setAmbientTempX(_tmpAmbientTempX);
            final int _tmpPeakTempX;
            _tmpPeakTempX = _cursor.getInt(_cursorIndexOfPeakTempX);
            _item.setPeakTempX(_tmpPeakTempX);
            final int _tmpSignalStrength;
            _tmpSignalStrength = _cursor.getInt(_cursorIndexOfSignalStrength);
            _item.setSignalStrength(_tmpSignalStrength);
            final int _tmpBatteryLevel;
            _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
            _item.setBatteryLevel(_tmpBatteryLevel);
            final int _tmpTimeRemaining;
            _tmpTimeRemaining = _cursor.getInt(_cursorIndexOfTimeRemaining);
            _item.setTimeRemaining(_tmpTimeRemaining);
            // CookId is read with getLong, while most of the other numeric columns in this loop
            // use getInt.
            final long _tmpCookId;
            _tmpCookId = _cursor.getLong(_cursorIndexOfCookId);
            _item.setCookId(_tmpCookId);
            final int _tmpTargetTemperature;
            _tmpTargetTemperature = _cursor.getInt(_cursorIndexOfTargetTemperature);
            _item.setTargetTemperature(_tmpTargetTemperature);
            // Stored integers are turned back into their types by the intTo converters. For
            // example, the CookState integer goes through intToProbeCookState, the inverse of the
            // converter used when binding.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCookState);
            _item.setCookState(MEATERTypeConverters.intToProbeCookState(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMeatType);
            _item.setMeatType(MEATERTypeConverters.intToMeatType(_tmp_1));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCutType);
            _item.setCutType(MEATERTypeConverters.intToCutType(_tmp_2));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCookType);
            _item.setCookType(MEATERTypeConverters.intToCookType(_tmp_3));
            // The alarm text may be NULL in the table. It is passed to stringToUiAlarm unchanged,
            // and that converter decides what a null string becomes.
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAlarms);
            _item.setAlarms(MEATERTypeConverters.stringToUiAlarm(_tmp_4));
            final String _tmpCookName;
            _tmpCookName = _cursor.getString(_cursorIndexOfCookName);
            _item.setCookName(_tmpCookName);
            // deviceId and type are assigned straight to public fields, mirroring the bind side,
            // which reads them as fields.
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.deviceId = _tmpDeviceId;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.type = _tmpType;
            // Any non-zero stored value counts as true: 1 gives true and 0 gives false.
            final boolean _tmpPaired;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPaired);
            _tmpPaired = _tmp_5 != 0;
            _item.paired = _tmpPaired;
            final boolean _tmpConnected;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfConnected);
            _tmpConnected = _tmp_6 != 0;
            _item.connected = _tmpConnected;
            final int _tmpMeaterPlusBatteryLevel;
            _tmpMeaterPlusBatteryLevel = _cursor.getInt(_cursorIndexOfMeaterPlusBatteryLevel);
            _item.setMeaterPlusBatteryLevel(_tmpMeaterPlusBatteryLevel);
            // The meaterPlus connection flag uses the same != 0 decoding as paired and connected.
            final boolean _tmpMeaterPlusProbeConnected;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfMeaterPlusProbeConnected);
            _tmpMeaterPlusProbeConnected = _tmp_7 != 0;
            _item.meaterPlusProbeConnected = _tmpMeaterPlusProbeConnected;
            final int _tmpMeaterPlusProbeRSSI;
            _tmpMeaterPlusProbeRSSI = _cursor.getInt(_cursorIndexOfMeaterPlusProbeRSSI);
            _item.setMeaterPlusProbeRSSI(_tmpMeaterPlusProbeRSSI);
            final int _tmpMeaterPlusProbeNumber;
            _tmpMeaterPlusProbeNumber = _cursor.getInt(_cursorIndexOfMeaterPlusProbeNumber);
            _item.setMeaterPlusProbeNumber(_tmpMeaterPlusProbeNumber);
            // The meaterPlus serial number is read with getLong, matching its bind as a long at
            // position 26.
            final long _tmpMeaterPlusProbeSerialNumber;
            _tmpMeaterPlusProbeSerialNumber = _cursor.getLong(_cursorIndexOfMeaterPlusProbeSerialNumber);
            _item.setMeaterPlusProbeSerialNumber(_tmpMeaterPlusProbeSerialNumber);
            final String _tmpMeaterPlusProbeFirmwareVersion;
            _tmpMeaterPlusProbeFirmwareVersion = _cursor.getString(_cursorIndexOfMeaterPlusProbeFirmwareVersion);
            _item.setMeaterPlusProbeFirmwareVersion(_tmpMeaterPlusProbeFirmwareVersion);
            final int _tmpPrevTimeRemaining;
            _tmpPrevTimeRemaining = _cursor.getInt(_cursorIndexOfPrevTimeRemaining);
            _item.setPrevTimeRemaining(_tmpPrevTimeRemaining);
            final int _tmpCookStartTime;
            _tmpCookStartTime = _cursor.getInt(_cursorIndexOfCookStartTime);
            _item.setCookStartTime(_tmpCookStartTime);
            final String _tmpFirmwareVersion;
            _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            _item.setFirmwareVersion(_tmpFirmwareVersion);
            // The finished probe is appended in cursor order. No object is shared between rows.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned to the pool only when this ComputableLiveData is garbage
      // collected, because until then each invalidation may run it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs synchronously on the calling thread and returns the rows ordered by address. Unlike
   * getAll, it reads once and does not register for changes.
   */
  @Override
  public List<MeaterProbe> getScanResults() {
    final String _sql = "SELECT * FROM MeaterProbes ORDER BY address";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // No arguments were bound, since the query has no placeholders, so the query can run directly.
    final Cursor _cursor = __db.query(_statement);
    try {
      // The same thirty name lookups as in getAll. Any missing column throws before a single row
      // is read.
      final int _cursorIndexOfInternalTempX = _cursor.getColumnIndexOrThrow("InternalTemp");
      final int _cursorIndexOfAmbientTempX = _cursor.getColumnIndexOrThrow("AmbientTemp");
      final int _cursorIndexOfPeakTempX = _cursor.getColumnIndexOrThrow("PeakTemp");
      final int _cursorIndexOfSignalStrength = _cursor.getColumnIndexOrThrow("SignalStrength");
      final int _cursorIndexOfBatteryLevel = _cursor.getColumnIndexOrThrow("BatteryLevel");
      final int _cursorIndexOfTimeRemaining = _cursor.getColumnIndexOrThrow("TimeRemaining");
      final int _cursorIndexOfProbeId = _cursor.getColumnIndexOrThrow("ProbeId");
      final int _cursorIndexOfCookId = _cursor.getColumnIndexOrThrow("CookId");
      final int _cursorIndexOfTargetTemperature = _cursor.getColumnIndexOrThrow("TargetTemperature");
      final int _cursorIndexOfCookState = _cursor.getColumnIndexOrThrow("CookState");
      final int _cursorIndexOfMeatType = _cursor.getColumnIndexOrThrow("MeatType");
      final int _cursorIndexOfCutType = _cursor.getColumnIndexOrThrow("CutType");
      final int _cursorIndexOfCookType = _cursor.getColumnIndexOrThrow("CookType");
      final int _cursorIndexOfAlarms = _cursor.getColumnIndexOrThrow("alarms");
      final int _cursorIndexOfCookName = _cursor.getColumnIndexOrThrow("CookName");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPaired = _cursor.getColumnIndexOrThrow("paired");
      final int _cursorIndexOfConnected = _cursor.getColumnIndexOrThrow("connected");
      final int _cursorIndexOfMeaterPlusBatteryLevel = _cursor.getColumnIndexOrThrow("meaterPlusBatteryLevel");
      final int _cursorIndexOfMeaterPlusProbeConnected = _cursor.getColumnIndexOrThrow("meaterPlusProbeConnected");
      final int _cursorIndexOfMeaterPlusProbeRSSI = _cursor.getColumnIndexOrThrow("meaterPlusProbeRSSI");
      final int _cursorIndexOfMeaterPlusProbeNumber = _cursor.getColumnIndexOrThrow("meaterPlusProbeNumber");
      final int _cursorIndexOfMeaterPlusProbeSerialNumber = _cursor.getColumnIndexOrThrow("meaterPlusProbeSerialNumber");
      final int _cursorIndexOfMeaterPlusProbeFirmwareVersion = _cursor.getColumnIndexOrThrow("meaterPlusProbeFirmwareVersion");
      final int _cursorIndexOfPrevTimeRemaining = _cursor.getColumnIndexOrThrow("prevTimeRemaining");
      final int _cursorIndexOfCookStartTime = _cursor.getColumnIndexOrThrow("cookStartTime");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
      // Sized by the row count. An empty table returns an empty list.
      final List<MeaterProbe> _result = new ArrayList<MeaterProbe>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeaterProbe _item;
        final int _tmpProbeId;
        _tmpProbeId = _cursor.getInt(_cursorIndexOfProbeId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final long _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getLong(_cursorIndexOfSerialNumber);
        // The three identity columns go into the constructor, and the rest of the row is applied
        // through setters and fields below.
        _item = new MeaterProbe(_tmpSerialNumber,_tmpProbeId,_tmpAddress);
        final int _tmpInternalTempX;
        _tmpInternalTempX = _cursor.getInt(_cursorIndexOfInternalTempX);
        _item.setInternalTempX(_tmpInternalTempX);
        final int _tmpAmbientTempX;
        _tmpAmbientTempX = _cursor.getInt(_cursorIndexOfAmbientTempX);
        _item.setAmbientTempX(_tmpAmbientTempX);
        final int _tmpPeakTempX;
        _tmpPeakTempX = _cursor.getInt(_cursorIndexOfPeakTempX);
        _item.setPeakTempX(_tmpPeakTempX);
        final int _tmpSignalStrength;
        _tmpSignalStrength = _cursor.getInt(_cursorIndexOfSignalStrength);
        _item.setSignalStrength(_tmpSignalStrength);
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _item.setBatteryLevel(_tmpBatteryLevel);
        final int _tmpTimeRemaining;
        _tmpTimeRemaining = _cursor.getInt(_cursorIndexOfTimeRemaining);
        _item.setTimeRemaining(_tmpTimeRemaining);
        final long _tmpCookId;
        _tmpCookId = _cursor.getLong(_cursorIndexOfCookId);
        _item.setCookId(_tmpCookId);
        final int _tmpTargetTemperature;
        _tmpTargetTemperature = _cursor.getInt(_cursorIndexOfTargetTemperature);
        _item.setTargetTemperature(_tmpTargetTemperature);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCookState);
        // The integer-to-type converters here must stay in step with the insert and update
        // binding.
        _item.setCookState(MEATERTypeConverters.intToProbeCookState(_tmp));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMeatType);
        _item.setMeatType(MEATERTypeConverters.intToMeatType(_tmp_1));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCutType);
        _item.setCutType(MEATERTypeConverters.intToCutType(_tmp_2));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCookType);
        _item.setCookType(MEATERTypeConverters.intToCookType(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAlarms);
        _item.setAlarms(MEATERTypeConverters.stringToUiAlarm(_tmp_4));
        final String _tmpCookName;
        _tmpCookName = _cursor.getString(_cursorIndexOfCookName);
        _item.setCookName(_tmpCookName);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        // These are public field assignments, not setters, exactly as in the other query methods.
        _item.deviceId = _tmpDeviceId;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final boolean _tmpPaired;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPaired);
        // A stored value of 0 reads as false and any other value as true.
        _tmpPaired = _tmp_5 != 0;
        _item.paired = _tmpPaired;
        final boolean _tmpConnected;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfConnected);
        _tmpConnected = _tmp_6 != 0;
        _item.connected = _tmpConnected;
        final int _tmpMeaterPlusBatteryLevel;
        _tmpMeaterPlusBatteryLevel = _cursor.getInt(_cursorIndexOfMeaterPlusBatteryLevel);
        _item.setMeaterPlusBatteryLevel(_tmpMeaterPlusBatteryLevel);
        final boolean _tmpMeaterPlusProbeConnected;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMeaterPlusProbeConnected);
        _tmpMeaterPlusProbeConnected = _tmp_7 != 0;
        _item.meaterPlusProbeConnected = _tmpMeaterPlusProbeConnected;
        final int _tmpMeaterPlusProbeRSSI;
        _tmpMeaterPlusProbeRSSI = _cursor.getInt(_cursorIndexOfMeaterPlusProbeRSSI);
        _item.setMeaterPlusProbeRSSI(_tmpMeaterPlusProbeRSSI);
        final int _tmpMeaterPlusProbeNumber;
        _tmpMeaterPlusProbeNumber = _cursor.getInt(_cursorIndexOfMeaterPlusProbeNumber);
        _item.setMeaterPlusProbeNumber(_tmpMeaterPlusProbeNumber);
        final long _tmpMeaterPlusProbeSerialNumber;
        _tmpMeaterPlusProbeSerialNumber = _cursor.getLong(_cursorIndexOfMeaterPlusProbeSerialNumber);
        _item.setMeaterPlusProbeSerialNumber(_tmpMeaterPlusProbeSerialNumber);
        final String _tmpMeaterPlusProbeFirmwareVersion;
        _tmpMeaterPlusProbeFirmwareVersion = _cursor.getString(_cursorIndexOfMeaterPlusProbeFirmwareVersion);
        _item.setMeaterPlusProbeFirmwareVersion(_tmpMeaterPlusProbeFirmwareVersion);
        final int _tmpPrevTimeRemaining;
        _tmpPrevTimeRemaining = _cursor.getInt(_cursorIndexOfPrevTimeRemaining);
        _item.setPrevTimeRemaining(_tmpPrevTimeRemaining);
        final int _tmpCookStartTime;
        _tmpCookStartTime = _cursor.getInt(_cursorIndexOfCookStartTime);
        _item.setCookStartTime(_tmpCookStartTime);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        // Rows are appended in address order, as the ORDER BY clause fixes.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the query object returns to the
      // pool only after its result is no longer being read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose address equals the argument, or null when no row matches. With
   * several matches, only one is returned, and without an ORDER BY clause SQL does not fix which
   * one.
   */
  @Override
  public MeaterProbe getProbeByAddress(final String address) {
    final String _sql = "SELECT * FROM MeaterProbes WHERE address = ?";
    // Reserves one bind argument for the WHERE placeholder before the address is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address binds NULL, which no row equals, so the method then returns null.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    // Runs immediately on the calling thread, because this method returns a plain value rather
    // than LiveData.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every column index is looked up even though at most one row is read, so the mapping code
      // is the same as in the list queries.
      final int _cursorIndexOfInternalTempX = _cursor.getColumnIndexOrThrow("InternalTemp");
      final int _cursorIndexOfAmbientTempX = _cursor.getColumnIndexOrThrow("AmbientTemp");
      final int _cursorIndexOfPeakTempX = _cursor.getColumnIndexOrThrow("PeakTemp");
      final int _cursorIndexOfSignalStrength = _cursor.getColumnIndexOrThrow("SignalStrength");
      final int _cursorIndexOfBatteryLevel = _cursor.getColumnIndexOrThrow("BatteryLevel");
      final int _cursorIndexOfTimeRemaining = _cursor.getColumnIndexOrThrow("TimeRemaining");
      final int _cursorIndexOfProbeId = _cursor.getColumnIndexOrThrow("ProbeId");
      final int _cursorIndexOfCookId = _cursor.getColumnIndexOrThrow("CookId");
      final int _cursorIndexOfTargetTemperature = _cursor.getColumnIndexOrThrow("TargetTemperature");
      final int _cursorIndexOfCookState = _cursor.getColumnIndexOrThrow("CookState");
      final int _cursorIndexOfMeatType = _cursor.getColumnIndexOrThrow("MeatType");
      final int _cursorIndexOfCutType = _cursor.getColumnIndexOrThrow("CutType");
      final int _cursorIndexOfCookType = _cursor.getColumnIndexOrThrow("CookType");
      final int _cursorIndexOfAlarms = _cursor.getColumnIndexOrThrow("alarms");
      final int _cursorIndexOfCookName = _cursor.getColumnIndexOrThrow("CookName");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPaired = _cursor.getColumnIndexOrThrow("paired");
      final int _cursorIndexOfConnected = _cursor.getColumnIndexOrThrow("connected");
      final int _cursorIndexOfMeaterPlusBatteryLevel = _cursor.getColumnIndexOrThrow("meaterPlusBatteryLevel");
      final int _cursorIndexOfMeaterPlusProbeConnected = _cursor.getColumnIndexOrThrow("meaterPlusProbeConnected");
      final int _cursorIndexOfMeaterPlusProbeRSSI = _cursor.getColumnIndexOrThrow("meaterPlusProbeRSSI");
      final int _cursorIndexOfMeaterPlusProbeNumber = _cursor.getColumnIndexOrThrow("meaterPlusProbeNumber");
      final int _cursorIndexOfMeaterPlusProbeSerialNumber = _cursor.getColumnIndexOrThrow("meaterPlusProbeSerialNumber");
      final int _cursorIndexOfMeaterPlusProbeFirmwareVersion = _cursor.getColumnIndexOrThrow("meaterPlusProbeFirmwareVersion");
      final int _cursorIndexOfPrevTimeRemaining = _cursor.getColumnIndexOrThrow("prevTimeRemaining");
      final int _cursorIndexOfCookStartTime = _cursor.getColumnIndexOrThrow("cookStartTime");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
      final MeaterProbe _result;
      // moveToFirst is false for an empty result, which leads to the null branch. Rows after the
      // first are never read.
      if(_cursor.moveToFirst()) {
        final int _tmpProbeId;
        _tmpProbeId = _cursor.getInt(_cursorIndexOfProbeId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final long _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getLong(_cursorIndexOfSerialNumber);
        // Same constructor order as in the list queries: serial number, probe id, then address.
        _result = new MeaterProbe(_tmpSerialNumber,_tmpProbeId,_tmpAddress);
        final int _tmpInternalTempX;
        _tmpInternalTempX = _cursor.getInt(_cursorIndexOfInternalTempX);
        _result.setInternalTempX(_tmpInternalTempX);
        final int _tmpAmbientTempX;
        _tmpAmbientTempX = _cursor.getInt(_cursorIndexOfAmbientTempX);
        _result.setAmbientTempX(_tmpAmbientTempX);
        final int _tmpPeakTempX;
        _tmpPeakTempX = _cursor.getInt(_cursorIndexOfPeakTempX);
        _result.setPeakTempX(_tmpPeakTempX);
        final int _tmpSignalStrength;
        _tmpSignalStrength = _cursor.getInt(_cursorIndexOfSignalStrength);
        _result.setSignalStrength(_tmpSignalStrength);
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _result.setBatteryLevel(_tmpBatteryLevel);
        final int _tmpTimeRemaining;
        _tmpTimeRemaining = _cursor.getInt(_cursorIndexOfTimeRemaining);
        _result.setTimeRemaining(_tmpTimeRemaining);
        final long _tmpCookId;
        _tmpCookId = _cursor.getLong(_cursorIndexOfCookId);
        _result.setCookId(_tmpCookId);
        final int _tmpTargetTemperature;
        _tmpTargetTemperature = _cursor.getInt(_cursorIndexOfTargetTemperature);
        _result.setTargetTemperature(_tmpTargetTemperature);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCookState);
        // The cook state and the other typed fields decode through the same intTo converters used
        // everywhere else in this class.
        _result.setCookState(MEATERTypeConverters.intToProbeCookState(_tmp));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMeatType);
        _result.setMeatType(MEATERTypeConverters.intToMeatType(_tmp_1));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCutType);
        _result.setCutType(MEATERTypeConverters.intToCutType(_tmp_2));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCookType);
        _result.setCookType(MEATERTypeConverters.intToCookType(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAlarms);
        _result.setAlarms(MEATERTypeConverters.stringToUiAlarm(_tmp_4));
        final String _tmpCookName;
        _tmpCookName = _cursor.getString(_cursorIndexOfCookName);
        _result.setCookName(_tmpCookName);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.deviceId = _tmpDeviceId;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.type = _tmpType;
        final boolean _tmpPaired;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPaired);
        _tmpPaired = _tmp_5 != 0;
        // Decoded with != 0, so a row written as true by insert or updateWithAddress reads back as
        // true.
        _result.paired = _tmpPaired;
        final boolean _tmpConnected;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfConnected);
        _tmpConnected = _tmp_6 != 0;
        _result.connected = _tmpConnected;
        final int _tmpMeaterPlusBatteryLevel;
        _tmpMeaterPlusBatteryLevel = _cursor.getInt(_cursorIndexOfMeaterPlusBatteryLevel);
        _result.setMeaterPlusBatteryLevel(_tmpMeaterPlusBatteryLevel);
        final boolean _tmpMeaterPlusProbeConnected;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMeaterPlusProbeConnected);
        _tmpMeaterPlusProbeConnected = _tmp_7 != 0;
        _result.meaterPlusProbeConnected = _tmpMeaterPlusProbeConnected;
        final int _tmpMeaterPlusProbeRSSI;
        _tmpMeaterPlusProbeRSSI = _cursor.getInt(_cursorIndexOfMeaterPlusProbeRSSI);
        _result.setMeaterPlusProbeRSSI(_tmpMeaterPlusProbeRSSI);
        final int _tmpMeaterPlusProbeNumber;
        _tmpMeaterPlusProbeNumber = _cursor.getInt(_cursorIndexOfMeaterPlusProbeNumber);
        _result.setMeaterPlusProbeNumber(_tmpMeaterPlusProbeNumber);
        final long _tmpMeaterPlusProbeSerialNumber;
        _tmpMeaterPlusProbeSerialNumber = _cursor.getLong(_cursorIndexOfMeaterPlusProbeSerialNumber);
        _result.setMeaterPlusProbeSerialNumber(_tmpMeaterPlusProbeSerialNumber);
        final String _tmpMeaterPlusProbeFirmwareVersion;
        _tmpMeaterPlusProbeFirmwareVersion = _cursor.getString(_cursorIndexOfMeaterPlusProbeFirmwareVersion);
        _result.setMeaterPlusProbeFirmwareVersion(_tmpMeaterPlusProbeFirmwareVersion);
        final int _tmpPrevTimeRemaining;
        _tmpPrevTimeRemaining = _cursor.getInt(_cursorIndexOfPrevTimeRemaining);
        _result.setPrevTimeRemaining(_tmpPrevTimeRemaining);
        final int _tmpCookStartTime;
        _tmpCookStartTime = _cursor.getInt(_cursorIndexOfCookStartTime);
        _result.setCookStartTime(_tmpCookStartTime);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _result.setFirmwareVersion(_tmpFirmwareVersion);
      } else {
        // No matching row gives null, so callers must check for it before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled statement are both released in finally, whether or not a row was
      // found.
      _statement.release();
    }
  }

  /**
   * Looks up the single row with this serial number, the column that the delete and update
   * adapters treat as the row identity. Returns null when there is none.
   */
  @Override
  public MeaterProbe getProbeBySerialNumber(final long serialNumber) {
    final String _sql = "SELECT * FROM MeaterProbes WHERE serialNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long serial number is bound directly. Unlike an address, this argument cannot be null.
    _statement.bindLong(_argIndex, serialNumber);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfInternalTempX = _cursor.getColumnIndexOrThrow("InternalTemp");
      final int _cursorIndexOfAmbientTempX = _cursor.getColumnIndexOrThrow("AmbientTemp");
      final int _cursorIndexOfPeakTempX = _cursor.getColumnIndexOrThrow("PeakTemp");
      final int _cursorIndexOfSignalStrength = _cursor.getColumnIndexOrThrow("SignalStrength");
      final int _cursorIndexOfBatteryLevel = _cursor.getColumnIndexOrThrow("BatteryLevel");
      final int _cursorIndexOfTimeRemaining = _cursor.getColumnIndexOrThrow("TimeRemaining");
      final int _cursorIndexOfProbeId = _cursor.getColumnIndexOrThrow("ProbeId");
      final int _cursorIndexOfCookId = _cursor.getColumnIndexOrThrow("CookId");
      final int _cursorIndexOfTargetTemperature = _cursor.getColumnIndexOrThrow("TargetTemperature");
      final int _cursorIndexOfCookState = _cursor.getColumnIndexOrThrow("CookState");
      final int _cursorIndexOfMeatType = _cursor.getColumnIndexOrThrow("MeatType");
      final int _cursorIndexOfCutType = _cursor.getColumnIndexOrThrow("CutType");
      final int _cursorIndexOfCookType = _cursor.getColumnIndexOrThrow("CookType");
      final int _cursorIndexOfAlarms = _cursor.getColumnIndexOrThrow("alarms");
      final int _cursorIndexOfCookName = _cursor.getColumnIndexOrThrow("CookName");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPaired = _cursor.getColumnIndexOrThrow("paired");
      final int _cursorIndexOfConnected = _cursor.getColumnIndexOrThrow("connected");
      final int _cursorIndexOfMeaterPlusBatteryLevel = _cursor.getColumnIndexOrThrow("meaterPlusBatteryLevel");
      final int _cursorIndexOfMeaterPlusProbeConnected = _cursor.getColumnIndexOrThrow("meaterPlusProbeConnected");
      final int _cursorIndexOfMeaterPlusProbeRSSI = _cursor.getColumnIndexOrThrow("meaterPlusProbeRSSI");
      final int _cursorIndexOfMeaterPlusProbeNumber = _cursor.getColumnIndexOrThrow("meaterPlusProbeNumber");
      final int _cursorIndexOfMeaterPlusProbeSerialNumber = _cursor.getColumnIndexOrThrow("meaterPlusProbeSerialNumber");
      final int _cursorIndexOfMeaterPlusProbeFirmwareVersion = _cursor.getColumnIndexOrThrow("meaterPlusProbeFirmwareVersion");
      final int _cursorIndexOfPrevTimeRemaining = _cursor.getColumnIndexOrThrow("prevTimeRemaining");
      final int _cursorIndexOfCookStartTime = _cursor.getColumnIndexOrThrow("cookStartTime");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
      final MeaterProbe _result;
      // Only the first row is mapped. If no probe has this serial number, the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpProbeId;
        _tmpProbeId = _cursor.getInt(_cursorIndexOfProbeId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final long _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getLong(_cursorIndexOfSerialNumber);
        // The serial number read back from the row goes into the constructor, so the returned
        // probe carries the stored value.
        _result = new MeaterProbe(_tmpSerialNumber,_tmpProbeId,_tmpAddress);
        final int _tmpInternalTempX;
        _tmpInternalTempX = _cursor.getInt(_cursorIndexOfInternalTempX);
        _result.setInternalTempX(_tmpInternalTempX);
        final int _tmpAmbientTempX;
        _tmpAmbientTempX = _cursor.getInt(_cursorIndexOfAmbientTempX);
        _result.setAmbientTempX(_tmpAmbientTempX);
        final int _tmpPeakTempX;
        _tmpPeakTempX = _cursor.getInt(_cursorIndexOfPeakTempX);
        _result.setPeakTempX(_tmpPeakTempX);
        final int _tmpSignalStrength;
        _tmpSignalStrength = _cursor.getInt(_cursorIndexOfSignalStrength);
        _result.setSignalStrength(_tmpSignalStrength);
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _result.setBatteryLevel(_tmpBatteryLevel);
        final int _tmpTimeRemaining;
        _tmpTimeRemaining = _cursor.getInt(_cursorIndexOfTimeRemaining);
        _result.setTimeRemaining(_tmpTimeRemaining);
        final long _tmpCookId;
        _tmpCookId = _cursor.getLong(_cursorIndexOfCookId);
        _result.setCookId(_tmpCookId);
        final int _tmpTargetTemperature;
        _tmpTargetTemperature = _cursor.getInt(_cursorIndexOfTargetTemperature);
        _result.setTargetTemperature(_tmpTargetTemperature);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCookState);
        _result.setCookState(MEATERTypeConverters.intToProbeCookState(_tmp));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMeatType);
        _result.setMeatType(MEATERTypeConverters.intToMeatType(_tmp_1));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCutType);
        _result.setCutType(MEATERTypeConverters.intToCutType(_tmp_2));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCookType);
        _result.setCookType(MEATERTypeConverters.intToCookType(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAlarms);
        _result.setAlarms(MEATERTypeConverters.stringToUiAlarm(_tmp_4));
        final String _tmpCookName;
        _tmpCookName = _cursor.getString(_cursorIndexOfCookName);
        _result.setCookName(_tmpCookName);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.deviceId = _tmpDeviceId;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.type = _tmpType;
        final boolean _tmpPaired;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPaired);
        _tmpPaired = _tmp_5 != 0;
        _result.paired = _tmpPaired;
        final boolean _tmpConnected;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfConnected);
        _tmpConnected = _tmp_6 != 0;
        _result.connected = _tmpConnected;
        final int _tmpMeaterPlusBatteryLevel;
        _tmpMeaterPlusBatteryLevel = _cursor.getInt(_cursorIndexOfMeaterPlusBatteryLevel);
        _result.setMeaterPlusBatteryLevel(_tmpMeaterPlusBatteryLevel);
        final boolean _tmpMeaterPlusProbeConnected;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMeaterPlusProbeConnected);
        _tmpMeaterPlusProbeConnected = _tmp_7 != 0;
        _result.meaterPlusProbeConnected = _tmpMeaterPlusProbeConnected;
        final int _tmpMeaterPlusProbeRSSI;
        _tmpMeaterPlusProbeRSSI = _cursor.getInt(_cursorIndexOfMeaterPlusProbeRSSI);
        _result.setMeaterPlusProbeRSSI(_tmpMeaterPlusProbeRSSI);
        final int _tmpMeaterPlusProbeNumber;
        _tmpMeaterPlusProbeNumber = _cursor.getInt(_cursorIndexOfMeaterPlusProbeNumber);
        _result.setMeaterPlusProbeNumber(_tmpMeaterPlusProbeNumber);
        final long _tmpMeaterPlusProbeSerialNumber;
        _tmpMeaterPlusProbeSerialNumber = _cursor.getLong(_cursorIndexOfMeaterPlusProbeSerialNumber);
        _result.setMeaterPlusProbeSerialNumber(_tmpMeaterPlusProbeSerialNumber);
        final String _tmpMeaterPlusProbeFirmwareVersion;
        _tmpMeaterPlusProbeFirmwareVersion = _cursor.getString(_cursorIndexOfMeaterPlusProbeFirmwareVersion);
        _result.setMeaterPlusProbeFirmwareVersion(_tmpMeaterPlusProbeFirmwareVersion);
        final int _tmpPrevTimeRemaining;
        _tmpPrevTimeRemaining = _cursor.getInt(_cursorIndexOfPrevTimeRemaining);
        _result.setPrevTimeRemaining(_tmpPrevTimeRemaining);
        final int _tmpCookStartTime;
        _tmpCookStartTime = _cursor.getInt(_cursorIndexOfCookStartTime);
        _result.setCookStartTime(_tmpCookStartTime);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _result.setFirmwareVersion(_tmpFirmwareVersion);
      } else {
        // Returns null for an unknown serial number instead of throwing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Passing true returns rows whose paired column is 1, and passing false returns rows whose
   * paired column is 0. The query has no ORDER BY, so the row order is not fixed.
   */
  @Override
  public List<MeaterProbe> getAllPairedProbe(final boolean isPaired) {
    final String _sql = "SELECT * FROM  MeaterProbes WHERE paired = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is encoded as 1 or 0, the same encoding that the bind code and updateWithAddress
    // write.
    _tmp = isPaired ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfInternalTempX = _cursor.getColumnIndexOrThrow("InternalTemp");
      final int _cursorIndexOfAmbientTempX = _cursor.getColumnIndexOrThrow("AmbientTemp");
      final int _cursorIndexOfPeakTempX = _cursor.getColumnIndexOrThrow("PeakTemp");
      final int _cursorIndexOfSignalStrength = _cursor.getColumnIndexOrThrow("SignalStrength");
      final int _cursorIndexOfBatteryLevel = _cursor.getColumnIndexOrThrow("BatteryLevel");
      final int _cursorIndexOfTimeRemaining = _cursor.getColumnIndexOrThrow("TimeRemaining");
      final int _cursorIndexOfProbeId = _cursor.getColumnIndexOrThrow("ProbeId");
      final int _cursorIndexOfCookId = _cursor.getColumnIndexOrThrow("CookId");
      final int _cursorIndexOfTargetTemperature = _cursor.getColumnIndexOrThrow("TargetTemperature");
      final int _cursorIndexOfCookState = _cursor.getColumnIndexOrThrow("CookState");
      final int _cursorIndexOfMeatType = _cursor.getColumnIndexOrThrow("MeatType");
      final int _cursorIndexOfCutType = _cursor.getColumnIndexOrThrow("CutType");
      final int _cursorIndexOfCookType = _cursor.getColumnIndexOrThrow("CookType");
      final int _cursorIndexOfAlarms = _cursor.getColumnIndexOrThrow("alarms");
      final int _cursorIndexOfCookName = _cursor.getColumnIndexOrThrow("CookName");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPaired = _cursor.getColumnIndexOrThrow("paired");
      final int _cursorIndexOfConnected = _cursor.getColumnIndexOrThrow("connected");
      final int _cursorIndexOfMeaterPlusBatteryLevel = _cursor.getColumnIndexOrThrow("meaterPlusBatteryLevel");
      final int _cursorIndexOfMeaterPlusProbeConnected = _cursor.getColumnIndexOrThrow("meaterPlusProbeConnected");
      final int _cursorIndexOfMeaterPlusProbeRSSI = _cursor.getColumnIndexOrThrow("meaterPlusProbeRSSI");
      final int _cursorIndexOfMeaterPlusProbeNumber = _cursor.getColumnIndexOrThrow("meaterPlusProbeNumber");
      final int _cursorIndexOfMeaterPlusProbeSerialNumber = _cursor.getColumnIndexOrThrow("meaterPlusProbeSerialNumber");
      final int _cursorIndexOfMeaterPlusProbeFirmwareVersion = _cursor.getColumnIndexOrThrow("meaterPlusProbeFirmwareVersion");
      final int _cursorIndexOfPrevTimeRemaining = _cursor.getColumnIndexOrThrow("prevTimeRemaining");
      final int _cursorIndexOfCookStartTime = _cursor.getColumnIndexOrThrow("cookStartTime");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
      final List<MeaterProbe> _result = new ArrayList<MeaterProbe>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeaterProbe _item;
        final int _tmpProbeId;
        _tmpProbeId = _cursor.getInt(_cursorIndexOfProbeId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final long _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getLong(_cursorIndexOfSerialNumber);
        _item = new MeaterProbe(_tmpSerialNumber,_tmpProbeId,_tmpAddress);
        final int _tmpInternalTempX;
        _tmpInternalTempX = _cursor.getInt(_cursorIndexOfInternalTempX);
        _item.setInternalTempX(_tmpInternalTempX);
        final int _tmpAmbientTempX;
        _tmpAmbientTempX = _cursor.getInt(_cursorIndexOfAmbientTempX);
        _item.setAmbientTempX(_tmpAmbientTempX);
        final int _tmpPeakTempX;
        _tmpPeakTempX = _cursor.getInt(_cursorIndexOfPeakTempX);
        _item.setPeakTempX(_tmpPeakTempX);
        final int _tmpSignalStrength;
        _tmpSignalStrength = _cursor.getInt(_cursorIndexOfSignalStrength);
        _item.setSignalStrength(_tmpSignalStrength);
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _item.setBatteryLevel(_tmpBatteryLevel);
        final int _tmpTimeRemaining;
        _tmpTimeRemaining = _cursor.getInt(_cursorIndexOfTimeRemaining);
        _item.setTimeRemaining(_tmpTimeRemaining);
        final long _tmpCookId;
        _tmpCookId = _cursor.getLong(_cursorIndexOfCookId);
        _item.setCookId(_tmpCookId);
        final int _tmpTargetTemperature;
        _tmpTargetTemperature = _cursor.getInt(_cursorIndexOfTargetTemperature);
        _item.setTargetTemperature(_tmpTargetTemperature);
        // _tmp is already used for the bound flag, so the per-row temporaries here start at _tmp_1
        // and are shifted by one compared with the other query methods.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCookState);
        _item.setCookState(MEATERTypeConverters.intToProbeCookState(_tmp_1));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMeatType);
        _item.setMeatType(MEATERTypeConverters.intToMeatType(_tmp_2));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCutType);
        _item.setCutType(MEATERTypeConverters.intToCutType(_tmp_3));
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCookType);
        _item.setCookType(MEATERTypeConverters.intToCookType(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAlarms);
        _item.setAlarms(MEATERTypeConverters.stringToUiAlarm(_tmp_5));
        final String _tmpCookName;
        _tmpCookName = _cursor.getString(_cursorIndexOfCookName);
        _item.setCookName(_tmpCookName);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.deviceId = _tmpDeviceId;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final boolean _tmpPaired;
        final int _tmp_6;
        // Every row returned here has paired equal to the argument, so this decodes back to the
        // isPaired value that was passed in.
        _tmp_6 = _cursor.getInt(_cursorIndexOfPaired);
        _tmpPaired = _tmp_6 != 0;
        _item.paired = _tmpPaired;
        final boolean _tmpConnected;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfConnected);
        _tmpConnected = _tmp_7 != 0;
        _item.connected = _tmpConnected;
        final int _tmpMeaterPlusBatteryLevel;
        _tmpMeaterPlusBatteryLevel = _cursor.getInt(_cursorIndexOfMeaterPlusBatteryLevel);
        _item.setMeaterPlusBatteryLevel(_tmpMeaterPlusBatteryLevel);
        final boolean _tmpMeaterPlusProbeConnected;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfMeaterPlusProbeConnected);
        _tmpMeaterPlusProbeConnected = _tmp_8 != 0;
        _item.meaterPlusProbeConnected = _tmpMeaterPlusProbeConnected;
        final int _tmpMeaterPlusProbeRSSI;
        _tmpMeaterPlusProbeRSSI = _cursor.getInt(_cursorIndexOfMeaterPlusProbeRSSI);
        _item.setMeaterPlusProbeRSSI(_tmpMeaterPlusProbeRSSI);
        final int _tmpMeaterPlusProbeNumber;
        _tmpMeaterPlusProbeNumber = _cursor.getInt(_cursorIndexOfMeaterPlusProbeNumber);
        _item.setMeaterPlusProbeNumber(_tmpMeaterPlusProbeNumber);
        final long _tmpMeaterPlusProbeSerialNumber;
        _tmpMeaterPlusProbeSerialNumber = _cursor.getLong(_cursorIndexOfMeaterPlusProbeSerialNumber);
        _item.setMeaterPlusProbeSerialNumber(_tmpMeaterPlusProbeSerialNumber);
        final String _tmpMeaterPlusProbeFirmwareVersion;
        _tmpMeaterPlusProbeFirmwareVersion = _cursor.getString(_cursorIndexOfMeaterPlusProbeFirmwareVersion);
        _item.setMeaterPlusProbeFirmwareVersion(_tmpMeaterPlusProbeFirmwareVersion);
        final int _tmpPrevTimeRemaining;
        _tmpPrevTimeRemaining = _cursor.getInt(_cursorIndexOfPrevTimeRemaining);
        _item.setPrevTimeRemaining(_tmpPrevTimeRemaining);
        final int _tmpCookStartTime;
        _tmpCookStartTime = _cursor.getInt(_cursorIndexOfCookStartTime);
        _item.setCookStartTime(_tmpCookStartTime);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        _result.add(_item);
      }
      // With no matching rows, the result is an empty list rather than null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every row once, synchronously, without any ORDER BY clause, so callers must not rely on
   * the order of the returned list.
   */
  @Override
  public List<MeaterProbe> getAllProbesInMemory() {
    final String _sql = "SELECT * FROM MeaterProbes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query has no placeholders, so it runs as soon as the pooled statement is acquired.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfInternalTempX = _cursor.getColumnIndexOrThrow("InternalTemp");
      final int _cursorIndexOfAmbientTempX = _cursor.getColumnIndexOrThrow("AmbientTemp");
      final int _cursorIndexOfPeakTempX = _cursor.getColumnIndexOrThrow("PeakTemp");
      final int _cursorIndexOfSignalStrength = _cursor.getColumnIndexOrThrow("SignalStrength");
      final int _cursorIndexOfBatteryLevel = _cursor.getColumnIndexOrThrow("BatteryLevel");
      final int _cursorIndexOfTimeRemaining = _cursor.getColumnIndexOrThrow("TimeRemaining");
      final int _cursorIndexOfProbeId = _cursor.getColumnIndexOrThrow("ProbeId");
      final int _cursorIndexOfCookId = _cursor.getColumnIndexOrThrow("CookId");
      final int _cursorIndexOfTargetTemperature = _cursor.getColumnIndexOrThrow("TargetTemperature");
      final int _cursorIndexOfCookState = _cursor.getColumnIndexOrThrow("CookState");
      final int _cursorIndexOfMeatType = _cursor.getColumnIndexOrThrow("MeatType");
      final int _cursorIndexOfCutType = _cursor.getColumnIndexOrThrow("CutType");
      final int _cursorIndexOfCookType = _cursor.getColumnIndexOrThrow("CookType");
      final int _cursorIndexOfAlarms = _cursor.getColumnIndexOrThrow("alarms");
      final int _cursorIndexOfCookName = _cursor.getColumnIndexOrThrow("CookName");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("deviceId");
      final int _cursorIndexOfSerialNumber = _cursor.getColumnIndexOrThrow("serialNumber");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfPaired = _cursor.getColumnIndexOrThrow("paired");
      final int _cursorIndexOfConnected = _cursor.getColumnIndexOrThrow("connected");
      final int _cursorIndexOfMeaterPlusBatteryLevel = _cursor.getColumnIndexOrThrow("meaterPlusBatteryLevel");
      final int _cursorIndexOfMeaterPlusProbeConnected = _cursor.getColumnIndexOrThrow("meaterPlusProbeConnected");
      final int _cursorIndexOfMeaterPlusProbeRSSI = _cursor.getColumnIndexOrThrow("meaterPlusProbeRSSI");
      final int _cursorIndexOfMeaterPlusProbeNumber = _cursor.getColumnIndexOrThrow("meaterPlusProbeNumber");
      final int _cursorIndexOfMeaterPlusProbeSerialNumber = _cursor.getColumnIndexOrThrow("meaterPlusProbeSerialNumber");
      final int _cursorIndexOfMeaterPlusProbeFirmwareVersion = _cursor.getColumnIndexOrThrow("meaterPlusProbeFirmwareVersion");
      final int _cursorIndexOfPrevTimeRemaining = _cursor.getColumnIndexOrThrow("prevTimeRemaining");
      final int _cursorIndexOfCookStartTime = _cursor.getColumnIndexOrThrow("cookStartTime");
      final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
      // Sized by the row count. The list is empty when the table has no rows.
      final List<MeaterProbe> _result = new ArrayList<MeaterProbe>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeaterProbe _item;
        final int _tmpProbeId;
        _tmpProbeId = _cursor.getInt(_cursorIndexOfProbeId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final long _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getLong(_cursorIndexOfSerialNumber);
        // Each probe starts from its serial number, probe id and address, and the remaining
        // columns are applied afterwards.
        _item = new MeaterProbe(_tmpSerialNumber,_tmpProbeId,_tmpAddress);
        final int _tmpInternalTempX;
        _tmpInternalTempX = _cursor.getInt(_cursorIndexOfInternalTempX);
        _item.setInternalTempX(_tmpInternalTempX);
        final int _tmpAmbientTempX;
        _tmpAmbientTempX = _cursor.getInt(_cursorIndexOfAmbientTempX);
        _item.setAmbientTempX(_tmpAmbientTempX);
        final int _tmpPeakTempX;
        _tmpPeakTempX = _cursor.getInt(_cursorIndexOfPeakTempX);
        _item.setPeakTempX(_tmpPeakTempX);
        final int _tmpSignalStrength;
        _tmpSignalStrength = _cursor.getInt(_cursorIndexOfSignalStrength);
        _item.setSignalStrength(_tmpSignalStrength);
        final int _tmpBatteryLevel;
        _tmpBatteryLevel = _cursor.getInt(_cursorIndexOfBatteryLevel);
        _item.setBatteryLevel(_tmpBatteryLevel);
        final int _tmpTimeRemaining;
        _tmpTimeRemaining = _cursor.getInt(_cursorIndexOfTimeRemaining);
        _item.setTimeRemaining(_tmpTimeRemaining);
        final long _tmpCookId;
        _tmpCookId = _cursor.getLong(_cursorIndexOfCookId);
        _item.setCookId(_tmpCookId);
        final int _tmpTargetTemperature;
        _tmpTargetTemperature = _cursor.getInt(_cursorIndexOfTargetTemperature);
        _item.setTargetTemperature(_tmpTargetTemperature);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCookState);
        _item.setCookState(MEATERTypeConverters.intToProbeCookState(_tmp));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMeatType);
        _item.setMeatType(MEATERTypeConverters.intToMeatType(_tmp_1));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCutType);
        _item.setCutType(MEATERTypeConverters.intToCutType(_tmp_2));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCookType);
        _item.setCookType(MEATERTypeConverters.intToCookType(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAlarms);
        _item.setAlarms(MEATERTypeConverters.stringToUiAlarm(_tmp_4));
        final String _tmpCookName;
        _tmpCookName = _cursor.getString(_cursorIndexOfCookName);
        _item.setCookName(_tmpCookName);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.deviceId = _tmpDeviceId;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final boolean _tmpPaired;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPaired);
        // As in every query method, a non-zero paired value reads as true.
        _tmpPaired = _tmp_5 != 0;
        _item.paired = _tmpPaired;
        final boolean _tmpConnected;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfConnected);
        _tmpConnected = _tmp_6 != 0;
        _item.connected = _tmpConnected;
        final int _tmpMeaterPlusBatteryLevel;
        _tmpMeaterPlusBatteryLevel = _cursor.getInt(_cursorIndexOfMeaterPlusBatteryLevel);
        _item.setMeaterPlusBatteryLevel(_tmpMeaterPlusBatteryLevel);
        final boolean _tmpMeaterPlusProbeConnected;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMeaterPlusProbeConnected);
        _tmpMeaterPlusProbeConnected = _tmp_7 != 0;
        _item.meaterPlusProbeConnected = _tmpMeaterPlusProbeConnected;
        final int _tmpMeaterPlusProbeRSSI;
        _tmpMeaterPlusProbeRSSI = _cursor.getInt(_cursorIndexOfMeaterPlusProbeRSSI);
        _item.setMeaterPlusProbeRSSI(_tmpMeaterPlusProbeRSSI);
        final int _tmpMeaterPlusProbeNumber;
        _tmpMeaterPlusProbeNumber = _cursor.getInt(_cursorIndexOfMeaterPlusProbeNumber);
        _item.setMeaterPlusProbeNumber(_tmpMeaterPlusProbeNumber);
        final long _tmpMeaterPlusProbeSerialNumber;
        _tmpMeaterPlusProbeSerialNumber = _cursor.getLong(_cursorIndexOfMeaterPlusProbeSerialNumber);
        _item.setMeaterPlusProbeSerialNumber(_tmpMeaterPlusProbeSerialNumber);
        final String _tmpMeaterPlusProbeFirmwareVersion;
        _tmpMeaterPlusProbeFirmwareVersion = _cursor.getString(_cursorIndexOfMeaterPlusProbeFirmwareVersion);
        _item.setMeaterPlusProbeFirmwareVersion(_tmpMeaterPlusProbeFirmwareVersion);
        final int _tmpPrevTimeRemaining;
        _tmpPrevTimeRemaining = _cursor.getInt(_cursorIndexOfPrevTimeRemaining);
        _item.setPrevTimeRemaining(_tmpPrevTimeRemaining);
        final int _tmpCookStartTime;
        _tmpCookStartTime = _cursor.getInt(_cursorIndexOfCookStartTime);
        _item.setCookStartTime(_tmpCookStartTime);
        final String _tmpFirmwareVersion;
        _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmwareVersion(_tmpFirmwareVersion);
        _result.add(_item);
      }
      // Returns a new list on each call. Later database changes do not update it, unlike the
      // LiveData from getAll.
      return _result;
    } finally {
      // The cursor is closed first and the pooled statement released after it, in the same order
      // as in the other one-shot queries.
      _cursor.close();
      _statement.release();
    }
  }
}
