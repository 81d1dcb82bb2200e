/*
 * Shows the data-center picker in a transparent, edge-to-edge activity. It reads the url_for extra
 * and passes it to DCSwitchBottomSheet. When a region is picked, it stores that region's accounts
 * base URL and login model in the IAMConfig builder, then opens ChromeTabActivity with the same
 * url_for. The sheet is created with launchedFromWebView left false, so the sheet finishes this
 * activity whenever it is dismissed.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

class BottomSheetHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With this off, content is laid out behind the system bars, and applyWindowInsets pads
        // the decor view back clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        applyWindowInsets(window.decorView)
        window.setBackgroundDrawableResource(android.R.color.transparent)

        // The value is -1 when the extra is missing, and it is forwarded unchanged to both the
        // sheet and the tab intent.
        val urlFor = intent.getIntExtra("com.zoho.accounts.url_for", -1)

        val chromeIntent = Intent(this, ChromeTabActivity::class.java).apply {
            putExtra("com.zoho.accounts.url_for", urlFor)
        }

        val bottomSheet = DCSwitchBottomSheet.newInstance(urlFor = urlFor)
        bottomSheet.setOnItemClickListener { model ->
            IAMConfig.Builder.getBuilder().setAccountsBaseUrl(model.ziamdc.url)
            IAMConfig.Builder.getBuilder().setCurrentZIAMLoginModel(model)

            // CLEAR_TOP removes activities above an existing ChromeTabActivity instead of stacking
            // a second one.
            chromeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val chrome = ChromeTabUtil()
            chrome.startActivityOfChromeTab(chromeIntent, this@BottomSheetHostActivity)
        }

        bottomSheet.show(supportFragmentManager, "dc_switch_bottom_sheet")
    }

    private fun applyWindowInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top and bottom follow the bar insets. The insets are returned rather than
            // consumed, so child views still receive them.
            view.setPadding(
                view.paddingLeft,
                systemBars.top,
                view.paddingRight,
                systemBars.bottom
            )
            insets
        }
    }

}
