/*
 * Maps MeaterCook objects to and from rows of the MeaterCooks table through a RoomDatabase,
 * implementing MeaterCookDao. The constructor builds four reusable statement helpers: insert,
 * delete, update and delete-all. Each write method wraps one of them in its own database
 * transaction. The read methods build a RoomSQLiteQuery, run it and copy every column of each row
 * into a new MeaterCook by column name, turning the Favourite integer into a boolean and the
 * cookAlarms and temperatureLog text columns back into objects through MEATERTypeConverters.
 * getActiveCooks returns LiveData that re-runs its query whenever the table changes, while every
 * other read queries once and returns its result directly.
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
import model.MeaterCook;

public class MeaterCookDao_Impl implements MeaterCookDao {
  /**
   * Database used by every adapter and query below; all transactions, cursors and change
   * notifications go through this one instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole MeaterCook as one row; its SQL is compiled once and the statement is reused by
   * every insert call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMeaterCook;

  /**
   * Deletes by mlsCookId alone, so only that field of the object passed in matters; all its other
   * values are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMeaterCook;

  /**
   * Overwrites every column of the row whose mlsCookId equals the object's own mlsCookId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMeaterCook;

  /**
   * Parameterless delete of the whole table, shared across calls to deleteAll; it has to be
   * acquired before each use and released afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MeaterCookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a new row that collides with an existing row on a primary-key or
    // unique constraint removes that row and takes its place, instead of failing the insert.
    this.__insertionAdapterOfMeaterCook = new EntityInsertionAdapter<MeaterCook>(__db) {
      @Override
      public String createQuery() {
        // The fifteen placeholders follow the same column order as bind indices 1 to 15 below, so
        // adding or reordering a column means changing this list and both bind methods together.
        return "INSERT OR REPLACE INTO `MeaterCooks`(`CookId`,`mlsCookId`,`MeaterCookType`,`MeaterCutType`,`CookName`,`TargetTemperature`,`PeakTemperature`,`Favourite`,`CookStartTime`,`CookElapsedTime`,`MeaterCookState`,`MeaterMeatType`,`NumberOfAlarms`,`cookAlarms`,`temperatureLog`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeaterCook value) {
        // SQLite parameter indices start at 1; int getters are widened to long for bindLong, so no
        // value is lost on the way in.
        stmt.bindLong(1, value.getCookId());
        stmt.bindLong(2, value.getMlsCookId());
        stmt.bindLong(3, value.getCookType());
        stmt.bindLong(4, value.getCutType());
        // A null name is bound explicitly with bindNull and stored as SQL NULL; the readers then
        // get null back from getString.
        if (value.getCookName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCookName());
        }
        stmt.bindLong(6, value.getTargetTemperature());
        stmt.bindLong(7, value.getPeakTemperature());
        final int _tmp;
        // SQLite has no boolean column type, so Favourite is stored as 1 for true and 0 for false;
        // every reader turns any non-zero value back into true.
        _tmp = value.isFavourite() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getCookStartTime());
        stmt.bindLong(10, value.getCookElapsedTime());
        stmt.bindLong(11, value.getCookState());
        stmt.bindLong(12, value.getMeatType());
        stmt.bindLong(13, value.getNumberOfAlarms());
        // The alarm list is stored as one text column holding the converter's string; when the
        // converter returns null the column is set to NULL instead.
        final String _tmp_1 = MEATERTypeConverters.UiAlarmListToString(value.getCookAlarms());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        // The temperature log goes through the same pattern into column 15, with NULL stored when
        // its converter returns null.
        final String _tmp_2 = MEATERTypeConverters.temperatureLogToString(value.getTemperatureLog());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
      }
    };
    // Only the WHERE parameter is bound, so an object with just mlsCookId filled in is enough to
    // delete the matching row.
    this.__deletionAdapterOfMeaterCook = new EntityDeletionOrUpdateAdapter<MeaterCook>(__db) {
      @Override
      public String createQuery() {
        // When no row has that mlsCookId the statement removes nothing and raises no error.
        return "DELETE FROM `MeaterCooks` WHERE `mlsCookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeaterCook value) {
        stmt.bindLong(1, value.getMlsCookId());
      }
    };
    // UPDATE OR ABORT: if the new values break a constraint, this statement's changes are undone
    // and an exception is thrown, which leaves update() before it can mark the transaction
    // successful.
    this.__updateAdapterOfMeaterCook = new EntityDeletionOrUpdateAdapter<MeaterCook>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MeaterCooks` SET `CookId` = ?,`mlsCookId` = ?,`MeaterCookType` = ?,`MeaterCutType` = ?,`CookName` = ?,`TargetTemperature` = ?,`PeakTemperature` = ?,`Favourite` = ?,`CookStartTime` = ?,`CookElapsedTime` = ?,`MeaterCookState` = ?,`MeaterMeatType` = ?,`NumberOfAlarms` = ?,`cookAlarms` = ?,`temperatureLog` = ? WHERE `mlsCookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeaterCook value) {
        // Parameters 1 to 15 carry the new values in the same order as the insert adapter. The
        // mlsCookId written in parameter 2 and the one matched in parameter 16 come from the same
        // getter, so this statement keeps a row at its existing mlsCookId.
        stmt.bindLong(1, value.getCookId());
        stmt.bindLong(2, value.getMlsCookId());
        stmt.bindLong(3, value.getCookType());
        stmt.bindLong(4, value.getCutType());
        if (value.getCookName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCookName());
        }
        stmt.bindLong(6, value.getTargetTemperature());
        stmt.bindLong(7, value.getPeakTemperature());
        final int _tmp;
        _tmp = value.isFavourite() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getCookStartTime());
        stmt.bindLong(10, value.getCookElapsedTime());
        stmt.bindLong(11, value.getCookState());
        stmt.bindLong(12, value.getMeatType());
        stmt.bindLong(13, value.getNumberOfAlarms());
        final String _tmp_1 = MEATERTypeConverters.UiAlarmListToString(value.getCookAlarms());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final String _tmp_2 = MEATERTypeConverters.temperatureLogToString(value.getTemperatureLog());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        // Parameter 16 is the WHERE key. Example: an object with mlsCookId 42 rewrites only the
        // row whose mlsCookId is 42, and changes nothing if no such row exists.
        stmt.bindLong(16, value.getMlsCookId());
      }
    };
    // The SQL has no parameters, so one compiled copy can serve every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MeaterCooks";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MeaterCook mMeaterCook) {
    // The row is committed only if the insert returns normally. An exception skips
    // setTransactionSuccessful, and endTransaction in the finally block then rolls the transaction
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeaterCook.insert(mMeaterCook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MeaterCook mMeaterCook) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed; it is discarded here, so deleting a cook that
      // is not stored passes silently.
      __deletionAdapterOfMeaterCook.handle(mMeaterCook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MeaterCook... mMeaterCook) {
    // All objects share one transaction: if any single update throws, none of the updates are
    // kept. An empty argument list runs no statement and commits an empty transaction.
    __db.beginTransaction();
    try {
      // Each object is bound and executed in turn on the same compiled update statement.
      __updateAdapterOfMeaterCook.handleMultiple(mMeaterCook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the affected-row count it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MeaterCook>> getActiveCooks() {
    // Rows are returned in ascending mlsCookId order.
    final String _sql = "SELECT * FROM MeaterCooks ORDER BY mlsCookId";
    // This query object stays in use for the whole life of the LiveData, not just one run, because
    // compute runs again on every invalidation; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MeaterCook>>() {
      // Created on the first compute and then kept in this field. The invalidation tracker holds
      // observers only weakly, so this strong reference keeps the registration alive as long as
      // the ComputableLiveData itself.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MeaterCook> compute() {
        // Registers only once; later runs of compute find the observer already set and skip
        // straight to the query.
        if (_observer == null) {
          // Watches only the MeaterCooks table, so the insert, delete, update and deleteAll writes
          // above all cause a fresh query.
          _observer = new InvalidationTracker.Observer("MeaterCooks") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the cached list stale, which makes ComputableLiveData run compute again and
              // post the new list when it has active observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each run executes the same bound query again with a new cursor, so the list always
        // reflects the table at the time of that run.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query rather than once per row;
          // getColumnIndexOrThrow throws if the table lacks a named column.
          final int _cursorIndexOfCookId = _cursor.getColumnIndexOrThrow("CookId");
          final int _cursorIndexOfMlsCookId = _cursor.getColumnIndexOrThrow("mlsCookId");
          final int _cursorIndexOfCookType = _cursor.getColumnIndexOrThrow("MeaterCookType");
          final int _cursorIndexOfCutType = _cursor.getColumnIndexOrThrow("MeaterCutType");
          final int _cursorIndexOfCookName = _cursor.getColumnIndexOrThrow("CookName");
          final int _cursorIndexOfTargetTemperature = _cursor.getColumnIndexOrThrow("TargetTemperature");
          final int _cursorIndexOfPeakTemperature = _cursor.getColumnIndexOrThrow("PeakTemperature");
          final int _cursorIndexOfFavourite = _cursor.getColumnIndexOrThrow("Favourite");
          final int _cursorIndexOfCookStartTime = _cursor.getColumnIndexOrThrow("CookStartTime");
          final int _cursorIndexOfCookElapsedTime = _cursor.getColumnIndexOrThrow("CookElapsedTime");
          final int _cursorIndexOfCookState = _cursor.getColumnIndexOrThrow("MeaterCookState");
          final int _cursorIndexOfMeatType = _cursor.getColumnIndexOrThrow("MeaterMeatType");
          final int _cursorIndexOfNumberOfAlarms = _cursor.getColumnIndexOrThrow("NumberOfAlarms");
          final int _cursorIndexOfCookAlarms = _cursor.getColumnIndexOrThrow("cookAlarms");
          final int _cursorIndexOfTemperatureLog = _cursor.getColumnIndexOrThrow("temperatureLog");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<MeaterCook> _result = new ArrayList<MeaterCook>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MeaterCook _item;
            _item = new MeaterCook();
            final int _tmpCookId;
            _tmpCookId = _cursor.getInt(_cursorIndexOfCookId);
            _item.setCookId(_tmpCookId);
            final long _tmpMlsCookId;
            // mlsCookId, CookStartTime and CookElapsedTime are read as long, matching the long
            // setters; the other numeric columns are read as int.
            _tmpMlsCookId = _cursor.getLong(_cursorIndexOfMlsCookId);
            _item.setMlsCookId(_tmpMlsCookId);
            final int _tmpCookType;
            _tmpCookType = _cursor.getInt(_cursorIndexOfCookType);
            _item.setCookType(_tmpCookType);
            final int _tmpCutType;
            _tmpCutType = _cursor.getInt(_cursorIndexOfCutType);
            _item.setCutType(_tmpCutType);
            final String _tmpCookName;
            _tmpCookName = _cursor.getString(_cursorIndexOfCookName);
            _item.setCookName(_tmpCookName);
            final int _tmpTargetTemperature;
            _tmpTargetTemperature = _cursor.getInt(_cursorIndexOfTargetTemperature);
            _item.setTargetTemperature(_tmpTargetTemperature);
            final int _tmpPeakTemperature;
            _tmpPeakTemperature = _cursor.getInt(_cursorIndexOfPeakTemperature);
            _item.setPeakTemperature(_tmpPeakTemperature);
            final boolean _tmpFavourite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavourite);
            // Any non-zero value reads as true, for example 1 gives true and 0 gives false.
            _tmpFavourite = _tmp != 0;
            _item.setFavourite(_tmpFavourite);
            final long _tmpCookStartTime;
            _tmpCookStartTime = _cursor.getLong(_cursorIndexOfCookStartTime);
            _item.setCookStartTime(_tmpCookStartTime);
            final long _tmpCookElapsedTime;
            _tmpCookElapsedTime = _cursor.getLong(_cursorIndexOfCookElapsedTime);
            _item.setCookElapsedTime(_tmpCookElapsedTime);
            final int _tmpCookState;
            _tmpCookState = _cursor.getInt(_cursorIndexOfCookState);
            _item.setCookState(_tmpCookState);
            final int _tmpMeatType;
            _tmpMeatType = _cursor.getInt(_cursorIndexOfMeatType);
            _item.setMeatType(_tmpMeatType);
            final int _tmpNumberOfAlarms;
            _tmpNumberOfAlarms = _cursor.getInt(_cursorIndexOfNumberOfAlarms);
            _item.setNumberOfAlarms(_tmpNumberOfAlarms);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCookAlarms);
            // The stored text is passed to stringToUiAlarm, the read-side converter for this
            // column; the write side uses UiAlarmListToString.
            _item.setCookAlarms(MEATERTypeConverters.stringToUiAlarm(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTemperatureLog);
            // The temperature log text is rebuilt with stringToTemperatureLog, the read-side
            // counterpart of temperatureLogToString.
            _item.setTemperatureLog(MEATERTypeConverters.stringToTemperatureLog(_tmp_2));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup or a converter
          // throws; the query object is deliberately left for finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled query back only when this ComputableLiveData is garbage collected, so
        // holding on to the LiveData also holds the query.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<MeaterCook> getCooks() {
    // Newest start time first. SQLite treats identifiers case-insensitively, so cookStartTime here
    // matches the CookStartTime column.
    final String _sql = "SELECT * FROM MeaterCooks ORDER BY cookStartTime Desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs once on the calling thread; unlike getActiveCooks, the returned list does not follow
    // later changes to the table.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCookId = _cursor.getColumnIndexOrThrow("CookId");
      final int _cursorIndexOfMlsCookId = _cursor.getColumnIndexOrThrow("mlsCookId");
      final int _cursorIndexOfCookType = _cursor.getColumnIndexOrThrow("MeaterCookType");
      final int _cursorIndexOfCutType = _cursor.getColumnIndexOrThrow("MeaterCutType");
      final int _cursorIndexOfCookName = _cursor.getColumnIndexOrThrow("CookName");
      final int _cursorIndexOfTargetTemperature = _cursor.getColumnIndexOrThrow("TargetTemperature");
      final int _cursorIndexOfPeakTemperature = _cursor.getColumnIndexOrThrow("PeakTemperature");
      final int _cursorIndexOfFavourite = _cursor.getColumnIndexOrThrow("Favourite");
      final int _cursorIndexOfCookStartTime = _cursor.getColumnIndexOrThrow("CookStartTime");
      final int _cursorIndexOfCookElapsedTime = _cursor.getColumnIndexOrThrow("CookElapsedTime");
      final int _cursorIndexOfCookState = _cursor.getColumnIndexOrThrow("MeaterCookState");
      final int _cursorIndexOfMeatType = _cursor.getColumnIndexOrThrow("MeaterMeatType");
      final int _cursorIndexOfNumberOfAlarms = _cursor.getColumnIndexOrThrow("NumberOfAlarms");
      final int _cursorIndexOfCookAlarms = _cursor.getColumnIndexOrThrow("cookAlarms");
      final int _cursorIndexOfTemperatureLog = _cursor.getColumnIndexOrThrow("temperatureLog");
      // An empty table gives an empty list rather than null.
      final List<MeaterCook> _result = new ArrayList<MeaterCook>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeaterCook _item;
        _item = new MeaterCook();
        final int _tmpCookId;
        _tmpCookId = _cursor.getInt(_cursorIndexOfCookId);
        _item.setCookId(_tmpCookId);
        final long _tmpMlsCookId;
        _tmpMlsCookId = _cursor.getLong(_cursorIndexOfMlsCookId);
        _item.setMlsCookId(_tmpMlsCookId);
        final int _tmpCookType;
        _tmpCookType = _cursor.getInt(_cursorIndexOfCookType);
        _item.setCookType(_tmpCookType);
        final int _tmpCutType;
        _tmpCutType = _cursor.getInt(_cursorIndexOfCutType);
        _item.setCutType(_tmpCutType);
        final String _tmpCookName;
        // getString returns null for a NULL CookName, which is how a name saved with bindNull
        // comes back.
        _tmpCookName = _cursor.getString(_cursorIndexOfCookName);
        _item.setCookName(_tmpCookName);
        final int _tmpTargetTemperature;
        _tmpTargetTemperature = _cursor.getInt(_cursorIndexOfTargetTemperature);
        _item.setTargetTemperature(_tmpTargetTemperature);
        final int _tmpPeakTemperature;
        _tmpPeakTemperature = _cursor.getInt(_cursorIndexOfPeakTemperature);
        _item.setPeakTemperature(_tmpPeakTemperature);
        final boolean _tmpFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavourite);
        // Same integer-to-boolean rule as on every other read: any non-zero value is true.
        _tmpFavourite = _tmp != 0;
        _item.setFavourite(_tmpFavourite);
        final long _tmpCookStartTime;
        _tmpCookStartTime = _cursor.getLong(_cursorIndexOfCookStartTime);
        _item.setCookStartTime(_tmpCookStartTime);
        final long _tmpCookElapsedTime;
        _tmpCookElapsedTime = _cursor.getLong(_cursorIndexOfCookElapsedTime);
        _item.setCookElapsedTime(_tmpCookElapsedTime);
        final int _tmpCookState;
        _tmpCookState = _cursor.getInt(_cursorIndexOfCookState);
        _item.setCookState(_tmpCookState);
        final int _tmpMeatType;
        _tmpMeatType = _cursor.getInt(_cursorIndexOfMeatType);
        _item.setMeatType(_tmpMeatType);
        final int _tmpNumberOfAlarms;
        _tmpNumberOfAlarms = _cursor.getInt(_cursorIndexOfNumberOfAlarms);
        _item.setNumberOfAlarms(_tmpNumberOfAlarms);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCookAlarms);
        _item.setCookAlarms(MEATERTypeConverters.stringToUiAlarm(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTemperatureLog);
        _item.setTemperatureLog(MEATERTypeConverters.stringToTemperatureLog(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled query released after it; the query must not be
      // used after release, because the pool can hand it to another caller.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MeaterCook getCook(long cookId) {
    // Matches the cookId argument against the mlsCookId column, not against CookId.
    final String _sql = "SELECT * FROM MeaterCooks WHERE mlsCookId = ?";
    // One bind slot for the single placeholder; argument indices start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cookId);
    // Executes on the calling thread and returns a cursor over at most the rows sharing this
    // mlsCookId.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCookId = _cursor.getColumnIndexOrThrow("CookId");
      final int _cursorIndexOfMlsCookId = _cursor.getColumnIndexOrThrow("mlsCookId");
      final int _cursorIndexOfCookType = _cursor.getColumnIndexOrThrow("MeaterCookType");
      final int _cursorIndexOfCutType = _cursor.getColumnIndexOrThrow("MeaterCutType");
      final int _cursorIndexOfCookName = _cursor.getColumnIndexOrThrow("CookName");
      final int _cursorIndexOfTargetTemperature = _cursor.getColumnIndexOrThrow("TargetTemperature");
      final int _cursorIndexOfPeakTemperature = _cursor.getColumnIndexOrThrow("PeakTemperature");
      final int _cursorIndexOfFavourite = _cursor.getColumnIndexOrThrow("Favourite");
      final int _cursorIndexOfCookStartTime = _cursor.getColumnIndexOrThrow("CookStartTime");
      final int _cursorIndexOfCookElapsedTime = _cursor.getColumnIndexOrThrow("CookElapsedTime");
      final int _cursorIndexOfCookState = _cursor.getColumnIndexOrThrow("MeaterCookState");
      final int _cursorIndexOfMeatType = _cursor.getColumnIndexOrThrow("MeaterMeatType");
      final int _cursorIndexOfNumberOfAlarms = _cursor.getColumnIndexOrThrow("NumberOfAlarms");
      final int _cursorIndexOfCookAlarms = _cursor.getColumnIndexOrThrow("cookAlarms");
      final int _cursorIndexOfTemperatureLog = _cursor.getColumnIndexOrThrow("temperatureLog");
      final MeaterCook _result;
      // moveToFirst is false on an empty cursor, so a missing cook gives null. If several rows
      // shared the mlsCookId, only the first one returned would be mapped.
      if(_cursor.moveToFirst()) {
        _result = new MeaterCook();
        final int _tmpCookId;
        _tmpCookId = _cursor.getInt(_cursorIndexOfCookId);
        _result.setCookId(_tmpCookId);
        final long _tmpMlsCookId;
        _tmpMlsCookId = _cursor.getLong(_cursorIndexOfMlsCookId);
        _result.setMlsCookId(_tmpMlsCookId);
        final int _tmpCookType;
        _tmpCookType = _cursor.getInt(_cursorIndexOfCookType);
        _result.setCookType(_tmpCookType);
        final int _tmpCutType;
        _tmpCutType = _cursor.getInt(_cursorIndexOfCutType);
        _result.setCutType(_tmpCutType);
        final String _tmpCookName;
        _tmpCookName = _cursor.getString(_cursorIndexOfCookName);
        _result.setCookName(_tmpCookName);
        final int _tmpTargetTemperature;
        _tmpTargetTemperature = _cursor.getInt(_cursorIndexOfTargetTemperature);
        _result.setTargetTemperature(_tmpTargetTemperature);
        final int _tmpPeakTemperature;
        _tmpPeakTemperature = _cursor.getInt(_cursorIndexOfPeakTemperature);
        _result.setPeakTemperature(_tmpPeakTemperature);
        final boolean _tmpFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp != 0;
        _result.setFavourite(_tmpFavourite);
        final long _tmpCookStartTime;
        _tmpCookStartTime = _cursor.getLong(_cursorIndexOfCookStartTime);
        _result.setCookStartTime(_tmpCookStartTime);
        final long _tmpCookElapsedTime;
        _tmpCookElapsedTime = _cursor.getLong(_cursorIndexOfCookElapsedTime);
        _result.setCookElapsedTime(_tmpCookElapsedTime);
        final int _tmpCookState;
        _tmpCookState = _cursor.getInt(_cursorIndexOfCookState);
        _result.setCookState(_tmpCookState);
        final int _tmpMeatType;
        _tmpMeatType = _cursor.getInt(_cursorIndexOfMeatType);
        _result.setMeatType(_tmpMeatType);
        final int _tmpNumberOfAlarms;
        _tmpNumberOfAlarms = _cursor.getInt(_cursorIndexOfNumberOfAlarms);
        _result.setNumberOfAlarms(_tmpNumberOfAlarms);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCookAlarms);
        _result.setCookAlarms(MEATERTypeConverters.stringToUiAlarm(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTemperatureLog);
        _result.setTemperatureLog(MEATERTypeConverters.stringToTemperatureLog(_tmp_2));
      } else {
        // Callers have to handle null when no cook has this mlsCookId.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup happens in finally, so it also runs after an exception thrown while mapping the
      // row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MeaterCook getCookWithMlsID(long cookId) {
    // Same SQL and mapping as getCook: both match on mlsCookId and return the first matching row
    // or null. Example: an argument of 7 returns the row whose mlsCookId is 7, or null if there is
    // none.
    final String _sql = "SELECT * FROM MeaterCooks WHERE mlsCookId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cookId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCookId = _cursor.getColumnIndexOrThrow("CookId");
      final int _cursorIndexOfMlsCookId = _cursor.getColumnIndexOrThrow("mlsCookId");
      final int _cursorIndexOfCookType = _cursor.getColumnIndexOrThrow("MeaterCookType");
      final int _cursorIndexOfCutType = _cursor.getColumnIndexOrThrow("MeaterCutType");
      final int _cursorIndexOfCookName = _cursor.getColumnIndexOrThrow("CookName");
      final int _cursorIndexOfTargetTemperature = _cursor.getColumnIndexOrThrow("TargetTemperature");
      final int _cursorIndexOfPeakTemperature = _cursor.getColumnIndexOrThrow("PeakTemperature");
      final int _cursorIndexOfFavourite = _cursor.getColumnIndexOrThrow("Favourite");
      final int _cursorIndexOfCookStartTime = _cursor.getColumnIndexOrThrow("CookStartTime");
      final int _cursorIndexOfCookElapsedTime = _cursor.getColumnIndexOrThrow("CookElapsedTime");
      final int _cursorIndexOfCookState = _cursor.getColumnIndexOrThrow("MeaterCookState");
      final int _cursorIndexOfMeatType = _cursor.getColumnIndexOrThrow("MeaterMeatType");
      final int _cursorIndexOfNumberOfAlarms = _cursor.getColumnIndexOrThrow("NumberOfAlarms");
      final int _cursorIndexOfCookAlarms = _cursor.getColumnIndexOrThrow("cookAlarms");
      final int _cursorIndexOfTemperatureLog = _cursor.getColumnIndexOrThrow("temperatureLog");
      final MeaterCook _result;
      // Only the first row of the cursor is read; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new MeaterCook();
        final int _tmpCookId;
        _tmpCookId = _cursor.getInt(_cursorIndexOfCookId);
        _result.setCookId(_tmpCookId);
        final long _tmpMlsCookId;
        _tmpMlsCookId = _cursor.getLong(_cursorIndexOfMlsCookId);
        _result.setMlsCookId(_tmpMlsCookId);
        final int _tmpCookType;
        _tmpCookType = _cursor.getInt(_cursorIndexOfCookType);
        _result.setCookType(_tmpCookType);
        final int _tmpCutType;
        _tmpCutType = _cursor.getInt(_cursorIndexOfCutType);
        _result.setCutType(_tmpCutType);
        final String _tmpCookName;
        _tmpCookName = _cursor.getString(_cursorIndexOfCookName);
        _result.setCookName(_tmpCookName);
        final int _tmpTargetTemperature;
        _tmpTargetTemperature = _cursor.getInt(_cursorIndexOfTargetTemperature);
        _result.setTargetTemperature(_tmpTargetTemperature);
        final int _tmpPeakTemperature;
        _tmpPeakTemperature = _cursor.getInt(_cursorIndexOfPeakTemperature);
        _result.setPeakTemperature(_tmpPeakTemperature);
        final boolean _tmpFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp != 0;
        _result.setFavourite(_tmpFavourite);
        final long _tmpCookStartTime;
        _tmpCookStartTime = _cursor.getLong(_cursorIndexOfCookStartTime);
        _result.setCookStartTime(_tmpCookStartTime);
        final long _tmpCookElapsedTime;
        _tmpCookElapsedTime = _cursor.getLong(_cursorIndexOfCookElapsedTime);
        _result.setCookElapsedTime(_tmpCookElapsedTime);
        final int _tmpCookState;
        _tmpCookState = _cursor.getInt(_cursorIndexOfCookState);
        _result.setCookState(_tmpCookState);
        final int _tmpMeatType;
        _tmpMeatType = _cursor.getInt(_cursorIndexOfMeatType);
        _result.setMeatType(_tmpMeatType);
        final int _tmpNumberOfAlarms;
        _tmpNumberOfAlarms = _cursor.getInt(_cursorIndexOfNumberOfAlarms);
        _result.setNumberOfAlarms(_tmpNumberOfAlarms);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCookAlarms);
        _result.setCookAlarms(MEATERTypeConverters.stringToUiAlarm(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTemperatureLog);
        _result.setTemperatureLog(MEATERTypeConverters.stringToTemperatureLog(_tmp_2));
      } else {
        // No matching row gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MeaterCook> loadAllCooks() {
    // With no ORDER BY the list order is whatever SQLite returns, so callers should not rely on
    // it; getCooks and getActiveCooks give a fixed order instead.
    final String _sql = "SELECT * FROM MeaterCooks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCookId = _cursor.getColumnIndexOrThrow("CookId");
      final int _cursorIndexOfMlsCookId = _cursor.getColumnIndexOrThrow("mlsCookId");
      final int _cursorIndexOfCookType = _cursor.getColumnIndexOrThrow("MeaterCookType");
      final int _cursorIndexOfCutType = _cursor.getColumnIndexOrThrow("MeaterCutType");
      final int _cursorIndexOfCookName = _cursor.getColumnIndexOrThrow("CookName");
      final int _cursorIndexOfTargetTemperature = _cursor.getColumnIndexOrThrow("TargetTemperature");
      final int _cursorIndexOfPeakTemperature = _cursor.getColumnIndexOrThrow("PeakTemperature");
      final int _cursorIndexOfFavourite = _cursor.getColumnIndexOrThrow("Favourite");
      final int _cursorIndexOfCookStartTime = _cursor.getColumnIndexOrThrow("CookStartTime");
      final int _cursorIndexOfCookElapsedTime = _cursor.getColumnIndexOrThrow("CookElapsedTime");
      final int _cursorIndexOfCookState = _cursor.getColumnIndexOrThrow("MeaterCookState");
      final int _cursorIndexOfMeatType = _cursor.getColumnIndexOrThrow("MeaterMeatType");
      final int _cursorIndexOfNumberOfAlarms = _cursor.getColumnIndexOrThrow("NumberOfAlarms");
      final int _cursorIndexOfCookAlarms = _cursor.getColumnIndexOrThrow("cookAlarms");
      final int _cursorIndexOfTemperatureLog = _cursor.getColumnIndexOrThrow("temperatureLog");
      // Presized to the row count; an empty table gives an empty list.
      final List<MeaterCook> _result = new ArrayList<MeaterCook>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeaterCook _item;
        _item = new MeaterCook();
        final int _tmpCookId;
        _tmpCookId = _cursor.getInt(_cursorIndexOfCookId);
        _item.setCookId(_tmpCookId);
        final long _tmpMlsCookId;
        _tmpMlsCookId = _cursor.getLong(_cursorIndexOfMlsCookId);
        _item.setMlsCookId(_tmpMlsCookId);
        final int _tmpCookType;
        _tmpCookType = _cursor.getInt(_cursorIndexOfCookType);
        _item.setCookType(_tmpCookType);
        final int _tmpCutType;
        _tmpCutType = _cursor.getInt(_cursorIndexOfCutType);
        _item.setCutType(_tmpCutType);
        final String _tmpCookName;
        _tmpCookName = _cursor.getString(_cursorIndexOfCookName);
        _item.setCookName(_tmpCookName);
        final int _tmpTargetTemperature;
        _tmpTargetTemperature = _cursor.getInt(_cursorIndexOfTargetTemperature);
        _item.setTargetTemperature(_tmpTargetTemperature);
        final int _tmpPeakTemperature;
        _tmpPeakTemperature = _cursor.getInt(_cursorIndexOfPeakTemperature);
        _item.setPeakTemperature(_tmpPeakTemperature);
        final boolean _tmpFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavourite);
        // Favourite is read back as true for any non-zero stored value.
        _tmpFavourite = _tmp != 0;
        _item.setFavourite(_tmpFavourite);
        final long _tmpCookStartTime;
        _tmpCookStartTime = _cursor.getLong(_cursorIndexOfCookStartTime);
        _item.setCookStartTime(_tmpCookStartTime);
        final long _tmpCookElapsedTime;
        _tmpCookElapsedTime = _cursor.getLong(_cursorIndexOfCookElapsedTime);
        _item.setCookElapsedTime(_tmpCookElapsedTime);
        final int _tmpCookState;
        _tmpCookState = _cursor.getInt(_cursorIndexOfCookState);
        _item.setCookState(_tmpCookState);
        final int _tmpMeatType;
        _tmpMeatType = _cursor.getInt(_cursorIndexOfMeatType);
        _item.setMeatType(_tmpMeatType);
        final int _tmpNumberOfAlarms;
        _tmpNumberOfAlarms = _cursor.getInt(_cursorIndexOfNumberOfAlarms);
        _item.setNumberOfAlarms(_tmpNumberOfAlarms);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCookAlarms);
        // Both text columns go back through the same converters as in the other reads, so a change
        // to the stored format has to stay readable by every method here.
        _item.setCookAlarms(MEATERTypeConverters.stringToUiAlarm(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTemperatureLog);
        _item.setTemperatureLog(MEATERTypeConverters.stringToTemperatureLog(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released in finally, whether mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MeaterCook getCookIfHave() {
    // LIMIT 1 without ORDER BY returns one row of SQLite's choosing; in practice this tells
    // whether any cook is stored at all, with null meaning the table is empty.
    final String _sql = "Select * From MeaterCooks LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCookId = _cursor.getColumnIndexOrThrow("CookId");
      final int _cursorIndexOfMlsCookId = _cursor.getColumnIndexOrThrow("mlsCookId");
      final int _cursorIndexOfCookType = _cursor.getColumnIndexOrThrow("MeaterCookType");
      final int _cursorIndexOfCutType = _cursor.getColumnIndexOrThrow("MeaterCutType");
      final int _cursorIndexOfCookName = _cursor.getColumnIndexOrThrow("CookName");
      final int _cursorIndexOfTargetTemperature = _cursor.getColumnIndexOrThrow("TargetTemperature");
      final int _cursorIndexOfPeakTemperature = _cursor.getColumnIndexOrThrow("PeakTemperature");
      final int _cursorIndexOfFavourite = _cursor.getColumnIndexOrThrow("Favourite");
      final int _cursorIndexOfCookStartTime = _cursor.getColumnIndexOrThrow("CookStartTime");
      final int _cursorIndexOfCookElapsedTime = _cursor.getColumnIndexOrThrow("CookElapsedTime");
      final int _cursorIndexOfCookState = _cursor.getColumnIndexOrThrow("MeaterCookState");
      final int _cursorIndexOfMeatType = _cursor.getColumnIndexOrThrow("MeaterMeatType");
      final int _cursorIndexOfNumberOfAlarms = _cursor.getColumnIndexOrThrow("NumberOfAlarms");
      final int _cursorIndexOfCookAlarms = _cursor.getColumnIndexOrThrow("cookAlarms");
      final int _cursorIndexOfTemperatureLog = _cursor.getColumnIndexOrThrow("temperatureLog");
      final MeaterCook _result;
      // An empty table makes moveToFirst return false, so the result is null.
      if(_cursor.moveToFirst()) {
        _result = new MeaterCook();
        final int _tmpCookId;
        _tmpCookId = _cursor.getInt(_cursorIndexOfCookId);
        _result.setCookId(_tmpCookId);
        final long _tmpMlsCookId;
        _tmpMlsCookId = _cursor.getLong(_cursorIndexOfMlsCookId);
        _result.setMlsCookId(_tmpMlsCookId);
        final int _tmpCookType;
        _tmpCookType = _cursor.getInt(_cursorIndexOfCookType);
        _result.setCookType(_tmpCookType);
        final int _tmpCutType;
        _tmpCutType = _cursor.getInt(_cursorIndexOfCutType);
        _result.setCutType(_tmpCutType);
        final String _tmpCookName;
        _tmpCookName = _cursor.getString(_cursorIndexOfCookName);
        _result.setCookName(_tmpCookName);
        final int _tmpTargetTemperature;
        _tmpTargetTemperature = _cursor.getInt(_cursorIndexOfTargetTemperature);
        _result.setTargetTemperature(_tmpTargetTemperature);
        final int _tmpPeakTemperature;
        _tmpPeakTemperature = _cursor.getInt(_cursorIndexOfPeakTemperature);
        _result.setPeakTemperature(_tmpPeakTemperature);
        final boolean _tmpFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp != 0;
        _result.setFavourite(_tmpFavourite);
        final long _tmpCookStartTime;
        _tmpCookStartTime = _cursor.getLong(_cursorIndexOfCookStartTime);
        _result.setCookStartTime(_tmpCookStartTime);
        final long _tmpCookElapsedTime;
        _tmpCookElapsedTime = _cursor.getLong(_cursorIndexOfCookElapsedTime);
        _result.setCookElapsedTime(_tmpCookElapsedTime);
        final int _tmpCookState;
        _tmpCookState = _cursor.getInt(_cursorIndexOfCookState);
        _result.setCookState(_tmpCookState);
        final int _tmpMeatType;
        _tmpMeatType = _cursor.getInt(_cursorIndexOfMeatType);
        _result.setMeatType(_tmpMeatType);
        final int _tmpNumberOfAlarms;
        _tmpNumberOfAlarms = _cursor.getInt(_cursorIndexOfNumberOfAlarms);
        _result.setNumberOfAlarms(_tmpNumberOfAlarms);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCookAlarms);
        _result.setCookAlarms(MEATERTypeConverters.stringToUiAlarm(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTemperatureLog);
        _result.setTemperatureLog(MEATERTypeConverters.stringToTemperatureLog(_tmp_2));
      } else {
        // Null signals that no cook is stored.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MeaterCook getFirstCook() {
    // Sorting by CookStartTime descending and keeping one row gives the cook with the latest start
    // time; ties on the same start time are settled by SQLite, not by this query.
    final String _sql = "SELECT * FROM MeaterCooks ORDER BY cookStartTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCookId = _cursor.getColumnIndexOrThrow("CookId");
      final int _cursorIndexOfMlsCookId = _cursor.getColumnIndexOrThrow("mlsCookId");
      final int _cursorIndexOfCookType = _cursor.getColumnIndexOrThrow("MeaterCookType");
      final int _cursorIndexOfCutType = _cursor.getColumnIndexOrThrow("MeaterCutType");
      final int _cursorIndexOfCookName = _cursor.getColumnIndexOrThrow("CookName");
      final int _cursorIndexOfTargetTemperature = _cursor.getColumnIndexOrThrow("TargetTemperature");
      final int _cursorIndexOfPeakTemperature = _cursor.getColumnIndexOrThrow("PeakTemperature");
      final int _cursorIndexOfFavourite = _cursor.getColumnIndexOrThrow("Favourite");
      final int _cursorIndexOfCookStartTime = _cursor.getColumnIndexOrThrow("CookStartTime");
      final int _cursorIndexOfCookElapsedTime = _cursor.getColumnIndexOrThrow("CookElapsedTime");
      final int _cursorIndexOfCookState = _cursor.getColumnIndexOrThrow("MeaterCookState");
      final int _cursorIndexOfMeatType = _cursor.getColumnIndexOrThrow("MeaterMeatType");
      final int _cursorIndexOfNumberOfAlarms = _cursor.getColumnIndexOrThrow("NumberOfAlarms");
      final int _cursorIndexOfCookAlarms = _cursor.getColumnIndexOrThrow("cookAlarms");
      final int _cursorIndexOfTemperatureLog = _cursor.getColumnIndexOrThrow("temperatureLog");
      final MeaterCook _result;
      // Unlike getCookIfHave, the row chosen here is fixed by the ordering; an empty table still
      // gives null.
      if(_cursor.moveToFirst()) {
        _result = new MeaterCook();
        final int _tmpCookId;
        _tmpCookId = _cursor.getInt(_cursorIndexOfCookId);
        _result.setCookId(_tmpCookId);
        final long _tmpMlsCookId;
        _tmpMlsCookId = _cursor.getLong(_cursorIndexOfMlsCookId);
        _result.setMlsCookId(_tmpMlsCookId);
        final int _tmpCookType;
        _tmpCookType = _cursor.getInt(_cursorIndexOfCookType);
        _result.setCookType(_tmpCookType);
        final int _tmpCutType;
        _tmpCutType = _cursor.getInt(_cursorIndexOfCutType);
        _result.setCutType(_tmpCutType);
        final String _tmpCookName;
        _tmpCookName = _cursor.getString(_cursorIndexOfCookName);
        _result.setCookName(_tmpCookName);
        final int _tmpTargetTemperature;
        _tmpTargetTemperature = _cursor.getInt(_cursorIndexOfTargetTemperature);
        _result.setTargetTemperature(_tmpTargetTemperature);
        final int _tmpPeakTemperature;
        _tmpPeakTemperature = _cursor.getInt(_cursorIndexOfPeakTemperature);
        _result.setPeakTemperature(_tmpPeakTemperature);
        final boolean _tmpFavourite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavourite);
        _tmpFavourite = _tmp != 0;
        _result.setFavourite(_tmpFavourite);
        final long _tmpCookStartTime;
        _tmpCookStartTime = _cursor.getLong(_cursorIndexOfCookStartTime);
        _result.setCookStartTime(_tmpCookStartTime);
        final long _tmpCookElapsedTime;
        _tmpCookElapsedTime = _cursor.getLong(_cursorIndexOfCookElapsedTime);
        _result.setCookElapsedTime(_tmpCookElapsedTime);
        final int _tmpCookState;
        _tmpCookState = _cursor.getInt(_cursorIndexOfCookState);
        _result.setCookState(_tmpCookState);
        final int _tmpMeatType;
        _tmpMeatType = _cursor.getInt(_cursorIndexOfMeatType);
        _result.setMeatType(_tmpMeatType);
        final int _tmpNumberOfAlarms;
        _tmpNumberOfAlarms = _cursor.getInt(_cursorIndexOfNumberOfAlarms);
        _result.setNumberOfAlarms(_tmpNumberOfAlarms);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCookAlarms);
        _result.setCookAlarms(MEATERTypeConverters.stringToUiAlarm(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTemperatureLog);
        // The log text is converted back in the same way as in the list reads, so this single row
        // matches what getCooks would return for it.
        _result.setTemperatureLog(MEATERTypeConverters.stringToTemperatureLog(_tmp_2));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query are released in finally, as in every other one-shot read.
      _cursor.close();
      _statement.release();
    }
  }
}
