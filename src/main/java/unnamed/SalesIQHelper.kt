/*
 * Wraps SDK setup, visitor registration and screen tracking for the SalesIQ chat library.
 * configureSdk hides the prechat form and launcher, applies the theme and language, and enables
 * push once a device token arrives. It then starts the startup task. trackScreen keeps the current
 * screen name between calls, so analytics can close the previous screen before opening the next.
 */
package unnamed

import com.zoho.apptics.analytics.AppticsScreenTracker
import com.zoho.commons.ChatComponent
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.listeners.RegisterListener
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SalesIQHelper {

    /**
     * Null until the first trackScreen call, then the last title passed in.
     */
    var currentScreenName: String? = null


    val applicationScope = SalesIQApplication.applicationScope

    fun configureSdk() {
        ZohoSalesIQ.Chat.setVisibility(
            ChatComponent.prechatForm,
            false
        )
        ZohoSalesIQ.Launcher.show(ZohoSalesIQ.Launcher.VisibilityMode.NEVER)
        ZohoSalesIQ.setTheme(ThemeManager.sdkTheme)
        ZohoSalesIQ.syncThemeWithOS(false)
        ZohoSalesIQ.Chat.setLanguage(AppUtils.getUserLanguage())
        // Push is enabled from the token callback, so it may happen after configureSdk returns.
        PushNotificationServiceProviderUtil.getDeviceToken { deviceToken ->
            ZohoLiveChat.Notification.enablePush(deviceToken, false)
        }
        runStartupTask()
    }

    @JvmStatic
    fun registerVisitorByZuid(zuid: String, function: (Any?) -> Unit) {
        try {
            // The visitor id is "zoho" followed by the zuid, so 123 gives "zoho123". A throw here
            // is reported to the caller as a failure.
            ZohoLiveChat.registerVisitor("zoho$zuid", object : RegisterListener {
                override fun onSuccess() {
                    function(true)
                }

                override fun onFailure(code: Int, message: String?) {
                    function(false)
                }
            })
        } catch (e: Throwable) {
            // Registration failures are reported as false
            function(false)
        }
    }

    @JvmStatic
    fun trackScreen(title: String) {
        // Closes the previous screen's analytics interval first, and is skipped on the very first
        // call.
        if (currentScreenName != null) {
            AppticsScreenTracker.outScreen(System.currentTimeMillis())
        }
        AppticsScreenTracker.inScreen(title)
        currentScreenName = title
        try {
            // For the title Home the page title is SalesIQ Android | Home, and it is sent only
            // while the library has a current activity.
            val pageTitle = "SalesIQ Android | $title"
            if (pageTitle.trim { it <= ' ' }.isNotEmpty() && ZohoLiveChat.getApplicationManager() != null) {
                if (ZohoLiveChat.getApplicationManager().currentActivity != null) {
                    // The library keeps one page title, so a later screen overwrites it.
                    ZohoSalesIQ.Tracking.setPageTitle(pageTitle)
                }
            }
        } catch (e: Throwable) {
            // Page tracking failures are ignored
        }
    }


    @JvmStatic
    fun runStartupTask() {
        // Runs off the main thread on the application-wide scope.
        applicationScope.launch(Dispatchers.Default) {
            PhoneUpdateCoroutine().invoke(this)
        }
    }
}
