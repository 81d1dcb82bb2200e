/*
 * Stores and reads live visitor rows in the SQLite table live_visitors through Room, mostly keyed
 * by soid together with uvid. Writes go through one insertion adapter and a set of cached update
 * and delete statements that the constructor builds and later calls share. Each write acquires its
 * statement, binds every placeholder, runs inside a database transaction and releases the
 * statement. Reads either run once as suspending calls or return Flows that re-run the same bound
 * query whenever live_visitors is written, so a committed write here is what refreshes those
 * flows. All of them share the one RoomDatabase passed in.
 */
package com.zoho.salesiq.data.livevisitors.datasources.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity;
import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorsTrackingEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each method binds arguments by 1-based index in the order the placeholders appear in its SQL,
 * not in the order of its Java parameters. Several methods take their parameters in a different
 * order from their placeholders, so the index, not the parameter position, decides which value
 * lands where.
 */
public final class LiveVisitorsDao_Impl implements LiveVisitorsDao {
  /**
   * The one database that every statement, query and transaction here runs against; it also tracks
   * which tables were written, which is how the flows below know when to re-run.
   */
  private final RoomDatabase __db;

  /**
   * Shared by both insert methods; it holds one compiled INSERT OR REPLACE and rebinds it per
   * entity, so inserting a list reuses a single statement rather than compiling one per row.
   */
  private final EntityInsertionAdapter<LiveVisitorEntity> __insertionAdapterOfLiveVisitorEntity;

  /**
   * Deletes one visitor matched by both uvid and soid; only removeVisitor acquires and releases
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveVisitor;

  /**
   * Deletes every visitor of one soid whose availability equals a given value; used by the
   * two-argument removeVisitors.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveVisitors;

  /**
   * Deletes every visitor of one soid whatever its availability; used by the one-argument
   * removeVisitors.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveVisitors_1;

  /**
   * Sets path_last_sync_time and more_key on rows matched by soid and uuid, the only statement
   * here that matches on uuid.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateVisitor;

  /**
   * Rewrites just the details column of one soid and uvid pair.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateVisitor_1;

  /**
   * Rewrites eight columns at once for one soid and uvid pair; any null argument clears its
   * column.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateVisitor_2;

  /**
   * Sets availability for one soid and uvid pair, which decides whether the list and count queries
   * that require availability = 1 still see the row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateVisitor_3;

  /**
   * Sets priority alone and leaves previous_priority as it was.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateVisitorPriority;

  /**
   * Sets priority and previous_priority together from values the caller supplies.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateVisitorPriority_1;

  /**
   * Rewrites last_message_info for one soid and uvid pair.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateVisitorLastMessageInfo;

  /**
   * Only builds the adapter and the statement holders. No SQL is compiled here; each statement's
   * text is asked for and compiled when that statement is first acquired.
   */
  public LiveVisitorsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLiveVisitorEntity = new EntityInsertionAdapter<LiveVisitorEntity>(__db) {
      @Override
      public String createQuery() {
        // The 27 columns listed here and the 27 placeholders line up with bind indexes 1 to 27 in
        // bind below, so adding, removing or reordering a column means changing the list, the
        // placeholder count and the bind indexes together. With OR REPLACE, a new row that clashes
        // with a stored one on a unique or primary key constraint deletes the old row first. Every
        // column is then overwritten, including a priority or availability set earlier by the
        // update methods.
        return "INSERT OR REPLACE INTO `live_visitors` (`uvid`,`soid`,`uuid`,`details`,`previous_priority`,`priority`,`integration_data`,`crm_type`,`path_last_sync_time`,`attender`,`department`,`in_time`,`name`,`question`,`chat_id`,`conversation_id`,`status`,`user_id`,`last_message_info`,`unread_status`,`availability`,`unread_count`,`notify_title`,`notify_content`,`more_key`,`bot_forward`,`transfer_pending`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveVisitorEntity value) {
        // A null uvid is stored as NULL. Such a row can never be found or changed later by the
        // uvid = ? lookups, because NULL = NULL is not true in SQL even when NULL is bound.
        if (value.getUvid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUvid());
        }
        if (value.getSoid() == null) {
          stmt.bindNull(2);
        } else {
          // soid arrives boxed and is unboxed only after the null test, so a null soid is written
          // as NULL instead of throwing.
          stmt.bindLong(2, value.getSoid());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDetails());
        }
        // Both priorities are plain ints on the entity and are always written as integers; the
        // read paths map them back with getInt.
        stmt.bindLong(5, value.getPreviousPriority());
        stmt.bindLong(6, value.getPriority());
        if (value.getIntegrationData() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntegrationData());
        }
        if (value.getCrmType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCrmType());
        }
        if (value.getPathLastSyncTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPathLastSyncTime());
        }
        if (value.getAttender() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getAttender());
        }
        // department and in_time are primitive longs on the entity; in_time is the column the list
        // queries sort by, newest first.
        stmt.bindLong(11, value.getDepartment());
        stmt.bindLong(12, value.getInTime());
        if (value.getName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getName());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getQuestion());
        }
        if (value.getChatId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getChatId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(16);
        } else {
          // conversation_id is a nullable Long, and the nullable Integer fields such as status are
          // widened to long by bindLong.
          stmt.bindLong(16, value.getConversationId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getStatus());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserId());
        }
        if (value.getLastMessageInfo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLastMessageInfo());
        }
        if (value.getUnReadStatus() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUnReadStatus());
        }
        // availability is always written. The list and count queries that hard-code availability =
        // 1 only see rows inserted or later updated with that value.
        stmt.bindLong(21, value.getAvailability());
        if (value.getUnReadCount() == null) {
          stmt.bindNull(22);
        } else {
          // The unread count is written as text, not as a number, and the readers get it back with
          // getString.
          stmt.bindString(22, value.getUnReadCount());
        }
        if (value.getNotifyTitle() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getNotifyTitle());
        }
        if (value.getNotifyContent() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNotifyContent());
        }
        if (value.getMoreKey() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMoreKey());
        }
        if (value.getBotForward() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBotForward());
        }
        if (value.getTransferPending() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTransferPending());
        }
      }
    };
    // A null uvid bound here matches no row, so the delete becomes a no-op rather than removing
    // rows whose uvid is NULL.
    this.__preparedStmtOfRemoveVisitor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM live_visitors WHERE uvid = ? AND soid = ?";
        return _query;
      }
    };
    // Example: availability 0 and soid 5 deletes only the soid 5 rows whose availability is 0;
    // rows with availability 1 under soid 5 stay.
    this.__preparedStmtOfRemoveVisitors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM live_visitors WHERE availability = ? AND soid = ?";
        return _query;
      }
    };
    // Removes every row of the soid in one statement, whatever availability, priority or status
    // the rows hold.
    this.__preparedStmtOfRemoveVisitors_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM live_visitors WHERE soid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVisitor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matched on uuid, not uvid, unlike every other update here; if several rows under the
        // soid share the uuid, all of them get the same sync time and key.
        final String _query = "UPDATE live_visitors SET path_last_sync_time = ?, more_key = ? WHERE soid = ? AND uuid = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVisitor_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only details; the other columns of the matched row keep their values.
        final String _query = "UPDATE live_visitors SET details = ? WHERE soid = ? AND uvid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVisitor_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The eight SET placeholders take bind indexes 1 to 8 in the order listed here, and soid
        // and uvid follow at 9 and 10.
        final String _query = "UPDATE live_visitors SET details = ?, department = ?, chat_id = ?, conversation_id = ?, attender = ?, status = ?, crm_type = ?, integration_data = ? WHERE soid = ? AND uvid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVisitor_3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Setting availability to any value other than 1 hides the row from the list and count
        // queries that filter on availability = 1, without deleting it.
        final String _query = "UPDATE live_visitors SET availability = ? WHERE soid = ? AND uvid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVisitorPriority = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // previous_priority is not touched, so the row keeps whatever earlier value it had.
        final String _query = "UPDATE live_visitors SET priority = ? WHERE soid = ? AND uvid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVisitorPriority_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both priority columns change in one statement, so no reader sees one changed without the
        // other.
        final String _query = "UPDATE live_visitors SET priority = ?, previous_priority = ?  WHERE soid = ? AND uvid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVisitorLastMessageInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // last_message_info is the only column changed; the row's other columns keep their values.
        final String _query = "UPDATE live_visitors SET last_message_info = ? WHERE soid = ? AND uvid = ?";
        return _query;
      }
    };
  }

  /**
   * Seen from Java, a Kotlin suspend function returns Object: either the result or the marker that
   * the coroutine suspended. With its second argument true, CoroutinesRoom.execute runs the
   * callable on Room's transaction dispatcher, or directly when the calling thread is already
   * inside a database transaction.
   */
  @Override
  public Object insertLiveVisitors(final List<LiveVisitorEntity> liveVisitorsEntity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list is written in one transaction. If any entity fails to insert,
        // setTransactionSuccessful is skipped and endTransaction rolls back. With three entities
        // and the second failing, none of them is stored.
        __db.beginTransaction();
        try {
          // An empty list makes no insert, and the transaction commits with no change.
          __insertionAdapterOfLiveVisitorEntity.insert(liveVisitorsEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs on every path, committing after setTransactionSuccessful and
          // rolling back otherwise; a commit here is what makes the flows below re-run.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same path as insertLiveVisitors but for one entity; an entity that clashes with a stored row
   * replaces it wholesale.
   */
  @Override
  public Object insertLiveVisitor(final LiveVisitorEntity liveVisitorEntity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLiveVisitorEntity.insert(liveVisitorEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes one visitor and returns Unit. The statement is acquired and bound outside the
   * transaction but released only in the finally block after endTransaction, so every acquire is
   * paired with one release even when the delete throws.
   */
  @Override
  public Object removeVisitor(final String uvid, final long soid,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the cached compiled statement when no other caller holds it and
        // compiles a fresh one otherwise, which is why release must follow in finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveVisitor.acquire();
        int _argIndex = 1;
        if (uvid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uvid);
        }
        _argIndex = 2;
        // Every index is rebound on each call, so values left on the cached statement by an
        // earlier call never carry over.
        _stmt.bindLong(_argIndex, soid);
        __db.beginTransaction();
        try {
          // The affected-row count returned here is discarded; removing a visitor that is not
          // stored changes nothing and raises no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveVisitor.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes all rows of one soid that carry a given availability; here the parameter order matches
   * the placeholder order, availability first.
   */
  @Override
  public Object removeVisitors(final int availability, final long soid,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveVisitors.acquire();
        int _argIndex = 1;
        // availability is a primitive int and so always binds a number; no null case exists for
        // it.
        _stmt.bindLong(_argIndex, availability);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, soid);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveVisitors.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Clears every stored visitor of the soid in one transaction; the list flows for that soid then
   * emit empty lists on their next run.
   */
  @Override
  public Object removeVisitors(final long soid, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveVisitors_1.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, soid);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveVisitors_1.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Matches rows by soid and uuid. Null arguments are written as NULL rather than skipped, so
   * passing null for pathLastSyncTime or moreKey clears that column.
   */
  @Override
  public Object updateVisitor(final Long pathLastSyncTime, final String moreKey, final long soid,
      final String uuid, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVisitor.acquire();
        int _argIndex = 1;
        if (pathLastSyncTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, pathLastSyncTime);
        }
        _argIndex = 2;
        if (moreKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, moreKey);
        }
        _argIndex = 3;
        // soid is bound at index 3 and uuid at 4, after the two SET values, following the
        // placeholder order.
        _stmt.bindLong(_argIndex, soid);
        _argIndex = 4;
        // A null uuid matches no row, so the update changes nothing.
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateVisitor.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Rewrites details for one visitor; a null details clears the column, and a null uvid matches
   * nothing.
   */
  @Override
  public Object updateVisitor(final String details, final long soid, final String uvid,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVisitor_1.acquire();
        int _argIndex = 1;
        if (details == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, details);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, soid);
        _argIndex = 3;
        if (uvid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uvid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateVisitor_1.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Updates eight columns for one soid and uvid pair in one statement. None is skipped when null:
   * a null chatId, conversationId, attender, status, crmType, integrationData or details writes
   * NULL, so a caller that means to keep a value must pass the current one. Columns not named in
   * the SET, such as name, priority and availability, stay as they were.
   */
  @Override
  public Object updateVisitor(final String details, final long department, final String chatId,
      final Long conversationId, final Long attender, final Integer status, final Integer crmType,
      final String integrationData, final long soid, final String uvid,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVisitor_2.acquire();
        int _argIndex = 1;
        if (details == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, details);
        }
        _argIndex = 2;
        // department is a primitive long and so is always written as a number.
        _stmt.bindLong(_argIndex, department);
        _argIndex = 3;
        if (chatId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatId);
        }
        _argIndex = 4;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, conversationId);
        }
        _argIndex = 5;
        if (attender == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, attender);
        }
        _argIndex = 6;
        // A null status is stored as NULL, which the attender rules in the list and count queries
        // treat as always visible.
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, status);
        }
        _argIndex = 7;
        if (crmType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, crmType);
        }
        _argIndex = 8;
        if (integrationData == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, integrationData);
        }
        // soid and uvid come last, at 9 and 10, because the WHERE placeholders follow the eight
        // SET ones.
        _argIndex = 9;
        _stmt.bindLong(_argIndex, soid);
        _argIndex = 10;
        if (uvid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uvid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateVisitor_2.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Parameters arrive as soid, uvid, availability, but availability is bound first because its
   * placeholder sits in SET before the WHERE; soid goes to 2 and uvid to 3. Example: availability
   * 0 for soid 5 and a given uvid drops that visitor from the availability = 1 lists and counts
   * while leaving the row stored.
   */
  @Override
  public Object updateVisitor(final long soid, final String uvid, final int availability,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVisitor_3.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, availability);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, soid);
        _argIndex = 3;
        if (uvid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uvid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateVisitor_3.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Changes priority only; the priority-filtered list flows and the per-priority counts place the
   * visitor under the new value on their next run.
   */
  @Override
  public Object updateVisitorPriority(final int priority, final long soid, final String uvid,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVisitorPriority.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, priority);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, soid);
        _argIndex = 3;
        if (uvid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uvid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateVisitorPriority.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * previousPriority comes from the caller, not from the row, so whatever the caller passes
   * replaces the stored value, even if it differs from the priority being overwritten.
   */
  @Override
  public Object updateVisitorPriority(final int priority, final int previousPriority,
      final long soid, final String uvid, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVisitorPriority_1.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, priority);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, previousPriority);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, soid);
        _argIndex = 4;
        if (uvid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uvid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateVisitorPriority_1.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The parameters arrive as message, uvid, soid, but soid is bound at 2 and uvid at 3 to follow
   * the WHERE order soid = ? AND uvid = ?.
   */
  @Override
  public Object updateVisitorLastMessageInfo(final String message, final String uvid,
      final long soid, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVisitorLastMessageInfo.acquire();
        int _argIndex = 1;
        if (message == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, message);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, soid);
        _argIndex = 3;
        if (uvid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uvid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateVisitorLastMessageInfo.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns a Flow of the single visitor matched by soid and uvid. The arguments are bound once,
   * here, into a query that the flow's callable keeps. The callable runs when collection starts
   * and again after every write to live_visitors, and each run emits the current row, or null when
   * none matches.
   */
  @Override
  public Flow<LiveVisitorEntity> getLiveVisitor(final long soid, final String uvid) {
    final String _sql = "SELECT * FROM live_visitors WHERE soid = ? AND uvid = ?";
    // RoomSQLiteQuery.acquire takes a pooled query sized for two arguments. It has to go back to
    // the pool through release, which for a flow happens only in finalize, since the same bound
    // query is re-run for every emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 2;
    if (uvid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uvid);
    }
    // The table list decides what re-runs the query. Any write to live_visitors, even to a row of
    // another soid, triggers a new run and a new emission, so collectors may get a value equal to
    // the last one. The false argument means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"live_visitors"}, new Callable<LiveVisitorEntity>() {
      @Override
      public LiveVisitorEntity call() throws Exception {
        // With maybeCopy false the cursor is used as returned rather than copied into memory, and
        // it is closed in the finally block of each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. getColumnIndexOrThrow throws if
          // any of the 27 columns is absent, so a table missing a column fails the read instead of
          // producing partial entities.
          final int _cursorIndexOfUvid = CursorUtil.getColumnIndexOrThrow(_cursor, "uvid");
          final int _cursorIndexOfSoid = CursorUtil.getColumnIndexOrThrow(_cursor, "soid");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfPreviousPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_priority");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfIntegrationData = CursorUtil.getColumnIndexOrThrow(_cursor, "integration_data");
          final int _cursorIndexOfCrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_type");
          final int _cursorIndexOfPathLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "path_last_sync_time");
          final int _cursorIndexOfAttender = CursorUtil.getColumnIndexOrThrow(_cursor, "attender");
          final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
          final int _cursorIndexOfInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "in_time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfLastMessageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_info");
          final int _cursorIndexOfUnReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_status");
          final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
          final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
          final int _cursorIndexOfNotifyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_title");
          final int _cursorIndexOfNotifyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_content");
          final int _cursorIndexOfMoreKey = CursorUtil.getColumnIndexOrThrow(_cursor, "more_key");
          final int _cursorIndexOfBotForward = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_forward");
          final int _cursorIndexOfTransferPending = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_pending");
          final LiveVisitorEntity _result;
          // moveToFirst picks the first matching row only. If several rows share this soid and
          // uvid, the rest are ignored; with no row, the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpUvid;
            if (_cursor.isNull(_cursorIndexOfUvid)) {
              _tmpUvid = null;
            } else {
              _tmpUvid = _cursor.getString(_cursorIndexOfUvid);
            }
            // soid is read back as a nullable Long even though the query matched on it, because
            // the entity declares it nullable.
            final Long _tmpSoid;
            if (_cursor.isNull(_cursorIndexOfSoid)) {
              _tmpSoid = null;
            } else {
              _tmpSoid = _cursor.getLong(_cursorIndexOfSoid);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            final int _tmpPreviousPriority;
            // previous_priority and priority are read with getInt, which on Android's SQLite
            // cursor yields 0 for a stored NULL; rows inserted through this DAO always carry a
            // number there.
            _tmpPreviousPriority = _cursor.getInt(_cursorIndexOfPreviousPriority);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpIntegrationData;
            if (_cursor.isNull(_cursorIndexOfIntegrationData)) {
              _tmpIntegrationData = null;
            } else {
              _tmpIntegrationData = _cursor.getString(_cursorIndexOfIntegrationData);
            }
            final Integer _tmpCrmType;
            if (_cursor.isNull(_cursorIndexOfCrmType)) {
              _tmpCrmType = null;
            } else {
              _tmpCrmType = _cursor.getInt(_cursorIndexOfCrmType);
            }
            final Long _tmpPathLastSyncTime;
            if (_cursor.isNull(_cursorIndexOfPathLastSyncTime)) {
              _tmpPathLastSyncTime = null;
            } else {
              _tmpPathLastSyncTime = _cursor.getLong(_cursorIndexOfPathLastSyncTime);
            }
            final Long _tmpAttender;
            if (_cursor.isNull(_cursorIndexOfAttender)) {
              _tmpAttender = null;
            } else {
              _tmpAttender = _cursor.getLong(_cursorIndexOfAttender);
            }
            final long _tmpDepartment;
            // department and in_time likewise come back as primitive longs.
            _tmpDepartment = _cursor.getLong(_cursorIndexOfDepartment);
            final long _tmpInTime;
            _tmpInTime = _cursor.getLong(_cursorIndexOfInTime);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpQuestion;
            if (_cursor.isNull(_cursorIndexOfQuestion)) {
              _tmpQuestion = null;
            } else {
              _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            }
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final Long _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpLastMessageInfo;
            if (_cursor.isNull(_cursorIndexOfLastMessageInfo)) {
              _tmpLastMessageInfo = null;
            } else {
              _tmpLastMessageInfo = _cursor.getString(_cursorIndexOfLastMessageInfo);
            }
            final String _tmpUnReadStatus;
            if (_cursor.isNull(_cursorIndexOfUnReadStatus)) {
              _tmpUnReadStatus = null;
            } else {
              _tmpUnReadStatus = _cursor.getString(_cursorIndexOfUnReadStatus);
            }
            final int _tmpAvailability;
            // availability is read as a primitive int, matching how it is always written.
            _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
            final String _tmpUnReadCount;
            if (_cursor.isNull(_cursorIndexOfUnReadCount)) {
              _tmpUnReadCount = null;
            } else {
              _tmpUnReadCount = _cursor.getString(_cursorIndexOfUnReadCount);
            }
            final String _tmpNotifyTitle;
            if (_cursor.isNull(_cursorIndexOfNotifyTitle)) {
              _tmpNotifyTitle = null;
            } else {
              _tmpNotifyTitle = _cursor.getString(_cursorIndexOfNotifyTitle);
            }
            final String _tmpNotifyContent;
            if (_cursor.isNull(_cursorIndexOfNotifyContent)) {
              _tmpNotifyContent = null;
            } else {
              _tmpNotifyContent = _cursor.getString(_cursorIndexOfNotifyContent);
            }
            final String _tmpMoreKey;
            if (_cursor.isNull(_cursorIndexOfMoreKey)) {
              _tmpMoreKey = null;
            } else {
              _tmpMoreKey = _cursor.getString(_cursorIndexOfMoreKey);
            }
            final String _tmpBotForward;
            if (_cursor.isNull(_cursorIndexOfBotForward)) {
              _tmpBotForward = null;
            } else {
              _tmpBotForward = _cursor.getString(_cursorIndexOfBotForward);
            }
            final String _tmpTransferPending;
            if (_cursor.isNull(_cursorIndexOfTransferPending)) {
              _tmpTransferPending = null;
            } else {
              _tmpTransferPending = _cursor.getString(_cursorIndexOfTransferPending);
            }
            // Arguments follow the entity constructor's order, which is also the order of the
            // insert column list. A column added to the entity has to be added here in the
            // matching position and in the four other readers that build LiveVisitorEntity.
            _result = new LiveVisitorEntity(_tmpUvid,_tmpSoid,_tmpUuid,_tmpDetails,_tmpPreviousPriority,_tmpPriority,_tmpIntegrationData,_tmpCrmType,_tmpPathLastSyncTime,_tmpAttender,_tmpDepartment,_tmpInTime,_tmpName,_tmpQuestion,_tmpChatId,_tmpConversationId,_tmpStatus,_tmpUserId,_tmpLastMessageInfo,_tmpUnReadStatus,_tmpAvailability,_tmpUnReadCount,_tmpNotifyTitle,_tmpNotifyContent,_tmpMoreKey,_tmpBotForward,_tmpTransferPending);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query stays bound for the next emission.
          _cursor.close();
        }
      }

      // The pooled query is returned when the callable is garbage collected, after the flow that
      // holds it is gone; releasing it sooner would break later re-runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot suspend read of every visitor under the soid, of any availability, in no stated order
   * since the query has no ORDER BY. An empty list, not null, comes back when nothing matches.
   */
  @Override
  public Object getLiveVisitors(final long soid,
      final Continuation<? super List<LiveVisitorEntity>> continuation) {
    final String _sql = "SELECT * FROM live_visitors WHERE soid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Unlike the flows, this query runs once, so the pooled query is released in finally right
    // after reading rather than in finalize.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LiveVisitorEntity>>() {
      @Override
      public List<LiveVisitorEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUvid = CursorUtil.getColumnIndexOrThrow(_cursor, "uvid");
          final int _cursorIndexOfSoid = CursorUtil.getColumnIndexOrThrow(_cursor, "soid");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfPreviousPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_priority");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfIntegrationData = CursorUtil.getColumnIndexOrThrow(_cursor, "integration_data");
          final int _cursorIndexOfCrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_type");
          final int _cursorIndexOfPathLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "path_last_sync_time");
          final int _cursorIndexOfAttender = CursorUtil.getColumnIndexOrThrow(_cursor, "attender");
          final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
          final int _cursorIndexOfInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "in_time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfLastMessageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_info");
          final int _cursorIndexOfUnReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_status");
          final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
          final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
          final int _cursorIndexOfNotifyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_title");
          final int _cursorIndexOfNotifyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_content");
          final int _cursorIndexOfMoreKey = CursorUtil.getColumnIndexOrThrow(_cursor, "more_key");
          final int _cursorIndexOfBotForward = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_forward");
          final int _cursorIndexOfTransferPending = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_pending");
          // The list is sized to the row count up front, so adding the rows never grows it.
          final List<LiveVisitorEntity> _result = new ArrayList<LiveVisitorEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // loop body never runs for an empty result.
          while(_cursor.moveToNext()) {
            final LiveVisitorEntity _item;
            final String _tmpUvid;
            if (_cursor.isNull(_cursorIndexOfUvid)) {
              _tmpUvid = null;
            } else {
              _tmpUvid = _cursor.getString(_cursorIndexOfUvid);
            }
            final Long _tmpSoid;
            if (_cursor.isNull(_cursorIndexOfSoid)) {
              _tmpSoid = null;
            } else {
              _tmpSoid = _cursor.getLong(_cursorIndexOfSoid);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            final int _tmpPreviousPriority;
            _tmpPreviousPriority = _cursor.getInt(_cursorIndexOfPreviousPriority);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpIntegrationData;
            if (_cursor.isNull(_cursorIndexOfIntegrationData)) {
              _tmpIntegrationData = null;
            } else {
              _tmpIntegrationData = _cursor.getString(_cursorIndexOfIntegrationData);
            }
            final Integer _tmpCrmType;
            if (_cursor.isNull(_cursorIndexOfCrmType)) {
              _tmpCrmType = null;
            } else {
              _tmpCrmType = _cursor.getInt(_cursorIndexOfCrmType);
            }
            final Long _tmpPathLastSyncTime;
            if (_cursor.isNull(_cursorIndexOfPathLastSyncTime)) {
              _tmpPathLastSyncTime = null;
            } else {
              _tmpPathLastSyncTime = _cursor.getLong(_cursorIndexOfPathLastSyncTime);
            }
            final Long _tmpAttender;
            if (_cursor.isNull(_cursorIndexOfAttender)) {
              _tmpAttender = null;
            } else {
              _tmpAttender = _cursor.getLong(_cursorIndexOfAttender);
            }
            final long _tmpDepartment;
            _tmpDepartment = _cursor.getLong(_cursorIndexOfDepartment);
            final long _tmpInTime;
            _tmpInTime = _cursor.getLong(_cursorIndexOfInTime);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpQuestion;
            if (_cursor.isNull(_cursorIndexOfQuestion)) {
              _tmpQuestion = null;
            } else {
              _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            }
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final Long _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpLastMessageInfo;
            if (_cursor.isNull(_cursorIndexOfLastMessageInfo)) {
              _tmpLastMessageInfo = null;
            } else {
              _tmpLastMessageInfo = _cursor.getString(_cursorIndexOfLastMessageInfo);
            }
            final String _tmpUnReadStatus;
            if (_cursor.isNull(_cursorIndexOfUnReadStatus)) {
              _tmpUnReadStatus = null;
            } else {
              _tmpUnReadStatus = _cursor.getString(_cursorIndexOfUnReadStatus);
            }
            final int _tmpAvailability;
            _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
            final String _tmpUnReadCount;
            if (_cursor.isNull(_cursorIndexOfUnReadCount)) {
              _tmpUnReadCount = null;
            } else {
              _tmpUnReadCount = _cursor.getString(_cursorIndexOfUnReadCount);
            }
            final String _tmpNotifyTitle;
            if (_cursor.isNull(_cursorIndexOfNotifyTitle)) {
              _tmpNotifyTitle = null;
            } else {
              _tmpNotifyTitle = _cursor.getString(_cursorIndexOfNotifyTitle);
            }
            final String _tmpNotifyContent;
            if (_cursor.isNull(_cursorIndexOfNotifyContent)) {
              _tmpNotifyContent = null;
            } else {
              _tmpNotifyContent = _cursor.getString(_cursorIndexOfNotifyContent);
            }
            final String _tmpMoreKey;
            if (_cursor.isNull(_cursorIndexOfMoreKey)) {
              _tmpMoreKey = null;
            } else {
              _tmpMoreKey = _cursor.getString(_cursorIndexOfMoreKey);
            }
            final String _tmpBotForward;
            if (_cursor.isNull(_cursorIndexOfBotForward)) {
              _tmpBotForward = null;
            } else {
              _tmpBotForward = _cursor.getString(_cursorIndexOfBotForward);
            }
            final String _tmpTransferPending;
            if (_cursor.isNull(_cursorIndexOfTransferPending)) {
              _tmpTransferPending = null;
            } else {
              _tmpTransferPending = _cursor.getString(_cursorIndexOfTransferPending);
            }
            // Each row becomes its own entity, with the same field mapping as getLiveVisitor.
            _item = new LiveVisitorEntity(_tmpUvid,_tmpSoid,_tmpUuid,_tmpDetails,_tmpPreviousPriority,_tmpPriority,_tmpIntegrationData,_tmpCrmType,_tmpPathLastSyncTime,_tmpAttender,_tmpDepartment,_tmpInTime,_tmpName,_tmpQuestion,_tmpChatId,_tmpConversationId,_tmpStatus,_tmpUserId,_tmpLastMessageInfo,_tmpUnReadStatus,_tmpAvailability,_tmpUnReadCount,_tmpNotifyTitle,_tmpNotifyContent,_tmpMoreKey,_tmpBotForward,_tmpTransferPending);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after use because no later run reuses this bound query.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Flow of the visitors of one soid with availability = 1, filtered by priority and by a name
   * search, sorted by priority group and then by newest in_time. It re-runs and emits a new list
   * after every write to live_visitors.
   */
  @Override
  public Flow<List<LiveVisitorEntity>> getLiveVisitors(final long soid, final int priority,
      final String searchKey) {
    // The CASE in the WHERE reads the same priority argument three times: a value of 0 or more
    // keeps only rows with exactly that priority, while a negative value keeps rows whose priority
    // is above it. The ORDER BY ranks priorities 1, 2, 3 and 4 ahead of 0. Any other priority
    // yields NULL from the CASE, and SQLite sorts NULL first in ascending order. Within one rank,
    // a larger in_time comes first.
    final String _sql = "SELECT * FROM live_visitors WHERE soid = ? AND CASE WHEN ? >= 0 THEN priority = ? ELSE priority>? END AND availability = 1 AND name LIKE '%'||?||'%' ORDER BY CASE WHEN priority = 1 then 1 WHEN priority = 2 then 2 WHEN priority = 3 then 3 WHEN priority = 4 then 4 WHEN priority = 0 then 5 END ASC,in_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Example of the ordering: rows with priority 0 at in_time 100, priority 2 at 200, and
    // priority 1 at 300 and at 50 come out as priority 1 at 300, priority 1 at 50, priority 2 at
    // 200, then priority 0 at 100.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 2;
    // Placeholders 2, 3 and 4 all carry priority. Example: priority 3 makes the test 3 >= 0 true,
    // so the filter is priority = 3. Priority -1 makes it false, so the filter is priority > -1,
    // which keeps rows of every priority from 0 up.
    _statement.bindLong(_argIndex, priority);
    _argIndex = 3;
    _statement.bindLong(_argIndex, priority);
    _argIndex = 4;
    _statement.bindLong(_argIndex, priority);
    _argIndex = 5;
    // With a null searchKey the pattern '%' || NULL || '%' is NULL and LIKE never matches, so the
    // list is empty. An empty string gives '%%', which matches every non-NULL name. Rows with a
    // NULL name are never returned, LIKE ignores ASCII case by default, and a % or _ inside
    // searchKey acts as a wildcard.
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKey);
    }
    // Same re-run rule as getLiveVisitor: any write to live_visitors produces a fresh, fully
    // re-sorted list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"live_visitors"}, new Callable<List<LiveVisitorEntity>>() {
      @Override
      public List<LiveVisitorEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUvid = CursorUtil.getColumnIndexOrThrow(_cursor, "uvid");
          final int _cursorIndexOfSoid = CursorUtil.getColumnIndexOrThrow(_cursor, "soid");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfPreviousPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_priority");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfIntegrationData = CursorUtil.getColumnIndexOrThrow(_cursor, "integration_data");
          final int _cursorIndexOfCrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_type");
          final int _cursorIndexOfPathLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "path_last_sync_time");
          final int _cursorIndexOfAttender = CursorUtil.getColumnIndexOrThrow(_cursor, "attender");
          final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
          final int _cursorIndexOfInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "in_time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfLastMessageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_info");
          final int _cursorIndexOfUnReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_status");
          final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
          final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
          final int _cursorIndexOfNotifyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_title");
          final int _cursorIndexOfNotifyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_content");
          final int _cursorIndexOfMoreKey = CursorUtil.getColumnIndexOrThrow(_cursor, "more_key");
          final int _cursorIndexOfBotForward = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_forward");
          final int _cursorIndexOfTransferPending = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_pending");
          // Rows arrive already filtered and sorted by SQLite, and the loop keeps that order as it
          // adds them.
          final List<LiveVisitorEntity> _result = new ArrayList<LiveVisitorEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveVisitorEntity _item;
            final String _tmpUvid;
            if (_cursor.isNull(_cursorIndexOfUvid)) {
              _tmpUvid = null;
            } else {
              _tmpUvid = _cursor.getString(_cursorIndexOfUvid);
            }
            final Long _tmpSoid;
            if (_cursor.isNull(_cursorIndexOfSoid)) {
              _tmpSoid = null;
            } else {
              _tmpSoid = _cursor.getLong(_cursorIndexOfSoid);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            final int _tmpPreviousPriority;
            _tmpPreviousPriority = _cursor.getInt(_cursorIndexOfPreviousPriority);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpIntegrationData;
            if (_cursor.isNull(_cursorIndexOfIntegrationData)) {
              _tmpIntegrationData = null;
            } else {
              _tmpIntegrationData = _cursor.getString(_cursorIndexOfIntegrationData);
            }
            final Integer _tmpCrmType;
            if (_cursor.isNull(_cursorIndexOfCrmType)) {
              _tmpCrmType = null;
            } else {
              _tmpCrmType = _cursor.getInt(_cursorIndexOfCrmType);
            }
            final Long _tmpPathLastSyncTime;
            if (_cursor.isNull(_cursorIndexOfPathLastSyncTime)) {
              _tmpPathLastSyncTime = null;
            } else {
              _tmpPathLastSyncTime = _cursor.getLong(_cursorIndexOfPathLastSyncTime);
            }
            final Long _tmpAttender;
            if (_cursor.isNull(_cursorIndexOfAttender)) {
              _tmpAttender = null;
            } else {
              _tmpAttender = _cursor.getLong(_cursorIndexOfAttender);
            }
            final long _tmpDepartment;
            _tmpDepartment = _cursor.getLong(_cursorIndexOfDepartment);
            final long _tmpInTime;
            _tmpInTime = _cursor.getLong(_cursorIndexOfInTime);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpQuestion;
            if (_cursor.isNull(_cursorIndexOfQuestion)) {
              _tmpQuestion = null;
            } else {
              _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            }
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final Long _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpLastMessageInfo;
            if (_cursor.isNull(_cursorIndexOfLastMessageInfo)) {
              _tmpLastMessageInfo = null;
            } else {
              _tmpLastMessageInfo = _cursor.getString(_cursorIndexOfLastMessageInfo);
            }
            final String _tmpUnReadStatus;
            if (_cursor.isNull(_cursorIndexOfUnReadStatus)) {
              _tmpUnReadStatus = null;
            } else {
              _tmpUnReadStatus = _cursor.getString(_cursorIndexOfUnReadStatus);
            }
            final int _tmpAvailability;
            _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
            final String _tmpUnReadCount;
            if (_cursor.isNull(_cursorIndexOfUnReadCount)) {
              _tmpUnReadCount = null;
            } else {
              _tmpUnReadCount = _cursor.getString(_cursorIndexOfUnReadCount);
            }
            final String _tmpNotifyTitle;
            if (_cursor.isNull(_cursorIndexOfNotifyTitle)) {
              _tmpNotifyTitle = null;
            } else {
              _tmpNotifyTitle = _cursor.getString(_cursorIndexOfNotifyTitle);
            }
            final String _tmpNotifyContent;
            if (_cursor.isNull(_cursorIndexOfNotifyContent)) {
              _tmpNotifyContent = null;
            } else {
              _tmpNotifyContent = _cursor.getString(_cursorIndexOfNotifyContent);
            }
            final String _tmpMoreKey;
            if (_cursor.isNull(_cursorIndexOfMoreKey)) {
              _tmpMoreKey = null;
            } else {
              _tmpMoreKey = _cursor.getString(_cursorIndexOfMoreKey);
            }
            final String _tmpBotForward;
            if (_cursor.isNull(_cursorIndexOfBotForward)) {
              _tmpBotForward = null;
            } else {
              _tmpBotForward = _cursor.getString(_cursorIndexOfBotForward);
            }
            final String _tmpTransferPending;
            if (_cursor.isNull(_cursorIndexOfTransferPending)) {
              _tmpTransferPending = null;
            } else {
              _tmpTransferPending = _cursor.getString(_cursorIndexOfTransferPending);
            }
            _item = new LiveVisitorEntity(_tmpUvid,_tmpSoid,_tmpUuid,_tmpDetails,_tmpPreviousPriority,_tmpPriority,_tmpIntegrationData,_tmpCrmType,_tmpPathLastSyncTime,_tmpAttender,_tmpDepartment,_tmpInTime,_tmpName,_tmpQuestion,_tmpChatId,_tmpConversationId,_tmpStatus,_tmpUserId,_tmpLastMessageInfo,_tmpUnReadStatus,_tmpAvailability,_tmpUnReadCount,_tmpNotifyTitle,_tmpNotifyContent,_tmpMoreKey,_tmpBotForward,_tmpTransferPending);
            _result.add(_item);
          }
          // An empty list is emitted when nothing passes the filters, never null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other flows, the bound query lives until the callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Same as the three-argument list flow plus one more rule that hides some rows depending on
   * status and attender; the search argument moves from placeholder 5 to 6.
   */
  @Override
  public Flow<List<LiveVisitorEntity>> getLiveVisitors(final long soid, final int priority,
      final long attender, final String searchKey) {
    // A row passes the status test if its status is -3 or 3 and its attender equals the given
    // attender, if its status is any other value, or if status is NULL. The IS NULL branch is
    // needed because status != -3 is NULL, not true, for a NULL status. Example with attender 7:
    // status 3 with attender 7 passes, status 3 with attender 8 is dropped, status 1 passes
    // whatever its attender, and status 3 with a NULL attender is dropped.
    final String _sql = "SELECT * FROM live_visitors WHERE soid = ? AND CASE WHEN ? >= 0 THEN priority = ? ELSE priority>? END AND availability = 1 AND (((status = -3 OR status = 3) AND attender = ?) OR (status != -3 AND status != 3) OR status IS NULL ) AND name LIKE '%'||?||'%' ORDER BY CASE WHEN priority = 1 then 1 WHEN priority = 2 then 2 WHEN priority = 3 then 3 WHEN priority = 4 then 4 WHEN priority = 0 then 5 END ASC,in_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, priority);
    _argIndex = 3;
    _statement.bindLong(_argIndex, priority);
    _argIndex = 4;
    _statement.bindLong(_argIndex, priority);
    _argIndex = 5;
    // attender fills placeholder 5, between the priority triple and the search text, following
    // their order in the SQL.
    _statement.bindLong(_argIndex, attender);
    _argIndex = 6;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKey);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"live_visitors"}, new Callable<List<LiveVisitorEntity>>() {
      @Override
      public List<LiveVisitorEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUvid = CursorUtil.getColumnIndexOrThrow(_cursor, "uvid");
          final int _cursorIndexOfSoid = CursorUtil.getColumnIndexOrThrow(_cursor, "soid");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfPreviousPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_priority");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfIntegrationData = CursorUtil.getColumnIndexOrThrow(_cursor, "integration_data");
          final int _cursorIndexOfCrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_type");
          final int _cursorIndexOfPathLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "path_last_sync_time");
          final int _cursorIndexOfAttender = CursorUtil.getColumnIndexOrThrow(_cursor, "attender");
          final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
          final int _cursorIndexOfInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "in_time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfLastMessageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_info");
          final int _cursorIndexOfUnReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_status");
          final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
          final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
          final int _cursorIndexOfNotifyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_title");
          final int _cursorIndexOfNotifyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_content");
          final int _cursorIndexOfMoreKey = CursorUtil.getColumnIndexOrThrow(_cursor, "more_key");
          final int _cursorIndexOfBotForward = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_forward");
          final int _cursorIndexOfTransferPending = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_pending");
          // Each passing row is mapped the same way as in the other entity readers.
          final List<LiveVisitorEntity> _result = new ArrayList<LiveVisitorEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveVisitorEntity _item;
            final String _tmpUvid;
            if (_cursor.isNull(_cursorIndexOfUvid)) {
              _tmpUvid = null;
            } else {
              _tmpUvid = _cursor.getString(_cursorIndexOfUvid);
            }
            final Long _tmpSoid;
            if (_cursor.isNull(_cursorIndexOfSoid)) {
              _tmpSoid = null;
            } else {
              _tmpSoid = _cursor.getLong(_cursorIndexOfSoid);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            final int _tmpPreviousPriority;
            _tmpPreviousPriority = _cursor.getInt(_cursorIndexOfPreviousPriority);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpIntegrationData;
            if (_cursor.isNull(_cursorIndexOfIntegrationData)) {
              _tmpIntegrationData = null;
            } else {
              _tmpIntegrationData = _cursor.getString(_cursorIndexOfIntegrationData);
            }
            final Integer _tmpCrmType;
            if (_cursor.isNull(_cursorIndexOfCrmType)) {
              _tmpCrmType = null;
            } else {
              _tmpCrmType = _cursor.getInt(_cursorIndexOfCrmType);
            }
            final Long _tmpPathLastSyncTime;
            if (_cursor.isNull(_cursorIndexOfPathLastSyncTime)) {
              _tmpPathLastSyncTime = null;
            } else {
              _tmpPathLastSyncTime = _cursor.getLong(_cursorIndexOfPathLastSyncTime);
            }
            final Long _tmpAttender;
            if (_cursor.isNull(_cursorIndexOfAttender)) {
              _tmpAttender = null;
            } else {
              _tmpAttender = _cursor.getLong(_cursorIndexOfAttender);
            }
            final long _tmpDepartment;
            _tmpDepartment = _cursor.getLong(_cursorIndexOfDepartment);
            final long _tmpInTime;
            _tmpInTime = _cursor.getLong(_cursorIndexOfInTime);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpQuestion;
            if (_cursor.isNull(_cursorIndexOfQuestion)) {
              _tmpQuestion = null;
            } else {
              _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            }
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final Long _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpLastMessageInfo;
            if (_cursor.isNull(_cursorIndexOfLastMessageInfo)) {
              _tmpLastMessageInfo = null;
            } else {
              _tmpLastMessageInfo = _cursor.getString(_cursorIndexOfLastMessageInfo);
            }
            final String _tmpUnReadStatus;
            if (_cursor.isNull(_cursorIndexOfUnReadStatus)) {
              _tmpUnReadStatus = null;
            } else {
              _tmpUnReadStatus = _cursor.getString(_cursorIndexOfUnReadStatus);
            }
            final int _tmpAvailability;
            _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
            final String _tmpUnReadCount;
            if (_cursor.isNull(_cursorIndexOfUnReadCount)) {
              _tmpUnReadCount = null;
            } else {
              _tmpUnReadCount = _cursor.getString(_cursorIndexOfUnReadCount);
            }
            final String _tmpNotifyTitle;
            if (_cursor.isNull(_cursorIndexOfNotifyTitle)) {
              _tmpNotifyTitle = null;
            } else {
              _tmpNotifyTitle = _cursor.getString(_cursorIndexOfNotifyTitle);
            }
            final String _tmpNotifyContent;
            if (_cursor.isNull(_cursorIndexOfNotifyContent)) {
              _tmpNotifyContent = null;
            } else {
              _tmpNotifyContent = _cursor.getString(_cursorIndexOfNotifyContent);
            }
            final String _tmpMoreKey;
            if (_cursor.isNull(_cursorIndexOfMoreKey)) {
              _tmpMoreKey = null;
            } else {
              _tmpMoreKey = _cursor.getString(_cursorIndexOfMoreKey);
            }
            final String _tmpBotForward;
            if (_cursor.isNull(_cursorIndexOfBotForward)) {
              _tmpBotForward = null;
            } else {
              _tmpBotForward = _cursor.getString(_cursorIndexOfBotForward);
            }
            final String _tmpTransferPending;
            if (_cursor.isNull(_cursorIndexOfTransferPending)) {
              _tmpTransferPending = null;
            } else {
              _tmpTransferPending = _cursor.getString(_cursorIndexOfTransferPending);
            }
            _item = new LiveVisitorEntity(_tmpUvid,_tmpSoid,_tmpUuid,_tmpDetails,_tmpPreviousPriority,_tmpPriority,_tmpIntegrationData,_tmpCrmType,_tmpPathLastSyncTime,_tmpAttender,_tmpDepartment,_tmpInTime,_tmpName,_tmpQuestion,_tmpChatId,_tmpConversationId,_tmpStatus,_tmpUserId,_tmpLastMessageInfo,_tmpUnReadStatus,_tmpAvailability,_tmpUnReadCount,_tmpNotifyTitle,_tmpNotifyContent,_tmpMoreKey,_tmpBotForward,_tmpTransferPending);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only once the callable is collected, since every emission re-runs this bound
        // query.
        _statement.release();
      }
    });
  }

  /**
   * One-shot read of the soid's visitors whose availability equals the given value, with no
   * priority or name filter and no ORDER BY. Unlike the flows, it does not update when the table
   * changes.
   */
  @Override
  public Object getLiveVisitors(final long soid, final int availability,
      final Continuation<? super List<LiveVisitorEntity>> continuation) {
    final String _sql = "SELECT * FROM live_visitors WHERE soid = ? AND availability = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, availability);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs once through CoroutinesRoom.execute without a transaction; the pooled query is released
    // in finally after the single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LiveVisitorEntity>>() {
      @Override
      public List<LiveVisitorEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUvid = CursorUtil.getColumnIndexOrThrow(_cursor, "uvid");
          final int _cursorIndexOfSoid = CursorUtil.getColumnIndexOrThrow(_cursor, "soid");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfPreviousPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "previous_priority");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfIntegrationData = CursorUtil.getColumnIndexOrThrow(_cursor, "integration_data");
          final int _cursorIndexOfCrmType = CursorUtil.getColumnIndexOrThrow(_cursor, "crm_type");
          final int _cursorIndexOfPathLastSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "path_last_sync_time");
          final int _cursorIndexOfAttender = CursorUtil.getColumnIndexOrThrow(_cursor, "attender");
          final int _cursorIndexOfDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "department");
          final int _cursorIndexOfInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "in_time");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfLastMessageInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_info");
          final int _cursorIndexOfUnReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_status");
          final int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
          final int _cursorIndexOfUnReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
          final int _cursorIndexOfNotifyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_title");
          final int _cursorIndexOfNotifyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_content");
          final int _cursorIndexOfMoreKey = CursorUtil.getColumnIndexOrThrow(_cursor, "more_key");
          final int _cursorIndexOfBotForward = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_forward");
          final int _cursorIndexOfTransferPending = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_pending");
          final List<LiveVisitorEntity> _result = new ArrayList<LiveVisitorEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveVisitorEntity _item;
            final String _tmpUvid;
            if (_cursor.isNull(_cursorIndexOfUvid)) {
              _tmpUvid = null;
            } else {
              _tmpUvid = _cursor.getString(_cursorIndexOfUvid);
            }
            final Long _tmpSoid;
            if (_cursor.isNull(_cursorIndexOfSoid)) {
              _tmpSoid = null;
            } else {
              _tmpSoid = _cursor.getLong(_cursorIndexOfSoid);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            final int _tmpPreviousPriority;
            _tmpPreviousPriority = _cursor.getInt(_cursorIndexOfPreviousPriority);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpIntegrationData;
            if (_cursor.isNull(_cursorIndexOfIntegrationData)) {
              _tmpIntegrationData = null;
            } else {
              _tmpIntegrationData = _cursor.getString(_cursorIndexOfIntegrationData);
            }
            final Integer _tmpCrmType;
            if (_cursor.isNull(_cursorIndexOfCrmType)) {
              _tmpCrmType = null;
            } else {
              _tmpCrmType = _cursor.getInt(_cursorIndexOfCrmType);
            }
            final Long _tmpPathLastSyncTime;
            if (_cursor.isNull(_cursorIndexOfPathLastSyncTime)) {
              _tmpPathLastSyncTime = null;
            } else {
              _tmpPathLastSyncTime = _cursor.getLong(_cursorIndexOfPathLastSyncTime);
            }
            final Long _tmpAttender;
            if (_cursor.isNull(_cursorIndexOfAttender)) {
              _tmpAttender = null;
            } else {
              _tmpAttender = _cursor.getLong(_cursorIndexOfAttender);
            }
            final long _tmpDepartment;
            _tmpDepartment = _cursor.getLong(_cursorIndexOfDepartment);
            final long _tmpInTime;
            _tmpInTime = _cursor.getLong(_cursorIndexOfInTime);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpQuestion;
            if (_cursor.isNull(_cursorIndexOfQuestion)) {
              _tmpQuestion = null;
            } else {
              _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            }
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            final Long _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpLastMessageInfo;
            if (_cursor.isNull(_cursorIndexOfLastMessageInfo)) {
              _tmpLastMessageInfo = null;
            } else {
              _tmpLastMessageInfo = _cursor.getString(_cursorIndexOfLastMessageInfo);
            }
            final String _tmpUnReadStatus;
            if (_cursor.isNull(_cursorIndexOfUnReadStatus)) {
              _tmpUnReadStatus = null;
            } else {
              _tmpUnReadStatus = _cursor.getString(_cursorIndexOfUnReadStatus);
            }
            final int _tmpAvailability;
            _tmpAvailability = _cursor.getInt(_cursorIndexOfAvailability);
            final String _tmpUnReadCount;
            if (_cursor.isNull(_cursorIndexOfUnReadCount)) {
              _tmpUnReadCount = null;
            } else {
              _tmpUnReadCount = _cursor.getString(_cursorIndexOfUnReadCount);
            }
            final String _tmpNotifyTitle;
            if (_cursor.isNull(_cursorIndexOfNotifyTitle)) {
              _tmpNotifyTitle = null;
            } else {
              _tmpNotifyTitle = _cursor.getString(_cursorIndexOfNotifyTitle);
            }
            final String _tmpNotifyContent;
            if (_cursor.isNull(_cursorIndexOfNotifyContent)) {
              _tmpNotifyContent = null;
            } else {
              _tmpNotifyContent = _cursor.getString(_cursorIndexOfNotifyContent);
            }
            final String _tmpMoreKey;
            if (_cursor.isNull(_cursorIndexOfMoreKey)) {
              _tmpMoreKey = null;
            } else {
              _tmpMoreKey = _cursor.getString(_cursorIndexOfMoreKey);
            }
            final String _tmpBotForward;
            if (_cursor.isNull(_cursorIndexOfBotForward)) {
              _tmpBotForward = null;
            } else {
              _tmpBotForward = _cursor.getString(_cursorIndexOfBotForward);
            }
            final String _tmpTransferPending;
            if (_cursor.isNull(_cursorIndexOfTransferPending)) {
              _tmpTransferPending = null;
            } else {
              _tmpTransferPending = _cursor.getString(_cursorIndexOfTransferPending);
            }
            _item = new LiveVisitorEntity(_tmpUvid,_tmpSoid,_tmpUuid,_tmpDetails,_tmpPreviousPriority,_tmpPriority,_tmpIntegrationData,_tmpCrmType,_tmpPathLastSyncTime,_tmpAttender,_tmpDepartment,_tmpInTime,_tmpName,_tmpQuestion,_tmpChatId,_tmpConversationId,_tmpStatus,_tmpUserId,_tmpLastMessageInfo,_tmpUnReadStatus,_tmpAvailability,_tmpUnReadCount,_tmpNotifyTitle,_tmpNotifyContent,_tmpMoreKey,_tmpBotForward,_tmpTransferPending);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * One-shot list of the soid's uvids, newest in_time first, whatever their availability; a row
   * with a NULL uvid contributes a null entry rather than being skipped.
   */
  @Override
  public Object getLiveVisitorsUvid(final long soid, final Continuation<? super List<String>> continuation) {
    final String _sql = "SELECT uvid FROM live_visitors WHERE soid = ? ORDER BY in_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // The query selects a single column, so index 0 is the uvid.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * One-shot read of the details column for one soid and uvid. It returns null both when no row
   * matches and when the row's details is NULL, so the result alone does not tell those cases
   * apart; with several matching rows, only the first is read.
   */
  @Override
  public Object getVisitorDetails(final long soid, final String uvid,
      final Continuation<? super String> continuation) {
    final String _sql = "SELECT details FROM live_visitors WHERE soid = ? AND uvid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 2;
    if (uvid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uvid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * One-shot count of the soid's rows with availability = 1; availability is fixed in the SQL
   * here, unlike the flow overload that takes it as an argument.
   */
  @Override
  public Object getVisitorsCount(final long soid, final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM live_visitors WHERE soid = ? AND availability = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soid);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY yields one row, so moveToFirst finds it and the count is
          // read from column 0; when nothing matches, the count is 0.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Flow of the number of the soid's rows with the given availability, counted again and emitted
   * after every write to live_visitors.
   */
  @Override
  public Flow<Integer> getVisitorsCount(final long soid, final int availability) {
    final String _sql = "SELECT Count(*) FROM live_visitors WHERE soid = ? AND availability = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, availability);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"live_visitors"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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
        _statement.release();
      }
    });
  }

  /**
   * Flow count using the same status and attender rule as the four-argument list flow, but without
   * its priority and name filters. Example with attender 7: a row with status -3 and attender 7
   * counts, while one with status -3 and attender 2 does not.
   */
  @Override
  public Flow<Integer> getVisitorsCount(final long soid, final int availability,
      final long attender) {
    final String _sql = "SELECT COUNT(*) FROM live_visitors WHERE soid = ? AND availability = ? AND (((status = -3 OR status = 3) AND attender = ? ) OR (status != -3 AND status != 3 ) OR status IS NULL)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, availability);
    _argIndex = 3;
    _statement.bindLong(_argIndex, attender);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"live_visitors"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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
        _statement.release();
      }
    });
  }

  /**
   * Flow of per-priority counts for the soid's rows with availability = 1. Five SELECTs, for
   * priorities 0, 1, 2, 3 and 4, are joined with UNION ALL. Each is an aggregate without GROUP BY
   * and so yields exactly one row, giving five rows on every run even when some counts are zero.
   */
  @Override
  public Flow<List<LiveVisitorsTrackingEntity>> getLiveVisitorsTracking(final long soid) {
    // priority and previous_priority sit as bare columns next to COUNT(*), so SQLite takes them
    // from one of the counted rows, and when a branch counts no rows both come back NULL. Example:
    // two priority-2 rows and none with priority 3 give 2, 2 and the previous_priority of one of
    // those two rows for the priority 2 branch, and 0, NULL, NULL for the priority 3 branch.
    final String _sql = "SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 0 AND availability = 1 UNION ALL SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 1 AND availability = 1 UNION ALL SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 2 AND availability = 1 UNION ALL SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 3 AND availability = 1 UNION ALL SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 4 AND availability = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // The same soid fills all five placeholders, one per branch.
    _statement.bindLong(_argIndex, soid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 4;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 5;
    _statement.bindLong(_argIndex, soid);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"live_visitors"}, new Callable<List<LiveVisitorsTrackingEntity>>() {
      @Override
      public List<LiveVisitorsTrackingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LiveVisitorsTrackingEntity> _result = new ArrayList<LiveVisitorsTrackingEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveVisitorsTrackingEntity _item;
            final int _tmpCount;
            // count is read as a primitive int because COUNT(*) is never NULL.
            _tmpCount = _cursor.getInt(0);
            final Integer _tmpPriority;
            // priority can be NULL for a branch that counted no rows, so it is read as a nullable
            // Integer; a zero-count row does not carry its priority in this column.
            if (_cursor.isNull(1)) {
              _tmpPriority = null;
            } else {
              _tmpPriority = _cursor.getInt(1);
            }
            final Integer _tmpPreviousPriority;
            if (_cursor.isNull(2)) {
              _tmpPreviousPriority = null;
            } else {
              _tmpPreviousPriority = _cursor.getInt(2);
            }
            // Each of the five rows becomes one tracking entity holding count, priority and
            // previous priority in that order.
            _item = new LiveVisitorsTrackingEntity(_tmpCount,_tmpPriority,_tmpPreviousPriority);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same five per-priority counts as getLiveVisitorsTracking, with the status and attender rule of
   * the attender-filtered list and count flows added to every branch.
   */
  @Override
  public Flow<List<LiveVisitorsTrackingEntity>> getVisitorsPriorityCount(final long soid,
      final long attender) {
    final String _sql = "SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 0 AND availability = 1 AND (((status = -3 OR status = 3) AND attender = ?) OR (status != -3 AND status != 3 ) OR status IS NULL) UNION ALL SELECT COUNT(*) AS count, priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 1 AND availability = 1 AND  (((status = -3 OR status = 3) AND attender = ? ) OR (status != -3 AND status != 3 ) OR status IS NULL) UNION ALL SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 2 AND availability = 1 AND  (((status = -3 OR status = 3) AND attender = ? ) OR (status != -3 AND status != 3 ) OR status IS NULL) UNION ALL SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 3 AND availability = 1 AND  (((status = -3 OR status = 3) AND attender = ? ) OR (status != -3 AND status != 3 ) OR status IS NULL) UNION ALL SELECT COUNT(*) AS count , priority, previous_priority FROM live_visitors WHERE soid = ? AND priority = 4 AND availability = 1 AND  (((status = -3 OR status = 3) AND attender = ? ) OR (status != -3 AND status != 3 ) OR status IS NULL)";
    // Ten placeholders: each of the five branches has one for soid and one for attender.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    // Odd indexes take soid and even ones take attender, in branch order; for example, indexes 7
    // and 8 feed the priority 3 branch.
    _statement.bindLong(_argIndex, soid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, attender);
    _argIndex = 3;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 4;
    _statement.bindLong(_argIndex, attender);
    _argIndex = 5;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 6;
    _statement.bindLong(_argIndex, attender);
    _argIndex = 7;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 8;
    _statement.bindLong(_argIndex, attender);
    _argIndex = 9;
    _statement.bindLong(_argIndex, soid);
    _argIndex = 10;
    _statement.bindLong(_argIndex, attender);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"live_visitors"}, new Callable<List<LiveVisitorsTrackingEntity>>() {
      @Override
      public List<LiveVisitorsTrackingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LiveVisitorsTrackingEntity> _result = new ArrayList<LiveVisitorsTrackingEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveVisitorsTrackingEntity _item;
            final int _tmpCount;
            _tmpCount = _cursor.getInt(0);
            final Integer _tmpPriority;
            if (_cursor.isNull(1)) {
              _tmpPriority = null;
            } else {
              _tmpPriority = _cursor.getInt(1);
            }
            final Integer _tmpPreviousPriority;
            if (_cursor.isNull(2)) {
              _tmpPreviousPriority = null;
            } else {
              _tmpPreviousPriority = _cursor.getInt(2);
            }
            // Rows map to tracking entities exactly as in getLiveVisitorsTracking; a branch with
            // no visible rows gives count 0 and NULL priorities.
            _item = new LiveVisitorsTrackingEntity(_tmpCount,_tmpPriority,_tmpPreviousPriority);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every value here is bound and read as plain text or integer
   * through the cursor and statement methods, with no type converter involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
