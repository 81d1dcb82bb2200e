package com.zoho.apptics.core.device

import androidx.room.Dao

/**
 * @suppress
 * Rows of AppticsDeviceInfo; the SQL of each call is in DeviceDao_Impl.
 */
@Dao
interface DeviceDao {
    suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo?

    suspend fun getUuidForLastSyncedDevice(): String?

    suspend fun getDeviceInfoWithRowId(rowId: Int): AppticsDeviceInfo?

    suspend fun getDeviceInfoWithAppticsDeviceId(appticsDeviceId: String): AppticsDeviceInfo?

    suspend fun insert(appticsDeviceInfo: AppticsDeviceInfo): Long

    suspend fun update(deviceInfo: AppticsDeviceInfo)

    suspend fun resetDevices()
}
