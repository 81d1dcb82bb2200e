/*
 * Room-backed implementation of ResourcesDao that stores canned replies in the canned_replies
 * table. Inserts upsert a whole list in one transaction, and deletes remove every row for one
 * soid. clearAndInsertCannedReplies runs the interface's default method inside a Room transaction.
 * getAllCannedReplies returns a Flow that reruns its query whenever the table changes, so each
 * write here causes a fresh list to be emitted.
 */
package com.zoho.salesiq.data.resources.datasources.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.salesiq.data.resources.datasources.local.entities.CannedReplyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class ResourcesDao_Impl implements ResourcesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CannedReplyEntity> __insertionAdapterOfCannedReplyEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCannedReplies;

  public ResourcesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCannedReplyEntity = new EntityInsertionAdapter<CannedReplyEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a key overwrite the stored one instead of
        // failing the batch.
        return "INSERT OR REPLACE INTO `canned_replies` (`soid`,`id`,`usage_count`,`department_id`,`message`,`categories`,`enabled`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CannedReplyEntity value) {
        // Bind indexes 1 to 7 must follow the column order in the INSERT text above.
        statement.bindLong(1, value.getSoid());
        statement.bindLong(2, value.getId());
        statement.bindLong(3, value.getUsageCount());
        statement.bindLong(4, value.getDepartmentId());
        // Message and categories may be null, and a null value is stored as SQL NULL.
        if (value.getMessage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getMessage());
        }
        if (value.getCategories() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCategories());
        }
        // The boolean is stored as 1 or 0, which is what the enabled = 1 filter in
        // getAllCannedReplies relies on.
        statement.bindLong(7, value.getEnabled() ? 1L : 0L);
      }
    };
    // The compiled DELETE is shared, and deleteCannedReplies acquires and releases it around each
    // use.
    this.__preparedStmtOfDeleteCannedReplies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM canned_replies WHERE soid = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertCannedReplies(final List<CannedReplyEntity> cannedRepliesList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If any row fails, endTransaction runs without setTransactionSuccessful and every row in
        // the list is rolled back; an empty list commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCannedReplyEntity.insert(cannedRepliesList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAndInsertCannedReplies(final long soid,
      final List<CannedReplyEntity> cannedRepliesList, final Continuation<? super Unit> $completion) {
    // The default method's calls on this DAO join this transaction, so they commit or roll back
    // together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ResourcesDao.super.clearAndInsertCannedReplies(soid, cannedRepliesList, __cont), $completion);
  }

  @Override
  public Object deleteCannedReplies(final long soid, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is released in finally, after endTransaction, so it goes back even when
        // the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCannedReplies.acquire();
        _stmt.bindLong(1, soid);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCannedReplies.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<CannedReplyEntity>> getAllCannedReplies(final long soid,
      final long departmentId) {
    // Example: soid 5 and departmentId 12 select enabled rows of soid 5 whose department_id is 12
    // or 0, with the highest usage_count first.
    final String _sql = "SELECT * from canned_replies where soid = ? AND enabled = 1 AND (department_id = ? OR department_id = 0) ORDER BY usage_count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, departmentId);
    // The false flag runs the read outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"canned_replies"}, new Callable<List<CannedReplyEntity>>() {
      @Override
      public List<CannedReplyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order of SELECT * does not matter; a missing column
          // throws IllegalArgumentException.
          final int _cursorIndexOfSoid = CursorUtil.getColumnIndexOrThrow(_cursor, "soid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "usage_count");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "department_id");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final List<CannedReplyEntity> _result = new ArrayList<CannedReplyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CannedReplyEntity _item;
            final long _tmpSoid;
            _tmpSoid = _cursor.getLong(_cursorIndexOfSoid);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUsageCount;
            _tmpUsageCount = _cursor.getLong(_cursorIndexOfUsageCount);
            final long _tmpDepartmentId;
            _tmpDepartmentId = _cursor.getLong(_cursorIndexOfDepartmentId);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any nonzero stored value reads as true.
            _tmpEnabled = _tmp != 0;
            _item = new CannedReplyEntity(_tmpSoid,_tmpId,_tmpUsageCount,_tmpDepartmentId,_tmpMessage,_tmpCategories,_tmpEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is finalized, because the Flow may rerun it
        // many times.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
