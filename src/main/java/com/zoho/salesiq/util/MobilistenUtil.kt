/*
 * Connects the signed-in user to the SalesIQ mobile SDK. After SDK initialisation,
 * onInitialisationSuccess sets up the chat UI, theme, language and push, and then sends the
 * visitor's details. setPageTitle reports each screen change to Apptics screen tracking and to
 * SalesIQ page tracking. registerVisitor passes the registration result to an optional callback.
 */
package com.zoho.salesiq.util

import com.zoho.apptics.analytics.AppticsScreenTracker
import com.zoho.commons.ChatComponent
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.listeners.RegisterListener
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MobilistenUtil {
    /**
     * Last title given to setPageTitle. It is null until the first call, so no outScreen is sent
     * before the first inScreen.
     */
    private var previousScreen: String? = null

    private var appScope = SalesIQApplication.applicationScope

    @JvmStatic
    fun setVisitorInfo() {
        appScope.launch(Dispatchers.Main) {
            try {
                ZohoSalesIQ.Visitor.setEmail(SalesIQUtil.getCurrentUserEmail())
                ZohoSalesIQ.Visitor.setName(SalesIQUtil.getCurrentPortalUserName())

                // Only the mobile number lookup runs on the IO dispatcher. If any step throws, the
                // exception is swallowed and the fields after it stay unset.
                val mobileNumber = withContext(Dispatchers.IO) {
                    return@withContext SalesIQUtil.getUserMobileno(SalesIQUtil.getCurrentPortalUserID())
                }

                ZohoSalesIQ.Visitor.setContactNumber(mobileNumber)
            } catch (ignored: Exception) {
                //ignored
            }
        }
    }

    @JvmStatic
    fun setPageTitle(title: String) {
        // Moving from screen "A" to "B" sends outScreen for "A", then inScreen("B").
        previousScreen?.let {
            AppticsScreenTracker.outScreen(System.currentTimeMillis())
        }
        AppticsScreenTracker.inScreen(title)

        previousScreen = title

        try {
            val msniqTitle = "SalesIQ Android | $title"
            ZohoSalesIQ.Tracking.setPageTitle(msniqTitle)
        } catch (_: Throwable) {
            // ignored
        }
    }

    @JvmStatic
    @JvmOverloads
    fun registerVisitor(zuid: String, onComplete: ((Boolean) -> kotlin.Unit)? = null) {
        try {
            // The visitor id is the zuid with a "zoho" prefix, e.g. "123" becomes "zoho123". If
            // this call throws, onComplete gets false.
            ZohoSalesIQ.registerVisitor("zoho" + zuid, object : RegisterListener {
                override fun onSuccess() {
                    onComplete?.invoke(true)
                }

                override fun onFailure(code: Int, message: String?) {
                    onComplete?.invoke(false)
                }
            })
        } catch (_: Throwable) {
            onComplete?.invoke(false)
        }
    }

    @JvmStatic
    fun onInitialisationSuccess() {
        ZohoSalesIQ.Chat.setVisibility(ChatComponent.prechatForm, false)
        ZohoSalesIQ.Launcher.show(ZohoSalesIQ.Launcher.VisibilityMode.NEVER)
        ZohoSalesIQ.setTheme(AppearancesUtil.getSdkTheme())
        ZohoSalesIQ.syncThemeWithOS(false)
        ZohoSalesIQ.Chat.setLanguage(SalesIQUtil.getUserLocale())
        // Push is enabled whenever the token arrives, and setVisitorInfo runs without waiting for
        // it.
        PushNotificationServiceProviderUtil.getDeviceToken { deviceToken ->
            ZohoLiveChat.Notification.enablePush(
                deviceToken, false
            )
        }
        setVisitorInfo()

    }
}
