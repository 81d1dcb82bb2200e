/*
 * Stores a JWT for each mapped device id and hands out bearer tokens for a device id. By default,
 * getBearerToken neither forces a refresh nor forbids a network fetch.
 */
package com.zoho.apptics.core.jwt

internal interface AppticsJwtManager {
    suspend fun addOrUpdateToken(mappedDeviceId: String, token: String, fetchedTime: Long, mappedIdForRefreshing: String = "", anonymousIdTime: Long = 0L)

    suspend fun updateUserPrivilege(appticsDeviceId: String, appticsUserId: String, token: String)

    suspend fun getJWTforDeviceId(deviceId: String): AppticsJwtInfo?

    suspend fun getBearerToken(deviceId: String, doRefresh: Boolean = false, dontFetchFromNetwork: Boolean = false): String?
}
