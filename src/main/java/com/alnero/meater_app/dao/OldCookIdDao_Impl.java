/*
 * Implements OldCookIdDao against a RoomDatabase. The constructor builds reusable insert, delete
 * and delete-all statements, and every write runs inside a transaction. Reads bind arguments into
 * a pooled query, map cursor rows into OldCookId objects, and release resources in finally blocks.
 */
package com.alnero.meater_app.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import model.OldCookId;

@SuppressWarnings("unchecked")
public class OldCookIdDao_Impl implements OldCookIdDao {
  /**
   * The database that every statement and query in this class runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfOldCookId;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOldCookId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OldCookIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The statement text is fixed once, and bind fills the two placeholders for each entity in
    // column order.
    this.__insertionAdapterOfOldCookId = new EntityInsertionAdapter<OldCookId>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `OldCookId`(`cookId`,`sequenceNumber`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OldCookId value) {
        stmt.bindLong(1, value.cookId);
        // sequenceNumber is an int, widened to long for binding.
        stmt.bindLong(2, value.sequenceNumber);
      }
    };
    this.__deletionAdapterOfOldCookId = new EntityDeletionOrUpdateAdapter<OldCookId>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on cookId alone, so the sequenceNumber of the passed object is ignored.
        return "DELETE FROM `OldCookId` WHERE `cookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OldCookId value) {
        stmt.bindLong(1, value.cookId);
      }
    };
    // Shared so that the delete-all statement is reused across calls instead of being rebuilt.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OldCookId";
        return _query;
      }
    };
  }

  @Override
  public void insert(OldCookId oldCookId) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOldCookId.insert(oldCookId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(OldCookId oldCookId) {
    __db.beginTransaction();
    try {
      // Deleting an absent cookId changes nothing and raises no error.
      __deletionAdapterOfOldCookId.handle(oldCookId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally, so it becomes
    // available to the next call even on failure.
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

  @Override
  public List<OldCookId> getAllOldCookIds() {
    final String _sql = "SELECT * FROM OldCookId";
    // Takes zero arguments because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Throws if the column is missing from the result set.
      final int _cursorIndexOfCookId = _cursor.getColumnIndexOrThrow("cookId");
      final int _cursorIndexOfSequenceNumber = _cursor.getColumnIndexOrThrow("sequenceNumber");
      // The list is presized from the row count; an empty table yields an empty list, never null.
      final List<OldCookId> _result = new ArrayList<OldCookId>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OldCookId _item;
        _item = new OldCookId();
        _item.cookId = _cursor.getLong(_cursorIndexOfCookId);
        _item.sequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool for later acquire calls.
      _statement.release();
    }
  }

  @Override
  public OldCookId findOneWithIdAndSeq(long cookId, int sequenceNumber) {
    final String _sql = "SELECT * FROM OldCookId WHERE cookId = ? AND sequenceNumber <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind positions are 1-based and follow the placeholder order in the SQL.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sequenceNumber);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCookId = _cursor.getColumnIndexOrThrow("cookId");
      final int _cursorIndexOfSequenceNumber = _cursor.getColumnIndexOrThrow("sequenceNumber");
      final OldCookId _result;
      // Only the first matching row is read; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new OldCookId();
        _result.cookId = _cursor.getLong(_cursorIndexOfCookId);
        _result.sequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OldCookId findOne(long cookId) {
    final String _sql = "SELECT * FROM OldCookId WHERE cookId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Uses the same read pattern as findOneWithIdAndSeq, without the sequence condition.
    _statement.bindLong(_argIndex, cookId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCookId = _cursor.getColumnIndexOrThrow("cookId");
      final int _cursorIndexOfSequenceNumber = _cursor.getColumnIndexOrThrow("sequenceNumber");
      final OldCookId _result;
      if(_cursor.moveToFirst()) {
        _result = new OldCookId();
        _result.cookId = _cursor.getLong(_cursorIndexOfCookId);
        _result.sequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement frees both even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
