/*
 * Implements IntegrationsDao on Room. It writes IntegrationEntity rows into the integrations table
 * and reads one back by soid and name, and both calls finish through a Kotlin Continuation.
 * Inserts go through one EntityInsertionAdapter built in the constructor. Reads bind a query, run
 * it through CoroutinesRoom with a cancellation signal, and map the first cursor row to an entity.
 * Both paths share the RoomDatabase in __db.
 */
package com.zoho.salesiq.data.integrations.datasources.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.salesiq.data.integrations.datasources.local.entities.IntegrationEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IntegrationsDao_Impl implements IntegrationsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IntegrationEntity> __insertionAdapterOfIntegrationEntity;

  public IntegrationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIntegrationEntity = new EntityInsertionAdapter<IntegrationEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL rather than 0. OR REPLACE deletes any existing row
        // that clashes on a unique or primary key before the new row is written.
        return "INSERT OR REPLACE INTO `integrations` (`id`,`soid`,`name`,`enabled`,`connected_account`,`translation_mode`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IntegrationEntity value) {
        // Indexes are 1-based and follow the column list in createQuery, so reordering either side
        // would put values in the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getSoid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSoid());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // A nullable Boolean is stored as an integer: true becomes 1, false becomes 0, and null
        // stays NULL, so all three states survive a round trip.
        final Integer _tmp;
        if (value.getEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getConnectedAccount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getConnectedAccount());
        }
        if (value.getTranslationMode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTranslationMode());
        }
      }
    };
  }

  @Override
  public Object insertIntegration(final IntegrationEntity integrationEntity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfIntegrationEntity.insert(integrationEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getIntegration(final long soid, final String integrationName,
      final Continuation<? super IntegrationEntity> continuation) {
    final String _sql = "Select * from integrations where soid = ? and name = ?";
    // Taken from Room's shared pool with two argument slots; the finally below releases it after
    // the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 2;
    // A null name is bound as NULL. Because NULL = NULL is never true in SQL, such a call matches
    // no row and returns null.
    if (integrationName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, integrationName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<IntegrationEntity>() {
      @Override
      public IntegrationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the mapping does not depend on the column order of
          // SELECT *; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSoid = CursorUtil.getColumnIndexOrThrow(_cursor, "soid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfConnectedAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_account");
          final int _cursorIndexOfTranslationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "translation_mode");
          final IntegrationEntity _result;
          // Only the first row is read, so extra matches are ignored, and an empty result gives
          // null instead of throwing.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSoid;
            if (_cursor.isNull(_cursorIndexOfSoid)) {
              _tmpSoid = null;
            } else {
              _tmpSoid = _cursor.getString(_cursorIndexOfSoid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Boolean _tmpEnabled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            }
            // Reverses the insert encoding: NULL stays null, 0 becomes false, and any other
            // integer, such as 1 or 2, becomes true.
            _tmpEnabled = _tmp == null ? null : _tmp != 0;
            final String _tmpConnectedAccount;
            if (_cursor.isNull(_cursorIndexOfConnectedAccount)) {
              _tmpConnectedAccount = null;
            } else {
              _tmpConnectedAccount = _cursor.getString(_cursorIndexOfConnectedAccount);
            }
            final String _tmpTranslationMode;
            if (_cursor.isNull(_cursorIndexOfTranslationMode)) {
              _tmpTranslationMode = null;
            } else {
              _tmpTranslationMode = _cursor.getString(_cursorIndexOfTranslationMode);
            }
            _result = new IntegrationEntity(_tmpId,_tmpSoid,_tmpName,_tmpEnabled,_tmpConnectedAccount,_tmpTranslationMode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs even when mapping throws, so the cursor is closed and the statement goes back to
          // the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // An empty list, because the Boolean mapping is done inline and no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
