package com.zoho.livechat.android.modules.common.ui

import android.view.View
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ZohoSalesIQ

/**
 * The launcher button the library adds to the host's screens.
 */
object LauncherUtil {

    /**
     * Shows or hides the launcher on the screen in front (the view the library added to it,
     * LDChatConfig.getView): hidden when its visibility mode is NEVER, when the visitor dismissed
     * it, or when the library has no visitor. Runs on the main thread.
     */
    @JvmStatic
    fun refreshLauncher() {
        val manager = ZohoSalesIQ.getApplicationManager() ?: return
        manager.handler.post {
            val launcher = LDChatConfig.getView(manager.currentActivity) ?: return@post
            val mode = DeviceConfig.getPreferences()?.getString("launcher_visibility_mode", null)
            val show = mode != "NEVER" && !SalesIQCache.instance.isLauncherIconDismissed && ZohoLiveChat.isSDKEnabled()
            launcher.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
