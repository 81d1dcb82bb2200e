/*
 * Hands out access tokens and details of the signed-in user from the sign-in SDK instance held by
 * the application. Tokens come two ways. The callback form signs the user out when the SDK reports
 * one of four account errors, and it passes fetch failures to ApiUtil.sendOAuthError. The blocking
 * form returns an empty string when nothing is available. The other helpers read the current user
 * and fall back to an empty string or null when there is no SDK instance or no user.
 */
package com.zoho.salesiq.oauth

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.util.ApiUtil
import com.zoho.salesiq.util.SalesIQUtil

import kotlinx.coroutines.rx2.rxSingle

object OAuthUtil {
    /**
     * Asynchronous. If the application has no SDK instance, the ?. call skips everything and the
     * callback is never invoked. A failed fetch does not invoke it either, so callers must not
     * wait on it unconditionally.
     */
    @JvmStatic
    fun getOAuthToken(oAuthTokenCallback: OAuthTokenCallback) {
        val iamoAuthSDKInstance = SalesIQApplication.getAppContext().iamoAuthSDKInstance
        iamoAuthSDKInstance?.getToken(object : IAMTokenCallback() {
            override fun onTokenFetchComplete(iamToken: IAMToken) {
                // Checked even on a completed fetch: any of these four statuses signs the user out
                // and removes them. The callback below still receives whatever token the result
                // carries.
                if ((iamToken.status == IAMErrorCodes.no_user ||
                            iamToken.status == IAMErrorCodes.invalid_mobile_code ||
                            iamToken.status == IAMErrorCodes.inactive_refreshtoken ||
                            iamToken.status == IAMErrorCodes.UNAUTHORISED_USER)
                ) {
                    ApiUtil.performLogoutAndRemoveUser()
                }

                oAuthTokenCallback.onComplete(iamToken.token)
            }

            override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
                if ((iamErrorCodes == IAMErrorCodes.no_user ||
                            iamErrorCodes == IAMErrorCodes.invalid_mobile_code ||
                            iamErrorCodes == IAMErrorCodes.inactive_refreshtoken ||
                            iamErrorCodes == IAMErrorCodes.UNAUTHORISED_USER)
                ) {
                    ApiUtil.performLogoutAndRemoveUser()
                }

                // The error object from SalesIQUtil.getOAuthError is tagged with a type and, when
                // someone is signed in, their email, then passed to ApiUtil.sendOAuthError.
                val error = SalesIQUtil.getOAuthError(iamErrorCodes)
                error.put("type", "oauth_get_token_error")
                if (SalesIQUtil.getCurrentUserEmail() != null) {
                    error.put("email", SalesIQUtil.getCurrentUserEmail())
                }
                ApiUtil.sendOAuthError(error)
            }

            override fun onTokenFetchInitiated() {
            }
        })
    }

    /**
     * Blocks the calling thread until the coroutine inside rxSingle finishes, so it belongs off
     * the main thread. Returns an empty string when there is no SDK instance, no current user or
     * no token in the result.
     */
    @JvmStatic
    fun getOAuthToken(): String {
        return rxSingle {
            val oAuthSDKInstance = SalesIQApplication.getAppContext().iamoAuthSDKInstance
            val userData = getIAMCurrentUser() ?: return@rxSingle ""
            val tokenResult = oAuthSDKInstance?.getToken(userData)
            tokenResult?.token ?: ""
        }.blockingGet()
    }

    @JvmStatic
    fun getIAMBaseDomain(): String {
        val iamoAuthSDKInstance = SalesIQApplication.getAppContext().iamoAuthSDKInstance
        val iamCurrentUser = iamoAuthSDKInstance?.currentUser
        return iamCurrentUser?.dclData?.baseDomain ?: ""
    }

    @JvmStatic
    fun getZuid(): String {
        val iamoAuthSDKInstance = SalesIQApplication.getAppContext().iamoAuthSDKInstance
        val iamCurrentUser = iamoAuthSDKInstance?.currentUser
        return iamCurrentUser?.zuid ?: ""
    }

    @JvmStatic
    fun getIAMCurrentUser(): UserData? {
        val iamoAuthSDKInstance = SalesIQApplication.getAppContext().iamoAuthSDKInstance
        return iamoAuthSDKInstance?.currentUser
    }
}
