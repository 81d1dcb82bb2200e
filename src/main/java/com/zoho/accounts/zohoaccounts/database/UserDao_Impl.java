/*
 * Stores and reads account rows of the APPUSER table through a RoomDatabase, implementing UserDao.
 * Writes go through one insertion adapter, one update adapter and three shared statements built in
 * the constructor, and each write runs in its own transaction, so a failure before
 * setTransactionSuccessful leaves the table as it was. Reads bind their arguments into a pooled
 * RoomSQLiteQuery, copy every APPUSER column by name onto a new UserTable, and release the cursor
 * and query in finally blocks. getUserWithToken also loads the matching IAMOAuthTokens rows
 * through a private batched helper inside one transaction and wraps the user and tokens in a
 * ZohoUser. Most reads keep only rows with STATUS = 1, and several filter or sort on
 * ONEAUTHLOGGEDIN.
 */
package com.zoho.accounts.zohoaccounts.database;

import android.database.Cursor;

import com.zoho.accounts.zohoaccounts.UserTable;
import com.zoho.accounts.zohoaccounts.ZohoUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The fields hold only the database and the statement helpers built once in the constructor. Each
 * public method acquires, uses and releases its own statement, query or cursor, so no call leaves
 * state behind in the instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Every statement, cursor and transaction in the class runs against this database, and each
  // helper created in the constructor is bound to it.
  private final RoomDatabase __db;

  // Writes a whole UserTable with INSERT OR REPLACE, so a row that conflicts with an existing key
  // is replaced instead of making the insert fail.
  private final EntityInsertionAdapter<UserTable> __insertionAdapterOfUserTable;

  // Rewrites every column of the row whose ZUID equals the entity's ZUID. Only update uses it, and
  // a ZUID that matches no row changes nothing.
  private final EntityDeletionOrUpdateAdapter<UserTable> __updateAdapterOfUserTable;

  // One compiled statement reused by delete(zuid). Each acquire must be paired with a release so
  // the statement can be handed to the next caller.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Statement with no parameters that removes every row flagged ONEAUTHLOGGEDIN = 1, whatever its
  // STATUS or SIGNED_IN value.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSSOUser;

  // Two-parameter statement that overwrites PROFILE_UPDATED_TIME for one ZUID. Parameter 1 is the
  // new time and parameter 2 is the ZUID.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProfileUpdatedTine;

  // Creates the write helpers once. Room compiles each helper's SQL the first time it is acquired,
  // so building the DAO does no database work.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Maps a UserTable onto the 21 placeholders of the insert. The column list in createQuery and
    // the indexes in bind must stay in the same order, or values land in the wrong columns.
    this.__insertionAdapterOfUserTable = new EntityInsertionAdapter<UserTable>(__db) {
      @Override
      public String createQuery() {
        // Column and field names do not match one to one. Column 4, ONEAUTHLOGGEDIN, is filled
        // from isOneAuth, and column 7, INFO_UPDATED_TIME, is filled from profilePicUpdatedTime.
        return "INSERT OR REPLACE INTO `APPUSER` (`ZUID`,`EMAIL`,`DISPLAYNAME`,`ONEAUTHLOGGEDIN`,`LOCATION`,`ENHANCED_VERSION`,`INFO_UPDATED_TIME`,`CURR_SCOPES`,`BASE_URL`,`SIGNED_IN`,`STATUS`,`APP_LOCK_STATUS`,`MFA_WITH_BIOMETRIC_CONFIGURED`,`MFA_SETUP_COMPLETED`,`LOCALE`,`GENDER`,`FIRST_NAME`,`LAST_NAME`,`TIME_ZONE`,`PROFILE_UPDATED_TIME`,`LOCATION_META`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // A nullable String field is bound with bindNull when it is null and with bindString
      // otherwise. Int fields go straight to bindLong, widened from int to long.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserTable value) {
        // ZUID is bound like any other nullable string, so a null ZUID reaches the insert as SQL
        // NULL and is not rejected in this method.
        if (value.ZUID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ZUID);
        }
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.displayName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.displayName);
        }
        // isOneAuth is stored exactly as given. Every query here compares ONEAUTHLOGGEDIN with 1,
        // so a stored 2 or -1 is treated like 0 by all of them.
        stmt.bindLong(4, value.isOneAuth);
        if (value.location == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.location);
        }
        stmt.bindLong(6, value.enhancedVersion);
        // profilePicUpdatedTime is a String and is stored as text in INFO_UPDATED_TIME. The
        // readers copy it back with getString, not as a number.
        if (value.profilePicUpdatedTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.profilePicUpdatedTime);
        }
        if (value.currentScopes == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.currentScopes);
        }
        if (value.baseUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.baseUrl);
        }
        // signedIn and status are stored raw. Reads keep only STATUS = 1 rows, and signed-in
        // lookups also need SIGNED_IN = 1, so a row written with status 0 or 2 is hidden from
        // those queries.
        stmt.bindLong(10, value.signedIn);
        stmt.bindLong(11, value.status);
        if (value.appLockStatus == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.appLockStatus);
        }
        // Booleans are stored as 1 or 0. Readers turn any non-zero value back into true, so true
        // round-trips as 1 and false as 0.
        final int _tmp;
        _tmp = value.mfaWithBioMetricConfigured ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.mfaSetupCompleted ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        // The last seven columns, LOCALE through LOCATION_META, are all optional text, each bound
        // as NULL when its field is null.
        if (value.locale == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.locale);
        }
        if (value.gender == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.gender);
        }
        if (value.firstName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.lastName);
        }
        if (value.timeZone == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.timeZone);
        }
        if (value.profileUpdatedTime == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.profileUpdatedTime);
        }
        if (value.locationMeta == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.locationMeta);
        }
      }
    };
    // Binds placeholders 1 to 21 exactly like the insertion adapter, then adds a 22nd placeholder
    // that holds ZUID again for the WHERE clause.
    this.__updateAdapterOfUserTable = new EntityDeletionOrUpdateAdapter<UserTable>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation abort the statement and throw, and update's
        // transaction then rolls back. ZUID is both set and matched, so the key is written back
        // with the value it already has.
        return "UPDATE OR ABORT `APPUSER` SET `ZUID` = ?,`EMAIL` = ?,`DISPLAYNAME` = ?,`ONEAUTHLOGGEDIN` = ?,`LOCATION` = ?,`ENHANCED_VERSION` = ?,`INFO_UPDATED_TIME` = ?,`CURR_SCOPES` = ?,`BASE_URL` = ?,`SIGNED_IN` = ?,`STATUS` = ?,`APP_LOCK_STATUS` = ?,`MFA_WITH_BIOMETRIC_CONFIGURED` = ?,`MFA_SETUP_COMPLETED` = ?,`LOCALE` = ?,`GENDER` = ?,`FIRST_NAME` = ?,`LAST_NAME` = ?,`TIME_ZONE` = ?,`PROFILE_UPDATED_TIME` = ?,`LOCATION_META` = ? WHERE `ZUID` = ?";
      }

      // Indexes 1 to 21 must follow the SET list of createQuery, and index 22 must follow the
      // WHERE clause. Any new column needs a placeholder added before the final ZUID.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserTable value) {
        if (value.ZUID == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ZUID);
        }
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.displayName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.displayName);
        }
        stmt.bindLong(4, value.isOneAuth);
        if (value.location == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.location);
        }
        // enhancedVersion is a plain int bound without a null check, the same as isOneAuth,
        // signedIn and status.
        stmt.bindLong(6, value.enhancedVersion);
        if (value.profilePicUpdatedTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.profilePicUpdatedTime);
        }
        if (value.currentScopes == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.currentScopes);
        }
        if (value.baseUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.baseUrl);
        }
        stmt.bindLong(10, value.signedIn);
        stmt.bindLong(11, value.status);
        if (value.appLockStatus == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.appLockStatus);
        }
        // Same 1/0 encoding of the two MFA flags as the insert, so an update never changes how a
        // flag reads back.
        final int _tmp;
        _tmp = value.mfaWithBioMetricConfigured ? 1 : 0;
        stmt.bindLong(13, _tmp);
        final int _tmp_1;
        _tmp_1 = value.mfaSetupCompleted ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        if (value.locale == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.locale);
        }
        if (value.gender == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.gender);
        }
        if (value.firstName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.lastName);
        }
        if (value.timeZone == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.timeZone);
        }
        if (value.profileUpdatedTime == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.profileUpdatedTime);
        }
        if (value.locationMeta == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.locationMeta);
        }
        // Placeholder 22 feeds WHERE ZUID = ?. With a null ZUID the SQL comparison is never true,
        // so no row is updated.
        if (value.ZUID == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.ZUID);
        }
      }
    };
    // Used by delete(), which binds its single placeholder before each execution.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM APPUSER WHERE ZUID = ?";
        return _query;
      }
    };
    // Used by deleteSSOUser(). The SQL has no placeholders, so nothing is bound before it runs.
    this.__preparedStmtOfDeleteSSOUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1 ";
        return _query;
      }
    };
    // Used by updateProfileUpdatedTine(), which binds the time first and the ZUID second.
    this.__preparedStmtOfUpdateProfileUpdatedTine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lower-case zuid still matches the ZUID column, because SQLite column names are not
        // case-sensitive.
        final String _query = "UPDATE APPUSER SET PROFILE_UPDATED_TIME = ? where zuid=?";
        return _query;
      }
    };
  }

  // Returns an empty list because every field this DAO reads or writes maps to a plain string,
  // int, long or boolean column, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts or replaces one row in its own transaction. If the adapter throws,
  // setTransactionSuccessful is skipped, endTransaction rolls the write back, and the exception
  // reaches the caller.
  @Override
  public void insert(final UserTable user) {
    // Room check made before any database work. It throws when this blocking call would clash with
    // a suspending transaction, and every public method that touches the database starts with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds user's fields through bind and executes
      // it, then releases the statement.
      __insertionAdapterOfUserTable.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      // Commits when the success flag was set and rolls back otherwise. It runs even if insert
      // threw.
      __db.endTransaction();
    }
  }

  // Writes every field of user onto the row with the same ZUID, in one transaction. When no row
  // has that ZUID nothing changes and no error is raised.
  @Override
  public void update(final UserTable user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, 1 for a match and 0 for a miss. update ignores
      // it and returns void.
      __updateAdapterOfUserTable.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row for zuid whatever its STATUS or SIGNED_IN. Binding happens before the
  // transaction opens, and the statement is released only after endTransaction.
  @Override
  public void delete(final String zuid) {
    __db.assertNotSuspendingTransaction();
    // Acquiring marks the shared statement as in use. A concurrent acquire while it is held gets a
    // separate compiled statement instead of this one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null zuid is bound as NULL. ZUID = NULL is never true in SQL, so that call deletes
    // nothing.
    if (zuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zuid);
    }
    // The transaction opens only after binding, so it wraps just the execution.
    // executeUpdateDelete returns the deleted-row count, which delete ignores.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after endTransaction, so the statement is handed back even when the
      // delete throws. The next acquire can then reuse it instead of compiling a new one.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Deletes every ONEAUTHLOGGEDIN = 1 row in one transaction, including rows whose STATUS is not
  // 1, which getAllSSOUser would not list. It binds no arguments.
  @Override
  public void deleteSSOUser() {
    __db.assertNotSuspendingTransaction();
    // Nothing needs binding here, so the statement goes straight from acquire to execution inside
    // the transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSSOUser.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSSOUser.release(_stmt);
    }
  }

  // Sets only PROFILE_UPDATED_TIME for zuid and leaves every other column alone. A null
  // profileUpdateTime stores NULL, while a null zuid matches no row.
  @Override
  public void updateProfileUpdatedTine(final String zuid, final String profileUpdateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfileUpdatedTine.acquire();
    // Index 1 is the value assigned by SET. Swapping it with index 2 would write the ZUID into the
    // time column of whatever row has the time string as its ZUID.
    int _argIndex = 1;
    if (profileUpdateTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profileUpdateTime);
    }
    // Index 2 feeds the WHERE clause that picks the row by its ZUID.
    _argIndex = 2;
    if (zuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, zuid);
    }
    __db.beginTransaction();
    try {
      // Updates zero or one row, depending on whether the ZUID exists. The count is not returned
      // to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProfileUpdatedTine.release(_stmt);
    }
  }

  // Returns the STATUS = 1 row for zuid together with its IAMOAuthTokens rows as a ZohoUser, or
  // null when there is no such row. Both queries run in one transaction, so the user and the
  // tokens come from the same database state.
  @Override
  public ZohoUser getUserWithToken(final String zuid) {
    // Same filter as find. An inactive row, or one with any STATUS other than 1, gives null here
    // even if tokens are stored for its ZUID.
    final String _sql = "SELECT * FROM APPUSER WHERE ZUID = ? AND STATUS = 1";
    // Takes a pooled query sized for one argument. The inner finally returns it to the pool with
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 1);
    int _argIndex = 1;
    // A null zuid binds NULL, so the query matches no row and the method returns null.
    if (zuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuid);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction covers both this query and the token query run by the helper, which opens no
    // transaction of its own.
    __db.beginTransaction();
    try {
      // The true argument allows DBUtil to return an in-memory copy of the cursor. This is the
      // only method here that passes true, and the only one that walks its cursor twice.
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        // Each column is looked up by name and the lookup throws if the column is missing. A
        // schema without any of these 21 columns therefore fails here instead of reading the wrong
        // data.
        final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
        final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
        final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
        // INFO_UPDATED_TIME is read into profilePicUpdatedTime, the same pairing the adapters use
        // when writing.
        final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
        final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
        final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
        final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
        final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
        final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
        final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
        final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
        final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
        final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
        final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
        final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
        final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
        // Maps each ZUID found in the result to the token list the helper will fill. It starts
        // empty and grows as keys are added.
        final ArrayMap<String, ArrayList<TokenTable>> _collectionTokens = new ArrayMap<String, ArrayList<TokenTable>>(0);
        // First pass that collects keys only. Each distinct ZUID gets one empty list, and a
        // repeated ZUID reuses the list it already has. ArrayMap accepts a null key, so a NULL
        // ZUID is stored too.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfZUID);
          ArrayList<TokenTable> _tmpTokensCollection = _collectionTokens.get(_tmpKey);
          if (_tmpTokensCollection == null) {
            _tmpTokensCollection = new ArrayList<TokenTable>();
            _collectionTokens.put(_tmpKey, _tmpTokensCollection);
          }
        }
        // Rewind so the user row can be read after the tokens were loaded
        _cursor.moveToPosition(-1);
        // Fills each list in _collectionTokens with the IAMOAuthTokens rows whose ZUID equals its
        // key. A key with no tokens keeps its empty list.
        __fetchRelationshipIAMOAuthTokensAscomZohoAccountsZohoaccountsDatabaseTokenTable(_collectionTokens);
        final ZohoUser _result;
        // Only the first row becomes the result, and any further rows are ignored. With no row at
        // all the method returns null.
        if (_cursor.moveToFirst()) {
          final UserTable _tmpAppuser;
          // A row whose 21 columns are all NULL gives a null UserTable instead of an object with
          // empty fields. A ZohoUser is still built around that null.
          if (_cursor.isNull(_cursorIndexOfZUID) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfIsOneAuth) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfEnhancedVersion) && _cursor.isNull(_cursorIndexOfProfilePicUpdatedTime) && _cursor.isNull(_cursorIndexOfCurrentScopes) && _cursor.isNull(_cursorIndexOfBaseUrl) && _cursor.isNull(_cursorIndexOfSignedIn) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfAppLockStatus) && _cursor.isNull(_cursorIndexOfMfaWithBioMetricConfigured) && _cursor.isNull(_cursorIndexOfMfaSetupCompleted) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfProfileUpdatedTime) && _cursor.isNull(_cursorIndexOfLocationMeta)) {
            _tmpAppuser = null;
          } else {
            // Otherwise each nullable string column is copied as null or as its value, and numeric
            // columns are read directly.
            _tmpAppuser = new UserTable();
            if (_cursor.isNull(_cursorIndexOfZUID)) {
              _tmpAppuser.ZUID = null;
            } else {
              _tmpAppuser.ZUID = _cursor.getString(_cursorIndexOfZUID);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpAppuser.email = null;
            } else {
              _tmpAppuser.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpAppuser.displayName = null;
            } else {
              _tmpAppuser.displayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            // Integer columns are read without a null check. On an Android cursor, getInt of a
            // NULL column returns 0.
            _tmpAppuser.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpAppuser.location = null;
            } else {
              _tmpAppuser.location = _cursor.getString(_cursorIndexOfLocation);
            }
            _tmpAppuser.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
            if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
              _tmpAppuser.profilePicUpdatedTime = null;
            } else {
              _tmpAppuser.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
            }
            if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
              _tmpAppuser.currentScopes = null;
            } else {
              _tmpAppuser.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
            }
            if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
              _tmpAppuser.baseUrl = null;
            } else {
              _tmpAppuser.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
            }
            // signedIn and status are copied as stored. Because of the WHERE clause, status is
            // always 1 on this path.
            _tmpAppuser.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
            _tmpAppuser.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
              _tmpAppuser.appLockStatus = null;
            } else {
              _tmpAppuser.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
            }
            // Any non-zero stored value reads back as true. 1 gives true, 0 gives false, and a 2
            // written by other code would also give true.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
            _tmpAppuser.mfaWithBioMetricConfigured = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
            _tmpAppuser.mfaSetupCompleted = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpAppuser.locale = null;
            } else {
              _tmpAppuser.locale = _cursor.getString(_cursorIndexOfLocale);
            }
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpAppuser.gender = null;
            } else {
              _tmpAppuser.gender = _cursor.getString(_cursorIndexOfGender);
            }
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpAppuser.firstName = null;
            } else {
              _tmpAppuser.firstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpAppuser.lastName = null;
            } else {
              _tmpAppuser.lastName = _cursor.getString(_cursorIndexOfLastName);
            }
            if (_cursor.isNull(_cursorIndexOfTimeZone)) {
              _tmpAppuser.timeZone = null;
            } else {
              _tmpAppuser.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
            }
            if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
              _tmpAppuser.profileUpdatedTime = null;
            } else {
              _tmpAppuser.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
            }
            if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
              _tmpAppuser.locationMeta = null;
            } else {
              _tmpAppuser.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
            }
          }
          // Looks up the tokens again using this row's ZUID, the same key the first pass stored,
          // so this is the list the helper filled.
          final ArrayList<TokenTable> _tmpTokensCollection_1 = _collectionTokens.get(_cursor.getString(_cursorIndexOfZUID));
          final ArrayList<TokenTable> _tmpTokens;
          // Falls back to a new empty list, so this method never hands ZohoUser a null token list.
          if (_tmpTokensCollection_1 == null) {
            _tmpTokens = new ArrayList<TokenTable>();
          } else {
            _tmpTokens = _tmpTokensCollection_1;
          }
          // Pairs the UserTable, which may be null, with its token list.
          _result = new ZohoUser(_tmpAppuser,_tmpTokens);
        } else {
          _result = null;
        }
        // Marks the read transaction successful before returning. The result is already built, and
        // endTransaction in the outer finally closes the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and pooled query are released before the transaction ends, even when mapping
        // throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction on every path, including exceptions from the query or from the
      // helper.
      __db.endTransaction();
    }
  }

  // Reads the STATUS = 1 row for zuid without its tokens and without opening a transaction.
  // Returns null when no row matches or when zuid is null.
  @Override
  public UserTable find(final String zuid) {
    // Same SQL as getUserWithToken. The two differ only in loading tokens and in the result type.
    final String _sql = "SELECT * FROM APPUSER WHERE ZUID = ? AND STATUS = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 1);
    int _argIndex = 1;
    if (zuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuid);
    }
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil for the cursor as it is. This cursor is read once, from front to back.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved by name each call, so the order of columns in the table does
      // not matter to the mapping below.
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
      final UserTable _result;
      // Maps only the first row. No row gives null, and unlike getUserWithToken there is no check
      // for a row of all-NULL columns.
      if(_cursor.moveToFirst()) {
        _result = new UserTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _result.ZUID = null;
        } else {
          _result.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _result.displayName = null;
        } else {
          _result.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.location = null;
        } else {
          _result.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
          _result.profilePicUpdatedTime = null;
        } else {
          _result.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
          _result.currentScopes = null;
        } else {
          _result.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _result.baseUrl = null;
        } else {
          _result.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _result.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _result.appLockStatus = null;
        } else {
          _result.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        // Converts the stored integer back to a boolean, any non-zero value giving true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
        _result.mfaWithBioMetricConfigured = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _result.mfaSetupCompleted = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _result.locale = null;
        } else {
          _result.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _result.gender = null;
        } else {
          _result.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.firstName = null;
        } else {
          _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.lastName = null;
        } else {
          _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _result.timeZone = null;
        } else {
          _result.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _result.profileUpdatedTime = null;
        } else {
          _result.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _result.locationMeta = null;
        } else {
          _result.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
      } else {
        // No matching row: null is returned, never an empty UserTable.
        _result = null;
      }
      return _result;
    } finally {
      // Closed in finally so the cursor and the pooled query are released even if a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every STATUS = 1 user, with ONEAUTHLOGGEDIN rows first. The list is empty, not null,
  // when nothing matches.
  @Override
  public List<UserTable> getAll() {
    // DESC sorts higher ONEAUTHLOGGEDIN values first. For values 0, 1, 0 the rows come back as 1,
    // 0, 0, and the query sets no order among rows with equal values.
    final String _sql = "SELECT * FROM APPUSER WHERE STATUS = 1 ORDER BY ONEAUTHLOGGEDIN DESC ";
    // Zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No transaction is opened. The single SELECT reads the rows on its own.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
      // Sizes the list to the cursor's row count up front, so adding every row never makes it
      // grow.
      final List<UserTable> _result = new ArrayList<UserTable>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row once, and each row gets its own
      // new UserTable.
      while(_cursor.moveToNext()) {
        final UserTable _item;
        _item = new UserTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item.ZUID = null;
        } else {
          _item.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item.displayName = null;
        } else {
          _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        // Copied as stored. Only 1 sorts ahead of 0 in this query, and larger values would sort
        // ahead of both.
        _item.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
          _item.profilePicUpdatedTime = null;
        } else {
          _item.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
          _item.currentScopes = null;
        } else {
          _item.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item.baseUrl = null;
        } else {
          _item.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item.appLockStatus = null;
        } else {
          _item.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        // Boolean columns come back as ints and are turned into booleans here, matching the 1/0
        // written by the adapters.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
        _item.mfaWithBioMetricConfigured = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _item.mfaSetupCompleted = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item.locale = null;
        } else {
          _item.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item.gender = null;
        } else {
          _item.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.firstName = null;
        } else {
          _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.lastName = null;
        } else {
          _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item.timeZone = null;
        } else {
          _item.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item.profileUpdatedTime = null;
        } else {
          _item.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item.locationMeta = null;
        } else {
          _item.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        _result.add(_item);
      }
      // Returns a list that belongs to the caller, with one entry per row in cursor order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as getAll, but keeps only rows with SIGNED_IN = 1 as well as STATUS = 1, with
  // ONEAUTHLOGGEDIN rows first.
  @Override
  public List<UserTable> getSignedInUsers() {
    // Both flags must be exactly 1. A row with STATUS 1 and SIGNED_IN 0 appears in getAll but not
    // here.
    final String _sql = "SELECT * FROM APPUSER WHERE SIGNED_IN = 1 AND STATUS = 1 ORDER BY ONEAUTHLOGGEDIN DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
      // Sized from the row count after the SIGNED_IN and STATUS filter.
      final List<UserTable> _result = new ArrayList<UserTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserTable _item;
        _item = new UserTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item.ZUID = null;
        } else {
          _item.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item.displayName = null;
        } else {
          _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
          _item.profilePicUpdatedTime = null;
        } else {
          _item.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
          _item.currentScopes = null;
        } else {
          _item.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item.baseUrl = null;
        } else {
          _item.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item.appLockStatus = null;
        } else {
          _item.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
        _item.mfaWithBioMetricConfigured = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _item.mfaSetupCompleted = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item.locale = null;
        } else {
          _item.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item.gender = null;
        } else {
          _item.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.firstName = null;
        } else {
          _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.lastName = null;
        } else {
          _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item.timeZone = null;
        } else {
          _item.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item.profileUpdatedTime = null;
        } else {
          _item.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item.locationMeta = null;
        } else {
          _item.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every ONEAUTHLOGGEDIN = 1 row whatever its STATUS or SIGNED_IN, in no set order. It
  // selects exactly the rows deleteSSOUser removes.
  @Override
  public List<UserTable> forceGetAllSSOUser() {
    // The missing STATUS filter is what sets this query apart from getAllSSOUser.
    final String _sql = "SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
      // Row count from this unfiltered query can be larger than getAllSSOUser's for the same data,
      // because inactive rows are counted too.
      final List<UserTable> _result = new ArrayList<UserTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserTable _item;
        _item = new UserTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item.ZUID = null;
        } else {
          _item.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item.displayName = null;
        } else {
          _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        // isOneAuth is always 1 on this path because of the WHERE clause.
        _item.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
          _item.profilePicUpdatedTime = null;
        } else {
          _item.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
          _item.currentScopes = null;
        } else {
          _item.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item.baseUrl = null;
        } else {
          _item.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item.appLockStatus = null;
        } else {
          _item.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
        _item.mfaWithBioMetricConfigured = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _item.mfaSetupCompleted = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item.locale = null;
        } else {
          _item.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item.gender = null;
        } else {
          _item.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.firstName = null;
        } else {
          _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.lastName = null;
        } else {
          _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item.timeZone = null;
        } else {
          _item.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item.profileUpdatedTime = null;
        } else {
          _item.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item.locationMeta = null;
        } else {
          _item.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row for zuid only when STATUS = 1 and SIGNED_IN = 1 both hold, and null otherwise.
  // No tokens are loaded.
  @Override
  public UserTable getSignedInUser(final String zuid) {
    // Stricter than find by the extra SIGNED_IN = 1 condition. A row with STATUS 1 and SIGNED_IN 0
    // is found by find but gives null here.
    final String _sql = "SELECT * FROM APPUSER WHERE ZUID = ? AND STATUS = 1 AND SIGNED_IN = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 1);
    int _argIndex = 1;
    // A null zuid binds NULL, so no row matches and null is returned.
    if (zuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
      final UserTable _result;
      // Only the first matching row is mapped into the result.
      if(_cursor.moveToFirst()) {
        _result = new UserTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _result.ZUID = null;
        } else {
          _result.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _result.displayName = null;
        } else {
          _result.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.location = null;
        } else {
          _result.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
          _result.profilePicUpdatedTime = null;
        } else {
          _result.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
          _result.currentScopes = null;
        } else {
          _result.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _result.baseUrl = null;
        } else {
          _result.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _result.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _result.appLockStatus = null;
        } else {
          _result.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
        _result.mfaWithBioMetricConfigured = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _result.mfaSetupCompleted = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _result.locale = null;
        } else {
          _result.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _result.gender = null;
        } else {
          _result.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.firstName = null;
        } else {
          _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.lastName = null;
        } else {
          _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _result.timeZone = null;
        } else {
          _result.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _result.profileUpdatedTime = null;
        } else {
          _result.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _result.locationMeta = null;
        } else {
          _result.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
      } else {
        // No row meets all three conditions.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every active ONEAUTHLOGGEDIN = 1 row. Unlike forceGetAllSSOUser, it leaves out rows
  // whose STATUS is not 1.
  @Override
  public List<UserTable> getAllSSOUser() {
    // No ORDER BY, so the list comes back in whatever order SQLite produces.
    final String _sql = "SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1 AND STATUS = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
      // Sized to the matching row count before the rows are copied.
      final List<UserTable> _result = new ArrayList<UserTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserTable _item;
        _item = new UserTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item.ZUID = null;
        } else {
          _item.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item.displayName = null;
        } else {
          _item.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
          _item.profilePicUpdatedTime = null;
        } else {
          _item.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
          _item.currentScopes = null;
        } else {
          _item.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item.baseUrl = null;
        } else {
          _item.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item.appLockStatus = null;
        } else {
          _item.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
        _item.mfaWithBioMetricConfigured = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _item.mfaSetupCompleted = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item.locale = null;
        } else {
          _item.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item.gender = null;
        } else {
          _item.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item.firstName = null;
        } else {
          _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item.lastName = null;
        } else {
          _item.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item.timeZone = null;
        } else {
          _item.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item.profileUpdatedTime = null;
        } else {
          _item.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item.locationMeta = null;
        } else {
          _item.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same query as getAllSSOUser but returns only the first matching row, or null when
  // there is none.
  @Override
  public UserTable getSSOUser() {
    // The SQL has no ORDER BY or LIMIT. When several rows match, SQLite decides which one comes
    // first, and the rest are never read.
    final String _sql = "SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1 AND STATUS = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
      final UserTable _result;
      // Maps the first row only and ignores any further rows.
      if(_cursor.moveToFirst()) {
        _result = new UserTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _result.ZUID = null;
        } else {
          _result.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _result.displayName = null;
        } else {
          _result.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.location = null;
        } else {
          _result.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
          _result.profilePicUpdatedTime = null;
        } else {
          _result.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
          _result.currentScopes = null;
        } else {
          _result.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _result.baseUrl = null;
        } else {
          _result.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _result.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _result.appLockStatus = null;
        } else {
          _result.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
        _result.mfaWithBioMetricConfigured = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _result.mfaSetupCompleted = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _result.locale = null;
        } else {
          _result.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _result.gender = null;
        } else {
          _result.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.firstName = null;
        } else {
          _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.lastName = null;
        } else {
          _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _result.timeZone = null;
        } else {
          _result.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _result.profileUpdatedTime = null;
        } else {
          _result.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _result.locationMeta = null;
        } else {
          _result.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
      } else {
        // No active ONEAUTHLOGGEDIN row exists.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns active ONEAUTHLOGGEDIN = 1 users whose ZUID is not in zuids. The SQL is built on every
  // call, with one placeholder for each list element.
  @Override
  public List<UserTable> getSsoUsersExceptInAccountManager(final List<String> zuids) {
    // The fixed prefix has no placeholders. The IN list is appended below.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1 AND STATUS = 1 AND ZUID NOT IN (");
    // A null zuids list throws NullPointerException here, before any query is built.
    final int _inputSize = zuids.size();
    // Appends one ? per element, separated by commas. For three zuids the SQL ends in ZUID NOT IN
    // (?,?,?) COLLATE NOCASE.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") COLLATE NOCASE");
    final String _sql = _stringBuilder.toString();
    // The fixed text binds nothing, so the argument count is just the list size, for example 3 for
    // three zuids.
    final int _argCount = 0 + _inputSize;
    // The pooled query is sized to the argument count, and release in the finally block returns
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds elements in list order to indexes 1, 2, 3 and so on, with a null element bound as
    // NULL. Under SQL rules a NULL in a NOT IN list makes the test unknown for every ZUID not
    // listed, so such a call returns no rows.
    for (String _item : zuids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs the filtered SELECT once, with no transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfZUID = CursorUtil.getColumnIndexOrThrow(_cursor, "ZUID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAYNAME");
      final int _cursorIndexOfIsOneAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "ONEAUTHLOGGEDIN");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION");
      final int _cursorIndexOfEnhancedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ENHANCED_VERSION");
      final int _cursorIndexOfProfilePicUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "INFO_UPDATED_TIME");
      final int _cursorIndexOfCurrentScopes = CursorUtil.getColumnIndexOrThrow(_cursor, "CURR_SCOPES");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "BASE_URL");
      final int _cursorIndexOfSignedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "SIGNED_IN");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final int _cursorIndexOfAppLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_LOCK_STATUS");
      final int _cursorIndexOfMfaWithBioMetricConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_WITH_BIOMETRIC_CONFIGURED");
      final int _cursorIndexOfMfaSetupCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "MFA_SETUP_COMPLETED");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCALE");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "GENDER");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "FIRST_NAME");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_NAME");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_ZONE");
      final int _cursorIndexOfProfileUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "PROFILE_UPDATED_TIME");
      final int _cursorIndexOfLocationMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_META");
      // Sized to the number of rows that remain after the exclusion.
      final List<UserTable> _result = new ArrayList<UserTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserTable _item_1;
        _item_1 = new UserTable();
        if (_cursor.isNull(_cursorIndexOfZUID)) {
          _item_1.ZUID = null;
        } else {
          _item_1.ZUID = _cursor.getString(_cursorIndexOfZUID);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item_1.email = null;
        } else {
          _item_1.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _item_1.displayName = null;
        } else {
          _item_1.displayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item_1.isOneAuth = _cursor.getInt(_cursorIndexOfIsOneAuth);
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item_1.location = null;
        } else {
          _item_1.location = _cursor.getString(_cursorIndexOfLocation);
        }
        _item_1.enhancedVersion = _cursor.getInt(_cursorIndexOfEnhancedVersion);
        if (_cursor.isNull(_cursorIndexOfProfilePicUpdatedTime)) {
          _item_1.profilePicUpdatedTime = null;
        } else {
          _item_1.profilePicUpdatedTime = _cursor.getString(_cursorIndexOfProfilePicUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfCurrentScopes)) {
          _item_1.currentScopes = null;
        } else {
          _item_1.currentScopes = _cursor.getString(_cursorIndexOfCurrentScopes);
        }
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item_1.baseUrl = null;
        } else {
          _item_1.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        _item_1.signedIn = _cursor.getInt(_cursorIndexOfSignedIn);
        _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfAppLockStatus)) {
          _item_1.appLockStatus = null;
        } else {
          _item_1.appLockStatus = _cursor.getString(_cursorIndexOfAppLockStatus);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMfaWithBioMetricConfigured);
        _item_1.mfaWithBioMetricConfigured = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMfaSetupCompleted);
        _item_1.mfaSetupCompleted = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _item_1.locale = null;
        } else {
          _item_1.locale = _cursor.getString(_cursorIndexOfLocale);
        }
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item_1.gender = null;
        } else {
          _item_1.gender = _cursor.getString(_cursorIndexOfGender);
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item_1.firstName = null;
        } else {
          _item_1.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item_1.lastName = null;
        } else {
          _item_1.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfTimeZone)) {
          _item_1.timeZone = null;
        } else {
          _item_1.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
        }
        if (_cursor.isNull(_cursorIndexOfProfileUpdatedTime)) {
          _item_1.profileUpdatedTime = null;
        } else {
          _item_1.profileUpdatedTime = _cursor.getString(_cursorIndexOfProfileUpdatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfLocationMeta)) {
          _item_1.locationMeta = null;
        } else {
          _item_1.locationMeta = _cursor.getString(_cursorIndexOfLocationMeta);
        }
        _result.add(_item_1);
      }
      // Returns an empty list when every active SSO row is excluded or none exists.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Appends IAMOAuthTokens rows to the lists in _map, keyed by ZUID. It returns nothing and opens
  // no transaction; its one caller, getUserWithToken, provides both the transaction and the map.
  private void __fetchRelationshipIAMOAuthTokensAscomZohoAccountsZohoaccountsDatabaseTokenTable(
      final ArrayMap<String, ArrayList<TokenTable>> _map) {
    // The key set sets both the placeholder count and the binding order, so the two always agree.
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map returns at once without a query, so callers need not check for it.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Larger key sets are split into chunks of 999 keys, each fetched by a recursive call
    if (_map.size() > 999) {
      // Each chunk is its own ArrayMap but holds the same list objects as _map, so tokens added
      // through a chunk show up in _map's lists too.
      ArrayMap<String, ArrayList<TokenTable>> _tmpInnerMap = new ArrayMap<String, ArrayList<TokenTable>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Walks _map by index. After every 999th key the chunk is fetched and a new one is started.
      // For example, 2,500 keys give chunks of 999, 999 and 502.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipIAMOAuthTokensAscomZohoAccountsZohoaccountsDatabaseTokenTable(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TokenTable>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the leftover keys when the count is not a multiple of 999. For exactly 1,998 keys
      // _tmpIndex is 0 here, so no extra call is made.
      if(_tmpIndex > 0) {
        __fetchRelationshipIAMOAuthTokensAscomZohoAccountsZohoaccountsDatabaseTokenTable(_tmpInnerMap);
      }
      // Returns so the oversized map is never queried in one statement. Each chunk call has at
      // most 999 keys and takes the single-query path below.
      return;
    }
    // The columns are listed in a fixed order, and the hard-coded indexes 0 to 6 below depend on
    // that order.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `ZUID`,`token`,`scopes`,`expiry`,`type`,`apiDomain`,`state` FROM `IAMOAuthTokens` WHERE `ZUID` IN (");
    // For n keys the query has n placeholders, at most 999 after chunking. 999 is SQLite's
    // long-standing default limit on bound parameters in one statement.
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.Companion.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the key set's iteration order. A null key is bound as NULL and matches no
    // token row, because ZUID IN (NULL) is never true.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs under the Room check and the transaction that getUserWithToken already opened.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // getColumnIndex returns -1 instead of throwing when ZUID is missing. In that case no list
      // is filled and each one stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ZUID");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the SELECT list: ZUID, token, scopes, expiry, type, apiDomain, state.
      final int _cursorIndexOfZUID = 0;
      final int _cursorIndexOfToken = 1;
      final int _cursorIndexOfScopes = 2;
      final int _cursorIndexOfExpiry = 3;
      final int _cursorIndexOfType = 4;
      final int _cursorIndexOfApiDomain = 5;
      final int _cursorIndexOfState = 6;
      // Token rows arrive in the order SQLite returns them, and each is appended to the list for
      // its ZUID. A ZUID with three tokens ends with a three-element list.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row whose ZUID has no list in _map is skipped instead of adding a new entry, so only
        // the requested keys receive tokens.
        final ArrayList<TokenTable> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final TokenTable _item_1;
          _item_1 = new TokenTable();
          if (_cursor.isNull(_cursorIndexOfZUID)) {
            _item_1.ZUID = null;
          } else {
            _item_1.ZUID = _cursor.getString(_cursorIndexOfZUID);
          }
          if (_cursor.isNull(_cursorIndexOfToken)) {
            _item_1.token = null;
          } else {
            _item_1.token = _cursor.getString(_cursorIndexOfToken);
          }
          if (_cursor.isNull(_cursorIndexOfScopes)) {
            _item_1.scopes = null;
          } else {
            _item_1.scopes = _cursor.getString(_cursorIndexOfScopes);
          }
          // expiry is read as a long without a null check, so a NULL expiry reads as 0.
          _item_1.expiry = _cursor.getLong(_cursorIndexOfExpiry);
          if (_cursor.isNull(_cursorIndexOfType)) {
            _item_1.type = null;
          } else {
            _item_1.type = _cursor.getString(_cursorIndexOfType);
          }
          if (_cursor.isNull(_cursorIndexOfApiDomain)) {
            _item_1.apiDomain = null;
          } else {
            _item_1.apiDomain = _cursor.getString(_cursorIndexOfApiDomain);
          }
          if (_cursor.isNull(_cursorIndexOfState)) {
            _item_1.state = null;
          } else {
            _item_1.state = _cursor.getString(_cursorIndexOfState);
          }
          // Appends into the list owned by the caller's map. That is how results reach
          // getUserWithToken without a return value.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor even when mapping a token row throws.
      _cursor.close();
    }
  }
}
