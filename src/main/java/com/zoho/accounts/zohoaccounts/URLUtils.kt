package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.net.Uri

/**
 * The endpoints of an accounts server, built from its base URL (the data centre's server, or the one
 * a signed-in user belongs to).
 */
internal object URLUtils {

    /** The sign-in (or sign-up) page that sends the browser back to the redirect URI with a code. */
    @JvmStatic
    fun getLoginUrl(accountsBaseUrl: String, params: Map<String, String>): String =
        IAMOAuth2SDKImpl.appendParamMap(Uri.parse("$accountsBaseUrl/oauth/v2/auth"), params).toString()

    @JvmStatic
    fun getIAMOAuthTokenURL(accountsBaseUrl: String?): String = "$accountsBaseUrl/oauth/v2/token"

    @JvmStatic
    fun getRevokeURL(accountsBaseUrl: String?): String = "$accountsBaseUrl/oauth/v2/token/revoke"

    @JvmStatic
    fun getUserInfoURL(accountsBaseUrl: String?): String = "$accountsBaseUrl/oauth/user/info"

    @JvmStatic
    fun getEnhanceTokenURL(accountsBaseUrl: String?): String = "$accountsBaseUrl/oauth/v2/token/enhance"

    @JvmStatic
    fun getDeviceVerificationStatusURL(accountsBaseUrl: String?): String = "$accountsBaseUrl/oauth/v2/device/verify"

    @JvmStatic
    fun getActivationTokenForHandShakeUrl(accountsBaseUrl: String?, handshakeId: String): String =
        "$accountsBaseUrl/oauth/v2/handshake/$handshakeId/activate"

    @JvmStatic
    fun getVerifyPushURL(accountsBaseUrl: String?): String = "$accountsBaseUrl/oauth/v2/push/verify"

    /** The user's in-app notices (GET: the pending one; POST: feedback on one), with the params as query. */
    @JvmStatic
    fun getMicsNotificationURL(context: Context, userData: UserData, params: Map<String, String>): String =
        IAMOAuth2SDKImpl.appendParamMap(Uri.parse("${userData.accountsBaseURL}/oauth/v2/mics/notification"), params).toString()

    @JvmStatic
    fun getCloseAccountURL(accountsBaseUrl: String?): String = "$accountsBaseUrl/oauth/v2/account/close"

    @JvmStatic
    fun getGoogleNativeAuthTokenURL(accountsBaseUrl: String?): String = "$accountsBaseUrl/oauth/v2/google/native/token"

    @JvmStatic
    fun getJwtTokenUrl(accountsBaseUrl: String?): String = "$accountsBaseUrl/oauth/v2/jwt"

    @JvmStatic
    fun getRemoteLoginKey(accountsBaseUrl: String?): String = "$accountsBaseUrl/oauth/v2/remotelogin/key"
}
