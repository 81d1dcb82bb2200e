package com.zoho.accounts.zohoaccounts.database

import unnamed.a2f
import unnamed.ate
import unnamed.c2f
import unnamed.c4d
import unnamed.cte
import unnamed.d4d
import unnamed.e2f
import unnamed.e4d
import unnamed.e6a
import unnamed.f2f
import unnamed.g74
import unnamed.pu7
import unnamed.vse
import unnamed.y94
import unnamed.yse

/**
 * Each DAO below is built on first use and then reused, and Kotlin's default lazy mode creates
 * only one instance even when first calls race.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class AppDatabase_Impl : AppDatabase() {
  private val _userDao: Lazy<UserDao> = lazy { UserDao_Impl(this) }

  private val _tokenDao: Lazy<TokenDao> = lazy { TokenDao_Impl(this) }

  private val _micsCacheDao: Lazy<MicsCacheDao> = lazy { MicsCacheDao_Impl(this) }

  private val _tokenRefreshDao: Lazy<TokenRefreshDao> = lazy { TokenRefreshDao_Impl(this) }

  public override fun createOpenHelper(config: y94): cte {
    val _openCallback: e4d = e4d(config, object : c4d(16) {
      public override fun createAllTables(db: vse) {
        db.r("CREATE TABLE IF NOT EXISTS `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `ENHANCED_VERSION` INTEGER NOT NULL, `INFO_UPDATED_TIME` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, `SIGNED_IN` INTEGER NOT NULL, `STATUS` INTEGER NOT NULL, `APP_LOCK_STATUS` TEXT, `MFA_WITH_BIOMETRIC_CONFIGURED` INTEGER NOT NULL, `MFA_SETUP_COMPLETED` INTEGER NOT NULL, `LOCALE` TEXT, `GENDER` TEXT, `FIRST_NAME` TEXT, `LAST_NAME` TEXT, `TIME_ZONE` TEXT, `PROFILE_UPDATED_TIME` TEXT, `LOCATION_META` TEXT, PRIMARY KEY(`ZUID`))")
        db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)")
        // With ON DELETE NO ACTION and foreign keys on, deleting an APPUSER row that still has
        // tokens here fails unless the check is deferred. A null ZUID is allowed and is not
        // checked against APPUSER.
        db.r("CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, `apiDomain` TEXT DEFAULT '', `state` TEXT DEFAULT '', PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        // SQLite treats NULLs as distinct in a unique index, so rows with a null type or null ZUID
        // never conflict. Otherwise a user holds at most one token per type.
        db.r("CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_type_ZUID` ON `IAMOAuthTokens` (`type`, `ZUID`)")
        db.r("CREATE TABLE IF NOT EXISTS `MICSCache` (`ZUID` TEXT NOT NULL, `PAYLOAD_DATA` TEXT NOT NULL, `EXPIRY` INTEGER NOT NULL, PRIMARY KEY(`ZUID`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        // There is no foreign key to APPUSER, so these rows stay when their user is deleted.
        db.r("CREATE TABLE IF NOT EXISTS `TokenRefreshInfo` (`ZUID` TEXT NOT NULL, `tokenRefreshReason` TEXT NOT NULL, `lastTokenRefreshTime` INTEGER NOT NULL, PRIMARY KEY(`ZUID`, `tokenRefreshReason`))")
        db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must match the first hash string passed with this callback, or the stored
        // schema will not be recognised on open.
        db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f596ed2e9d401a42cf2fd727243ddf24')")
      }

      public override fun dropAllTables(db: vse) {
        db.r("DROP TABLE IF EXISTS `APPUSER`")
        db.r("DROP TABLE IF EXISTS `IAMOAuthTokens`")
        db.r("DROP TABLE IF EXISTS `MICSCache`")
        db.r("DROP TABLE IF EXISTS `TokenRefreshInfo`")
        val callbacks = this@AppDatabase_Impl.mCallbacks
        if (callbacks != null) {
          for (_i in callbacks.indices) {
            // Registered callbacks take no action after the tables are dropped.
          }
        }
      }

      public override fun onCreate(db: vse) {
        val callbacks = this@AppDatabase_Impl.mCallbacks
        if (callbacks != null) {
          for (_i in callbacks.indices) {
            // Registered callbacks take no action when the database is created.
          }
        }
      }

      public override fun onOpen(db: vse) {
        this@AppDatabase_Impl.mDatabase = db
        // SQLite starts each connection with foreign key checks off. This runs on every open,
        // before the callbacks, so the REFERENCES clauses are enforced from the first statement.
        db.r("PRAGMA foreign_keys = ON")
        this@AppDatabase_Impl.internalInitInvalidationTracker(db)
        val callbacks = this@AppDatabase_Impl.mCallbacks
        if (callbacks != null) {
          for (_i in callbacks.indices) {
            callbacks[_i].a(db)
          }
        }
      }

      public override fun onPreMigrate(db: vse) {
        g74.y(db)
      }

      public override fun onPostMigrate(db: vse) {
      }

      // Every expected description below must mirror createAllTables exactly, including type, NOT
      // NULL, default and key position. A change made in only one place fails validation.
      // Validation stops at the first table that differs, so later tables are not reported.
      public override fun onValidateSchema(db: vse): d4d {
        // The capacity equals the column count, 21.
        val _columnsAPPUSER: MutableMap<String, a2f> = HashMap<String, a2f>(21)
        _columnsAPPUSER.put("ZUID", a2f(1, 1, "ZUID", "TEXT", null, true))
        _columnsAPPUSER.put("EMAIL", a2f(0, 1, "EMAIL", "TEXT", null, false))
        _columnsAPPUSER.put("DISPLAYNAME", a2f(0, 1, "DISPLAYNAME", "TEXT", null, false))
        _columnsAPPUSER.put("ONEAUTHLOGGEDIN", a2f(0, 1, "ONEAUTHLOGGEDIN", "INTEGER", null, true))
        _columnsAPPUSER.put("LOCATION", a2f(0, 1, "LOCATION", "TEXT", null, false))
        _columnsAPPUSER.put("ENHANCED_VERSION", a2f(0, 1, "ENHANCED_VERSION", "INTEGER", null, true))
        _columnsAPPUSER.put("INFO_UPDATED_TIME", a2f(0, 1, "INFO_UPDATED_TIME", "TEXT", null, false))
        _columnsAPPUSER.put("CURR_SCOPES", a2f(0, 1, "CURR_SCOPES", "TEXT", null, false))
        _columnsAPPUSER.put("BASE_URL", a2f(0, 1, "BASE_URL", "TEXT", null, false))
        _columnsAPPUSER.put("SIGNED_IN", a2f(0, 1, "SIGNED_IN", "INTEGER", null, true))
        _columnsAPPUSER.put("STATUS", a2f(0, 1, "STATUS", "INTEGER", null, true))
        _columnsAPPUSER.put("APP_LOCK_STATUS", a2f(0, 1, "APP_LOCK_STATUS", "TEXT", null, false))
        _columnsAPPUSER.put("MFA_WITH_BIOMETRIC_CONFIGURED", a2f(0, 1, "MFA_WITH_BIOMETRIC_CONFIGURED", "INTEGER", null, true))
        _columnsAPPUSER.put("MFA_SETUP_COMPLETED", a2f(0, 1, "MFA_SETUP_COMPLETED", "INTEGER", null, true))
        _columnsAPPUSER.put("LOCALE", a2f(0, 1, "LOCALE", "TEXT", null, false))
        _columnsAPPUSER.put("GENDER", a2f(0, 1, "GENDER", "TEXT", null, false))
        _columnsAPPUSER.put("FIRST_NAME", a2f(0, 1, "FIRST_NAME", "TEXT", null, false))
        _columnsAPPUSER.put("LAST_NAME", a2f(0, 1, "LAST_NAME", "TEXT", null, false))
        _columnsAPPUSER.put("TIME_ZONE", a2f(0, 1, "TIME_ZONE", "TEXT", null, false))
        _columnsAPPUSER.put("PROFILE_UPDATED_TIME", a2f(0, 1, "PROFILE_UPDATED_TIME", "TEXT", null, false))
        _columnsAPPUSER.put("LOCATION_META", a2f(0, 1, "LOCATION_META", "TEXT", null, false))
        val _foreignKeysAPPUSER: MutableSet<c2f> = HashSet<c2f>(0)
        val _indicesAPPUSER: MutableSet<e2f> = HashSet<e2f>(1)
        _indicesAPPUSER.add(e2f("index_APPUSER_EMAIL_ZUID", true, listOf<String>("EMAIL", "ZUID"), listOf<String>("ASC", "ASC")))
        val _infoAPPUSER: f2f = f2f("APPUSER", _columnsAPPUSER, _foreignKeysAPPUSER, _indicesAPPUSER)
        val _existingAPPUSER: f2f = f2f.e.read(db, "APPUSER")
        if (!_infoAPPUSER.equals(_existingAPPUSER)) {
          return d4d(false, "APPUSER(com.zoho.accounts.zohoaccounts.UserTable).\n Expected:\n" + _infoAPPUSER + "\n Found:\n" + _existingAPPUSER)
        }
        val _columnsIAMOAuthTokens: MutableMap<String, a2f> = HashMap<String, a2f>(7)
        _columnsIAMOAuthTokens.put("ZUID", a2f(0, 1, "ZUID", "TEXT", null, false))
        _columnsIAMOAuthTokens.put("token", a2f(1, 1, "token", "TEXT", null, true))
        _columnsIAMOAuthTokens.put("scopes", a2f(0, 1, "scopes", "TEXT", null, false))
        _columnsIAMOAuthTokens.put("expiry", a2f(0, 1, "expiry", "INTEGER", null, true))
        _columnsIAMOAuthTokens.put("type", a2f(0, 1, "type", "TEXT", null, false))
        // The "''" default mirrors DEFAULT '' in the CREATE statement. Dropping it on either side
        // counts as a mismatch.
        _columnsIAMOAuthTokens.put("apiDomain", a2f(0, 1, "apiDomain", "TEXT", "''", false))
        _columnsIAMOAuthTokens.put("state", a2f(0, 1, "state", "TEXT", "''", false))
        val _foreignKeysIAMOAuthTokens: MutableSet<c2f> = HashSet<c2f>(1)
        _foreignKeysIAMOAuthTokens.add(c2f("APPUSER", "NO ACTION", "NO ACTION", listOf<String>("ZUID"), listOf<String>("ZUID")))
        val _indicesIAMOAuthTokens: MutableSet<e2f> = HashSet<e2f>(1)
        _indicesIAMOAuthTokens.add(e2f("index_IAMOAuthTokens_type_ZUID", true, listOf<String>("type", "ZUID"), listOf<String>("ASC", "ASC")))
        val _infoIAMOAuthTokens: f2f = f2f("IAMOAuthTokens", _columnsIAMOAuthTokens, _foreignKeysIAMOAuthTokens, _indicesIAMOAuthTokens)
        val _existingIAMOAuthTokens: f2f = f2f.e.read(db, "IAMOAuthTokens")
        if (!_infoIAMOAuthTokens.equals(_existingIAMOAuthTokens)) {
          return d4d(false, "IAMOAuthTokens(com.zoho.accounts.zohoaccounts.database.TokenTable).\n Expected:\n" + _infoIAMOAuthTokens + "\n Found:\n" + _existingIAMOAuthTokens)
        }
        val _columnsMICSCache: MutableMap<String, a2f> = HashMap<String, a2f>(3)
        _columnsMICSCache.put("ZUID", a2f(1, 1, "ZUID", "TEXT", null, true))
        _columnsMICSCache.put("PAYLOAD_DATA", a2f(0, 1, "PAYLOAD_DATA", "TEXT", null, true))
        _columnsMICSCache.put("EXPIRY", a2f(0, 1, "EXPIRY", "INTEGER", null, true))
        val _foreignKeysMICSCache: MutableSet<c2f> = HashSet<c2f>(1)
        _foreignKeysMICSCache.add(c2f("APPUSER", "NO ACTION", "NO ACTION", listOf<String>("ZUID"), listOf<String>("ZUID")))
        val _indicesMICSCache: MutableSet<e2f> = HashSet<e2f>(0)
        val _infoMICSCache: f2f = f2f("MICSCache", _columnsMICSCache, _foreignKeysMICSCache, _indicesMICSCache)
        val _existingMICSCache: f2f = f2f.e.read(db, "MICSCache")
        if (!_infoMICSCache.equals(_existingMICSCache)) {
          return d4d(false, "MICSCache(com.zoho.accounts.zohoaccounts.database.MicsTable).\n Expected:\n" + _infoMICSCache + "\n Found:\n" + _existingMICSCache)
        }
        val _columnsTokenRefreshInfo: MutableMap<String, a2f> = HashMap<String, a2f>(3)
        _columnsTokenRefreshInfo.put("ZUID", a2f(1, 1, "ZUID", "TEXT", null, true))
        // The first arguments, 1 for ZUID and 2 here, follow the order of PRIMARY KEY(`ZUID`,
        // `tokenRefreshReason`).
        _columnsTokenRefreshInfo.put("tokenRefreshReason", a2f(2, 1, "tokenRefreshReason", "TEXT", null, true))
        _columnsTokenRefreshInfo.put("lastTokenRefreshTime", a2f(0, 1, "lastTokenRefreshTime", "INTEGER", null, true))
        val _foreignKeysTokenRefreshInfo: MutableSet<c2f> = HashSet<c2f>(0)
        val _indicesTokenRefreshInfo: MutableSet<e2f> = HashSet<e2f>(0)
        val _infoTokenRefreshInfo: f2f = f2f("TokenRefreshInfo", _columnsTokenRefreshInfo, _foreignKeysTokenRefreshInfo, _indicesTokenRefreshInfo)
        val _existingTokenRefreshInfo: f2f = f2f.e.read(db, "TokenRefreshInfo")
        if (!_infoTokenRefreshInfo.equals(_existingTokenRefreshInfo)) {
          return d4d(false, "TokenRefreshInfo(com.zoho.accounts.zohoaccounts.TokenRefreshInfo).\n Expected:\n" + _infoTokenRefreshInfo + "\n Found:\n" + _existingTokenRefreshInfo)
        }
        return d4d(true, null)
      }
    }, "f596ed2e9d401a42cf2fd727243ddf24", "db1995a5a64cc2d9875c807f0cbb4fab")
    val _sqliteConfigBuilder: yse = ate.f.builder(config.a)
    _sqliteConfigBuilder.b = config.b
    _sqliteConfigBuilder.c = _openCallback
    val _sqliteConfig: ate = _sqliteConfigBuilder.a()
    val _helper: cte = config.c.a(_sqliteConfig)
    return _helper
  }

  public override fun getAutoMigrations(autoMigrationSpecs: MutableMap<Class<Any>, Any>): MutableList<e6a> {
    val _autoMigrations: MutableList<e6a> = mutableListOf()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<Any>> = HashSet<Class<Any>>()

  public override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(UserDao::class.java, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TokenDao::class.java, TokenDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MicsCacheDao::class.java, MicsCacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TokenRefreshDao::class.java, TokenRefreshDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun createInvalidationTracker(): pu7 = pu7(this, HashMap<String, Any?>(0), HashMap<String, Any>(0), "APPUSER", "IAMOAuthTokens", "MICSCache", "TokenRefreshInfo")

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: vse = super.getOpenHelper().getWritableDatabase()
    try {
      super.beginTransaction()
      // Foreign key checks wait until commit, so the deletes may run in any order as long as the
      // referencing rows are gone by then. Token and cache rows are still deleted before APPUSER.
      _db.r("PRAGMA defer_foreign_keys = TRUE")
      _db.r("DELETE FROM `IAMOAuthTokens`")
      _db.r("DELETE FROM `MICSCache`")
      _db.r("DELETE FROM `APPUSER`")
      _db.r("DELETE FROM `TokenRefreshInfo`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // This runs after endTransaction, whether or not the deletes committed.
      _db.s0("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.j()) {
        // SQLite rejects VACUUM inside an open transaction, so it can only run here, after
        // endTransaction.
        _db.r("VACUUM")
      }
    }
  }

  public override fun userDao(): UserDao = _userDao.value

  public override fun tokenDao(): TokenDao = _tokenDao.value

  public override fun micsCacheDao(): MicsCacheDao = _micsCacheDao.value

  public override fun tokenRefreshDao(): TokenRefreshDao = _tokenRefreshDao.value
}
