package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Context
import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback
import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Blocking work of the SDK behind its coroutines: token fetches for a user, the device check and the
 * accounts server's part of Google native sign-in.
 */
class AccountsHandler private constructor(private val context: Context) {

    /**
     * The user's access token: the stored one while valid, else a refreshed one (TokenHandler).
     */
    fun internalGetToken(user: UserData?, forceRefresh: Boolean, forWMS: Boolean): IAMToken {
        if (user == null) {
            return IAMToken(Util.getNoUserErrorCode("No user - internalGetToken"))
        }
        val zohoUser = DBHelper.getInstance(context).getUserWithToken(user.zuid)
            ?: return IAMToken(Util.getNoUserErrorCode("No user in DB - internalGetToken"))
        return TokenHandler.getInstance(context).internalNewGetToken(zohoUser, forceRefresh, forWMS)
    }

    /**
     * Asks the accounts server whether this device (its push token) is verified for the user.
     */
    suspend fun checkDeviceVerificationStatus(
        user: UserData,
        authToken: IAMToken,
        context: Context,
        fcmToken: String,
        callback: DeviceVerificationStatusCallback,
        isRetry: Boolean
    ) {
        val response = withContext(Dispatchers.IO) {
            NetworkingUtil.getInstance(context)!!.post(
                URLUtils.getDeviceVerificationStatusURL(user.accountsBaseURL),
                hashMapOf("fcm_token" to fcmToken),
                authToken.requiredHeaderTokens
            )
        }
        if (!response.isSuccess) {
            DeviceVerificationErrorBlock(callback, response)()
        } else if (response.response.optString("status") == "success") {
            callback.deviceVerified()
        } else {
            CheckDeviceVerificationStatusBlock(response.response, callback, isRetry, context, user, this, authToken, fcmToken)()
        }
    }

    /**
     * Answers an account recovery push with the number the user picked (blocking).
     */
    fun verifyPush(
        context: Context,
        iamToken: IAMToken,
        num: Int,
        sessionToken: String,
        pushType: String,
        user: UserData
    ): IAMNetworkResponse = NetworkingUtil.getInstance(context)!!.post(
        URLUtils.getVerifyPushURL(user.accountsBaseURL),
        hashMapOf("session_token" to sessionToken, "push_type" to pushType, "unique_id" to num.toString()),
        iamToken.requiredHeaderTokens
    )

    /**
     * Google native sign-in with the server auth code Google gave: the code is exchanged at the
     * accounts server for a one-time auth token, with which the accounts server's sign-in page opens;
     * its redirect signs the user in (reported to tokenCallback). Failures go to the callback.
     */
    fun getAuthTokenForGoogleNative(activity: Activity, callback: IAMTokenCallback?, authCode: String) {
        IAMOAuth2SDKImpl.tokenCallback = callback
        val nativeCallback = object : GoogleNativeSignInCallback {
            override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
                callback?.onTokenFetchFailed(errorCode)
            }
        }
        GlobalScope.launch(Dispatchers.Main) {
            val response = GoogleNativeAuthTokenRequest(this@AccountsHandler, authCode)()
            GoogleNativeResponseBlock(this@AccountsHandler, activity, nativeCallback, response)()
        }
    }

    suspend fun getAuthTokenForGoogleNative(authCode: String): IAMNetworkResponse = withContext(Dispatchers.IO) {
        val config = IAMConfig.getInstance()
        NetworkingUtil.getInstance(context)!!.post(
            URLUtils.getGoogleNativeAuthTokenURL(config.accountsBaseUrl),
            hashMapOf("client_id" to config.cid, "code" to authCode),
            Util.getLoginHeaderParam(context, false)
        )
    }

    /**
     * The exchange's answer: with an auth token the sign-in page opens in the Custom Tab, else the
     * callback hears why not.
     */
    suspend fun handleIAMNetworkResponse(activity: Activity, callback: GoogleNativeSignInCallback, response: IAMNetworkResponse) {
        if (!response.isSuccess) {
            callback.onTokenFetchFailed(response.iamErrorCodes.also { it.trace = response.exception })
        } else if (response.response.has("auth_token")) {
            val url = GetOAuthUrlBlock(this, activity, response.response.optString("auth_token"))()
            OpenOAuthChromeTabBlock(activity, url)()
        } else {
            callback.onTokenFetchFailed(Util.getErrorCode(response.response.optString("error")))
        }
    }

    /** The sign-in page that signs in the user of the auth token. */
    fun getOAuthTokenForGoogleNative(activity: Activity, authToken: String): String =
        IAMOAuth2SDKImpl.getInstance(activity).getUrlFor(IAMOAuth2SDKImpl.URL_FOR_LOGIN, mapOf("auth_token" to authToken))

    companion object {
        private var accountsHandler: AccountsHandler? = null

        @JvmStatic
        fun getInstance(context: Context): AccountsHandler {
            if (accountsHandler == null) {
                accountsHandler = AccountsHandler(context.applicationContext ?: context)
            }
            return accountsHandler!!
        }
    }
}
