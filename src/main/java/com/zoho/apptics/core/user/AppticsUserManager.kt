/*
 * Contract for the store of app users, each keyed by a user id and an optional org id. Users can
 * be added, removed and looked up by several keys, and the current one is held as a row id. A user
 * row can be synced with retry, which returns a network response and can optionally notify the
 * listener set here.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.core.network.AppticsResponse
import java.util.concurrent.atomic.AtomicInteger

internal interface AppticsUserManager {
    /**
     * Kept in an AtomicInteger so that it can be read and replaced from different coroutines
     * without extra locking.
     */
    var currentUserRowId: AtomicInteger

    fun init()

    suspend fun addUser(userId: String, orgId: String?, userProps: AppticsUser.AppticsUserProperty? = null)

    suspend fun removeUser(userId: String, orgId: String?)

    suspend fun getCurrentUser(): AppticsUserInfo?

    suspend fun markUserIdAsObtainedFromOldSDK(appticsUserId: String)

    suspend fun getUserWithRowId(userRowId: Int): AppticsUserInfo?

    suspend fun getOrgTrackingStatus(): Boolean

    suspend fun addOrgTrackingStatus(isEnabled: Boolean, appticsUserInfo: AppticsUserInfo?)

    suspend fun getUserWithId(id: String?, orgId: String?): AppticsUserInfo?

    suspend fun getUserWithAppticsId(appticsId: String?): AppticsUserInfo?

    fun setUserChangeListener(listener: AppticsUserChangeListener)

    suspend fun syncUserWithRetry(userRowId: Int, notifyUserChange: Boolean = false): AppticsResponse
}
