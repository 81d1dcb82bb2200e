package com.zoho.accounts.zohoaccounts

import android.content.Context
import androidx.room.Room
import com.zoho.accounts.zohoaccounts.database.AppDatabase
import com.zoho.accounts.zohoaccounts.database.MicsTable
import com.zoho.accounts.zohoaccounts.database.TokenTable

/**
 * The library's store: users (APPUSER), their tokens (IAMOAuthTokens), token refresh times and the
 * cached in-app notice of each user (MICSCache), in the Room database AppDatabase.
 */
class DBHelper private constructor(context: Context) {

    private val db: AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, DB_NAME)
        .allowMainThreadQueries()
        .build()

    fun addUser(user: UserTable) {
        db.userDao().insert(user)
    }

    fun updateUser(user: UserTable) {
        db.userDao().update(user)
    }

    fun getUser(zuid: String): UserTable? = db.userDao().find(zuid)

    fun getAllUsers(): List<UserTable> = db.userDao().getAll()

    fun getUserWithToken(zuid: String): ZohoUser? = db.userDao().getUserWithToken(zuid)

    /**
     * Removes the user with its tokens and refresh records (tokens first: they refer to the user).
     */
    fun deleteUser(zuid: String) {
        db.tokenDao().deleteAllOf(zuid)
        db.micsCacheDao().deleteAllOf(zuid)
        db.tokenRefreshDao().deleteAllForUser(zuid)
        db.userDao().delete(zuid)
    }

    fun addToken(zuid: String, type: String, token: String, scopes: String?, expiry: Long, apiDomain: String?) {
        db.tokenDao().insert(TokenTable(zuid, token, scopes, expiry, type, apiDomain))
    }

    internal fun getToken(zuid: String, type: String): InternalIAMToken? =
        db.tokenDao().get(zuid, type)?.let { InternalIAMToken(it.token, it.expiry, it.scopes, it.type, it.ZUID, it.apiDomain) }

    /**
     * Replaces the user's token of this type, keeping its scopes; stores it when the user has none yet.
     */
    fun updateToken(zuid: String, type: String, token: String, expiry: Long, apiDomain: String?) {
        val old = db.tokenDao().get(zuid, type)
        if (old == null) {
            addToken(zuid, type, token, db.userDao().find(zuid)?.currentScopes, expiry, apiDomain)
        } else {
            db.tokenDao().update(zuid, old.scopes, type, token, expiry, apiDomain)
        }
    }

    fun deleteAllToken(zuid: String) {
        db.tokenDao().deleteAllOf(zuid)
    }

    fun updateLastTokenRefreshTime(zuid: String, reason: String, time: Long) {
        db.tokenRefreshDao().insertOrUpdate(TokenRefreshInfo(zuid, reason, time))
    }

    fun getLastTokenRefreshTime(zuid: String, reason: String): Long =
        db.tokenRefreshDao().getTokenRefreshInfo(zuid, reason)?.lastTokenRefreshTime ?: 0L

    fun storePayloadInDB(payload: String, expiry: Long, userData: UserData) {
        db.micsCacheDao().insert(MicsTable().also {
            it.ZUID = userData.zuid
            it.payloadData = payload
            it.expiry = expiry
        })
    }

    /** When the user's cached notice expires; 0 (already past) when none is cached. */
    fun getPayloadExpiry(userData: UserData): Long = db.micsCacheDao().find(userData.zuid)?.expiry ?: 0L

    fun getPayloadFromDB(userData: UserData): String = db.micsCacheDao().find(userData.zuid)?.payloadData ?: ""

    companion object {
        private const val DB_NAME = "iam_accounts.db"
        private var dbHelper: DBHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): DBHelper {
            if (dbHelper == null) {
                dbHelper = DBHelper(context.applicationContext ?: context)
            }
            return dbHelper!!
        }
    }
}
