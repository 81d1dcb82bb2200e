package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Context
import com.zoho.accounts.zohoaccounts.constants.ForceTokenReason
import com.zoho.accounts.zohoaccounts.listener.SsoKitAbiErrorListener
import com.zoho.accounts.zohoaccounts.pojo.SilentVerificationConfigs
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

/**
 * The accounts library as the app uses it: sign-in through the accounts server's web page, tokens of
 * the signed-in user, scope enhancement and sign-out. Reached through getInstance.
 */
abstract class IAMOAuth2SDK {

    /**
     * Result of a sign-out.
     */
    interface OnLogoutListener {
        fun onLogoutSuccess()

        fun onLogoutFailed()
    }

    abstract val isUserSignedIn: Boolean

    abstract val currentUser: UserData?

    abstract fun init(scopes: String, appName: String)

    abstract fun setAbiFailedListener(listener: SsoKitAbiErrorListener)

    abstract fun setSupportedDC(supportedDCs: List<ZIAMLoginModel>, environmentType: EnvironmentType)

    abstract fun presentAccountChooser(activity: Activity, callback: IAMTokenCallback)

    abstract fun presentSignUpScreen(activity: Activity, callback: IAMTokenCallback)

    abstract fun handleRedirection(activity: Activity)

    abstract fun getToken(callback: IAMTokenCallback)

    abstract suspend fun getToken(userData: UserData): IAMToken?

    abstract fun getTokenForWMS(callback: IAMTokenCallback)

    abstract fun isChina(): Boolean

    abstract fun isEnhanceNeeded(user: UserData): Boolean

    abstract fun enhanceToken(configs: SilentVerificationConfigs, user: UserData?, silent: Boolean, callback: EnhanceTokenCallback)

    abstract fun reAuthenticate(user: UserData, params: HashMap<String, String>?, callback: IAMTokenCallback)

    abstract fun handleInvalidToken(user: UserData?, token: IAMToken, callback: IAMTokenCallback?)

    abstract fun logoutAndRemoveCurrentUser(listener: OnLogoutListener?)

    abstract fun checkAndLogout(user: UserData, callback: CheckAndLogoutCallBack)

    abstract fun checkAndLogout(user: UserData, reason: ForceTokenReason, callback: CheckAndLogoutCallBack)

    abstract fun getChromeTabActivity(): ChromeTabActivity?

    companion object {
        @JvmStatic
        fun getInstance(context: Context): IAMOAuth2SDK = IAMOAuth2SDKImpl.getInstance(context)
    }
}
