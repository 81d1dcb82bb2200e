/*
 * Handles the PEX connection lifecycle by setting the shared chat status in ConnectionUtil, saving
 * connection data to shared preferences, and starting push registration, portal join and
 * unread-chat processing. onConnect also stores the offset between server and device clocks, and
 * posts or cancels a trial notification based on "ttl". onDisconnect sets pexReconnect so that the
 * next onConnect runs a full data sync. On a forced disconnect while doConnect is set, it
 * refetches portal users in the background; that result is broadcast to the UI and then leads to a
 * new connection. The companion fields hold state shared across instances and exposed to Java as
 * plain static fields.
 */
package com.zoho.salesiq.pexhandlers

import com.zoho.salesiq.util.ConnectionUtil
import com.zoho.salesiq.util.SalesIQCache
import unnamed.AppLogger3
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import java.util.HashMap
import java.util.Hashtable
import unnamed.ArticlesAndFaqsCache
import unnamed.FeatureFlags2
import unnamed.ChatStatus
import unnamed.AppUtils
import unnamed.ConnectionCallbacks
import unnamed.MdmHeaders
import com.zoho.salesiq.notification.NotificationUtil
import unnamed.PexConnectionManager
import unnamed.PushRegistrationManager
import com.zoho.salesiq.util.ApiUtil
import unnamed.SessionManager
import unnamed.UiUtilHelpers

class MyConnectionHandler() : ConnectionCallbacks() {
    /**
     * A getter rather than a stored value, so every use reads whatever
     * SalesIQApplication.getSharedPref() returns at that moment.
     */
    private val sharedPref: SharedPreferences
        get() = SalesIQApplication.getSharedPref()

    override fun onPerfLog(mtype: String?, timetaken: Long) {}
    /**
     * A PORTALCHANGE status is left in place so that a portal switch in progress is not
     * overwritten by CONNECTING.
     */
    fun onOpen() {
        if ((ConnectionUtil.getInstance().status as ChatStatus?) != ChatStatus.PORTALCHANGE) {
            ConnectionUtil.getInstance().setStatus(ChatStatus.CONNECTING)
        }
        logPex("PEX Open")
    }

    override fun onConnect(
        wmsid: String?,
        orgid: String?,
        rsid: String?,
        sid: String?,
        xa: String?,
        addinfo: Hashtable<*, *>
    ) {
        ConnectionUtil.getInstance().setStatus(ChatStatus.CONNECTED)
        // Cleared on every successful connect, so a later forced disconnect takes the plain status
        // path instead of refetching portal users.
        doConnect = false
        // Falls back to "installation_id" when "insid" is missing; the value is only used for
        // logging.
        val insid = sharedPref.getString("insid", null) ?: sharedPref.getString("installation_id", null)
        logPex(
            "PEX connected",
            "wmsid" to wmsid,
            "sid" to sid,
            "rsid" to rsid,
            "insid" to insid
        )
        // commit() writes synchronously; resetting isvisitorchathistoryinsync marks the chat
        // history as needing a new sync for this connection.
        sharedPref.edit().putString("portal_sid", sid)
            .putBoolean("isvisitorchathistoryinsync", false).commit()
        PushRegistrationManager.unRegisterOldFlowAndRegisterNewFlow()
        PexConnectionManager.joinPortal()
        PexConnectionManager.processUnreadChats()
        // "t" carries the server time; a value that toLongOrZero turns into 0 skips the update.
        // Example: server 1,000,500 and device 1,000,000 store a delta of 500.
        val servertime = AppUtils.toLongOrZero(addinfo["t"])
        if (servertime != 0L) {
            val delta = servertime - System.currentTimeMillis()
            sharedPref.edit().putLong("SERVERTIMEDELTA", delta).commit()
        }
        // "ttl": a bounded value posts a remaining-time notification, Long.MAX_VALUE cancels it
        val ttlStr = addinfo["ttl"] as? String
        if (ttlStr != null && !ttlStr.isBlank()) {
            // toLong throws on non-numeric text, and this line sits outside the try below, so such
            // an exception leaves onConnect before the hold and sync steps.
            val ttl = ttlStr.toLong()
            if (ttl != Long.MAX_VALUE) {
                val context = SalesIQApplication.getAppContext()
                val nm = NotificationUtil.mNotificationManager
                try {
                    val pkg = context.packageName
                    val uri = Uri.parse("market://details?id=$pkg")
                    val goToMarket = Intent("android.intent.action.VIEW", uri)
                    // Tapping the notification opens the app's store page through a market URI.
                    val pi = PendingIntent.getActivity(
                        context,
                        5,
                        goToMarket,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    // ttl is taken as an absolute time on the server clock, and leftMillis is the
                    // time still left until then.
                    val leftMillis = ttl - AppUtils.getServerTime()
                    // Stays null when ttl has already passed, and the notification is then posted
                    // with no text.
                    var remainingTime: String? = null
                    if (leftMillis > 0) {
                        // Integer division truncates. Example: 129,600,000 ms (1.5 days) gives 1,
                        // which selects one_day; anything under 86,400,000 ms gives 0, which
                        // selects less_than_a_day.
                        val remainingDays = (leftMillis / 1000 / 60 / 60 / 24).toInt()
                        when {
                            remainingDays < 1 -> remainingTime =
                                SalesIQApplication.getAppContext()
                                    .getString(R.string.less_than_a_day)

                            remainingDays == 1 -> remainingTime =
                                SalesIQApplication.getAppContext()
                                    .getString(R.string.one_day)

                            else -> remainingTime =
                                SalesIQApplication.getAppContext()
                                    .getString(R.string.no_of_days, remainingDays)
                        }
                    }
                    val salesIQIcon =
                        ContextCompat.getDrawable(context, R.drawable.ic_salesiq)
                    // If the drawable is missing, !! throws, the catch below handles it, and no
                    // notification is posted.
                    val w = salesIQIcon!!.intrinsicWidth
                    val h = salesIQIcon.intrinsicHeight
                    val largeIcon = salesIQIcon.toBitmap(w, h)
                    val builder = NotificationCompat.Builder(context)
                    builder.setContentTitle(context.resources.getString(R.string.trial_expired))
                    builder.setContentText(remainingTime)
                    val style = NotificationCompat.BigTextStyle()
                    style.bigText(remainingTime)
                    builder.setStyle(style)
                    builder.setSmallIcon(R.drawable.ic_notification)
                    builder.setContentIntent(pi)
                    builder.setPriority(1)
                    builder.setLargeIcon(largeIcon)
                    builder.setAutoCancel(false)
                    val notification = builder.build()
                    notification.flags = 2
                    // Posted with tag null and id 9, the same pair cancelled in the Long.MAX_VALUE
                    // branch, so a later connect can replace or remove this notification.
                    nm.notify(null, 9, notification)
                } catch (e: Exception) {
                    // Any failure while building or posting is printed and swallowed, and
                    // onConnect carries on with the hold and sync steps.
                    e.printStackTrace()
                }
            } else {
                val nm = NotificationUtil.mNotificationManager
                nm.cancel(
                    null,
                    9
                )
            }
        }
        // Runs after the join and unread-chat steps, so these are requested before a background
        // connection is put on hold.
        if (!SalesIQApplication.isAppInForeground()) {
            logPex("PEX connected but app in background, calling holdConnection")
            PexConnectionManager.holdPex()
        }
        val cache = SalesIQCache.getInstance()
        // pexReconnect is set by onDisconnect and by the app's start with a stored token. When it is set and the
        // portal sync has completed, a full sync runs once, then pexReconnect is cleared so later connects skip it.
        if (cache.pexReconnect && cache.portalSyncCompleted) {
            logPex("PEX reconnect flag set, syncing all data")
            SessionManager.syncAllData()
            cache.pexReconnect = false
        }
    }

    /**
     * pexReconnect is set first so that the next onConnect runs the full data sync; messages still
     * uploading are marked as failed.
     */
    fun onDisconnect(isforcedisconnect: Boolean) {
        SalesIQCache.getInstance().pexReconnect = true
        MessagesUtil.updateUploadingMessageStatus(MessageStatus.Failure)
        val isNetworkAvailable = ConnectionUtil.getInstance().isNetworkConnectionAvailable(SalesIQApplication.getAppContext())
        val isTiramisuAndAppInBackground = isTiramisuAndAppInBackground()
        logPex(
            "PEX disconnected",
            "isforcedisconnect" to isforcedisconnect,
            "isNetworkAvailable" to isNetworkAvailable,
            "isTiramisuAndAppInBg" to isTiramisuAndAppInBackground
        )
        // Only a forced disconnect while doConnect is set refetches portal users; every other case
        // ends in applyDisconnectStatus.
        if (isforcedisconnect) {
            if (doConnect) {
                val sn = screenname
                logPex(
                    "PEX forced disconnect with doConnect=true",
                    "screenname" to sn
                )
                // Cleared before the fetch starts, so another forced disconnect does not launch a
                // second fetch.
                doConnect = false
                try {
                    // Refetch the portal users on a scheduler instead of the calling thread
                    val task = Completable.fromAction {
                        try {
                            // Exceptions thrown by the fetch itself are swallowed here, so the
                            // subscribe error callback only sees failures from outside it.
                            fetchPortalUsers(screenname)
                        } catch (e: Exception) {
                        }
                    }
                    val scheduler = Schedulers.io()
                    task.subscribeOn(scheduler).observeOn(scheduler).subscribe({}, { it.printStackTrace() })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                applyDisconnectStatus(isNetworkAvailable, isTiramisuAndAppInBackground)
            }
        } else {
            applyDisconnectStatus(isNetworkAvailable, isTiramisuAndAppInBackground)
        }
    }

    /**
     * Reconnect and network-up share one path and differ only in the log label.
     */
    fun onReconnect(addinfo: Hashtable<*, *>) {
        handleReconnectOrNetworkUp("PEX reconnected")
    }

    fun onNetworkUp(addinfo: Hashtable<*, *>) {
        handleReconnectOrNetworkUp("PEX networkup")
    }

    /**
     * Examples: network down with the app in the foreground gives NOT_CONNECTED; network down on
     * API 33 or later with the app in the background gives DISCONNECTED; any case with the network
     * available gives DISCONNECTED.
     */
    private fun applyDisconnectStatus(isNetworkAvailable: Boolean, isTiramisuAndAppInBg: Boolean) {
        val status =
            if (!isNetworkAvailable && !isTiramisuAndAppInBg) {
                ChatStatus.NOT_CONNECTED
            } else {
                ChatStatus.DISCONNECTED
            }
        ConnectionUtil.getInstance().setStatus(status)
    }

    /**
     * Repeats onConnect's post-connect steps but stores no sid, clock delta or ttl notification
     * and runs no pexReconnect sync; unlike onConnect, it also marks uploading messages as failed.
     */
    private fun handleReconnectOrNetworkUp(label: String) {
        MessagesUtil.updateUploadingMessageStatus(MessageStatus.Failure)
        ConnectionUtil.getInstance().setStatus(ChatStatus.CONNECTED)
        logPex(label)
        sharedPref.edit().putBoolean("isvisitorchathistoryinsync", false).commit()
        PushRegistrationManager.unRegisterOldFlowAndRegisterNewFlow()
        PexConnectionManager.joinPortal()
        PexConnectionManager.processUnreadChats()
        if (!SalesIQApplication.isAppInForeground()) {
            logPex("$label but app in background, calling holdConnection")
            PexConnectionManager.holdPex()
        }
    }

    /**
     * Adds the foreground and service-started state after the caller's details on each entry, and
     * returns before reading either when debug logs are off.
     */
    private fun logPex(eventName: String, vararg details: Pair<String, Any?>) {
        if (!FeatureFlags2.enableDebugLogs) {
            return
        }
        val isAppInForeground = SalesIQApplication.isAppInForeground()
        val isServiceStarted = SalesIQCache.getInstance().isServiceStarted
        AppLogger3.logDetails(
            eventName,
            *details,
            "isAppInForeground" to isAppInForeground,
            "isServiceStarted" to isServiceStarted
        )
    }


    fun fetchPortalUsers(screenname: String?) {
        // A null screenname returns without sending a request or any broadcast.
        if (screenname == null) return
        // Outcome codes of the portal user request
        val userValid = 3
        val authFailed = 1
        val userInvalid = 2
        val prevLang = AppUtils.getUserLanguage()
        SessionManager.fetchPortalUserInfo(
            screenname,
            object : ApiUtil.ApiUtilCallBacks {
                override fun onResponseReceived(result: String?) {
                    ArticlesAndFaqsCache.getInstance().reset()
                    if (result == null) return
                    val status: Int
                    val response = HttpDataWraper.getObject(result)
                    // A list response means success; its first element must be a Hashtable whose
                    // "objString" entry is also a Hashtable, or the casts throw.
                    if (response is ArrayList<*>) {
                        val table = response[0] as Hashtable<*, *>
                        val hash = table["objString"] as Hashtable<*, *>
                        Log.i("SalesIQ", "Portal Change Get User Successful$screenname")
                        ArticlesAndFaqsCache.getInstance().portalName = screenname
                        // Saves the portal as the default, together with the companion soid.
                        SalesIQApplication.getSharedPref().edit()
                            .putString("default_portal", screenname)
                            .putLong("soid", soid).commit()
                        CursorUtility.syncPortalUser(
                            SalesIQApplication.getAppContentResolver(),
                            hash as Hashtable<String, Any?>,
                            AppUtils.getDefaultSoid().toLong(),
                            true
                        )
                        status = userValid
                    } else {
                        // Only the exact message "Invalid Ticket Id" counts as authFailed, and any
                        // other ERRORMSG counts as userInvalid; a response that is neither a list
                        // nor a Hashtable gives 0, which leads to the generic error toast.
                        status = if (response is Hashtable<*, *>) {
                            val errorMsg = AppUtils.toUnescapedString(response["ERRORMSG"])
                            if (errorMsg == "Invalid Ticket Id") authFailed else userInvalid
                        } else {
                            0
                        }
                    }
                    if (status == userValid) {
                        // The module "107" broadcast is sent only on success, while the "108"
                        // broadcast below goes out for every non-null result.
                        val intent = Intent("SALESIQRECEIVER").putExtra(
                            "module",
                            "107"
                        )
                        UiUtilHelpers.sendLocalBroadcast(intent)
                        val editor = SalesIQApplication.getSharedPref().edit()
                        editor.putBoolean("switchportal", false)
                        editor.commit()
                    } else if (status == userInvalid) {
                        Log.i(
                            "SalesIQ",
                            "Portal Change Get User unSuccessfull$screenname"
                        )
                        AppUtils.showToast(R.string.res_0x7f0801a5_rb_general_authentication_failed, 1)
                    } else if (status == authFailed) {
                        SessionManager.unregisterPushDevice()
                        AppUtils.showToast(R.string.res_0x7f0801a5_rb_general_authentication_failed, 1)
                    } else {
                        AppUtils.showToast(R.string.res_0x7f080f19_rc_generic_error, 1)
                    }
                    val intent = Intent("SALESIQRECEIVER").putExtra(
                        "module",
                        "108"
                    )
                    // The refresh extra is added only when the user language differs from the
                    // value read before the request.
                    if (prevLang != AppUtils.getUserLanguage()) {
                        intent.putExtra("refresh", true)
                    }
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                        .sendBroadcast(intent)
                    val sharedPref = SalesIQApplication.getSharedPref()
                    // Connects with the stored insid when there is no installation_id or pushreg1
                    // is true. Otherwise it deletes the push token and registers the device again,
                    // then connects with the new id, or only registers that id if already
                    // connected or connecting.
                    if (sharedPref.getString("installation_id", null) == null ||
                        sharedPref.getBoolean("pushreg1", false)
                    ) {
                        PexConnectionManager.getInstance()
                            .connectUsingStoredInsid()
                    } else {
                        try {
                            PushNotificationServiceProviderUtil.deleteToken {
                                PushRegistrationManager.registerDevice({ installationId: String ->
                                    val connectionStatus =
                                        ConnectionUtil.getInstance().status as ChatStatus?
                                    if (connectionStatus != ChatStatus.CONNECTED && connectionStatus != ChatStatus.CONNECTING) {
                                        PexConnectionManager.getInstance().connectToPex(installationId)
                                    } else {
                                        PexConnectionManager.registerInsid(installationId)
                                    }
                                }, null)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

                // The error path shows the authentication-failed toast and still broadcasts "108"
                // and reconnects with the stored insid, but sends no "107" broadcast and writes no
                // preferences.
                override fun onErrorResponseReceived(error: Hashtable<*, *>?) {
                    Log.i("SalesIQ", "Portal Change Get User unSuccessfull$screenname")
                    AppUtils.showToast(R.string.res_0x7f0801a5_rb_general_authentication_failed, 1)
                    val intent = Intent("SALESIQRECEIVER").putExtra(
                        "module",
                        "108"
                    )
                    if (prevLang != AppUtils.getUserLanguage()) {
                        intent.putExtra("refresh", true)
                    }
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                        .sendBroadcast(intent)
                    PexConnectionManager.getInstance().connectUsingStoredInsid()
                }
            })
    }

    override fun onLog(msg: String?) {
        logPex(UiUtilHelpers.concatTwoStrings("onLog callback: ", msg.toString()))
    }

    /**
     * Reads wms_domain, defaulting to the MdmHeaders base domain; a null result becomes an empty
     * string, so the return value is never null.
     */
    fun getDomain(): String {
        var domain = sharedPref.getString("wms_domain", MdmHeaders.getBaseDomain())
        if (domain == null) {
            domain = ""
        }
        return domain
    }

    /**
     * Defaults to "wms" both when the key is absent and when the stored value is null, so it never
     * returns null despite its nullable type.
     */
    fun getSubDomain(): String? {
        var subDomain = sharedPref.getString("wms_sub_domain", "wms")
        if (subDomain == null) {
            subDomain = "wms"
        }
        return subDomain
    }

    /**
     * The MDM token headers go in first, then x-pex-lifetime "0", which replaces any header of the
     * same name from MdmHeaders.
     */
    fun getRequestConnectionHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        val mdmHeaders = MdmHeaders.buildMdmTokenHeader()
        if (!mdmHeaders.isEmpty()) {
            headers.putAll(mdmHeaders)
        }
        headers["x-pex-lifetime"] = "0"
        return headers
    }

    companion object {
        @JvmField
        var doConnect: Boolean = false

        @JvmField
        var onConnect: Runnable? = null

        @JvmField
        var screenname: String? = null

        @JvmField
        var soid: Long = 0

        @JvmStatic
        fun isTiramisuAndAppInBackground(): Boolean {
            // True only on API 33 or later while the app is not in the foreground; onDisconnect
            // logs it and uses it to choose the disconnect status.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    !SalesIQApplication.isAppInForeground()
        }
    }
}
