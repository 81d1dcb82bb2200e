/*
 * Turns a device-verification status response that reports a problem into an error callback, or,
 * when the password token was rejected, re-authenticates the user and asks the handler to check
 * the status again. Invoking the block tests the JSON in a fixed order: the rejected-password
 * codes first, then an invalid OAuth token cause, then any other failure. The recheck passes true
 * as the handler's last argument; when that comes back here as isRetry, a second rejection ends in
 * an error and not in another re-authentication.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context

import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class CheckDeviceVerificationStatusBlock(
    private val apiResponse: JSONObject,
    private val deviceVerificationStatusCallback: DeviceVerificationStatusCallback,
    private val isRetry: Boolean,
    private val context: Context,
    private val user: UserData,
    private val handler: AccountsHandler,
    private val authToken: IAMToken,
    private val fcmToken: String,
) {
    suspend operator fun invoke() {
        // The password token was rejected: re-authenticate the user and check once more.
        if ((apiResponse.optString("code") == "RA102" || apiResponse.optString("error") == "invalid_password_token")) {
            // With seamless scope enhancement turned on, no re-authentication is tried; the
            // rejection is reported at once as seamless_enhance_failed.
            if (IAMConfig.getInstance().shouldSeamlessEnhanceScope()) {
                deviceVerificationStatusCallback.onError(IAMErrorCodes.seamless_enhance_failed)
            } else {
                // A check that already followed one re-authentication stops here, so a token that
                // is rejected again cannot start re-authentication over and over.
                if (isRetry) {
                    val errorCode = IAMErrorCodes.device_verification_failed
                    errorCode.description =
                        "Stopped process to prevent infinite looping"
                    deviceVerificationStatusCallback.onError(errorCode)
                } else {
                    val iamOAuth2SDK = IAMOAuth2SDK.getInstance(context)
                    iamOAuth2SDK.reAuthenticate(
                        user,
                        null,
                        object : IAMTokenCallback() {
                            override fun onTokenFetchComplete(iamToken: IAMToken?) {
                                // The callback is not a suspend function, so the recheck is
                                // launched in GlobalScope; it runs outside the caller's coroutine,
                                // and invoke does not wait for it.
                                GlobalScope.launch {
                                    handler.checkDeviceVerificationStatus(
                                        user,
                                        authToken,
                                        context,
                                        fcmToken,
                                        deviceVerificationStatusCallback,
                                        true
                                    )
                                }
                            }

                            // A failed re-authentication that gives no code is reported as
                            // scope_enhancement_failed.
                            override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
                                deviceVerificationStatusCallback.onError(
                                    errorCode ?: IAMErrorCodes.scope_enhancement_failed
                                )
                            }

                            override fun onTokenFetchInitiated() {}
                        }
                    )
                }
            }
        } else if ((apiResponse.optString("cause") == IAMErrorCodes.INVALID_OAUTHTOKEN.name)) {
            deviceVerificationStatusCallback.onError(IAMErrorCodes.INVALID_OAUTHTOKEN)
        } else {
            val iamErrorCodes = IAMErrorCodes.device_verification_failed
            // The description comes from cause if it is present, else from error, else from the
            // whole response text; for example {"error":"x"} gives the description x.
            when {
                apiResponse.has("cause") -> {
                    iamErrorCodes.description =
                        apiResponse.getString("cause")
                }

                apiResponse.has("error") -> {
                    iamErrorCodes.description =
                        apiResponse.getString("error")
                }

                else -> {
                    iamErrorCodes.description =
                        apiResponse.toString()
                }
            }
            deviceVerificationStatusCallback.onError(iamErrorCodes)
        }
    }
}
