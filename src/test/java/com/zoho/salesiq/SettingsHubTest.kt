/*
 * Drives the settings screens of a signed-in app in the way an operator would. A fresh SignedInApp
 * is created before each test and closed after it. openFromDrawer signs in, launches and picks a
 * drawer item. Compose screens are reached through their semantics tree: find locates the Compose
 * root view, nodes flattens its tree, and node picks the first node with a given text, whose
 * OnClick action the tests invoke directly. The app lock screens are fragments and are driven
 * through RecyclerView rows and the PIN field's Done action. destination reads the NavController
 * after each step to check where navigation landed.
 */
package com.zoho.salesiq

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.remoteconfig.RemoteConfigModule
import com.zoho.apptics.remoteconfig.RemoteConfigParam
import com.zoho.salesiq.domain.conversations.entities.DrawerItem
import com.zoho.salesiq.passlock.ui.AppLockUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import unnamed.AppUtils
import unnamed.FeatureFlags2

/** The settings hub and the app lock set up from it, opened from the drawer as the signed-in operator does. */
// Its own sandbox: the appearance job changes the process-wide night mode, which recreates every activity still held.
@Config(instrumentedPackages = ["com.zoho.salesiq.passlock"])
@RunWith(RobolectricTestRunner::class)
class SettingsHubTest {

    /**
     * Set in startServers before each test, so every test gets its own servers and sign-in state.
     */
    private lateinit var signedIn: SignedInApp
    private lateinit var app: SalesIQApplication

    @Before
    fun startServers() {
        signedIn = SignedInApp()
        app = signedIn.app
    }

    @After
    fun stopServers() {
        // Closing shuts down the servers started for this test, so later tests start clean.
        signedIn.close()
    }

    /** The operator signed in, the launcher started, a drawer item opened. */
    private fun openFromDrawer(item: DrawerItem): MainActivity {
        val activity = signedIn.signIn().launch()
        MainActivity.selectDrawerItem(activity, item)
        // The main looper is paused under Robolectric; advancing its clock two seconds runs posts
        // delayed up to that long, such as drawer navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return activity
    }

    /**
     * The !! throws when the navigation graph has no current destination, which fails the test
     * instead of returning a stale id.
     */
    private fun destination(activity: MainActivity): Int =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination!!.id

    /**
     * Pre-order: a node comes before its descendants, so a parent carrying the same text is found
     * before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(activity: MainActivity): List<SemanticsNode> {
        // Throws if the window has no Compose root, so callers must be on a Compose screen.
        val root = find(activity.window.decorView) { it is ViewRootForTest } as ViewRootForTest
        return nodes(root.semanticsOwner.rootSemanticsNode)
    }

    /**
     * first throws NoSuchElementException when no node has exactly this text; a node's Text is a
     * list, so any entry may match.
     */
    private fun node(activity: MainActivity, text: String): SemanticsNode = texts(activity).first { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        // Depth-first; the first matching descendant is returned at once.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    @Test
    fun settingsHubAsksBeforeSigningOut() {
        val activity = openFromDrawer(DrawerItem.Settings)
        assertEquals(R.id.settingsFragment, destination(activity))

        val signOut = node(activity, app.getString(R.string.settings_sign_out))
        // The click lambda is called directly, with no touch, and idle() then lets the resulting
        // dialog show.
        signOut.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        // An operator who is busy (status 3) is asked only to confirm; otherwise the prompt offers going busy instead.
        val expected = if (AppUtils.getUserStatusCode(AppUtils.getLoggedInUserId()) == 3) R.string.settings_alert_logout_title else R.string.settings_alert_logout_online_title
        // alertTitle is the title view of AppCompat's alert layout, which the prompt uses.
        val title = prompt.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)
        assertEquals(app.getString(expected), title.text.toString())
    }

    /** The app lock's settings (opened as the security screen opens them) -> the passcode switch: the PIN setup screen. */
    private fun openPinSetup(): MainActivity {
        val activity = openFromDrawer(DrawerItem.Settings)
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment).navController.navigate(R.id.passlockFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.passlockFragment, destination(activity))
        val list = activity.findViewById<RecyclerView>(R.id.RecyclerView)
        // Row 0 is the passcode switch, which leads to the PIN setup screen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.setPinFragment, destination(activity))
        return activity
    }

    private fun enterPin(activity: MainActivity, pin: String) {
        val field = activity.findViewById<EditText>(R.id.setpinedit)
        field.setText(pin)
        // The Done action runs the field's editor-action listener, which is how the screen
        // receives a PIN; idle() lets the screen update.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun appLockIsSetWithAPinConfirmedTwice() {
        val activity = openPinSetup()

        enterPin(activity, "4826")
        // After the first entry the screen stays and asks for the PIN again; nothing is stored
        // yet.
        assertEquals(app.getString(R.string.passlock_pin_reenter), activity.findViewById<TextView>(R.id.choosepin).text.toString())
        enterPin(activity, "4826")

        val lock = SalesIQApplication.getPasslockPreferences()
        assertTrue(lock.getBoolean("ispasslockenabled", false))
        // The stored auth_type for a PIN lock is 1.
        assertEquals(1, lock.getInt("auth_type", 0))
        assertEquals("4826", AppLockUtil.getPin())
        // A confirmed PIN returns to the app lock's settings.
        assertEquals(R.id.passlockFragment, destination(activity))
    }

    @Test
    fun aDifferentConfirmationLeavesTheLockOff() {
        val activity = openPinSetup()

        enterPin(activity, "4826")
        // "4827" differs from "4826" by one digit, enough for a mismatch that keeps the setup
        // screen and leaves the lock off.
        enterPin(activity, "4827")

        assertEquals(app.getString(R.string.passlock_pin_mismatch), activity.findViewById<TextView>(R.id.choosepin).text.toString())
        assertFalse(SalesIQApplication.getPasslockPreferences().getBoolean("ispasslockenabled", false))
        assertEquals(R.id.setPinFragment, destination(activity))
    }

    /** Settings -> "Security & privacy": its list (passcode first). */
    private fun openSecurityPrivacy(activity: MainActivity): RecyclerView {
        node(activity, app.getString(R.string.res_0x7f130711_siq_title_security_privacy)).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.securityPrivacyFragment, destination(activity))
        return activity.findViewById(R.id.RecyclerView)
    }

    /**
     * Reads the description of row 0, the passcode row, which shows whether the lock is on or off.
     */
    private fun passcodeState(list: RecyclerView): String =
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.desc_view).text.toString()

    @Test
    fun securityAndPrivacyOpensTheAppLockWhereAPinIsSet() {
        val activity = openFromDrawer(DrawerItem.Settings)
        val security = openSecurityPrivacy(activity)
        // No PIN has been set in this test, so the row reads as off.
        assertEquals(app.getString(R.string.res_0x7f130510_msg_passcode_off), passcodeState(security))

        security.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.passlockFragment, destination(activity))
        activity.findViewById<RecyclerView>(R.id.RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        enterPin(activity, "4826")
        enterPin(activity, "4826")
        assertTrue(SalesIQApplication.getPasslockPreferences().getBoolean("ispasslockenabled", false))

        // Back pops the app lock's settings and shows the security list again, which is rebuilt
        // and now reads as on.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.securityPrivacyFragment, destination(activity))
        assertEquals(app.getString(R.string.res_0x7f130511_msg_passcode_on), passcodeState(activity.findViewById(R.id.RecyclerView)))
    }

    /** Text copy is on until set: a tap on its row turns it off, and the list shows its switch off. */
    @Test
    fun aTapOnTextCopyTurnsItOff() {
        val security = openSecurityPrivacy(openFromDrawer(DrawerItem.Settings))
        security.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // A short idle is enough for the click's preference write and the row's redraw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The default is true, so only a stored false passes.
        assertFalse(SalesIQApplication.getPasslockPreferences().getBoolean("textcopy", true))
        assertFalse(security.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.action_switch).isChecked)
    }

    /** The second row (kind 3) opens the analytics settings: the usage switch turned off leaves crash tracking, anonymous. */
    @Test
    fun theSecondRowOpensTheAnalyticsSettingsWhereUsageIsTurnedOff() {
        // Starts with usage tracking on, so the switch is checked when the screen opens.
        AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII)
        val activity = openFromDrawer(DrawerItem.Settings)
        openSecurityPrivacy(activity).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.ZAnalyticsSettingsFragment, destination(activity))
        val usage = activity.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.action_switch_usage)
        assertTrue(usage.isChecked)

        // Setting isChecked runs the switch's change listener at once, so the new state can be
        // read without idling.
        usage.isChecked = false
        assertEquals(AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII, AppticsSettings.getTrackingStatus())
    }

    /** While the lock is on, the passcode row asks for the PIN first: a wrong one keeps the app lock's settings closed. */
    @Test
    fun whileTheLockIsOnOnlyTheRightPinOpensTheAppLockSettings() {
        val activity = openFromDrawer(DrawerItem.Settings)
        AppLockUtil.setPin("4826")
        // The lock is turned on directly in preferences, without the setup screens.
        SalesIQApplication.getPasslockPreferences().edit().putBoolean("ispasslockenabled", true).putInt("auth_type", 1).apply()
        openSecurityPrivacy(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.askPinFragment, destination(activity))

        enterPin(activity, "1111")
        // A wrong PIN leaves the prompt showing its title and leaves the lock on.
        assertEquals(R.id.askPinFragment, destination(activity))
        assertEquals(app.getString(R.string.choose_pin_title), activity.findViewById<TextView>(R.id.choosepin).text.toString())
        assertTrue(SalesIQApplication.getPasslockPreferences().getBoolean("ispasslockenabled", false))

        enterPin(activity, "4826")
        assertEquals(R.id.passlockFragment, destination(activity))
        // The prompt is gone from the back stack: Back returns to the security screen.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.securityPrivacyFragment, destination(activity))
    }

    /**
     * Debug logs on (the remote config's flag, as the library's session cache holds it: the settings screen fetches it
     * again): settings -> Logs, the day's logs: one the app recorded shows (its day file's block read back).
     */
    @Test
    fun debugLogsOpenFromTheSettingsWhileTheRemoteConfigTurnsThemOn() {
        // The Kotlin object's INSTANCE field holds the module's one instance.
        val remoteConfig = Class.forName("com.zoho.apptics.remoteconfig.RemoteConfigModuleImpl").getField("INSTANCE").get(null) as RemoteConfigModule
        @Suppress("UNCHECKED_CAST")
        val flags = (FeatureFlags2::class.java.getDeclaredField("defaultsMap\$delegate").apply { isAccessible = true }.get(null) as Lazy<MutableMap<String, String>>).value
        // put returns the earlier value, or null, and the finally block uses it to restore the
        // map.
        val was = flags.put("enable_debug_logs", "true")
        // The session cache is set with the flag on, so the settings screen's fetch sees debug
        // logs enabled.
        remoteConfig.sessionCache = Pair(hashMapOf("enable_debug_logs" to RemoteConfigParam("1", "enable_debug_logs", "true")), HashMap())
        try {
            // A log the app records while debug logs are on (its day file, written on the log scope).
            unnamed.LogArchiver.recordLog(unnamed.LogLevel.API_LOG, "GET portals answered 200")
            val logs = java.io.File(app.externalCacheDir ?: app.cacheDir, "logs")
            val written = System.currentTimeMillis() + 60_000
            // Waits up to 60 seconds for a file in the logs folder to contain the message; orEmpty
            // treats a missing folder as empty.
            while (logs.listFiles().orEmpty().none { it.readText().contains("GET portals answered 200") } && System.currentTimeMillis() < written) Thread.sleep(50)
            val activity = openFromDrawer(DrawerItem.Settings)
            node(activity, app.getString(R.string.title_logs)).config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.logsFragment, destination(activity))

            val list = activity.findViewById<RecyclerView>(R.id.recycler_view_logs)
            // The day's files are read on the IO dispatcher, the list is set on the main thread.
            val until = System.currentTimeMillis() + 60_000
            // Reading runs off the main thread, but the adapter is set on the main looper, so each
            // pass sleeps and then idles it.
            while (list.adapter == null && System.currentTimeMillis() < until) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val logsScreen = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as com.zoho.salesiq.logs.LogsFragment
            // single fails if the message is listed zero times or more than once.
            val entry = logsScreen.logsList.single { it.message.contains("GET portals answered 200") }
            assertEquals("API_LOG", entry.type)
            // The adapter shows every entry the fragment loaded.
            assertEquals(list.adapter!!.itemCount, logsScreen.logsList.size)
        } finally {
            remoteConfig.sessionCache = null
            // The flag is restored even when an assertion fails, so later tests in this sandbox
            // see the defaults they expect.
            if (was == null) flags.remove("enable_debug_logs") else flags["enable_debug_logs"] = was
        }
    }

    @Test
    fun appearanceSwitchesTheAppToTheDarkTheme() {
        val activity = openFromDrawer(DrawerItem.Settings)
        node(activity, app.getString(R.string.chat_preference_appearance)).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.appearanceFragment, destination(activity))

        activity.findViewById<View>(R.id.radiodark).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The default of -1 makes a missing key fail instead of matching a night-mode value.
        assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES, SalesIQApplication.getSharedPref().getInt("theme_mode", -1))
        assertEquals(R.style.MarineBlueDark, com.zoho.salesiq.util.AppearancesUtil.getAppTheme())
    }
}
