package com.zoho.salesiq

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.zoho.pushtroubleshoot.fragments.TroubleshootDialogFragment
import com.zoho.salesiq.domain.conversations.entities.DrawerItem
import com.zoho.salesiq.gcm.SalesIQFirebaseMessagingService
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.stubs.SettingsEndpoints
import com.zoho.salesiq.stubs.StatusEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.NotificationSettingsAdapter
import unnamed.NotificationSettingsDao
import java.io.File
import java.time.Duration
import java.util.Hashtable

/** The app's notification settings, opened from the notification troubleshooter as the signed-in operator does. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsJobsTest {

    private lateinit var signedIn: SignedInApp
    private val settings = SettingsEndpoints()

    @Before
    fun startServers() {
        signedIn = SignedInApp()
        signedIn.appServer.add(settings)
    }

    @After
    fun stopServers() {
        signedIn.close()
    }

    private fun destination(activity: MainActivity): Int =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination!!.id

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun described(activity: MainActivity, description: String): SemanticsNode {
        val root = find(activity.window.decorView) { it is ViewRootForTest } as ViewRootForTest
        return nodes(root.semanticsOwner.rootSemanticsNode).first { node ->
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true
        }
    }

    /** The troubleshooter (drawer) -> its app-notifications row (shown while a chat notification is off) -> the settings list. */
    private fun openSettingsFromTheTroubleshooter(activity: MainActivity): RecyclerView {
        MainActivity.selectDrawerItem(activity, DrawerItem.ResolveNotifications)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.resolveNotificationsFragment, destination(activity))
        described(activity, "ResolveNotification-ResolveAppNotifications").config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.notificationSettingsFragment, destination(activity))
        return activity.findViewById(R.id.RecyclerView)
    }

    private fun toggle(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<SwitchCompat>(R.id.action_switch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Chat transfer notifications turned off: the troubleshooter offers the app's notification settings, which list the
     * master switch and every channel; switching chat transfers back on is stored and put to the server; the master
     * row's troubleshoot button opens the push troubleshooter's dialog.
     */
    @Test
    fun theTroubleshooterOpensTheSettingsAndASwitchIsKept() {
        val activity = signedIn.signIn().launch()
        signedIn.quiet()
        CursorUtility.updateNotificationSettings(5, NotificationSettingsDao.querySetting(5, true).apply { status = false })
        val list = openSettingsFromTheTroubleshooter(activity)

        val items = (list.adapter as NotificationSettingsAdapter).items
        assertEquals(activity.getString(R.string.settings_alert_all_notifications), items[0].title)
        assertTrue(items[0].status)
        val titles = listOf(R.string.messagesdk_notification_channel_1_title, R.string.messagesdk_notification_channel_2_title,
            R.string.messagesdk_notification_channel_3_title, R.string.messagesdk_notification_channel_4_title,
            R.string.messagesdk_notification_channel_5_title, R.string.messagesdk_notification_channel_6_title,
            R.string.messagesdk_notification_channel_7_title, R.string.messagesdk_notification_channel_8_title,
            R.string.messagesdk_notification_channel_9_title, R.string.messagesdk_notification_channel_10_title).map { activity.getString(it) }
        assertEquals(titles, items.filter { it.category != null }.map { it.category })
        val transfers = items.indexOfFirst { it.category == titles[4] }
        assertFalse(items[transfers].status)

        toggle(list, transfers)
        assertTrue(NotificationSettingsDao.querySetting(5, true).status)
        SignedInApp.await({ settings.notificationPreferences[SignedInApp.SCREEN]?.optJSONObject("events")?.optBoolean("chat_transfer_alert") == true },
            { settings.notificationPreferences.toString() })

        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.notification_troubleshoot_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("notification_check") is TroubleshootDialogFragment)
    }

    /**
     * Notifications blocked for the app: the master row's troubleshoot button opens the push troubleshooter, whose
     * system-notification check runs and shows as failed, offering the permission.
     */
    @Test
    fun theTroubleshootButtonShowsBlockedNotificationsAsFailed() {
        val activity = signedIn.signIn().launch()
        signedIn.quiet()
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        CursorUtility.updateNotificationSettings(5, NotificationSettingsDao.querySetting(5, true).apply { status = false })
        val list = openSettingsFromTheTroubleshooter(activity)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.notification_troubleshoot_button).performClick()
        val texts = {
            val dialog = (activity.supportFragmentManager.findFragmentByTag("notification_check") as TroubleshootDialogFragment?)?.dialog
            val root = dialog?.window?.decorView?.let { view -> find(view) { it is ViewRootForTest } } as ViewRootForTest?
            root?.let { nodes(it.semanticsOwner.unmergedRootSemanticsNode).flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } }.orEmpty()
        }
        SignedInApp.await({ activity.getString(R.string.push_notification_troubleshoot_system_notifications_failure) in texts() },
            { texts().toString() })
        assertTrue(activity.getString(R.string.push_notification_troubleshoot_give_permission) in texts())
    }

    /**
     * The master switch turned off: every channel row is shown disabled, each channel reads off through the master, and
     * the server is told notifications are off with every channel's own setting.
     */
    @Test
    fun theMasterSwitchTurnsEveryChannelOff() {
        val activity = signedIn.signIn().launch()
        signedIn.quiet()
        CursorUtility.updateNotificationSettings(5, NotificationSettingsDao.querySetting(5, true).apply { status = false })
        val list = openSettingsFromTheTroubleshooter(activity)

        toggle(list, 0)

        val items = (list.adapter as NotificationSettingsAdapter).items
        assertFalse(items[0].status)
        assertTrue(items.drop(1).none { it.isEnabled })
        assertFalse(NotificationSettingsDao.getSetting(3).status)
        assertTrue(NotificationSettingsDao.querySetting(3, true).status)
        SignedInApp.await({ settings.notificationPreferences[SignedInApp.SCREEN]?.optBoolean("enabled", true) == false },
            { settings.notificationPreferences.toString() })
        val events = settings.notificationPreferences[SignedInApp.SCREEN]!!.getJSONObject("events")
        assertEquals(10, events.length())
        assertFalse(events.getBoolean("chat_transfer_alert"))
        assertTrue(events.getBoolean("incoming_visitor_chat"))
    }

    /** The merged semantics nodes of the push troubleshooter's dialog under the tag (none while it is not shown). */
    private fun dialogNodes(activity: MainActivity, tag: String): List<SemanticsNode> {
        val dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as TroubleshootDialogFragment?)?.dialog
        val root = dialog?.window?.decorView?.let { view -> find(view) { it is ViewRootForTest } } as ViewRootForTest?
        return root?.let { nodes(it.semanticsOwner.rootSemanticsNode) }.orEmpty()
    }

    private fun texts(activity: MainActivity, tag: String): List<String> =
        dialogNodes(activity, tag).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun clickText(activity: MainActivity, tag: String, text: Int) {
        val label = activity.getString(text)
        SignedInApp.await({ label in texts(activity, tag) }, { texts(activity, tag).toString() })
        dialogNodes(activity, tag).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The push troubleshooter's diagnose run, on a validated network with chat transfer notifications off: the check's
     * test push is not received (no notification comes), so sending again starts the run; the network check reaches the
     * status host over TLS trusted through the bundled CA and passes; the in-app check finds the chat transfer
     * notifications off and fails, which ends the run.
     */
    @Test
    fun theDiagnoseRunPassesTheNetworkAndFailsOffChatNotifications() {
        val statusHost = StatusEndpoints()
        signedIn.appServer.add(statusHost)
        val activity = signedIn.signIn().launch()
        signedIn.quiet()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        CursorUtility.updateNotificationSettings(5, NotificationSettingsDao.querySetting(5, true).apply { status = false })
        val list = openSettingsFromTheTroubleshooter(activity)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.notification_troubleshoot_button).performClick()

        clickText(activity, "notification_check", R.string.push_notification_troubleshoot_send_test_notification)
        val notReceived = activity.getString(R.string.push_notification_troubleshoot_test_notification_failure)
        SignedInApp.await({ notReceived in texts(activity, "notification_check") }, { texts(activity, "notification_check").toString() })
        clickText(activity, "notification_check", R.string.push_notification_troubleshoot_send_test_notification)

        val failed = activity.getString(R.string.push_notification_troubleshoot_in_app_notification_failure)
        SignedInApp.await({ failed in texts(activity, "troubleshoot") }, { texts(activity, "troubleshoot").toString() })
        val shown = texts(activity, "troubleshoot")
        assertTrue(shown.toString(), activity.getString(R.string.push_notification_troubleshoot_network_check_success) in shown)
        assertTrue(shown.toString(), activity.getString(R.string.push_notification_troubleshoot_in_app_notification_mandatory_error) in shown)
        assertEquals(listOf("status.vendor.example"), statusHost.pings)
    }

    /**
     * The device's push token as Firebase keeps it once Google has issued it (its token store, which Firebase's token
     * request answers from while the token is fresh): no push server is reached here, so the app gets this token
     * when it registers the device at connect. Set before sign-in (or when Firebase renews it), in the store Firebase
     * reads (made once per sandbox, over the storage of the Firebase app, which the sandbox's first test made).
     */
    private fun pushTokenHeld(token: String) {
        val app = FirebaseApp.getInstance().applicationContext
        File(ContextCompat.getNoBackupFilesDir(app), "com.google.android.gms.appid-no-backup").createNewFile()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java).apply { isAccessible = true }.invoke(null, app)
        (store.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(store) as SharedPreferences).edit().putString("|T|100000000000|*",
            JSONObject().put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis()).toString()).commit()
    }

    /**
     * Every check of the run passing (a validated Wi-Fi network, battery optimisation off for the app, do-not-disturb
     * access with the device's policy, chat transfer notifications switched back on from the settings list), then the
     * troubleshoot button: the check's test push does not come, so sending again starts the run.
     */
    private fun runWithEveryCheckPassing(activity: MainActivity, policy: NotificationManager.Policy = NotificationManager.Policy(0, 0, 0)) {
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        shadowOf(activity.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(activity.packageName, true)
        val notifications = activity.getSystemService(NotificationManager::class.java)
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        notifications.notificationPolicy = policy
        CursorUtility.updateNotificationSettings(5, NotificationSettingsDao.querySetting(5, true).apply { status = false })
        val list = openSettingsFromTheTroubleshooter(activity)
        toggle(list, (list.adapter as NotificationSettingsAdapter).items.indexOfFirst {
            it.category == activity.getString(R.string.messagesdk_notification_channel_5_title) })
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.notification_troubleshoot_button).performClick()
        clickText(activity, "notification_check", R.string.push_notification_troubleshoot_send_test_notification)
        val notReceived = activity.getString(R.string.push_notification_troubleshoot_test_notification_failure)
        SignedInApp.await({ notReceived in texts(activity, "notification_check") }, { texts(activity, "notification_check").toString() })
        clickText(activity, "notification_check", R.string.push_notification_troubleshoot_send_test_notification)
    }

    private fun reported(): String? =
        ((ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing })?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Every check passes and the run's test push, which the server sends to the token the app registered, reaches the
     * app's messaging service: the run's dialog shows each check passed, the test notification as received, and the
     * runner reports it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(instrumentedPackages = ["com.zoho.salesiq.gcm"])
    fun theRunEndsWithTheTestPushReceived() {
        signedIn.appServer.add(StatusEndpoints())
        pushTokenHeld("fcm-token-7")
        val activity = signedIn.signIn().launch()
        signedIn.quiet()
        runWithEveryCheckPassing(activity)

        SignedInApp.await({ settings.pushes.size == 2 }, { settings.pushes.toString() + texts(activity, "troubleshoot") })
        assertEquals("fcm-token-7", settings.pushes[1].getString("registration_id"))
        val push = settings.pushes[1].getJSONObject("data")
        val data = Bundle().apply { push.keys().forEach { putString(it, push.getString(it)) } }
        Robolectric.buildService(SalesIQFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(data))

        val received = activity.getString(R.string.push_notification_troubleshoot_test_notification_success)
        SignedInApp.await({ reported() == received }, { texts(activity, "troubleshoot").toString() })
        val shown = texts(activity, "troubleshoot")
        StartApp.show((activity.supportFragmentManager.findFragmentByTag("troubleshoot") as TroubleshootDialogFragment).dialog!!.window!!.decorView, "PushTroubleshootRun")
        listOf("network_check", "in_app_notification", "system_notifications", "notification_channels", "battery_optimization",
            "do_not_disturb", "data_saver", "test_notification").forEach { check ->
            val passed = activity.getString(activity.resources.getIdentifier("push_notification_troubleshoot_${check}_success", "string", activity.packageName))
            assertTrue("$check: $shown", passed in shown)
        }
        assertTrue(shown.toString(), activity.getString(R.string.push_notification_troubleshoot_successfully_received_notification) in shown)
    }

    /**
     * Every other check passes, the server sends the run's test push to the registered token, but it never reaches
     * the device: the run's last check shows as failed and the runner reports it.
     */
    @Test
    @Config(instrumentedPackages = ["com.zoho.salesiq.gcm", "com.zoho.pushtroubleshoot"])
    fun aTestPushThatNeverArrivesShowsTheRunsLastCheckFailed() {
        signedIn.appServer.add(StatusEndpoints())
        pushTokenHeld("fcm-token-7")
        val activity = signedIn.signIn().launch()
        signedIn.quiet()
        runWithEveryCheckPassing(activity)

        val failed = activity.getString(R.string.push_notification_troubleshoot_test_notification_failure)
        SignedInApp.await({ reported() == failed }, { texts(activity, "troubleshoot").toString() })
        val shown = texts(activity, "troubleshoot")
        assertTrue(shown.toString(), failed in shown)
        assertTrue(shown.toString(), activity.getString(R.string.push_notification_troubleshoot_data_saver_success) in shown)
        assertEquals(listOf("fcm-token-7", "fcm-token-7"), settings.pushes.map { it.getString("registration_id") })
    }

    /**
     * Do-not-disturb access with a device policy that lets important conversations through: the run's do-not-disturb
     * check passes and leaves the device's policy as it was, its conversation senders with it.
     */
    @Test
    fun theDoNotDisturbCheckKeepsTheDevicesConversationSenders() {
        signedIn.appServer.add(StatusEndpoints())
        val activity = signedIn.signIn().launch()
        signedIn.quiet()
        runWithEveryCheckPassing(activity, NotificationManager.Policy(NotificationManager.Policy.PRIORITY_CATEGORY_CONVERSATIONS, 0, 0, 0,
            NotificationManager.Policy.CONVERSATION_SENDERS_IMPORTANT))

        val passed = activity.getString(R.string.push_notification_troubleshoot_do_not_disturb_success)
        SignedInApp.await({ passed in texts(activity, "troubleshoot") }, { texts(activity, "troubleshoot").toString() })
        assertEquals(NotificationManager.Policy.CONVERSATION_SENDERS_IMPORTANT,
            activity.getSystemService(NotificationManager::class.java).notificationPolicy.priorityConversationSenders)
    }

    /** The menu's reset, confirmed: every setting back to its default (on), the list rebuilt, and all of it sent. */
    @Test
    fun resetPutsEverySettingBackOn() {
        val activity = signedIn.signIn().launch()
        signedIn.quiet()
        CursorUtility.updateNotificationSettings(5, NotificationSettingsDao.querySetting(5, true).apply { status = false })
        val list = openSettingsFromTheTroubleshooter(activity)

        assertTrue(shadowOf(activity).clickMenuItem(R.id.reset))
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val items = (list.adapter as NotificationSettingsAdapter).items
        assertTrue(items.filter { it.category != null }.all { it.status })
        assertTrue(NotificationSettingsDao.querySetting(5, true).status)
        SignedInApp.await({ settings.notificationPreferences[SignedInApp.SCREEN]?.optJSONObject("events")?.optBoolean("chat_transfer_alert") == true },
            { settings.notificationPreferences.toString() })
        assertTrue(settings.notificationPreferences[SignedInApp.SCREEN]!!.getBoolean("enabled"))
        assertEquals(10, settings.notificationPreferences[SignedInApp.SCREEN]!!.getJSONObject("events").length())
    }

    /** The push token the server holds for the device's installation (null while none is registered). */
    private fun registeredToken(): String? =
        settings.installations[SignedInApp.SCREEN]?.values?.singleOrNull()?.optString("registration_id")

    /** Firebase renews the push token while the operator is connected: the app registers it for its installation. */
    @Test
    @Config(instrumentedPackages = ["com.zoho.salesiq.gcm", "com.zoho.salesiq.data.channels"])
    fun aRenewedPushTokenIsRegistered() {
        pushTokenHeld("fcm-token-7")
        signedIn.signIn().launch()
        // The start's registration, and the app's taking of its answer.
        SignedInApp.await({ registeredToken() == "fcm-token-7" }, { settings.installations.toString() })
        signedIn.quiet()

        pushTokenHeld("fcm-token-8")
        Robolectric.buildService(SalesIQFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-8")

        SignedInApp.await({ registeredToken() == "fcm-token-8" }, { settings.installations.toString() })
    }

    /** The start's token request fails (no token held; no push server here): a token Firebase gives later is registered. */
    @Test
    @Config(instrumentedPackages = ["com.zoho.salesiq.gcm", "com.zoho.salesiq.data"])
    fun aTokenAfterAFailedTokenRequestIsRegistered() {
        signedIn.signIn().launch()
        signedIn.quiet()

        pushTokenHeld("fcm-token-8")
        Robolectric.buildService(SalesIQFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-8")

        SignedInApp.await({ registeredToken() == "fcm-token-8" }, { settings.installations.toString() })
    }

    /**
     * The server, having dropped the device, forces a re-registration over the real-time channel (mtype -15): the app
     * deletes its push token, registers the device again with the token Firebase then gives and connects again.
     */
    @Test
    @Config(instrumentedPackages = ["com.zoho.salesiq.gcm", "com.zoho.salesiq.pexhandlers"])
    fun aForcedReRegistrationRegistersTheDeviceAgain() {
        pushTokenHeld("fcm-token-7")
        signedIn.signIn().launch()
        // The start's registration, and the app's taking of its answer.
        SignedInApp.await({ registeredToken() == "fcm-token-7" }, { settings.installations.toString() })
        signedIn.quiet()
        settings.installations.clear()
        val connects = signedIn.wms.connects.size

        signedIn.wms.push(-15, Hashtable<String, Any>())

        SignedInApp.await({ registeredToken() == "fcm-token-7" }, { settings.installations.toString() })
        SignedInApp.await({ signedIn.wms.connects.size > connects && signedIn.wms.openCount() == 1 }, { "${signedIn.wms.connects.size} ${signedIn.wms.openCount()}" })
    }
}
