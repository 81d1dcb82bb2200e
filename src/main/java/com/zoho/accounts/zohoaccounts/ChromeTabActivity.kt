package com.zoho.accounts.zohoaccounts

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts the accounts page in a Custom Tab. Coming back to it without a redirect means the user closed
 * the page: the sign-in fails with user_cancelled. The redirect itself goes to the app's redirect
 * activity, which finishes this one through handleRedirection.
 */
class ChromeTabActivity : AppCompatActivity() {

    private var tabOpened = false
    private var finishedByLibrary = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IAMOAuth2SDKImpl.chromeTabActivity = this
        tabOpened = savedInstanceState?.getBoolean(EXTRA_TAB_OPENED) ?: false
        resumedOnce = tabOpened
        if (!tabOpened) {
            val urlFor = intent.getIntExtra(EXTRA_URL_FOR, IAMOAuth2SDKImpl.URL_FOR_LOGIN)
            val url = intent.getStringExtra(EXTRA_URL)
                ?: IAMOAuth2SDKImpl.getInstance(this).getUrlFor(urlFor, null)
            ChromeTabUtil().openUrl(this, url)
            tabOpened = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_TAB_OPENED, tabOpened)
    }

    private var resumedOnce = false

    override fun onResume() {
        super.onResume()
        if (resumedOnce && !finishedByLibrary && !isFinishing) {
            finishActivityWithErrorCode(IAMErrorCodes.user_cancelled)
        }
        resumedOnce = true
    }

    fun finishActivityWithErrorCode(errorCode: IAMErrorCodes) {
        finishedByLibrary = true
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchFailed(errorCode)
        finish()
    }

    internal fun finishSilently() {
        finishedByLibrary = true
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (IAMOAuth2SDKImpl.chromeTabActivity === this) {
            IAMOAuth2SDKImpl.chromeTabActivity = null
        }
    }

    companion object {
        const val EXTRA_URL = "com.zoho.accounts.url"
        const val EXTRA_URL_FOR = "com.zoho.accounts.url_for"
        private const val EXTRA_TAB_OPENED = "com.zoho.accounts.tab_opened"
    }
}
