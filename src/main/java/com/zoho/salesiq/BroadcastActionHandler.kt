/*
 * Routes a broadcast Intent to MainActivity according to the extras' "module" string, then passes
 * the same extras to the current destination fragment. Most branches only act when the broadcast's
 * lsuid matches the logged-in user or when a flag or status check on the activity allows it. The
 * "115" branch drives connection handling: on connect it runs either a pending portal switch or a
 * pending status change, and on disconnect it asks for a reconnect. Shared flags such as
 * MainActivity.changeStatus and doswitchafterconnection are read and cleared here.
 */
package com.zoho.salesiq

import android.content.Intent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ArticlesAndFaqsCache
import unnamed.ChatStatus
import unnamed.AppUtils
import unnamed.PexConnectionManager
import com.zoho.salesiq.util.ConnectionUtil

class BroadcastActionHandler(
    private val intent: Intent,
    private val activity: MainActivity,
) {
    suspend fun handle() {
        // With no extras nothing runs, not even the fragment forwarding at the end.
        val extras = intent.extras ?: return
        when (extras.getString("module")) {
            "108" -> activity.onPortalChange(extras)
            "109" -> activity.onBadgeChange()
            "110" -> activity.onAppDeprecated()
            "111" -> {
                // A missing lsuid reads as 0L, so it only matches if the logged-in id is also 0.
                if (extras.getLong("lsuid", 0L) == AppUtils.getLoggedInUserId()) {
                    // The status layout is left alone while changeStatus is set, because that flag
                    // marks a status change still waiting for the "115" connect branch.
                    if (!MainActivity.changeStatus)
                        activity.refreshStatusLayout()
                    activity.setDrawerHeader()
                }
            }
            "OPERATOR_PROFILE_UPDATE" -> {
                val lsuid = extras.getLong("lsuid", 0L)
                if (lsuid == AppUtils.getLoggedInUserId()) {
                    activity.appScope.launch(Dispatchers.IO) {
                        val ctx = SalesIQApplication.getAppContext()
                        // If the external cache dir is null, the internal cache dir is used, and
                        // the directory is created when it does not exist.
                        val dir = (ctx.externalCacheDir ?: ctx.cacheDir).also { if (!it.exists()) it.mkdirs() }
                        // Deletes the file named after the user id, if it is present, before
                        // setUserDp runs on the same IO coroutine.
                        File(dir, lsuid.toString())
                            .takeIf { it.exists() }
                            ?.delete()
                        activity.setUserDp()
                    }
                }
            }
            "100" -> {
                if (extras.containsKey("operation")) {
                    // These returns leave handle entirely, so in these cases the fragment at the
                    // end never receives the extras.
                    if(!activity.waitForApiCall) return
                    if (activity.ischatavailableinlocal || activity.applinkingVisitorId == 0L) return
                    // Passes true only when operation equals "history"; any other value passes
                    // false.
                    activity.openUrlAction(
                        extras.getString("operation") == "history"
                    )
                }
            }
            "115" -> {
                if (extras.getString("status") == "connect") {
                    // A pending portal switch takes precedence over a pending status change, and
                    // its flag is cleared so the switch happens once per connect.
                    if (activity.doswitchafterconnection) {
                        activity.checkOngoingCallAndSwitchPortal(
                            activity.screenname,
                            AppUtils.getPortalIdByScreenName(activity.screenname.orEmpty())
                        )
                        activity.doswitchafterconnection = false
                        activity.doopenafterswitch = true
                    } else if (MainActivity.changeStatus) {
                        // Only current status values 1 and 3 are reapplied; for any other value
                        // the flag is simply cleared.
                        if (activity.currentStatus == 1) activity.changeStatus(1)
                        if (activity.currentStatus == 3) activity.changeStatus(3)
                        MainActivity.changeStatus = false
                    }
                } else if (extras.getString("status") == "disconnect") {
                    val currentStatus = ConnectionUtil.getInstance().status
                    // Skips the reconnect while the connection is already connecting or connected,
                    // so repeated disconnect broadcasts do not stack attempts.
                    if (currentStatus != ChatStatus.CONNECTING && currentStatus != ChatStatus.CONNECTED) {
                        AppUtils.logPexDebug(
                            "PEX NETWORKBROADCAST disconnect received | current status: " + currentStatus + " | initiating reconnect"
                        )
                        PexConnectionManager.getInstance().connectUsingStoredInsid()
                    }
                }
            }
            "NO_PORTAL" -> {
                // getInt returns 0 when "status" is absent, so the activity is not recreated in
                // that case.
                if (extras.getInt("status") == 3) {
                    ArticlesAndFaqsCache.getInstance().isLoading = false
                    activity.recreate()
                }
            }
            "REFRESH_NAV_DRAWER" -> {
                activity.refreshNavigationDrawer()
            }
            "UPDATE_LOCALE" -> {
                activity.updateLocale(activity.baseContext, extras.getString("language_code"))
            }
        }
        activity.currentDestinationFragment?.broadCastReceiver(extras)
    }

}
