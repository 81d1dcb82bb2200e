/*
 * Boots the app process: onCreate sets up a worker factory, a crash handler and lifecycle
 * callbacks. It then opens the named SharedPreferences files that the companion getters return,
 * applies the theme and does housekeeping when the version name changes. The IAM SDK is fetched on
 * an I/O thread and set up on the main thread. That step starts ZohoSalesIQ for a signed-in user,
 * registers the supported data centres and starts the scope-enhancement chain:
 * checkAndEnhanceScopes, then checkAndEnhanceScopesForUser, runScopeEnhancement and
 * startEnhanceToken. Companion state is static and filled only by onCreate, so its non-null
 * getters throw if called before it.
 */
package com.zoho.salesiq

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration as AndroidConfiguration
import android.graphics.Color
import android.os.BatteryManager
import android.os.Build
import androidx.core.view.WindowCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.zoho.salesiq.di.AppComponent
import com.zoho.salesiq.notification.workers.ChatNotificationCleanupWorker
import com.zoho.accounts.zohoaccounts.EnvironmentType
import com.zoho.accounts.zohoaccounts.IAMConfig
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.accounts.zohoaccounts.ZIAMDC
import com.zoho.accounts.zohoaccounts.ZIAMLoginModel
import com.zoho.accounts.zohoaccounts.listener.SsoKitAbiErrorListener
import com.zoho.accounts.zohoaccounts.pojo.SilentVerificationConfigs
import com.google.android.gms.tasks.OnSuccessListener
import com.zoho.apptics.common.Apptics
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.logger.AppticsLogger
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.salesiq.batterylogger.AppLifecycleTracker
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil
import com.zoho.salesiq.passlock.ui.AppLockUtil
import com.zoho.salesiq.storeupdationalert.AppUpdateUtil
import com.zoho.salesiq.storeupdationalert.UpdateAlarmManager
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiqembed.ZohoSalesIQ
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import unnamed.AppCallback
import io.reactivex.Completable
import io.reactivex.plugins.RxJavaPlugins
import unnamed.AppLogger3
import unnamed.CallbackDispatcher3
import unnamed.AppUtils
import unnamed.AvInitAction
import unnamed.CoroutineLauncher
import unnamed.FeatureFlags2
import unnamed.ForegroundDetector
import unnamed.ImageCacheUtil
import unnamed.LifecycleTrackingActivityLifecycleCallbacks
import unnamed.PassLockGate
import com.zoho.salesiq.presentation.portal.utils.PortalsUtil
import unnamed.Region
import unnamed.ServerUrls
import unnamed.SignOutHandler
import unnamed.StatusSyncCallable
import unnamed.StartupCoroutine
import unnamed.ThemeManager
import unnamed.TokenEnhanceCallback

/**
 * As a WorkManager Configuration.Provider, this class supplies WorkManager's configuration,
 * including the worker factory that onCreate assigns.
 */
class SalesIQApplication : BaseApplication(), Configuration.Provider {
    /**
     * Null until initIamSdk runs on the main thread after the background fetch, so
     * iamoAuthSDKInstance returns null early in startup.
     */
    private var iamoAuth2SDK: IAMOAuth2SDK? = null
    /**
     * Shared by setApplicationTheme and the status sync in onCreate; a single-thread executor runs
     * its tasks one at a time in the order they are submitted, so the theme read runs before the
     * sync.
     */
    private val singleThreadExecutor: ExecutorService =
            Executors.newSingleThreadExecutor()
    /**
     * Kept so onCreate can tell whether its own handler is already the process default.
     */
    private var exceptionHandler: SalesIQUncaughtExceptionHandler? = null

    override val workManagerConfiguration: Configuration
        get() {
            val builder = Configuration.Builder()
            // workerFactory is assigned in onCreate; if this configuration is read before then,
            // the !! throws.
            builder.setWorkerFactory(workerFactory!!)
            return builder.build()
        }
    var workerFactory: WorkerFactory? = null

    private fun canShowPassLock(): Boolean {
        // True once the time since the stored "lockintime" reaches the auto-lock interval picked
        // by the stored "checkedtime" value. Example: with lockintime 1000 and server time 61000,
        // 60000 ms have passed, which is due if the interval is 60000. A missing lockintime reads
        // as 0, so the whole server time counts as elapsed.
        return AppUtils.getServerTime() - passlockPreferences!!.getLong("lockintime", 0) >=
                            AppLockUtil.getAutoLockInMillis(
                                passlockPreferences!!.getInt(
                                    "checkedtime",
                                    0
                                )
                            )
    }

    private fun enableStrictMode() {
    }

    private fun applySystemBarsAppearance(activity: Activity?) {
        try {
            // Light bar icons are used only when themeMode is 1; any other mode asks for dark
            // icons.
            val isLightMode = ThemeManager.themeMode == 1
            // status Bar
            val statusWindow = activity!!.window
            // A null activity makes the !! throw; the catch below swallows it, and any other
            // failure, so the bars are simply left unchanged.
            WindowCompat.getInsetsController(statusWindow, statusWindow.decorView)
                .isAppearanceLightStatusBars = isLightMode
            // Navigation Bar
            val navigationWindow = activity.window
            WindowCompat.getInsetsController(navigationWindow, navigationWindow.decorView)
                .isAppearanceLightNavigationBars = isLightMode
        } catch (ignored: Exception) {
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onConfigurationChanged(newConfig: AndroidConfiguration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        // Set once the component has injected the app, as members injection would: the cleanup
        // worker gets its use cases from the component; for any other worker null lets WorkManager
        // build it by reflection.
        workerFactory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                if (workerClassName == ChatNotificationCleanupWorker::class.java.name)
                    ChatNotificationCleanupWorker(appContext, workerParameters).also { (applicationInjector() as AppComponent).inject(it) }
                else null
        }

        // Must be set before setApplicationTheme, which reaches singleThreadExecutor through this
        // static reference.
        context = this
        registerActivityLifecycleCallbacks(
                    LifecycleTrackingActivityLifecycleCallbacks(
                            AppCallback(6)
                    )
            )

        // The handler wraps whatever default was installed before it, so that earlier handler is
        // kept.
        if (exceptionHandler == null) {
            exceptionHandler =
                    SalesIQUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler())
        }
        // Identity check: the handler is installed only if it is not already the default, so it is
        // never wrapped around itself.
        if ( Thread.getDefaultUncaughtExceptionHandler() !== exceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
        }
        ZohoLiveChat.notificationListener = CallbackDispatcher3(6)
        // Obtain the IAM SDK in the background and initialise it on the main thread
        Single.fromCallable { createIamoAuth2SDK(this) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { iamoAuth2SDK -> initIamSdk(this, iamoAuth2SDK) }

        AppticsSettings.setLocale(Locale.getDefault())

        Apptics.init(this)
        AppticsLogger.enable()
        // Apptics is initialised before its DC-switch reset option is set.
        Apptics.setResetOnDCSwitch(true)
        // SalesIQ
        preferences = getSharedPreferences("ZohoSalesIQ", Context.MODE_PRIVATE)
        featureDiscoveryPreferences = getSharedPreferences("feature_discovery", Context.MODE_PRIVATE)
        messageBoardPreference = getSharedPreferences("message_board", Context.MODE_PRIVATE)
        passlockPreferences =
            getSharedPreferences("passlock",
                Context.MODE_PRIVATE)
        versionControlPreferences = getSharedPreferences(
                "version_control"
                , Context.MODE_PRIVATE)
        permanentPreferences = getSharedPreferences("permanent_pref", Context.MODE_PRIVATE)
        articlesAndFaqsPreferences = getSharedPreferences("articles_and_faqs", Context.MODE_PRIVATE)
        rolesAndPermissionsPreferences = getSharedPreferences("roles_and_permissions", Context.MODE_PRIVATE)
        resolver = contentResolver

        setApplicationTheme()

        // region Version Control
        var appVersion: String? = null
        try {
            appVersion = context!!.packageManager.getPackageInfo(context!!.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val oldAppCode = AppUpdateUtil.getCurrentAppVersion()
        // Housekeeping runs only when a version was recorded earlier and differs from the
        // installed one, so a first install with nothing recorded skips it.
        if (oldAppCode != null && appVersion != null && oldAppCode != appVersion) {
            UpdateAlarmManager.resetRepeatingAlarm()
            AppUpdateUtil.clearVersionControlPreferences()
        }

        // region Operator image cache
        val lastClearedVersion = permanentPreferences!!.getString("operatorImageCacheClearedVersion", null)
        // Runs on the first launch too, because a missing key reads as null and never equals the
        // version name; afterwards the cache is cleared once per version name.
        if (appVersion!! != lastClearedVersion) {
            ImageCacheUtil.clearOperatorImageCache()
            permanentPreferences!!.edit().putString("operatorImageCacheClearedVersion", appVersion)
                .apply()
        }
        // endregion
        val foregroundDetector = ForegroundDetector()
        // A copy-on-write list lets listeners be added while lifecycle callbacks may be iterating
        // over it.
        foregroundDetector.listeners = CopyOnWriteArrayList()
        registerActivityLifecycleCallbacks(foregroundDetector)
        foregroundDetector.listeners.add(PassLockGate(this))

        // Queued on singleThreadExecutor behind the theme read; with no error consumer, failures
        // reach the RxJava error handler.
        Single.fromCallable(StatusSyncCallable(1))
                .subscribeOn(Schedulers.from(singleThreadExecutor))
                .subscribe()

        // Runs StartupCoroutine on the static applicationScope, which the companion init block
        // creates before any instance exists.
        CoroutineLauncher.launch(applicationScope, Dispatchers.Default, null, StartupCoroutine(null), 2)

        AppLifecycleTracker.init(this)
    }

    fun startScopeEnhancement(iamoAuth2SDK: IAMOAuth2SDK) {
        // Runs on a new raw thread because runScopeEnhancement reads preferences and may call the
        // IAM SDK.
        Thread { runScopeEnhancement(this, iamoAuth2SDK) }.start()
    }

    private fun enhanceTokenIfRegistrationChanged(
        preferences: SharedPreferences,
        iamoAuth2SDK: IAMOAuth2SDK,
        registerId: String?
    ) {
        val previousRegisterId =
            preferences.getString("insgcmregisterid", null)
        val editor = preferences.edit()

        // Enhances only for a non-blank id that differs, ignoring case, from the stored one, or
        // when none is stored. Example: stored "abc" with token "ABC" does nothing, and a token of
        // "  " trims to empty and is skipped.
        if ((previousRegisterId == null || !previousRegisterId.equals(registerId, ignoreCase = true)) && registerId != null && registerId.trim { it <= ' ' }.isNotEmpty()) {
            editor.putString("insgcmregisterid", registerId)
            // commit writes synchronously, so the new id is on disk before the enhancement request
            // starts.
            editor.commit()
            startEnhanceToken(registerId,iamoAuth2SDK)
        }
    }

    private fun runScopeEnhancement(iamoAuth2SDK: IAMOAuth2SDK) {
        try {
                val preferences =
                    getSharedPref()
                val previousRegisterId = preferences!!.getString("insgcmregisterid", null)

                // With no stored id, the device token is fetched asynchronously; the success
                // listener stores it and enhances, and this call returns at once.
                if (previousRegisterId == null) {
                    PushNotificationServiceProviderUtil.getDeviceToken(null,
                        OnSuccessListener { token -> enhanceTokenIfRegistrationChanged(preferences, iamoAuth2SDK, token) }
                    )
                    return
                }
            // A stored id is used as it is, without checking it against the current device token.
            startEnhanceToken(previousRegisterId, iamoAuth2SDK)
        } catch (e: Exception) {
            // Any failure, including a NullPointerException from the preferences, is only logged.
            Logger.getGlobal().log(Level.SEVERE, e.message, e)
        }
    }

    private val battery: Float
        get() {
            val bm = getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            val level = Math.min(100, Math.max(0, bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)))
            return level.toFloat()
        }

    private fun checkAndEnhanceScopesForUser(
        iamoAuth2SDK: IAMOAuth2SDK,
        user: UserData
    ) {
        // If enhancement is needed, it starts on yet another thread and 440 is not written, so the
        // next launch checks again. Otherwise 440 is stored, and checkAndEnhanceScopes skips the
        // whole chain on later launches.
        if (iamoAuth2SDK.isEnhanceNeeded(user)) {
            try {
                startScopeEnhancement(iamoAuth2SDK)
            } catch (e: Exception) {
            }
        } else {
            val editor = permanentPreferences!!.edit()
            editor.putInt(
                "lastEnhancedVersionCode",
                440
            )
            // Written synchronously with commit, since this runs on a background thread.
            editor.commit()
        }
    }

    fun checkAndEnhanceScopes(iamoAuth2SDK: IAMOAuth2SDK) {
        //If Scope Enhancement is needed  start Scope Enhancement
        val user = iamoAuth2SDK.currentUser
        if (user != null) {
            val lastEnhancedVersionCode = permanentPreferences!!.getInt(
                "lastEnhancedVersionCode", 0
            )
            // A stored 440 marks scopes as already handled; any other value, including the default
            // 0, clears the conversations' last-modified time and runs the check off the main
            // thread.
            if (lastEnhancedVersionCode != 440) {
                PortalsUtil.clearConversationsLastModifiedTime()
                Thread { checkAndEnhanceScopesForUser(iamoAuth2SDK, user) }.start()
            }
        }
    }

    // Kotlin callers read the property, Java callers call getIAMOAuthSDKInstance().
    val iamoAuthSDKInstance: IAMOAuth2SDK?
        @JvmName("getIAMOAuthSDKInstance") get() = iamoAuth2SDK

    private fun initIamSdk(iamoAuth2SDK: IAMOAuth2SDK) {
        // Registers the comma-separated scopes list from the companion under the app name before
        // the instance is published in the field below.
        iamoAuth2SDK.init(scopes, getString(R.string.app_name))
        this.iamoAuth2SDK = iamoAuth2SDK

        // postValue can be called from any thread, and observers get TRUE on the main thread.
        SalesIQCache.getInstance().isIAMOAuthSdkInitialized.postValue(java.lang.Boolean.TRUE)
        // When the SDK reports an ABI failure, only a log entry is written here.
        iamoAuth2SDK.setAbiFailedListener(object : SsoKitAbiErrorListener {
            override fun onAbiFailed() {
                logAbiCheckFailure(iamoAuth2SDK)
            }
        })

        // The AV module and ZohoSalesIQ are started only for a user who is already signed in at
        // startup.
        if (iamoAuth2SDK.isUserSignedIn) {
            initZSIQAV()
            ZohoSalesIQ.init(
                this,
                "YOUR_SALESIQ_APP_KEY",
                "YOUR_SALESIQ_ACCESS_KEY",
                null, SignOutHandler(iamoAuth2SDK)
            )
        }

        FeatureFlags2.fetchRemoteConfig(null)
        // Print FCM Token
        PushNotificationServiceProviderUtil.logFcmTokenIfEnabled()
        IAMConfig.Builder.getBuilder()
            .skipSendingScopes(true)
            .setChromeTabColor(Color.parseColor("#418ee8"))
        // Each supported data centre is paired with its region's signup URL and an empty parameter
        // map: COM with US, then CN, then UAE.
        val supportedDC = ArrayList<ZIAMLoginModel>()
        supportedDC.add(
            ZIAMLoginModel(
                ZIAMDC.COM,
                ServerUrls.buildSignupUrl(Region.US),
                HashMap()
            )
        )
        supportedDC.add(
            ZIAMLoginModel(
                ZIAMDC.CN,
                ServerUrls.buildSignupUrl(Region.CN),
                HashMap()
            )
        )
        supportedDC.add(
            ZIAMLoginModel(
                ZIAMDC.UAE,
                ServerUrls.buildSignupUrl(Region.UAE),
                HashMap()
            )
        )
        iamoAuth2SDK.setSupportedDC(supportedDC, EnvironmentType.LIVE)
        // Runs after the data centres are set, and it returns at once because the enhancement work
        // runs on its own threads.
        checkAndEnhanceScopes(iamoAuth2SDK)
        PortalsUtil.updateUserStatusOnVersionOrTimeChange()
    }

    private fun startEnhanceToken(previousRegisterId: String, iamoAuth2SDK:IAMOAuth2SDK) {
        // Sends the push registration id through SilentVerificationConfigs for the current user;
        // the outcome is handled by TokenEnhanceCallback.
        iamoAuth2SDK.enhanceToken(
            SilentVerificationConfigs(null, previousRegisterId),
            iamoAuth2SDK.currentUser, true, TokenEnhanceCallback()
        )
    }

    private fun createIamoAuth2SDK() = IAMOAuth2SDK.getInstance(this)

    companion object {
        //SalesIQ
        private var preferences: SharedPreferences? = null

        // Comma-separated scope list passed to iamoAuth2SDK.init; @JvmField exposes it to Java as
        // a plain static field.
        @JvmField
        var scopes = "SalesIQ.conversations.ALL,SalesIQ.portals.ALL,SalesIQ.visitors.ALL,SalesIQ.operators.ALL,SalesIQ.departments.ALL,SalesIQ.cannedmessages.ALL,SalesIQ.embeds.ALL,SalesIQ.blockedips.ALL,SalesIQ.apps.ALL,SalesIQ.integrations.READ,SalesIQ.integrations.UPDATE,SalesIQ.tracking.READ,SalesIQ.media.CREATE,SalesIQ.media.READ,SalesIQ.media.UPDATE,SalesIQ.media.Delete,SalesIQ.chatmonitors.ALL,SalesIQ.uploads.CREATE,ZohoFiles.files.CREATE,Salesiq.downloads.READ,ZohoGadgets.translateSync.CREATE,ZohoGadgets.translateSync.READ,LiveDesk.translations.CREATE,LiveDesk.conversations.READ,SalesIQ.articles.READ,SalesIQ.visitorhistoryviews.READ,SalesIQ.preferences.READ,SalesIQ.preferences.UPDATE,SalesIQ.widgets.READ,SalesIQ.widgets.UPDATE,SalesIQ.integrationtools.READ,SalesIQ.integrationtools.UPDATE,SalesIQ.bots.READ,SalesIQ.cannedresponses.READ,SalesIQ.faqs.READ,SalesIQ.translations.READ,LiveDesk.roles.ALL,LiveDesk.visitorchannels.READ,SalesIQ.reports.READ,LiveDesk.tags.ALL"

        // Assigned in the companion init block, which is why it can be a non-null var with no
        // initializer.
        @JvmField
        var applicationScope: CoroutineScope

        private var featureDiscoveryPreferences: SharedPreferences? = null
        private var messageBoardPreference: SharedPreferences? = null
        private var passlockPreferences: SharedPreferences? = null
        private var permanentPreferences: SharedPreferences? = null
        private var articlesAndFaqsPreferences: SharedPreferences? = null
        private var rolesAndPermissionsPreferences: SharedPreferences? = null
        private var versionControlPreferences: SharedPreferences? = null

        private var isAppInForeground = false

        // Static reference to the single Application instance, set at the start of onCreate;
        // getAppContext throws until then.
        private var context: SalesIQApplication? = null

        private var resolver: ContentResolver? = null

        // Runs on class load, before onCreate, so applicationScope and the RxJava error handler exist
        // before any instance does.
        init {
            // Application-wide coroutine scope backed by its own root job
            val job = Job()
            // The scope is never cancelled here, so coroutines launched in it can live as long as
            // the process.
            applicationScope = CoroutineScope(Dispatchers.Default + job)
            // Receives RxJava errors that no subscriber handles, such as those from the
            // subscribe() calls without error consumers.
            RxJavaPlugins.setErrorHandler(AppCallback(23))
        }

        @JvmStatic
        fun getPasslockSharedPreferences(): SharedPreferences? {
            return passlockPreferences
        }

        @JvmStatic
        fun getPermanentSharedPreferences(): SharedPreferences? {
            return permanentPreferences
        }

        @JvmStatic
        fun getFeatureDiscoveryPreferences(): SharedPreferences {
            // The !! getters throw a NullPointerException if called before onCreate; the getters
            // returning a nullable type return null instead.
            return featureDiscoveryPreferences!!
        }

        @JvmStatic
        fun getMessageBoardPreference(): SharedPreferences {
            return messageBoardPreference!!
        }

        @JvmStatic
        fun getPasslockPreferences(): SharedPreferences {
            return passlockPreferences!!
        }

        @JvmStatic
        fun getPermanentPreferences(): SharedPreferences {
            return permanentPreferences!!
        }

        @JvmStatic
        fun getArticlesAndFaqsPreferences(): SharedPreferences {
            return articlesAndFaqsPreferences!!
        }

        @JvmStatic
        fun getRolesAndPermissionsPreferences(): SharedPreferences? {
            return rolesAndPermissionsPreferences
        }

        @JvmStatic
        fun getVersionControlPreferences(): SharedPreferences? {
            return versionControlPreferences
        }

        @JvmStatic
        fun getSharedPref(): SharedPreferences {
            return preferences!!
        }

        @JvmStatic
        fun getAppContext(): SalesIQApplication {
            return context!!
        }

        @JvmStatic
        fun getAppContentResolver(): ContentResolver {
            return resolver!!
        }

        @JvmStatic
        fun updateUserAgent(): Boolean {
            try {
                val versionName = getAppContext()!!.packageManager.getPackageInfo(getAppContext()!!.packageName, 0).versionName
                // The http.agent property becomes "SalesIQ/<versionName>(Android
                // <release>,<model>)", with no space before the parenthesis.
                val userAgent = "SalesIQ/$versionName"
                System.setProperty("http.agent", userAgent + "(Android " + Build.VERSION.RELEASE + "," + Build.MODEL + ")")
                val preferences = getSharedPref()
                val editor = preferences!!.edit()
                // Also resets the THEME_CHANGED flag to false with an asynchronous apply.
                editor.putBoolean("THEME_CHANGED", false)
                editor.apply()
            } catch (e: Exception) {
            }
            // Returns true in every case, since any exception above is swallowed.
            return true
        }

        @JvmStatic
        fun setAppInForeground(appInForeground: Boolean) {
            isAppInForeground = appInForeground
        }

        @JvmStatic
        fun isAppInForeground(): Boolean {
            return isAppInForeground
        }

        @JvmStatic
        fun refreshNavDrawer(flag: Int) {
            // LocalBroadcastManager delivers only to receivers in this process that are registered
            // for the "SALESIQRECEIVER" action; the "module" extra tells them what to refresh.
            LocalBroadcastManager.getInstance(getAppContext()).sendBroadcast(
                Intent("SALESIQRECEIVER").putExtra("module", "REFRESH_NAV_DRAWER")
            )
        }

        @JvmStatic
        fun initZSIQAV() {
            // With no subscribeOn, AvInitAction runs synchronously on the caller's thread, and any
            // error goes to the RxJava error handler.
            Completable.fromAction(AvInitAction(19)).subscribe()
        }

        @JvmStatic
        fun setApplicationTheme() {
            // The theme is read on singleThreadExecutor and applied on the main thread through
            // applyTheme; it needs context, so it must not run before onCreate sets it.
            Single.fromCallable { ThemeManager.appTheme }
                .subscribeOn(Schedulers.from(context!!.singleThreadExecutor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { theme -> applyTheme(theme) }
        }

        @JvmStatic
        fun setApplicationTheme1() {
            // Synchronous version of setApplicationTheme: it reads and applies the theme on the
            // caller's thread.
            getAppContext()!!.setTheme(ThemeManager.appTheme)
        }

        @JvmStatic
        fun logAbiCheckFailure(iamoAuth2SDK: IAMOAuth2SDK) {
            AppLogger3.logWithLevel(
                6, "IAM",
                StringBuilder("ABI check failed. Signing out the user. +| User: ")
                    .append(if (iamoAuth2SDK.currentUser != null) iamoAuth2SDK.currentUser.zuid else "Unknown")
                    .toString()
            )
        }

        @JvmStatic
        fun applyTheme(integer: Int?) {
                // A null theme id makes the !! throw on the main thread.
                getAppContext()!!.setTheme(integer!!)
            }

        @JvmStatic
        fun initIamSdk(
            application: SalesIQApplication,
            iamoAuth2SDK: IAMOAuth2SDK
        ) {
            // The static wrappers below let lambdas and Java callers reach the private instance
            // methods of a given application.
            application.initIamSdk(iamoAuth2SDK)
        }

        @JvmStatic
        fun runScopeEnhancement(
            application: SalesIQApplication,
            iamoAuth2SDK: IAMOAuth2SDK
        ) {
            application.runScopeEnhancement(iamoAuth2SDK)
        }

        @JvmStatic
        fun enhanceTokenIfRegistrationChanged(
            application: SalesIQApplication,
            preferences: SharedPreferences,
            iamoAuth2SDK: IAMOAuth2SDK,
            registerId: String?
        ) {
            return application.
                enhanceTokenIfRegistrationChanged(
                    preferences,
                    iamoAuth2SDK,
                    registerId
                )
        }

        @JvmStatic
        fun checkAndEnhanceScopesForUser(
            application: SalesIQApplication,
            iamoAuth2SDK: IAMOAuth2SDK,
            user: UserData
        ) {
            application.checkAndEnhanceScopesForUser(iamoAuth2SDK, user)
        }

        @JvmStatic
        fun createIamoAuth2SDK(application: SalesIQApplication): IAMOAuth2SDK {
            return application.createIamoAuth2SDK()
        }

        @JvmStatic
        fun applyBarsAppearance(application: SalesIQApplication, activity: Activity?) = application.applySystemBarsAppearance(activity)

        @JvmStatic
        fun isPassLockDue(application: SalesIQApplication) = application.canShowPassLock()
    }
}
