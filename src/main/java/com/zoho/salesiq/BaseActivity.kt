/*
 * An abstract activity base that localises the context, draws content edge to edge with system-bar
 * padding, and shows an in-app update banner in three variants. Subclasses implement
 * showUpdateAlert, onUpdateUiHide and networkChange, and must assign the version-control views
 * before any show*UpdateUi method runs, since those dereference them with !!. onCreate sets the
 * theme, builds the intent filters and the connectivity receiver, and starts a reconnect when an
 * auth token is stored. Each onResume re-shows a pending update banner and registers the receivers
 * and the SDK observer, and the matching onPause unregisters and removes them, so the filters
 * built in onCreate must exist before the first onResume.
 */
package com.zoho.salesiq

import com.zoho.salesiq.util.ConnectionUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowCompat
import androidx.core.view.ViewCompat
import android.widget.LinearLayout
import android.widget.TextView
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.apptics.common.AppticsSettings
import com.zoho.navigationresult.FragmentResultActivity
import com.zoho.salesiq.batterylogger.InstrumentedBroadcastReceiver
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil
import com.zoho.salesiq.media.ui.MediaActivity
import com.zoho.salesiq.notification.InAppNotification
import com.zoho.salesiq.media.ui.OperatorCallActivity
import com.zoho.salesiq.passlock.ui.AppLockUtil
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.storeupdationalert.AppUpdateUtil
import com.zoho.salesiq.storeupdationalert.UpdateAlarmManager
import java.util.Hashtable
import java.util.Locale
import unnamed.ArticlesAndFaqsCache
import unnamed.ButtonClickListener
import unnamed.AppUtils
import unnamed.ConnectionRegistry
import unnamed.ConsumeTouchListener
import unnamed.CoroutineLauncher
import unnamed.DispatchLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zoho.salesiq.util.SalesIQCache
import unnamed.MdmHeaders
import androidx.lifecycle.Observer
import unnamed.OAuthMigrationCallback
import unnamed.PexConnectionManager
import unnamed.PortalSyncCallback
import com.zoho.salesiq.util.ApiUtil
import unnamed.SessionManager
import unnamed.ThemeManager
import unnamed.AppLogger3

public abstract class BaseActivity : FragmentResultActivity() {
    @JvmField
    public var broadcastReceiver: BroadcastReceiver? = null

    /**
     * Built once in onCreate and reused by every onResume, which reads it with !!.
     */
    private var versionControlBroadcastFilter: IntentFilter? = null

    private var pushNotificationBroadcastFilter: IntentFilter? = null

    public var themepref: SharedPreferences? = null

    public var editor: SharedPreferences.Editor? = null

    /**
     * System connectivity receiver built in onCreate. It is registered on the activity context
     * rather than through LocalBroadcastManager, so it is also unregistered with the plain
     * unregisterReceiver in onPause.
     */
    private var mBroadCastReceiver: BroadcastReceiver? = null

    private val versionControlBroadcastListener: BroadcastReceiver =
        object : InstrumentedBroadcastReceiver() {
            override fun onEvent(context: Context, intent: Intent) {
                if (intent.action == "SHOW_FORCE_UPDATE") {
                    AppUpdateUtil.showForceUpdateNotification()
                    // Only the force path resets the repeating alarm when showing. The
                    // metadata-error path below resets it too.
                    UpdateAlarmManager.resetRepeatingAlarm()
                    showUpdateAlert(1)
                } else if (intent.action == "SHOW_OPTIONAL_UPDATE") {
                    AppUpdateUtil.showOptionalUpdateNotification()
                    showUpdateAlert(2)
                } else if (intent.action == "SHOW_REMINDING_UPDATE") {
                    AppUpdateUtil.showRemindingUpdateNotification()
                    showUpdateAlert(3)
                } else if (intent.action == "GENERAL_UPDATE_META_DATA_ERROR") {
                    // The metadata-error case hides the banner, clears the pushed notification and
                    // the stored version-control preferences, and shows nothing new.
                    hideVersionControl()
                    AppUpdateUtil.clearUpdatePushNotification()
                    AppUpdateUtil.clearVersionControlPreferences()
                    UpdateAlarmManager.resetRepeatingAlarm()
                }
            }
        }

    private val pushNotificationActionReceiver: BroadcastReceiver =
        object : InstrumentedBroadcastReceiver() {
            override fun onEvent(context: Context, intent: Intent) {
                // The ignore and remind-me actions sent from the notification only hide the
                // banner. Stored update state is left untouched here.
                if ((intent.action == "IGNORE_ACTION" || intent.action == "REMINDME_ACTION")) {
                    hideVersionControl()
                }
            }
        }

    @JvmOverloads
    public fun applyInsets(applyTop: Boolean = true, applyBottom: Boolean = true) {
        // The window draws edge to edge, so the content view takes the system bars' insets as
        // padding: the sides always, top and bottom as asked.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)) { view, windowInsets ->
            val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // For example, with bars of left 0, top 63, right 0 and bottom 48, calling
            // applyInsets(false, true) pads the view with (0, 0, 0, 48).
            view.setPadding(bars.left, if (applyTop) bars.top else 0, bars.right, if (applyBottom) bars.bottom else 0)
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
    }

    /**
     * Runs before onCreate, so every resource lookup in the activity already sees the stored user
     * language rather than the device locale.
     */
    public override fun attachBaseContext(baseContext: Context) {
        var context = baseContext

        // Lowercasing with Locale.ROOT gives the same result whatever the current default locale
        // is, so "EN" always becomes "en".
        val currentLang: String = AppUtils.getUserLanguage().lowercase(Locale.ROOT)

        val resources = context.resources
        val config = resources.configuration

        val currentLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.locales.get(0)
        } else {
            config.locale
        }

        // An empty stored language leaves the device configuration as it is and wraps the original
        // context.
        if (currentLang != "") {
            val updatedLocale = Locale(currentLang)
            // Locale.setDefault is process-wide, so formatting elsewhere in the app follows the
            // chosen language as well.
            Locale.setDefault(updatedLocale)

            // Configuration.setLocale exists from API 24. Older releases assign the locale field
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(updatedLocale)
            } else {
                config.locale = updatedLocale
            }

            // createConfigurationContext returns a new context whose resources use the changed
            // configuration. The passed-in context is not altered.
            context = context.createConfigurationContext(config)
        }

        // Wrap the localised context
        super.attachBaseContext(ContextWrapper(context))

        // Apply the resulting configuration
        applyOverrideConfiguration(context.resources.configuration)
    }

    /**
     * Switches language at runtime without recreating the activity. With a null languageCode it
     * falls back to the stored user language. Before touching resources it calls
     * CursorUtility.setLastSyncTime and SessionManager.fetchTrackingFilters.
     */
    public fun updateLocale(context: Context, languageCode: String? = null) {
        CursorUtility.setLastSyncTime("0", 1)
        SessionManager.fetchTrackingFilters()

        // This is the activity's live Configuration object, so the edits below change it in place
        // before it is pushed to the three Resources objects.
        val config = resources.configuration

        // Determine new locale
        val langCode = languageCode ?: AppUtils.getUserLanguage().lowercase(Locale.ROOT)
        val newLocale = Locale(langCode)
        Locale.setDefault(newLocale)

        // Update configuration locale
        config.setLocale(newLocale)
        // Keeps the in-app update library's popups in the same language.
        AppticsSettings.setLocale(newLocale)

        // Apply configuration to all contexts
        resources.updateConfiguration(config, resources.displayMetrics)
        context.resources.updateConfiguration(config, resources.displayMetrics)
        // The application's resources are updated as well, so strings loaded through the
        // application context also switch language.
        SalesIQApplication.getAppContext().resources
            .updateConfiguration(config, resources.displayMetrics)

        // Handle RTL layout if current locale is RTL
        if (AppUtils.isRtlLocale()) {
            // Setting the direction on the decor view flips the layouts already on screen. New
            // views pick up the direction from the configuration.
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

    }

    public val isInternetConnected: Boolean
        get() {
            val connectivityManager = SalesIQApplication.getAppContext()
                .applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            return (activeNetwork != null && activeNetwork.isConnectedOrConnecting())
        }

    /**
     * Version-control banner views that subclasses assign from their own layouts.
     * hideVersionControl checks only versionControlParent for null, while the show*UpdateUi
     * methods dereference every view they use with !!.
     */
    @JvmField
    protected var ignoreLayout: LinearLayout? = null

    @JvmField
    protected var remindMeLaterLayout: LinearLayout? = null

    @JvmField
    protected var updateNowLayout: LinearLayout? = null

    @JvmField
    protected var versionControlParent: LinearLayout? = null

    @JvmField
    protected var versionControlHeading: TextView? = null

    @JvmField
    protected var versionControlDescription: TextView? = null

    @JvmField
    protected var remindMeLaterButtonText: TextView? = null

    @JvmField
    protected var ignoreText: TextView? = null

    @JvmField
    protected var updateNowText: TextView? = null

    @JvmField
    protected var versionControlGroup: LinearLayout? = null

    public fun hideVersionControl() {
        // Does nothing when no banner is attached. Otherwise it calls the subclass hook first,
        // then restores the white status bar that animateVersionControlIn replaced.
        if (versionControlParent != null) {
            onUpdateUiHide()
            window.setStatusBarColor(Color.WHITE)
            versionControlParent!!.setVisibility(View.GONE)
        }
    }

    public fun animateVersionControlIn() {
        // Darkens the status bar while the banner is shown. hideVersionControl sets it back to
        // white.
        window.setStatusBarColor(Color.parseColor("#61000000"))
        // ObjectAnimator turns each property name into the matching View setter, such as
        // setScaleX, and calls it on versionControlGroup.
        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(
            versionControlGroup, "ScaleX",
            0.9f, 1f
        )
        val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(
            versionControlGroup, "ScaleY",
            0.9f, 1f
        )
        val alphaAnimator: ObjectAnimator =
            ObjectAnimator.ofFloat(versionControlGroup, "alpha", 0f, 1f)
        scaleX.setDuration(150L)
        scaleY.setDuration(150L)
        alphaAnimator.setDuration(150L)
        val animatorSet: AnimatorSet = AnimatorSet()
        // Over 150 ms the group grows from 90% to full size and fades from transparent to opaque,
        // with all three animations starting together.
        animatorSet.playTogether(scaleX, scaleY, alphaAnimator)
        animatorSet.start()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result to the in-app updates library, which needs it to react to
        // the outcome of its update flow.
        AppticsInAppUpdates.doOnActivityResult(requestCode, resultCode)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that the window and the inflated views
        // use it. The media and call activities get the call theme. Every other activity gets
        // ThemeManager's theme, which is also applied to the application context.
        if ((this is MediaActivity || this is OperatorCallActivity)
        ) {
            setTheme(R.style.Theme_calltheme)
        } else {
            val themeProvider = ThemeManager
            setTheme(themeProvider.appTheme)
            SalesIQApplication.getAppContext()
                .setTheme(themeProvider.appTheme)
        }

        super.onCreate(savedInstanceState)

        // Without this, the window would not draw behind the system bars and the inset padding
        // from applyInsets would not be needed.
        WindowCompat.setDecorFitsSystemWindows(window, false)


        // Both bars (top and bottom) by default.
        applyInsets(true, true)

        versionControlBroadcastFilter = IntentFilter()
        versionControlBroadcastFilter!!.addAction("SHOW_FORCE_UPDATE")
        versionControlBroadcastFilter!!.addAction("SHOW_OPTIONAL_UPDATE")
        versionControlBroadcastFilter!!.addAction("SHOW_REMINDING_UPDATE")
        versionControlBroadcastFilter!!.addAction("GENERAL_UPDATE_META_DATA_ERROR")

        pushNotificationBroadcastFilter = IntentFilter()
        pushNotificationBroadcastFilter!!.addAction("IGNORE_ACTION")
        pushNotificationBroadcastFilter!!.addAction("REMINDME_ACTION")

        // Receiver to receive connectivity information.
        mBroadCastReceiver = object : InstrumentedBroadcastReceiver() {
            override fun onEvent(context: Context, intent: Intent) {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo

                val isConnected: Boolean =
                    activeNetwork != null && activeNetwork.isConnectedOrConnecting
                networkChange(isConnected)
                if (isConnected) {
                    if (!AppUtils.isSameAppVersion()) {
                        val screenName = AppUtils.getDefaultPortalScreenName()
                        // The reconnect needs both a default portal screen name and a non-zero
                        // logged-in user id. It logs both values before connecting.
                        if ((screenName != null && AppUtils.getLoggedInUserId() != 0L)) {
                            val details = java.lang.StringBuilder()
                            details.append("PEX_NETWORK | ")
                            details.append("Network connection restored | ")
                            details.append("screenname: ").append(screenName)
                            details.append(" | userId: ").append(AppUtils.getLoggedInUserId())
                            AppLogger3.logDetails(details.toString())
                            PexConnectionManager.getInstance().connectUsingStoredInsid()
                        }
                    }
                }
            }
        }

        AppticsInAppUpdates.checkAndShowVersionAlert(this)

        val appticsTheme = ThemeManager.appticsPopUpTheme
        AppticsSettings.setPopupThemeRes(appticsTheme)

        // The reconnect runs only when an "authtoken" string is stored and a network is available
        // at creation time.
        if ((SalesIQApplication.getSharedPref().getString("authtoken", null) != null)) {
            val layoutNodeDrawer = ConnectionUtil.getInstance()
            val appContext = SalesIQApplication.getAppContext()
            if (layoutNodeDrawer.isNetworkConnectionAvailable(appContext)) {
                SalesIQCache.getInstance().pexReconnect = true
                val zuid = MdmHeaders.getZuid()
                // Any existing connection for this zuid is dropped first, so the connect runs on a
                // fresh one.
                ConnectionRegistry.disconnect(zuid)

                PexConnectionManager.getInstance().connectUsingStoredInsid()

                // Comparing with true also covers a LiveData value that is still null.
                if ((SalesIQCache.getInstance().isIAMOAuthSdkInitialized.value == true)) {
                    SalesIQApplication.getAppContext().iamoAuthSDKInstance!!.getToken(
                        OAuthMigrationCallback(this@BaseActivity)
                    )
                }
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        // Screen security is applied on both pause and resume.
        AppLockUtil.setScreenSecurity(window)

        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(versionControlBroadcastListener)

        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(pushNotificationActionReceiver)

        // onResume adds a new observer each time, so removing them here keeps exactly one active
        // per resumed period.
        SalesIQCache.getInstance()
            .isIAMOAuthSdkInitialized.removeObservers(this)

        if (mBroadCastReceiver != null) {
            unregisterReceiver(mBroadCastReceiver)
        }
        // Removing the in-app popup view is wrapped in try/catch, so a failure there is logged and
        // does not stop the pause. The chat receiver is still unregistered afterwards.
        try {
            val notificationHandler = InAppNotification.getInstance()
            if (notificationHandler.currentView != null) {
                InAppNotification.getInstance().removeView(
                    notificationHandler.currentView!!
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver!!)
    }

    public override fun onResume() {
        super.onResume()
        AppLockUtil.setScreenSecurity(window)
        // Re-shows a pending update on every resume, using the same type numbers as the
        // version-control receiver.
        if (AppUpdateUtil.getEnabledUpdate() == 1) {
            AppUpdateUtil.showForceUpdateNotification()
            showUpdateAlert(1)
            UpdateAlarmManager.resetRepeatingAlarm()
        } else if (AppUpdateUtil.getEnabledUpdate() == 2) {
            AppUpdateUtil.showOptionalUpdateNotification()
            showUpdateAlert(2)
        } else if (AppUpdateUtil.getEnabledUpdate() == 3) {
            AppUpdateUtil.showRemindingUpdateNotification()
            showUpdateAlert(3)
        }

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                versionControlBroadcastListener, versionControlBroadcastFilter!!
            )

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                pushNotificationActionReceiver, pushNotificationBroadcastFilter!!
            )

        // The connectivity receiver is registered with a new filter on each resume, to match the
        // unregister in onPause.
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(mBroadCastReceiver, filter)

        if (broadcastReceiver == null) {
            broadcastReceiver = createBroadcastReceiver()
        }
        // The chat receiver listens only for local broadcasts whose action is "200".
        val intentFilter = IntentFilter("200")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                broadcastReceiver!!, intentFilter
            )

        try {
            // The observer is bound to this activity as its lifecycle owner. Each value is passed
            // to a DispatchLambda built with this activity.
            SalesIQCache.getInstance().isIAMOAuthSdkInitialized.observe(
                this,
                Observer { isInitialized ->
                    DispatchLambda(
                        this, 3
                    ).invoke(isInitialized)
                }
            )

            val notificationHandler = InAppNotification.getInstance()
            // The chat receiver sets isShowHeadsUp when a message arrives, so a heads-up flagged
            // earlier is shown again on this activity after it resumes.
            if (notificationHandler.isShowHeadsUp) {
                notificationHandler.createMessagePopUp(this)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    public override fun onStart() {
        runCatching {
            super.onStart()
        }
    }

    /**
     * Called by hideVersionControl just before the banner is hidden.
     */
    public abstract fun onUpdateUiHide()

    /**
     * Receives 1, 2 or 3, from the version-control receiver or from onResume.
     */
    public abstract fun showUpdateAlert(type: Int)

    public fun showForceUpdateUi() {
        // The force variant shows only the update-now action, with ignore and remind-later hidden.
        // Touches on the banner's parent go to ConsumeTouchListener.
        versionControlParent!!.setVisibility(View.VISIBLE)
        ignoreLayout!!.setVisibility(View.GONE)
        remindMeLaterLayout!!.setVisibility(View.GONE)
        versionControlDescription!!.setText(
            SalesIQApplication.getAppContext()
                .getResources()
                .getString(R.string.update_app_version_control_force_update_message)
        )
        versionControlParent!!.setOnTouchListener(ConsumeTouchListener(1))
        // Alpha is reset to fully opaque before the group animates in.
        versionControlParent!!.setAlpha(1.0f)
        animateVersionControlIn()
        updateNowLayout!!.setOnClickListener(ButtonClickListener(this, 5))
    }

    public fun showOptionalUpdateUi() {
        // The optional variant shows all three actions, each with its own ButtonClickListener
        // code.
        versionControlParent!!.setVisibility(View.VISIBLE)
        versionControlDescription!!.setText(
            SalesIQApplication.getAppContext()
                .getResources()
                .getString(R.string.update_app_version_control_optional_update_message)
        )
        versionControlParent!!.setOnTouchListener(ConsumeTouchListener(1))
        versionControlParent!!.setAlpha(1.0f)
        animateVersionControlIn()
        ignoreLayout!!.setVisibility(View.VISIBLE)
        remindMeLaterLayout!!.setVisibility(View.VISIBLE)
        updateNowLayout!!.setOnClickListener(ButtonClickListener(this, 0))
        ignoreLayout!!.setOnClickListener(ButtonClickListener(this, 1))
        remindMeLaterLayout!!.setOnClickListener(ButtonClickListener(this, 2))
    }

    /**
     * Suppresses the lint warning about setting a touch listener without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public fun showRemindingUpdateUi() {
        versionControlParent!!.setVisibility(View.VISIBLE)
        ignoreLayout!!.setVisibility(View.GONE)
        // The reminding message is formatted with the number of days from today until the stored
        // expiry date. For example, an expiry date three days ahead fills the message with 3.
        versionControlDescription!!.setText(
            java.lang.String.format(
                SalesIQApplication.getAppContext().resources
                    .getString(R.string.update_app_version_control_reminding_update_message),
                AppUtils.daysFromToday(AppUpdateUtil.getExpiryDate()))
        )

        versionControlParent!!.setOnTouchListener(ConsumeTouchListener(1))
        versionControlParent!!.setAlpha(1.0f)
        animateVersionControlIn()
        remindMeLaterLayout!!.setVisibility(View.VISIBLE)
        updateNowLayout!!.setOnClickListener(ButtonClickListener(this, 3))
        remindMeLaterLayout!!.setOnClickListener(ButtonClickListener(this, 4))
    }

    public override fun getNavHostFragmentId(): Int {
        // The class is abstract and this override is not final, so a subclass that hosts
        // navigation can return its own id instead of -1.
        return -1
    }

    // Syncs portal data once the IAM SDK is ready and the user is signed in.
    internal suspend fun signInSyncCoroutine(isIAMOAuthSdkInitialized: Boolean) {
        // Nothing runs unless the SDK is initialised, isSameAppVersion() is false and a user is
        // signed in. It then branches on the portal state. With a screen name and a user id, it
        // connects if the portal sync has completed and fetches portals if not. Without a screen
        // name it fetches portals. With a user id of 0 it fetches the portal user's info in the
        // stored language.
        if (isIAMOAuthSdkInitialized) {
            if (!AppUtils.isSameAppVersion()) {
                val iamoAuthSDKInstance: IAMOAuth2SDK? =
                    SalesIQApplication.getAppContext()
                        .iamoAuthSDKInstance
                if (iamoAuthSDKInstance != null && iamoAuthSDKInstance.isUserSignedIn()) {
                    PushNotificationServiceProviderUtil.switchServiceProviderIfDcChanged(this)
                    PushNotificationServiceProviderUtil.getDeviceToken { value -> }
                    val screenName = AppUtils.getDefaultPortalScreenName()

                    if ((screenName != null && AppUtils.getLoggedInUserId() != 0L)) {
                        if (SalesIQCache.getInstance().portalSyncCompleted) {
                            // Only the connect call is moved to the IO dispatcher. The other calls
                            // run in the caller's coroutine context.
                            withContext(
                                Dispatchers.IO
                            ) { PexConnectionManager.getInstance().connectUsingStoredInsid() }
                        } else {
                            ApiUtil.fetchPortals()

                        }
                    } else if (screenName == null) {
                        ApiUtil.fetchPortals()
                    } else if ((AppUtils.getLoggedInUserId() == 0L)) {
                        Log.i(
                            "SalesIQ",
                            " SalesIQ log: get portaluser: $screenName"
                        )

                        val langCode = AppUtils.getUserLanguage()

                        SessionManager.fetchPortalUserInfo(
                            screenName,
                            PortalSyncCallback(
                                langCode, 2
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Called on every connectivity broadcast, before any reconnect is attempted.
     */
    public abstract fun networkChange(isConnected: Boolean)

    // Receiver for in-app chat notifications.
    private fun createBroadcastReceiver(): BroadcastReceiver =
        object : InstrumentedBroadcastReceiver() {
            override fun onEvent(context: Context, intent: Intent) {
                // A broadcast without extras is ignored. Otherwise the shared InAppNotification
                // instance is filled and its popup is shown on this activity.
                val extras = intent.extras
                if (extras != null) {
                    val notificationHandler = InAppNotification.getInstance()
                    notificationHandler.name = extras.getString("name")
                    notificationHandler.chid = extras.getString("chid")
                    notificationHandler.message = extras.getString("message")
                    // Bundle.getLong returns 0 when "time" is missing.
                    notificationHandler.time = extras.getLong("time")
                    val sender = extras.getString("sender")
                    val userDetails = Hashtable<String, Any>()

                    // The sender's id is mapped to a user id, and that user id is always stored in
                    // the popup data.
                    val userId: Long = AppUtils.getUserIdByWmsId(sender)
                    userDetails.put("userid", userId)

                    val userImageFKeyOrEmpty: String? = AppUtils.getImageFileKey(userId)
                    // The image key is added only when a non-null key is found, so the popup data
                    // may hold just the user id.
                    if (userImageFKeyOrEmpty != null) {
                        userDetails.put("imagekey", userImageFKeyOrEmpty)
                    }

                    notificationHandler.imageData = userDetails
                    // Setting this flag lets onResume recreate the popup if the activity is paused
                    // before the user sees it.
                    notificationHandler.isShowHeadsUp = true
                    notificationHandler.createMessagePopUp(this@BaseActivity)
                }
            }
        }
}
