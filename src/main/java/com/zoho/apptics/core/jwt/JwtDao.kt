package com.zoho.apptics.core.jwt

import androidx.room.Dao

/**
 * @suppress
 * Rows of AppticsJwtInfo; the SQL of each call is in JwtDao_Impl.
 */
@Dao
interface JwtDao {
    suspend fun insert(jwtInfo: AppticsJwtInfo)

    suspend fun update(jwtInfo: AppticsJwtInfo)

    suspend fun getJwtInfo(deviceId: String): AppticsJwtInfo?

    suspend fun clear()
}
