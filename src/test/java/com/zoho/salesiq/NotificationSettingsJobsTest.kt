package com.zoho.salesiq

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.domain.conversations.entities.DrawerItem
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.stubs.SettingsEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NotificationSettingsAdapter
import unnamed.NotificationSettingsDao
import java.time.Duration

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

    /**
     * Chat transfer notifications turned off: the troubleshooter (drawer) offers the app's notification settings, which
     * list the master switch and every channel; switching chat transfers back on is stored and put to the server.
     */
    @Test
    fun theTroubleshooterOpensTheSettingsAndASwitchIsKept() {
        val activity = signedIn.signIn().launch()
        signedIn.quiet()
        CursorUtility.updateNotificationSettings(5, NotificationSettingsDao.querySetting(5, true).apply { status = false })

        MainActivity.selectDrawerItem(activity, DrawerItem.ResolveNotifications)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.resolveNotificationsFragment, destination(activity))
        described(activity, "ResolveNotification-ResolveAppNotifications").config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.notificationSettingsFragment, destination(activity))

        val list = activity.findViewById<RecyclerView>(R.id.RecyclerView)
        val items = (list.adapter as NotificationSettingsAdapter).items
        assertEquals(activity.getString(R.string.settings_alert_all_notifications), items[0].title)
        assertTrue(items[0].status)
        val channels = items.filter { it.category != null }.map { it.category }
        assertEquals(activity.getString(R.string.messagesdk_notification_channel_1_title), channels.first())
        val transfers = items.indexOfFirst { it.category == activity.getString(R.string.messagesdk_notification_channel_5_title) }
        assertFalse(items[transfers].status)

        list.scrollToPosition(transfers)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(transfers)!!.itemView.findViewById<SwitchCompat>(R.id.action_switch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(NotificationSettingsDao.querySetting(5, true).status)

        SignedInApp.await({ settings.notificationPreferences[SignedInApp.SCREEN]?.optJSONObject("events")?.optBoolean("chat_transfer_alert") == true },
            { settings.notificationPreferences.toString() })
    }
}
