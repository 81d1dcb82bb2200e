package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Blocking work of the SDK behind its coroutines: token fetches for a user and the device check.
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
