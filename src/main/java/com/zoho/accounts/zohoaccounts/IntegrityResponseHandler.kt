/*
 * Converts a device-integrity network response into a callback. A JSON status of "success" calls
 * deviceVerified. Any other status reports device_verification_failed with the response's error
 * text, and a null response reports iam_network_response_error.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import kotlinx.coroutines.CoroutineScope

internal fun handleIntegrityResponse(
    scope: CoroutineScope,
    iamNetworkResponse: IAMNetworkResponse?,
    deviceVerificationStatusCallback: DeviceVerificationStatusCallback
) {
    if(iamNetworkResponse != null){
        // If the JSON body is null, the comparison is false, so that case also takes the failure
        // branch.
        if(iamNetworkResponse.response?.optString("status").equals("success")){
            deviceVerificationStatusCallback.deviceVerified()
        }else{
            deviceVerificationStatusCallback.onError(
                IAMErrorCodes.device_verification_failed.apply {
                    description = iamNetworkResponse.response?.optString("error")
                }
            )
        }
    }else{
        deviceVerificationStatusCallback.onError(IAMErrorCodes.iam_network_response_error)
    }
}
