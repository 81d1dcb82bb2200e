/*
 * Declares two suspend calls that run a caller-supplied network request with authentication for a
 * device row and an optional user row, whose id defaults to -1. The request lambda receives the
 * network client, a String, the device info and nullable user info, and its AppticsResponse is
 * returned.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.user.AppticsUserInfo

interface AppticsAuthProtocol {
    suspend fun makeNetworkRequestWithAuth(
        deviceRowId: Int,
        userRowId: Int = -1,
        networkRequest: suspend (
            AppticsNetwork,
            String,
            AppticsDeviceInfo,
            AppticsUserInfo?
        ) -> AppticsResponse
    ): AppticsResponse

    suspend fun makeRequestWithAuthUsingPreFetchedValues(
        deviceRowId: Int,
        userRowId: Int = -1,
        networkRequest: suspend (
            AppticsNetwork,
            String,
            AppticsDeviceInfo,
            AppticsUserInfo?
        ) -> AppticsResponse
    ): AppticsResponse
}
