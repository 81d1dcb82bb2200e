/*
 * Defines the concrete Room database over four tables: APPUSER, IAMOAuthTokens, MICSCache and
 * TokenRefreshInfo. createOpenHelper wraps a RoomOpenHelper delegate that creates the tables on a
 * new file, turns on foreign keys and starts invalidation tracking on each open, and checks the
 * on-disk schema before use. The identity hash written into room_master_table must equal the one
 * passed to RoomOpenHelper, or later opens treat the file as a different schema. The DAO accessors
 * return implementations that are built lazily and share this database. clearAllTables empties
 * every table in one transaction, then checkpoints and vacuums the file.
 */
package com.zoho.accounts.zohoaccounts.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin lazy is synchronized by default, so each DAO is built once on first access and every
   * later accessor call returns that same instance, bound to this database.
   */
  private val _userDao: Lazy<UserDao> = lazy { UserDao_Impl(this) }

  private val _tokenDao: Lazy<TokenDao> = lazy { TokenDao_Impl(this) }

  private val _micsCacheDao: Lazy<MicsCacheDao> = lazy { MicsCacheDao_Impl(this) }

  private val _tokenRefreshDao: Lazy<TokenRefreshDao> = lazy { TokenRefreshDao_Impl(this) }

  /**
   * Room calls this once to obtain the helper behind every connection.
   * config.sqliteOpenHelperFactory must be non-null, or the !! below throws NullPointerException.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate's version, 16, is what RoomOpenHelper compares with the file's stored version
    // to choose between create, migrate and validate.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(16) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Each column's type and NOT NULL flag here must match the APPUSER map in onValidateSchema
        // exactly, or validation fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `ENHANCED_VERSION` INTEGER NOT NULL, `INFO_UPDATED_TIME` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, `SIGNED_IN` INTEGER NOT NULL, `STATUS` INTEGER NOT NULL, `APP_LOCK_STATUS` TEXT, `MFA_WITH_BIOMETRIC_CONFIGURED` INTEGER NOT NULL, `MFA_SETUP_COMPLETED` INTEGER NOT NULL, `LOCALE` TEXT, `GENDER` TEXT, `FIRST_NAME` TEXT, `LAST_NAME` TEXT, `TIME_ZONE` TEXT, `PROFILE_UPDATED_TIME` TEXT, `LOCATION_META` TEXT, PRIMARY KEY(`ZUID`))")
        // ZUID alone is the primary key, so the (EMAIL, ZUID) pair is already unique. SQLite
        // treats NULLs as distinct in unique indexes, so rows with a null EMAIL never clash here.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)")
        // Rows are keyed by the token text; ZUID may be null but must name an APPUSER row once
        // foreign keys are on. apiDomain and state become empty strings when an insert omits them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, `apiDomain` TEXT DEFAULT '', `state` TEXT DEFAULT '', PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        // Allows at most one row per (type, ZUID) pair when both are non-null. Under SQLite rules,
        // rows with NULL in either column are not checked against each other.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_type_ZUID` ON `IAMOAuthTokens` (`type`, `ZUID`)")
        // Holds one cache row per ZUID, and that ZUID must already exist in APPUSER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MICSCache` (`ZUID` TEXT NOT NULL, `PAYLOAD_DATA` TEXT NOT NULL, `EXPIRY` INTEGER NOT NULL, PRIMARY KEY(`ZUID`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        // Keeps one lastTokenRefreshTime per (ZUID, tokenRefreshReason) pair. There is no foreign
        // key, so these rows can outlive the matching APPUSER row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TokenRefreshInfo` (`ZUID` TEXT NOT NULL, `tokenRefreshReason` TEXT NOT NULL, `lastTokenRefreshTime` INTEGER NOT NULL, PRIMARY KEY(`ZUID`, `tokenRefreshReason`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a constant id keeps exactly one row, which RoomOpenHelper reads
        // back on later opens to compare with the hash given to its constructor.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f596ed2e9d401a42cf2fd727243ddf24')")
      }

      // Drops only the four entity tables; room_master_table stays and is overwritten when
      // createAllTables runs again.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `APPUSER`")
        db.execSQL("DROP TABLE IF EXISTS `IAMOAuthTokens`")
        db.execSQL("DROP TABLE IF EXISTS `MICSCache`")
        db.execSQL("DROP TABLE IF EXISTS `TokenRefreshInfo`")
      }

      // Left empty, so a new database starts with no rows.
      public override fun onCreate(db: SupportSQLiteDatabase) {
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // SQLite leaves foreign key enforcement off for each new connection, so without this the
        // REFERENCES clauses above would not be enforced.
        db.execSQL("PRAGMA foreign_keys = ON")
        // Binds the invalidation tracker to this connection so observers of the four tracked
        // tables are notified after writes.
        this@AppDatabase_Impl.internalInitInvalidationTracker(db)
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Runs before any migration step, removing FTS sync triggers so migrations do not act on
        // them.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // For each table in turn, builds the expected TableInfo, reads the real one with
      // TableInfo.read and compares the two. It returns at the first mismatch, with expected and
      // found text, so later tables are not checked.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsAPPUSER: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(21)
        // The Column arguments are name, type, not-null flag, 1-based position in the primary key
        // (0 means not a key column) and default value. Here ZUID is key position 1.
        _columnsAPPUSER.put("ZUID", TableInfo.Column("ZUID", "TEXT", true, 1, null, 1))
        _columnsAPPUSER.put("EMAIL", TableInfo.Column("EMAIL", "TEXT", false, 0, null, 1))
        _columnsAPPUSER.put("DISPLAYNAME", TableInfo.Column("DISPLAYNAME", "TEXT", false, 0, null, 1))
        _columnsAPPUSER.put("ONEAUTHLOGGEDIN", TableInfo.Column("ONEAUTHLOGGEDIN", "INTEGER", true, 0, null, 1))
        _columnsAPPUSER.put("LOCATION", TableInfo.Column("LOCATION", "TEXT", false, 0, null, 1))
        _columnsAPPUSER.put("ENHANCED_VERSION", TableInfo.Column("ENHANCED_VERSION", "INTEGER", true, 0, null, 1))
        _columnsAPPUSER.put("INFO_UPDATED_TIME", TableInfo.Column("INFO_UPDATED_TIME", "TEXT", false, 0, null, 1))
        _columnsAPPUSER.put("CURR_SCOPES", TableInfo.Column("CURR_SCOPES", "TEXT", false, 0, null, 1))
        _columnsAPPUSER.put("BASE_URL", TableInfo.Column("BASE_URL", "TEXT", false, 0, null, 1))
        _columnsAPPUSER.put("SIGNED_IN", TableInfo.Column("SIGNED_IN", "INTEGER", true, 0, null, 1))
        _columnsAPPUSER.put("STATUS", TableInfo.Column("STATUS", "INTEGER", true, 0, null, 1))
        _columnsAPPUSER.put("APP_LOCK_STATUS", TableInfo.Column("APP_LOCK_STATUS", "TEXT", false, 0, null, 1))
        _columnsAPPUSER.put("MFA_WITH_BIOMETRIC_CONFIGURED", TableInfo.Column("MFA_WITH_BIOMETRIC_CONFIGURED", "INTEGER", true, 0, null, 1))
        _columnsAPPUSER.put("MFA_SETUP_COMPLETED", TableInfo.Column("MFA_SETUP_COMPLETED", "INTEGER", true, 0, null, 1))
        _columnsAPPUSER.put("LOCALE", TableInfo.Column("LOCALE", "TEXT", false, 0, null, 1))
        _columnsAPPUSER.put("GENDER", TableInfo.Column("GENDER", "TEXT", false, 0, null, 1))
        _columnsAPPUSER.put("FIRST_NAME", TableInfo.Column("FIRST_NAME", "TEXT", false, 0, null, 1))
        _columnsAPPUSER.put("LAST_NAME", TableInfo.Column("LAST_NAME", "TEXT", false, 0, null, 1))
        _columnsAPPUSER.put("TIME_ZONE", TableInfo.Column("TIME_ZONE", "TEXT", false, 0, null, 1))
        _columnsAPPUSER.put("PROFILE_UPDATED_TIME", TableInfo.Column("PROFILE_UPDATED_TIME", "TEXT", false, 0, null, 1))
        _columnsAPPUSER.put("LOCATION_META", TableInfo.Column("LOCATION_META", "TEXT", false, 0, null, 1))
        val _foreignKeysAPPUSER: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAPPUSER: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // The Index arguments are name, unique flag, columns and sort orders, matching the CREATE
        // UNIQUE INDEX statement.
        _indicesAPPUSER.add(TableInfo.Index("index_APPUSER_EMAIL_ZUID", true, listOf<String>("EMAIL", "ZUID"), listOf<String>("ASC", "ASC")))
        val _infoAPPUSER: TableInfo = TableInfo("APPUSER", _columnsAPPUSER, _foreignKeysAPPUSER, _indicesAPPUSER)
        val _existingAPPUSER: TableInfo = TableInfo.read(db, "APPUSER")
        if (!_infoAPPUSER.equals(_existingAPPUSER)) {
          // The message names the mapped class and prints both descriptions, so a maintainer can
          // see which column or index differs.
          return RoomOpenHelper.ValidationResult(false, "APPUSER(com.zoho.accounts.zohoaccounts.UserTable).\n Expected:\n" + _infoAPPUSER + "\n Found:\n" + _existingAPPUSER)
        }
        val _columnsIAMOAuthTokens: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsIAMOAuthTokens.put("ZUID", TableInfo.Column("ZUID", "TEXT", false, 0, null, 1))
        _columnsIAMOAuthTokens.put("token", TableInfo.Column("token", "TEXT", true, 1, null, 1))
        _columnsIAMOAuthTokens.put("scopes", TableInfo.Column("scopes", "TEXT", false, 0, null, 1))
        _columnsIAMOAuthTokens.put("expiry", TableInfo.Column("expiry", "INTEGER", true, 0, null, 1))
        _columnsIAMOAuthTokens.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
        // The default is given as the SQL expression text "''", because that is how the table
        // reports the DEFAULT '' clause. Writing an empty string here would not match.
        _columnsIAMOAuthTokens.put("apiDomain", TableInfo.Column("apiDomain", "TEXT", false, 0, "''", 1))
        _columnsIAMOAuthTokens.put("state", TableInfo.Column("state", "TEXT", false, 0, "''", 1))
        val _foreignKeysIAMOAuthTokens: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // The ForeignKey arguments are referenced table, on-delete action, on-update action, local
        // columns and referenced columns.
        _foreignKeysIAMOAuthTokens.add(TableInfo.ForeignKey("APPUSER", "NO ACTION", "NO ACTION", listOf<String>("ZUID"), listOf<String>("ZUID")))
        val _indicesIAMOAuthTokens: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesIAMOAuthTokens.add(TableInfo.Index("index_IAMOAuthTokens_type_ZUID", true, listOf<String>("type", "ZUID"), listOf<String>("ASC", "ASC")))
        val _infoIAMOAuthTokens: TableInfo = TableInfo("IAMOAuthTokens", _columnsIAMOAuthTokens, _foreignKeysIAMOAuthTokens, _indicesIAMOAuthTokens)
        val _existingIAMOAuthTokens: TableInfo = TableInfo.read(db, "IAMOAuthTokens")
        if (!_infoIAMOAuthTokens.equals(_existingIAMOAuthTokens)) {
          return RoomOpenHelper.ValidationResult(false, "IAMOAuthTokens(com.zoho.accounts.zohoaccounts.database.TokenTable).\n Expected:\n" + _infoIAMOAuthTokens + "\n Found:\n" + _existingIAMOAuthTokens)
        }
        val _columnsMICSCache: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsMICSCache.put("ZUID", TableInfo.Column("ZUID", "TEXT", true, 1, null, 1))
        _columnsMICSCache.put("PAYLOAD_DATA", TableInfo.Column("PAYLOAD_DATA", "TEXT", true, 0, null, 1))
        _columnsMICSCache.put("EXPIRY", TableInfo.Column("EXPIRY", "INTEGER", true, 0, null, 1))
        val _foreignKeysMICSCache: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysMICSCache.add(TableInfo.ForeignKey("APPUSER", "NO ACTION", "NO ACTION", listOf<String>("ZUID"), listOf<String>("ZUID")))
        val _indicesMICSCache: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMICSCache: TableInfo = TableInfo("MICSCache", _columnsMICSCache, _foreignKeysMICSCache, _indicesMICSCache)
        val _existingMICSCache: TableInfo = TableInfo.read(db, "MICSCache")
        if (!_infoMICSCache.equals(_existingMICSCache)) {
          return RoomOpenHelper.ValidationResult(false, "MICSCache(com.zoho.accounts.zohoaccounts.database.MicsTable).\n Expected:\n" + _infoMICSCache + "\n Found:\n" + _existingMICSCache)
        }
        val _columnsTokenRefreshInfo: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsTokenRefreshInfo.put("ZUID", TableInfo.Column("ZUID", "TEXT", true, 1, null, 1))
        // Position 2 means second in the composite key, matching the order in PRIMARY KEY(ZUID,
        // tokenRefreshReason).
        _columnsTokenRefreshInfo.put("tokenRefreshReason", TableInfo.Column("tokenRefreshReason", "TEXT", true, 2, null, 1))
        _columnsTokenRefreshInfo.put("lastTokenRefreshTime", TableInfo.Column("lastTokenRefreshTime", "INTEGER", true, 0, null, 1))
        val _foreignKeysTokenRefreshInfo: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTokenRefreshInfo: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTokenRefreshInfo: TableInfo = TableInfo("TokenRefreshInfo", _columnsTokenRefreshInfo, _foreignKeysTokenRefreshInfo, _indicesTokenRefreshInfo)
        val _existingTokenRefreshInfo: TableInfo = TableInfo.read(db, "TokenRefreshInfo")
        if (!_infoTokenRefreshInfo.equals(_existingTokenRefreshInfo)) {
          return RoomOpenHelper.ValidationResult(false, "TokenRefreshInfo(com.zoho.accounts.zohoaccounts.TokenRefreshInfo).\n Expected:\n" + _infoTokenRefreshInfo + "\n Found:\n" + _existingTokenRefreshInfo)
        }
        // Reached only when all four tables matched their expected description.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "f596ed2e9d401a42cf2fd727243ddf24", "db1995a5a64cc2d9875c807f0cbb4fab")
    // The file name comes from config. Under SQLiteOpenHelper rules, a null name opens an
    // in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * No automatic migrations are declared, so version changes depend on migrations supplied in
   * config or on fallback behavior.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()

  /**
   * Maps each DAO interface to the type converter classes its implementation reports, so Room can
   * confirm those converters were supplied.
   */
  public override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(UserDao::class.java, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TokenDao::class.java, TokenDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MicsCacheDao::class.java, MicsCacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TokenRefreshDao::class.java, TokenRefreshDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The empty maps mean there are no views or shadow tables; only the four named tables are
   * observed.
   */
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "APPUSER", "IAMOAuthTokens", "MICSCache", "TokenRefreshInfo")

  /**
   * Deletes every row but keeps the schema and room_master_table.
   */
  public override fun clearAllTables() {
    // Throws if called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Defers foreign key checks until commit, so the order of the deletes below cannot fail
      // partway, for example when APPUSER rows are still referenced by IAMOAuthTokens.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `IAMOAuthTokens`")
      _db.execSQL("DELETE FROM `MICSCache`")
      _db.execSQL("DELETE FROM `APPUSER`")
      _db.execSQL("DELETE FROM `TokenRefreshInfo`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Sits in finally, so the WAL checkpoint runs whether or not the deletes committed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Each accessor forces its lazy field, so a DAO is built only when first requested.
   */
  public override fun userDao(): UserDao = _userDao.value

  public override fun tokenDao(): TokenDao = _tokenDao.value

  public override fun micsCacheDao(): MicsCacheDao = _micsCacheDao.value

  public override fun tokenRefreshDao(): TokenRefreshDao = _tokenRefreshDao.value
}
