package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens the accounts pages in a Custom Tab, in the colour the app set in IAMConfig.
 */
class ChromeTabUtil {

    fun startActivityOfChromeTab(intent: Intent, activity: Activity) {
        activity.startActivity(intent)
    }

    fun openUrl(activity: Activity, url: String) {
        val builder = CustomTabsIntent.Builder()
        val color = IAMConfig.getInstance().chromeTabColor
        if (color != 0) {
            builder.setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(color).build())
        }
        builder.build().launchUrl(activity, Uri.parse(url))
    }
}
