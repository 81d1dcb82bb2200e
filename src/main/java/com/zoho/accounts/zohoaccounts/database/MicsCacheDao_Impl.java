/*
 * Caches one payload string and expiry per ZUID in the MICSCache table through Room, with an
 * upsert, a delete by ZUID and a lookup by ZUID. The constructor builds the insert adapter and the
 * shared delete statement once. Each write runs in its own transaction, so a failure rolls it
 * back. The lookup maps only the first matching row and closes its cursor in a finally block.
 */
package com.zoho.accounts.zohoaccounts.database;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MicsCacheDao_Impl implements MicsCacheDao {
  private final RoomDatabase __db;

  // Upsert adapter that binds the three entity fields to the placeholders in column order.
  private final EntityInsertionAdapter __insertionAdapterOfMicsTable;

  // Reused across calls: it is acquired before binding and released after execution so the next
  // call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOf;

  public MicsCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMicsTable = new EntityInsertionAdapter<MicsTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a key or unique constraint is replaced instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `MICSCache` (`ZUID`,`PAYLOAD_DATA`,`EXPIRY`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MicsTable value) {
        if (value.ZUID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ZUID);
        }
        if (value.payloadData == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.payloadData);
        }
        // expiry is a primitive long, so it is bound as a number and never as NULL.
        stmt.bindLong(3, value.expiry);
      }
    };
    this.__preparedStmtOfDeleteAllOf = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names case-insensitively, so this is the same table as `MICSCache`.
        // A null ZUID binds NULL, and because NULL = NULL is not true in SQL, nothing is deleted.
        final String _query = "DELETE FROM MICSCACHE WHERE ZUID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MicsTable micsTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMicsTable.insert(micsTable);
      // This is reached only if the insert returns normally; after an exception, endTransaction
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllOf(final String ZUID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOf.acquire();
    if (ZUID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, ZUID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction even on failure, which returns the shared statement for reuse.
      __preparedStmtOfDeleteAllOf.release(_stmt);
    }
  }

  @Override
  public MicsTable find(final String ZUID) {
    final String _sql = "SELECT * FROM MICSCACHE WHERE ZUID = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 1);
    if (ZUID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, ZUID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfPayloadData = CursorUtil.getColumnIndexOrThrow(_cursor, "PAYLOAD_DATA");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPIRY");
      final MicsTable _result;
      // Only the first row is mapped; an empty result, including one from a null ZUID, returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new MicsTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _result.ZUID = null;
        } else {
          _result.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfPayloadData)) {
          _result.payloadData = null;
        } else {
          _result.payloadData = _cursor.getString(_cursorIndexOfPayloadData);
        }
        _result.expiry = _cursor.getLong(_cursorIndexOfExpiry);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column maps to a String or a long without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
