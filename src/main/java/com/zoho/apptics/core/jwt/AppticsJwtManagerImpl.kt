/*
 * Keeps one JWT record per device id in the jwtDao reached through appticsDB and decides which
 * bearer token callers get. Every database access goes through safeDbCall. The two write methods
 * run on the IO dispatcher and update the stored record. getBearerToken reads that record and then
 * either returns the stored token, asks tokenRefresher for a new one, or asks freshTokenGenerator
 * when no record exists. Only getBearerToken holds the mutex, so reads and writes can still
 * interleave.
 */
package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.safeDbCall
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class AppticsJwtManagerImpl(val appticsDB: AppticsDBWrapper, val freshTokenGenerator: FreshTokenGenerator, val tokenRefresher: TokenRefresher) : AppticsJwtManager {

    /**
     * Serialises getBearerToken calls, so only one caller at a time does the lookup and any
     * network fetch or refresh.
     */
    private val mutex = Mutex()

    /**
     * Inserts a record when none exists for mappedDeviceId. Otherwise it always replaces the token
     * and fetch time. A zero anonymousIdTime or an empty mappedIdForRefreshing keeps the value
     * already stored.
     */
    override suspend fun addOrUpdateToken(mappedDeviceId: String, token: String, fetchedTime: Long, mappedIdForRefreshing: String, anonymousIdTime: Long) {
        withContext(Dispatchers.IO) {
            val oldEntry = safeDbCall(appticsDB) {
                jwtDao.getJwtInfo(mappedDeviceId)
            }
            if (oldEntry == null) {
                safeDbCall(appticsDB) {
                    // The fourth argument is true only when mappedIdForRefreshing is non-empty.
                    val newEntry = AppticsJwtInfo(mappedDeviceId, token, fetchedTime, mappedIdForRefreshing.isNullOrEmpty().not())
                    newEntry.mappedIdForRefresh = mappedIdForRefreshing
                    newEntry.anonymousIdTime = anonymousIdTime
                    jwtDao.insert(newEntry)

                }

            } else {
                oldEntry.apply {
                    this.authToken = token
                    this.fetchedTimeInMillis = fetchedTime
                    if (anonymousIdTime != 0L) {
                        this.anonymousIdTime = anonymousIdTime
                    }

                    if (mappedIdForRefreshing.isNullOrEmpty().not()) {
                        this.mappedIdForRefresh = mappedIdForRefreshing
                    }

                    safeDbCall(appticsDB) {
                        jwtDao.update(oldEntry)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no record exists or the record is anonymous. The fetch time stays
     * unchanged, so the one-hour reuse window still counts from the last fetch.
     */
    override suspend fun updateUserPrivilege(appticsDeviceId: String, appticsUserId: String, token: String) {
        withContext(Dispatchers.IO) {
            val jwtInfo = safeDbCall(appticsDB) {
                jwtDao.getJwtInfo(appticsDeviceId)
            }
            jwtInfo?.apply {
                if (this.isAnonymous.not()) {
                    this.mappedUserIds.add(appticsUserId)
                    this.authToken = token
                    safeDbCall(appticsDB) {
                        jwtDao.update(this@apply)
                    }
                }
            }
        }
    }

    /**
     * Reads directly, without switching dispatchers or taking the mutex.
     */
    override suspend fun getJWTforDeviceId(deviceId: String): AppticsJwtInfo? {
        return safeDbCall(appticsDB) {
            jwtDao.getJwtInfo(deviceId)
        }
    }


    override suspend fun getBearerToken(deviceId: String, doRefresh: Boolean, dontFetchFromNetwork: Boolean): String? {
        return withContext(Dispatchers.IO) {
            mutex.withLock {
                val jwt = safeDbCall(appticsDB) { jwtDao.getJwtInfo(deviceId) }
                if (jwt == null) {
                    if (dontFetchFromNetwork) {
                        return@withContext null
                    } else {
                        // A token from this fetch is returned but not stored here.
                        val tokenInfo = freshTokenGenerator.fetchToken()
                        if (tokenInfo.isNullOrEmpty()) {
                            return@withContext null
                        } else {
                            return@withContext tokenInfo
                        }
                    }
                } else {
                    // A stored token is reused for up to an hour unless a refresh is requested.
                    if (currentTime - jwt.fetchedTimeInMillis < 60 * 60 * 1000 && !doRefresh) {
                        return@withContext jwt.authToken
                    } else if (dontFetchFromNetwork) {
                        return@withContext null
                    }
                    val refreshedToken = tokenRefresher.refreshToken(jwt)
                    // An empty token from the refresher is returned as null.
                    if (refreshedToken.isNullOrEmpty()) {
                        return@withContext null
                    } else {
                        return@withContext refreshedToken
                    }
                }
            }
        }
    }

}
