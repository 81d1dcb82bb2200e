/*
 * Reports a failed device-verification request to the callback, using the response's own error
 * code when there is one and device_verification_failed when the response or its code is null.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

class DeviceVerificationErrorBlock(
    private val deviceVerificationStatusCallback: DeviceVerificationStatusCallback,
    private val response: IAMNetworkResponse?
) {
    suspend operator fun invoke() {
        deviceVerificationStatusCallback.onError(response?.iamErrorCodes ?: IAMErrorCodes.device_verification_failed)
    }
}
