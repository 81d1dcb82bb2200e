/*
 * Stores and reads AppticsDeviceInfo records in one SQLite table through Room, exposing each
 * operation as a coroutine-style method that takes a Continuation and returns Object. Writes go
 * through three statement holders built once in the constructor: an insertion adapter and an
 * update adapter that bind all 32 columns from the entity, and a shared statement that blanks the
 * sync-related fields of every row. Reads acquire a RoomSQLiteQuery, bind any argument, run it
 * through CoroutinesRoom, map the first cursor row back into an entity or a string, and close the
 * cursor and release the query in a finally block. Several queries treat the row with the largest
 * rowId as the newest one.
 */
package com.zoho.apptics.core.device;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each public method has the shape a Kotlin suspend function takes from Java: a trailing
 * Continuation parameter and an Object return, which is either the finished value or the coroutine
 * suspension marker. Callers on the Kotlin side see ordinary suspend functions returning
 * AppticsDeviceInfo, String, Long or Unit. The warning suppression covers the raw and deprecated
 * Room APIs the class calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
  // The single database handle shared by every adapter, shared statement and query below.
  // Transactions for writes are begun and ended on it, and reads run their cursors against it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insert call. It holds the INSERT text and
  // the binding logic that copies all 32 entity fields into placeholders, so the column list and
  // the bind order must stay in step.
  private final EntityInsertionAdapter<AppticsDeviceInfo> __insertionAdapterOfAppticsDeviceInfo;

  // Reused for each update call. Its SQL rewrites every column of the row whose rowId matches the
  // entity's rowId, so a partial entity would overwrite stored values with whatever the entity
  // currently holds, including nulls.
  private final EntityDeletionOrUpdateAdapter<AppticsDeviceInfo> __updateAdapterOfAppticsDeviceInfo;

  // One compiled statement reused across resetDevices calls. It must be taken with acquire and
  // handed back with release, which resetDevices does around its transaction.
  private final SharedSQLiteStatement __preparedStmtOfResetDevices;

  // Wires the three statement holders to the same database. Nothing is executed here; each holder
  // only supplies its SQL through createQuery and runs it later when an insert, update or reset is
  // requested.
  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter whose bind method fills placeholders 1 to 32 from one entity in the exact
    // order of the column list in createQuery.
    this.__insertionAdapterOfAppticsDeviceInfo = new EntityInsertionAdapter<AppticsDeviceInfo>(__db) {
      @Override
      public String createQuery() {
        // Lists 32 columns and 32 placeholders. The last one, for rowId, is wrapped in nullif(?,
        // 0): a rowId of 0 is stored as NULL, while any other value such as 9 is stored as 9. OR
        // ABORT makes a constraint conflict end this statement with an error instead of replacing
        // or skipping the row, which the surrounding transaction in insert then rolls back.
        return "INSERT OR ABORT INTO `AppticsDeviceInfo` (`uuid`,`model`,`deviceType`,`appVersionName`,`appVersionCode`,`serviceProvider`,`timeZone`,`ram`,`rom`,`osVersion`,`screenWidth`,`screenHeight`,`appticsAppVersionId`,`appticsAppReleaseVersionId`,`appticsPlatformId`,`appticsFrameworkId`,`appticsAaid`,`appticsApid`,`appticsMapId`,`appticsRsaKey`,`isDirty`,`isAnonDirty`,`isValid`,`deviceTypeId`,`timeZoneId`,`modelId`,`deviceId`,`anonymousId`,`osVersionId`,`flagTime`,`os`,`rowId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Placeholder indexes are 1-based and follow the column list: 1 to 20 are the nullable text
      // fields, 21 to 23 the three flags, 24 to 26 numeric ids, 27 and 28 two more nullable texts,
      // 29 and 30 numbers, 31 the os text, and 32 the rowId. Adding a column means adding it in
      // both places at the same position.
      @Override
      public void bind(SupportSQLiteStatement stmt, AppticsDeviceInfo value) {
        // Each nullable String is checked first; a null value is bound with bindNull, so the
        // column receives SQL NULL, and a non-null value is bound as text. The same two-way branch
        // repeats for every String field up to index 20.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getModel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModel());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        if (value.getAppVersionName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppVersionName());
        }
        if (value.getAppVersionCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppVersionCode());
        }
        if (value.getServiceProvider() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServiceProvider());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeZone());
        }
        if (value.getRam() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRam());
        }
        if (value.getRom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRom());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOsVersion());
        }
        if (value.getScreenWidth() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getScreenWidth());
        }
        if (value.getScreenHeight() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getScreenHeight());
        }
        if (value.getAppticsAppVersionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAppticsAppVersionId());
        }
        if (value.getAppticsAppReleaseVersionId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppticsAppReleaseVersionId());
        }
        if (value.getAppticsPlatformId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAppticsPlatformId());
        }
        if (value.getAppticsFrameworkId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAppticsFrameworkId());
        }
        if (value.getAppticsAaid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAppticsAaid());
        }
        if (value.getAppticsApid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAppticsApid());
        }
        if (value.getAppticsMapId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAppticsMapId());
        }
        if (value.getAppticsRsaKey() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAppticsRsaKey());
        }
        // Booleans have no SQL type of their own, so each flag is stored as the integer 1 for true
        // and 0 for false. The readers below turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isDirty() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAnonDirty() ? 1 : 0;
        stmt.bindLong(22, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isValid() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        // These getters return primitive numbers, so there is no null branch; the value is bound
        // as a 64-bit integer as is, including the -1 that resetDevices writes.
        stmt.bindLong(24, value.getDeviceTypeId());
        stmt.bindLong(25, value.getTimeZoneId());
        stmt.bindLong(26, value.getModelId());
        // deviceId and anonymousId sit after the numeric ids in the column list, so their
        // placeholders are 27 and 28 even though they are Strings like the first twenty fields.
        if (value.getDeviceId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDeviceId());
        }
        if (value.getAnonymousId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAnonymousId());
        }
        stmt.bindLong(29, value.getOsVersionId());
        // flagTime is bound as a plain long; resetDevices sets it back to 0 for every row.
        stmt.bindLong(30, value.getFlagTime());
        if (value.getOs() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getOs());
        }
        // The entity's rowId goes into the nullif wrapper in the SQL. For a fresh entity holding 0
        // the column receives NULL rather than 0, while an entity that already has a rowId keeps
        // it.
        stmt.bindLong(32, value.getRowId());
      }
    };
    // Update adapter: its bind fills the same 32 SET placeholders as the insert, plus one extra
    // for the WHERE clause.
    this.__updateAdapterOfAppticsDeviceInfo = new EntityDeletionOrUpdateAdapter<AppticsDeviceInfo>(__db) {
      @Override
      public String createQuery() {
        // Sets all 32 columns, rowId included, on the row whose current rowId equals placeholder
        // 33. OR ABORT turns a constraint conflict into an error for this statement. When no row
        // has that rowId the statement changes nothing and raises no error.
        return "UPDATE OR ABORT `AppticsDeviceInfo` SET `uuid` = ?,`model` = ?,`deviceType` = ?,`appVersionName` = ?,`appVersionCode` = ?,`serviceProvider` = ?,`timeZone` = ?,`ram` = ?,`rom` = ?,`osVersion` = ?,`screenWidth` = ?,`screenHeight` = ?,`appticsAppVersionId` = ?,`appticsAppReleaseVersionId` = ?,`appticsPlatformId` = ?,`appticsFrameworkId` = ?,`appticsAaid` = ?,`appticsApid` = ?,`appticsMapId` = ?,`appticsRsaKey` = ?,`isDirty` = ?,`isAnonDirty` = ?,`isValid` = ?,`deviceTypeId` = ?,`timeZoneId` = ?,`modelId` = ?,`deviceId` = ?,`anonymousId` = ?,`osVersionId` = ?,`flagTime` = ?,`os` = ?,`rowId` = ? WHERE `rowId` = ?";
      }

      // Indexes 1 to 32 mirror the insertion bind exactly, so the two lists must be changed
      // together; index 33 feeds the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, AppticsDeviceInfo value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getModel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModel());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceType());
        }
        if (value.getAppVersionName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppVersionName());
        }
        if (value.getAppVersionCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppVersionCode());
        }
        if (value.getServiceProvider() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServiceProvider());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeZone());
        }
        if (value.getRam() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRam());
        }
        if (value.getRom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRom());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOsVersion());
        }
        if (value.getScreenWidth() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getScreenWidth());
        }
        if (value.getScreenHeight() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getScreenHeight());
        }
        if (value.getAppticsAppVersionId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAppticsAppVersionId());
        }
        if (value.getAppticsAppReleaseVersionId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppticsAppReleaseVersionId());
        }
        if (value.getAppticsPlatformId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAppticsPlatformId());
        }
        if (value.getAppticsFrameworkId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAppticsFrameworkId());
        }
        if (value.getAppticsAaid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAppticsAaid());
        }
        if (value.getAppticsApid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAppticsApid());
        }
        if (value.getAppticsMapId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAppticsMapId());
        }
        if (value.getAppticsRsaKey() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAppticsRsaKey());
        }
        final int _tmp;
        _tmp = value.isDirty() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAnonDirty() ? 1 : 0;
        stmt.bindLong(22, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isValid() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        stmt.bindLong(24, value.getDeviceTypeId());
        stmt.bindLong(25, value.getTimeZoneId());
        stmt.bindLong(26, value.getModelId());
        if (value.getDeviceId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDeviceId());
        }
        if (value.getAnonymousId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAnonymousId());
        }
        stmt.bindLong(29, value.getOsVersionId());
        stmt.bindLong(30, value.getFlagTime());
        if (value.getOs() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getOs());
        }
        // rowId is written back into the SET list at index 32 and also used at index 33 to pick
        // the row. For an entity with rowId 4 both become 4, so the key is rewritten with its own
        // value and the matching row keeps its identity.
        stmt.bindLong(32, value.getRowId());
        stmt.bindLong(33, value.getRowId());
      }
    };
    // Shared statement holder for resetDevices; the query text has no placeholders, so nothing is
    // bound before execution.
    this.__preparedStmtOfResetDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row is changed. It clears the three flags, sets the four
        // numeric ids to -1, empties deviceId and anonymousId, and zeroes flagTime, while uuid,
        // the descriptive text columns and rowId are kept. SQLite matches table names without
        // regard to case, so the upper-case name refers to the same table as the other queries.
        final String _query = "UPDATE APPTICSDEVICEINFO SET isAnonDirty = 0, isDirty = 0, isValid = 0, deviceTypeId = -1, timeZoneId = -1, modelId = -1, osVersionId = -1, deviceId = '', anonymousId = '', flagTime = 0";
        return _query;
      }
    };
  }

  // Returns the row with the largest rowId as an entity, or null when the table has no rows. With
  // rows of rowId 3, 5 and 7 the result is row 7, whatever its flags hold.
  @Override
  public Object getCurrentDeviceInfo(
      final Continuation<? super AppticsDeviceInfo> continuation) {
    // ORDER BY rowId DESC with LIMIT 1 keeps just the newest row, so the cursor holds zero or one
    // row.
    final String _sql = "SELECT * FROM AppticsDeviceInfo ORDER BY rowId DESC LIMIT 1";
    // The query is taken from Room's pool with room for 0 arguments, since this SQL has no
    // placeholders; it must be released after use, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 0);
    // A fresh cancellation signal is handed to CoroutinesRoom.execute along with the callable for
    // this single query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false argument runs the callable outside a database transaction; a single SELECT does
    // not need one. The callable's return value becomes the result delivered through the
    // continuation.
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<AppticsDeviceInfo>() {
      @Override
      public AppticsDeviceInfo call() throws Exception {
        // The false flag asks for the cursor as it comes from the database rather than a copy held
        // in memory.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name before any row is read. getColumnIndexOrThrow
          // raises an error if a column is absent, so a table lacking one of these 32 columns
          // fails here instead of reading the wrong field.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
          final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
          final int _cursorIndexOfServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfRam = CursorUtil.getColumnIndexOrThrow(_cursor, "ram");
          final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(_cursor, "rom");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenWidth");
          final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screenHeight");
          final int _cursorIndexOfAppticsAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAppVersionId");
          final int _cursorIndexOfAppticsAppReleaseVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAppReleaseVersionId");
          final int _cursorIndexOfAppticsPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsPlatformId");
          final int _cursorIndexOfAppticsFrameworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsFrameworkId");
          final int _cursorIndexOfAppticsAaid = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAaid");
          final int _cursorIndexOfAppticsApid = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsApid");
          final int _cursorIndexOfAppticsMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsMapId");
          final int _cursorIndexOfAppticsRsaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsRsaKey");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsAnonDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonDirty");
          final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfAnonymousId = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousId");
          final int _cursorIndexOfOsVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersionId");
          final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flagTime");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final AppticsDeviceInfo _result;
          // moveToFirst returns false on an empty result, which leads to the null branch;
          // otherwise only this first row is mapped.
          if (_cursor.moveToFirst()) {
            // Every nullable text column is tested with isNull before reading, so a stored NULL
            // stays null in the entity rather than being read as a string.
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            final String _tmpAppVersionName;
            if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
              _tmpAppVersionName = null;
            } else {
              _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
            }
            final String _tmpAppVersionCode;
            if (_cursor.isNull(_cursorIndexOfAppVersionCode)) {
              _tmpAppVersionCode = null;
            } else {
              _tmpAppVersionCode = _cursor.getString(_cursorIndexOfAppVersionCode);
            }
            final String _tmpServiceProvider;
            if (_cursor.isNull(_cursorIndexOfServiceProvider)) {
              _tmpServiceProvider = null;
            } else {
              _tmpServiceProvider = _cursor.getString(_cursorIndexOfServiceProvider);
            }
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            final String _tmpRam;
            if (_cursor.isNull(_cursorIndexOfRam)) {
              _tmpRam = null;
            } else {
              _tmpRam = _cursor.getString(_cursorIndexOfRam);
            }
            final String _tmpRom;
            if (_cursor.isNull(_cursorIndexOfRom)) {
              _tmpRom = null;
            } else {
              _tmpRom = _cursor.getString(_cursorIndexOfRom);
            }
            final String _tmpOsVersion;
            if (_cursor.isNull(_cursorIndexOfOsVersion)) {
              _tmpOsVersion = null;
            } else {
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
            }
            final String _tmpScreenWidth;
            if (_cursor.isNull(_cursorIndexOfScreenWidth)) {
              _tmpScreenWidth = null;
            } else {
              _tmpScreenWidth = _cursor.getString(_cursorIndexOfScreenWidth);
            }
            final String _tmpScreenHeight;
            if (_cursor.isNull(_cursorIndexOfScreenHeight)) {
              _tmpScreenHeight = null;
            } else {
              _tmpScreenHeight = _cursor.getString(_cursorIndexOfScreenHeight);
            }
            final String _tmpAppticsAppVersionId;
            if (_cursor.isNull(_cursorIndexOfAppticsAppVersionId)) {
              _tmpAppticsAppVersionId = null;
            } else {
              _tmpAppticsAppVersionId = _cursor.getString(_cursorIndexOfAppticsAppVersionId);
            }
            final String _tmpAppticsAppReleaseVersionId;
            if (_cursor.isNull(_cursorIndexOfAppticsAppReleaseVersionId)) {
              _tmpAppticsAppReleaseVersionId = null;
            } else {
              _tmpAppticsAppReleaseVersionId = _cursor.getString(_cursorIndexOfAppticsAppReleaseVersionId);
            }
            final String _tmpAppticsPlatformId;
            if (_cursor.isNull(_cursorIndexOfAppticsPlatformId)) {
              _tmpAppticsPlatformId = null;
            } else {
              _tmpAppticsPlatformId = _cursor.getString(_cursorIndexOfAppticsPlatformId);
            }
            final String _tmpAppticsFrameworkId;
            if (_cursor.isNull(_cursorIndexOfAppticsFrameworkId)) {
              _tmpAppticsFrameworkId = null;
            } else {
              _tmpAppticsFrameworkId = _cursor.getString(_cursorIndexOfAppticsFrameworkId);
            }
            final String _tmpAppticsAaid;
            if (_cursor.isNull(_cursorIndexOfAppticsAaid)) {
              _tmpAppticsAaid = null;
            } else {
              _tmpAppticsAaid = _cursor.getString(_cursorIndexOfAppticsAaid);
            }
            final String _tmpAppticsApid;
            if (_cursor.isNull(_cursorIndexOfAppticsApid)) {
              _tmpAppticsApid = null;
            } else {
              _tmpAppticsApid = _cursor.getString(_cursorIndexOfAppticsApid);
            }
            final String _tmpAppticsMapId;
            if (_cursor.isNull(_cursorIndexOfAppticsMapId)) {
              _tmpAppticsMapId = null;
            } else {
              _tmpAppticsMapId = _cursor.getString(_cursorIndexOfAppticsMapId);
            }
            final String _tmpAppticsRsaKey;
            if (_cursor.isNull(_cursorIndexOfAppticsRsaKey)) {
              _tmpAppticsRsaKey = null;
            } else {
              _tmpAppticsRsaKey = _cursor.getString(_cursorIndexOfAppticsRsaKey);
            }
            // The constructor takes the first twenty text columns in table order; the flags,
            // numeric ids, deviceId, anonymousId, flagTime, os and rowId are not constructor
            // arguments and are set one by one afterwards.
            _result = new AppticsDeviceInfo(_tmpUuid,_tmpModel,_tmpDeviceType,_tmpAppVersionName,_tmpAppVersionCode,_tmpServiceProvider,_tmpTimeZone,_tmpRam,_tmpRom,_tmpOsVersion,_tmpScreenWidth,_tmpScreenHeight,_tmpAppticsAppVersionId,_tmpAppticsAppReleaseVersionId,_tmpAppticsPlatformId,_tmpAppticsFrameworkId,_tmpAppticsAaid,_tmpAppticsApid,_tmpAppticsMapId,_tmpAppticsRsaKey);
            final int _tmp;
            // The flag integers are turned back into booleans by comparing with 0, so a stored 1
            // and also a stored 2 both read as true, and only 0 reads as false.
            _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            _result.setDirty(_tmp != 0);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnonDirty);
            _result.setAnonDirty(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid);
            _result.setValid(_tmp_2 != 0);
            // Numeric ids are read as 64-bit values, matching the bindLong calls that wrote them,
            // so a reset row reads back -1 here.
            _result.setDeviceTypeId(_cursor.getLong(_cursorIndexOfDeviceTypeId));
            _result.setTimeZoneId(_cursor.getLong(_cursorIndexOfTimeZoneId));
            _result.setModelId(_cursor.getLong(_cursorIndexOfModelId));
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            // deviceId and anonymousId keep the same null check as the constructor fields before
            // going through their setters.
            _result.setDeviceId(_tmpDeviceId);
            final String _tmpAnonymousId;
            if (_cursor.isNull(_cursorIndexOfAnonymousId)) {
              _tmpAnonymousId = null;
            } else {
              _tmpAnonymousId = _cursor.getString(_cursorIndexOfAnonymousId);
            }
            _result.setAnonymousId(_tmpAnonymousId);
            _result.setOsVersionId(_cursor.getLong(_cursorIndexOfOsVersionId));
            _result.setFlagTime(_cursor.getLong(_cursorIndexOfFlagTime));
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            _result.setOs(_tmpOs);
            // rowId is read with getInt because the setter takes an int, even though it was
            // written with bindLong.
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
          } else {
            // An empty table gives a null entity, which the Kotlin caller receives as a null
            // result.
            _result = null;
          }
          return _result;
        } finally {
          // Runs whether the mapping returned or threw, so the cursor is closed and the pooled
          // query goes back to Room on both paths.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the uuid of the newest row that both carries a non-empty deviceId and is marked valid,
  // or null when no row qualifies.
  @Override
  public Object getUuidForLastSyncedDevice(final Continuation<? super String> continuation) {
    // Only rows with isValid = 1 and a deviceId other than the empty string count; a NULL deviceId
    // also fails the != test in SQL. With rows 5 (valid, deviceId set) and 7 (after resetDevices,
    // isValid 0), row 7 is skipped and the result is the uuid of row 5.
    final String _sql = "SELECT uuid FROM AppticsDeviceInfo WHERE deviceId != '' AND isValid = 1 ORDER BY rowId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        // Same cursor handling as the other reads, but only one column is selected, so no name
        // lookup is needed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // Column 0 is uuid, the only selected column; a NULL uuid gives null.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            // No qualifying row also gives null, so the caller cannot tell an absent row from a
            // row whose uuid is NULL.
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

  // Looks up one row by its exact rowId, returning the mapped entity or null when no row has that
  // key.
  @Override
  public Object getDeviceInfoWithRowId(final int rowId,
      final Continuation<? super AppticsDeviceInfo> continuation) {
    // There is no ORDER BY or LIMIT; if more than one row matched, only the first row the cursor
    // returns would be mapped.
    final String _sql = "SELECT * FROM AppticsDeviceInfo WHERE rowId = ?";
    // One argument slot is reserved for the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 1);
    int _argIndex = 1;
    // The int key is bound as a 64-bit integer into placeholder 1 before the query runs; the
    // binding lives in the pooled query until it is released.
    _statement.bindLong(_argIndex, rowId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<AppticsDeviceInfo>() {
      @Override
      public AppticsDeviceInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
          final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
          final int _cursorIndexOfServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfRam = CursorUtil.getColumnIndexOrThrow(_cursor, "ram");
          final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(_cursor, "rom");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenWidth");
          final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screenHeight");
          final int _cursorIndexOfAppticsAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAppVersionId");
          final int _cursorIndexOfAppticsAppReleaseVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAppReleaseVersionId");
          final int _cursorIndexOfAppticsPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsPlatformId");
          final int _cursorIndexOfAppticsFrameworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsFrameworkId");
          final int _cursorIndexOfAppticsAaid = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAaid");
          final int _cursorIndexOfAppticsApid = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsApid");
          final int _cursorIndexOfAppticsMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsMapId");
          final int _cursorIndexOfAppticsRsaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsRsaKey");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsAnonDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonDirty");
          final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfAnonymousId = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousId");
          final int _cursorIndexOfOsVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersionId");
          final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flagTime");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final AppticsDeviceInfo _result;
          // The row mapping below is the same as in getCurrentDeviceInfo: twenty text fields into
          // the constructor, then the flags, ids, deviceId, anonymousId, flagTime, os and rowId
          // through setters.
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            final String _tmpAppVersionName;
            if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
              _tmpAppVersionName = null;
            } else {
              _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
            }
            final String _tmpAppVersionCode;
            if (_cursor.isNull(_cursorIndexOfAppVersionCode)) {
              _tmpAppVersionCode = null;
            } else {
              _tmpAppVersionCode = _cursor.getString(_cursorIndexOfAppVersionCode);
            }
            final String _tmpServiceProvider;
            if (_cursor.isNull(_cursorIndexOfServiceProvider)) {
              _tmpServiceProvider = null;
            } else {
              _tmpServiceProvider = _cursor.getString(_cursorIndexOfServiceProvider);
            }
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            final String _tmpRam;
            if (_cursor.isNull(_cursorIndexOfRam)) {
              _tmpRam = null;
            } else {
              _tmpRam = _cursor.getString(_cursorIndexOfRam);
            }
            final String _tmpRom;
            if (_cursor.isNull(_cursorIndexOfRom)) {
              _tmpRom = null;
            } else {
              _tmpRom = _cursor.getString(_cursorIndexOfRom);
            }
            final String _tmpOsVersion;
            if (_cursor.isNull(_cursorIndexOfOsVersion)) {
              _tmpOsVersion = null;
            } else {
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
            }
            final String _tmpScreenWidth;
            if (_cursor.isNull(_cursorIndexOfScreenWidth)) {
              _tmpScreenWidth = null;
            } else {
              _tmpScreenWidth = _cursor.getString(_cursorIndexOfScreenWidth);
            }
            final String _tmpScreenHeight;
            if (_cursor.isNull(_cursorIndexOfScreenHeight)) {
              _tmpScreenHeight = null;
            } else {
              _tmpScreenHeight = _cursor.getString(_cursorIndexOfScreenHeight);
            }
            final String _tmpAppticsAppVersionId;
            if (_cursor.isNull(_cursorIndexOfAppticsAppVersionId)) {
              _tmpAppticsAppVersionId = null;
            } else {
              _tmpAppticsAppVersionId = _cursor.getString(_cursorIndexOfAppticsAppVersionId);
            }
            final String _tmpAppticsAppReleaseVersionId;
            if (_cursor.isNull(_cursorIndexOfAppticsAppReleaseVersionId)) {
              _tmpAppticsAppReleaseVersionId = null;
            } else {
              _tmpAppticsAppReleaseVersionId = _cursor.getString(_cursorIndexOfAppticsAppReleaseVersionId);
            }
            final String _tmpAppticsPlatformId;
            if (_cursor.isNull(_cursorIndexOfAppticsPlatformId)) {
              _tmpAppticsPlatformId = null;
            } else {
              _tmpAppticsPlatformId = _cursor.getString(_cursorIndexOfAppticsPlatformId);
            }
            final String _tmpAppticsFrameworkId;
            if (_cursor.isNull(_cursorIndexOfAppticsFrameworkId)) {
              _tmpAppticsFrameworkId = null;
            } else {
              _tmpAppticsFrameworkId = _cursor.getString(_cursorIndexOfAppticsFrameworkId);
            }
            final String _tmpAppticsAaid;
            if (_cursor.isNull(_cursorIndexOfAppticsAaid)) {
              _tmpAppticsAaid = null;
            } else {
              _tmpAppticsAaid = _cursor.getString(_cursorIndexOfAppticsAaid);
            }
            final String _tmpAppticsApid;
            if (_cursor.isNull(_cursorIndexOfAppticsApid)) {
              _tmpAppticsApid = null;
            } else {
              _tmpAppticsApid = _cursor.getString(_cursorIndexOfAppticsApid);
            }
            final String _tmpAppticsMapId;
            if (_cursor.isNull(_cursorIndexOfAppticsMapId)) {
              _tmpAppticsMapId = null;
            } else {
              _tmpAppticsMapId = _cursor.getString(_cursorIndexOfAppticsMapId);
            }
            final String _tmpAppticsRsaKey;
            if (_cursor.isNull(_cursorIndexOfAppticsRsaKey)) {
              _tmpAppticsRsaKey = null;
            } else {
              _tmpAppticsRsaKey = _cursor.getString(_cursorIndexOfAppticsRsaKey);
            }
            _result = new AppticsDeviceInfo(_tmpUuid,_tmpModel,_tmpDeviceType,_tmpAppVersionName,_tmpAppVersionCode,_tmpServiceProvider,_tmpTimeZone,_tmpRam,_tmpRom,_tmpOsVersion,_tmpScreenWidth,_tmpScreenHeight,_tmpAppticsAppVersionId,_tmpAppticsAppReleaseVersionId,_tmpAppticsPlatformId,_tmpAppticsFrameworkId,_tmpAppticsAaid,_tmpAppticsApid,_tmpAppticsMapId,_tmpAppticsRsaKey);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            _result.setDirty(_tmp != 0);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnonDirty);
            _result.setAnonDirty(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid);
            _result.setValid(_tmp_2 != 0);
            _result.setDeviceTypeId(_cursor.getLong(_cursorIndexOfDeviceTypeId));
            _result.setTimeZoneId(_cursor.getLong(_cursorIndexOfTimeZoneId));
            _result.setModelId(_cursor.getLong(_cursorIndexOfModelId));
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            _result.setDeviceId(_tmpDeviceId);
            final String _tmpAnonymousId;
            if (_cursor.isNull(_cursorIndexOfAnonymousId)) {
              _tmpAnonymousId = null;
            } else {
              _tmpAnonymousId = _cursor.getString(_cursorIndexOfAnonymousId);
            }
            _result.setAnonymousId(_tmpAnonymousId);
            _result.setOsVersionId(_cursor.getLong(_cursorIndexOfOsVersionId));
            _result.setFlagTime(_cursor.getLong(_cursorIndexOfFlagTime));
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            _result.setOs(_tmpOs);
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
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

  // Returns the newest row whose deviceId equals the given value, or null when none matches.
  @Override
  public Object getDeviceInfoWithAppticsDeviceId(final String appticsDeviceId,
      final Continuation<? super AppticsDeviceInfo> continuation) {
    // If several rows share one deviceId, ORDER BY rowId DESC LIMIT 1 picks the one with the
    // largest rowId; with matches at rowId 2 and 6, row 6 is returned.
    final String _sql = "SELECT * FROM AppticsDeviceInfo WHERE deviceId = ? ORDER BY rowId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. Since deviceId = NULL is never true in SQL, such a
    // call matches no row and returns null, even if some rows store NULL in deviceId.
    if (appticsDeviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appticsDeviceId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<AppticsDeviceInfo>() {
      @Override
      public AppticsDeviceInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
          final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
          final int _cursorIndexOfServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceProvider");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfRam = CursorUtil.getColumnIndexOrThrow(_cursor, "ram");
          final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(_cursor, "rom");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screenWidth");
          final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screenHeight");
          final int _cursorIndexOfAppticsAppVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAppVersionId");
          final int _cursorIndexOfAppticsAppReleaseVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAppReleaseVersionId");
          final int _cursorIndexOfAppticsPlatformId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsPlatformId");
          final int _cursorIndexOfAppticsFrameworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsFrameworkId");
          final int _cursorIndexOfAppticsAaid = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsAaid");
          final int _cursorIndexOfAppticsApid = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsApid");
          final int _cursorIndexOfAppticsMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsMapId");
          final int _cursorIndexOfAppticsRsaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appticsRsaKey");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsAnonDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonDirty");
          final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
          final int _cursorIndexOfDeviceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTypeId");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfAnonymousId = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymousId");
          final int _cursorIndexOfOsVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersionId");
          final int _cursorIndexOfFlagTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flagTime");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
          final AppticsDeviceInfo _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            final String _tmpAppVersionName;
            if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
              _tmpAppVersionName = null;
            } else {
              _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
            }
            final String _tmpAppVersionCode;
            if (_cursor.isNull(_cursorIndexOfAppVersionCode)) {
              _tmpAppVersionCode = null;
            } else {
              _tmpAppVersionCode = _cursor.getString(_cursorIndexOfAppVersionCode);
            }
            final String _tmpServiceProvider;
            if (_cursor.isNull(_cursorIndexOfServiceProvider)) {
              _tmpServiceProvider = null;
            } else {
              _tmpServiceProvider = _cursor.getString(_cursorIndexOfServiceProvider);
            }
            final String _tmpTimeZone;
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpTimeZone = null;
            } else {
              _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            final String _tmpRam;
            if (_cursor.isNull(_cursorIndexOfRam)) {
              _tmpRam = null;
            } else {
              _tmpRam = _cursor.getString(_cursorIndexOfRam);
            }
            final String _tmpRom;
            if (_cursor.isNull(_cursorIndexOfRom)) {
              _tmpRom = null;
            } else {
              _tmpRom = _cursor.getString(_cursorIndexOfRom);
            }
            final String _tmpOsVersion;
            if (_cursor.isNull(_cursorIndexOfOsVersion)) {
              _tmpOsVersion = null;
            } else {
              _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
            }
            final String _tmpScreenWidth;
            if (_cursor.isNull(_cursorIndexOfScreenWidth)) {
              _tmpScreenWidth = null;
            } else {
              _tmpScreenWidth = _cursor.getString(_cursorIndexOfScreenWidth);
            }
            final String _tmpScreenHeight;
            if (_cursor.isNull(_cursorIndexOfScreenHeight)) {
              _tmpScreenHeight = null;
            } else {
              _tmpScreenHeight = _cursor.getString(_cursorIndexOfScreenHeight);
            }
            final String _tmpAppticsAppVersionId;
            if (_cursor.isNull(_cursorIndexOfAppticsAppVersionId)) {
              _tmpAppticsAppVersionId = null;
            } else {
              _tmpAppticsAppVersionId = _cursor.getString(_cursorIndexOfAppticsAppVersionId);
            }
            final String _tmpAppticsAppReleaseVersionId;
            if (_cursor.isNull(_cursorIndexOfAppticsAppReleaseVersionId)) {
              _tmpAppticsAppReleaseVersionId = null;
            } else {
              _tmpAppticsAppReleaseVersionId = _cursor.getString(_cursorIndexOfAppticsAppReleaseVersionId);
            }
            final String _tmpAppticsPlatformId;
            if (_cursor.isNull(_cursorIndexOfAppticsPlatformId)) {
              _tmpAppticsPlatformId = null;
            } else {
              _tmpAppticsPlatformId = _cursor.getString(_cursorIndexOfAppticsPlatformId);
            }
            final String _tmpAppticsFrameworkId;
            if (_cursor.isNull(_cursorIndexOfAppticsFrameworkId)) {
              _tmpAppticsFrameworkId = null;
            } else {
              _tmpAppticsFrameworkId = _cursor.getString(_cursorIndexOfAppticsFrameworkId);
            }
            final String _tmpAppticsAaid;
            if (_cursor.isNull(_cursorIndexOfAppticsAaid)) {
              _tmpAppticsAaid = null;
            } else {
              _tmpAppticsAaid = _cursor.getString(_cursorIndexOfAppticsAaid);
            }
            final String _tmpAppticsApid;
            if (_cursor.isNull(_cursorIndexOfAppticsApid)) {
              _tmpAppticsApid = null;
            } else {
              _tmpAppticsApid = _cursor.getString(_cursorIndexOfAppticsApid);
            }
            final String _tmpAppticsMapId;
            if (_cursor.isNull(_cursorIndexOfAppticsMapId)) {
              _tmpAppticsMapId = null;
            } else {
              _tmpAppticsMapId = _cursor.getString(_cursorIndexOfAppticsMapId);
            }
            final String _tmpAppticsRsaKey;
            if (_cursor.isNull(_cursorIndexOfAppticsRsaKey)) {
              _tmpAppticsRsaKey = null;
            } else {
              _tmpAppticsRsaKey = _cursor.getString(_cursorIndexOfAppticsRsaKey);
            }
            _result = new AppticsDeviceInfo(_tmpUuid,_tmpModel,_tmpDeviceType,_tmpAppVersionName,_tmpAppVersionCode,_tmpServiceProvider,_tmpTimeZone,_tmpRam,_tmpRom,_tmpOsVersion,_tmpScreenWidth,_tmpScreenHeight,_tmpAppticsAppVersionId,_tmpAppticsAppReleaseVersionId,_tmpAppticsPlatformId,_tmpAppticsFrameworkId,_tmpAppticsAaid,_tmpAppticsApid,_tmpAppticsMapId,_tmpAppticsRsaKey);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            _result.setDirty(_tmp != 0);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnonDirty);
            _result.setAnonDirty(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid);
            _result.setValid(_tmp_2 != 0);
            _result.setDeviceTypeId(_cursor.getLong(_cursorIndexOfDeviceTypeId));
            _result.setTimeZoneId(_cursor.getLong(_cursorIndexOfTimeZoneId));
            _result.setModelId(_cursor.getLong(_cursorIndexOfModelId));
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            _result.setDeviceId(_tmpDeviceId);
            final String _tmpAnonymousId;
            if (_cursor.isNull(_cursorIndexOfAnonymousId)) {
              _tmpAnonymousId = null;
            } else {
              _tmpAnonymousId = _cursor.getString(_cursorIndexOfAnonymousId);
            }
            _result.setAnonymousId(_tmpAnonymousId);
            _result.setOsVersionId(_cursor.getLong(_cursorIndexOfOsVersionId));
            _result.setFlagTime(_cursor.getLong(_cursorIndexOfFlagTime));
            final String _tmpOs;
            if (_cursor.isNull(_cursorIndexOfOs)) {
              _tmpOs = null;
            } else {
              _tmpOs = _cursor.getString(_cursorIndexOfOs);
            }
            _result.setOs(_tmpOs);
            _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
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

  // Inserts one entity and delivers the new row's id as a Long through the continuation.
  @Override
  public Object insert(final AppticsDeviceInfo appticsDeviceInfo,
      final Continuation<? super Long> continuation) {
    // The true argument marks this work as a write that runs in a transaction, which the callable
    // opens explicitly below.
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The insert runs between beginTransaction and endTransaction so a failure leaves nothing
        // behind.
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the entity with the insertion adapter, executes the INSERT and
          // returns the id of the new row. A conflict under OR ABORT throws here, which skips the
          // success mark.
          final Long _result = __insertionAdapterOfAppticsDeviceInfo.insertAndReturnId(appticsDeviceInfo);
          // Marks the transaction to be committed; it must come after the insert succeeds and
          // before endTransaction.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Commits when the success mark was set and rolls back otherwise, as when the insert
          // threw.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Rewrites every column of the row whose rowId equals the entity's rowId, inside a transaction.
  @Override
  public Object update(final AppticsDeviceInfo deviceInfo,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity and runs the UPDATE; the number of changed rows it reports is
          // dropped, so an entity whose rowId matches nothing finishes without error and without
          // effect.
          __updateAdapterOfAppticsDeviceInfo.handle(deviceInfo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Clears sync-related state on every row at once while keeping the rows and their descriptive
  // fields.
  @Override
  public Object resetDevices(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction begins and released only after
        // it ends, so no other caller uses this compiled statement while the reset runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetDevices.acquire();
        __db.beginTransaction();
        try {
          // Executes the UPDATE with no WHERE clause; the count of changed rows is not used, and
          // an empty table is simply a zero-row update.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Commits only if the update completed; an exception skips the success mark and rolls
          // the reset back.
          __db.endTransaction();
          // Hands the compiled statement back so the next resetDevices call can reuse it; this
          // runs even when the update threw.
          __preparedStmtOfResetDevices.release(_stmt);
        }
      }
    }, continuation);
  }

  // This DAO needs no type converters: every column maps directly to a String, a number or a
  // boolean stored as 0 or 1, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
