/*
 * Internal device-record contract; syncDeviceWithRetry defaults to currentDeviceRowId, which
 * syncDeviceTrackingState treats as unset when it is -1.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.network.AppticsResponse

internal interface AppticsDeviceManager {
    var currentDeviceRowId: Int

    fun init()

    suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo?

    suspend fun getDeviceInfoWithId(id: Int): AppticsDeviceInfo?

    suspend fun syncDeviceWithRetry(deviceRowId: Int = currentDeviceRowId): AppticsResponse
}
