/*
 * Opens the given URL through startChromeTabActivity on the SDK instance obtained for the
 * activity.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity

class OpenOAuthChromeTabBlock(
    private val activity: Activity,
    private val url: String,
) {
    suspend operator fun invoke() {
        IAMOAuth2SDKImpl.getInstance(activity)
            .startChromeTabActivity(url, 2, true)
    }
}
