/*
 * Stores and reads widget rows in the widgets table through Room. The constructor prepares two
 * adapters: one upserts whole WidgetEntity rows and one deletes by id. insertWidgets and
 * deleteWidget are suspending calls that run these adapters inside a write transaction via
 * CoroutinesRoom.execute. getWidgets instead returns a Flow that reruns a lookup by soid, module
 * and entity_id whenever Room reports a change to the widgets table, and it emits the first match
 * or null. All three methods share the one database handle given to the constructor.
 */
package com.zoho.salesiq.data.widgets.datasources.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.salesiq.data.widgets.datasources.local.entities.WidgetEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class WidgetsDao_Impl implements WidgetsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WidgetEntity> __insertionAdapterOfWidgetEntity;

  private final EntityDeletionOrUpdateAdapter<WidgetEntity> __deletionAdapterOfWidgetEntity;

  public WidgetsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidgetEntity = new EntityInsertionAdapter<WidgetEntity>(__db) {
      @Override
      public String createQuery() {
        // Because id goes through nullif, an id of 0 reaches SQLite as NULL and the row is written
        // without an explicit id, while an id of 42 is written as 42. OR REPLACE makes a row that
        // clashes on a unique key overwrite the existing row instead of failing.
        return "INSERT OR REPLACE INTO `widgets` (`id`,`soid`,`module`,`entity_id`,`widget`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSoid());
        // bindString is only reached for non-null values; a null module or widget is stored as SQL
        // NULL.
        if (value.getModule() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModule());
        }
        stmt.bindLong(4, value.getEntityId());
        if (value.getWidget() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWidget());
        }
      }
    };
    this.__deletionAdapterOfWidgetEntity = new EntityDeletionOrUpdateAdapter<WidgetEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `widgets` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetEntity value) {
        // Deletion matches on id alone, so the other fields of the passed entity do not affect
        // which row is removed.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public Object insertWidgets(final WidgetEntity widgetEntity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is never reached, so endTransaction in
        // the finally block rolls the write back and leaves the table unchanged.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWidgetEntity.insert(widgetEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteWidget(final WidgetEntity widgetEntity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfWidgetEntity.handle(widgetEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<WidgetEntity> getWidgets(final long soid, final String module,
      final long entityId) {
    final String _sql = "SELECT * FROM widgets WHERE soid = ? AND module = ? AND entity_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 2;
    // SQL equality never holds against NULL, so a null module matches no row and the flow emits
    // null.
    if (module == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, module);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, entityId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"widgets"}, new Callable<WidgetEntity>() {
      @Override
      public WidgetEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSoid = CursorUtil.getColumnIndexOrThrow(_cursor, "soid");
          final int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfWidget = CursorUtil.getColumnIndexOrThrow(_cursor, "widget");
          final WidgetEntity _result;
          // Only the first matching row is read; any further rows with the same soid, module and
          // entity_id are ignored, and an empty result yields null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpSoid;
            _tmpSoid = _cursor.getLong(_cursorIndexOfSoid);
            final String _tmpModule;
            if (_cursor.isNull(_cursorIndexOfModule)) {
              _tmpModule = null;
            } else {
              _tmpModule = _cursor.getString(_cursorIndexOfModule);
            }
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
            final String _tmpWidget;
            if (_cursor.isNull(_cursorIndexOfWidget)) {
              _tmpWidget = null;
            } else {
              _tmpWidget = _cursor.getString(_cursorIndexOfWidget);
            }
            _result = new WidgetEntity(_tmpId,_tmpSoid,_tmpModule,_tmpEntityId,_tmpWidget);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same bound statement is reused by every rerun of the query, so it goes back to
        // Room's statement pool only when this Callable is finalized.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
