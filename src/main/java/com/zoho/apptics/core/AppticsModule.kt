/*
 * AppticsModule is the base class for feature modules that share one set of process-wide Apptics
 * state. Its companion object holds that state: an init-once flag, the session start time,
 * deduplicated lifecycle listener lists, theme and locale settings, and tracking settings
 * persisted in AppticsCoreGraph.corePreference. It also exposes device and network values, each
 * read again from AppticsCoreGraph.appContext on every access. A module calls initModule, which
 * runs the core setup only on the first call made by any module and then always runs the module's
 * own onInit. Two modules are equal when their Modules value is equal, so modulesRegistry holds at
 * most one module per value.
 */
package com.zoho.apptics.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.LiveData
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.core.device.DeviceType
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ANRManager
import com.zoho.apptics.core.exceptions.AppticsCrashCallback
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.feedback.IZAFeedbackManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.AppLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.pns.ZANotificationIdReceiver
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import kotlinx.coroutines.sync.Mutex
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import kotlinx.coroutines.flow.SharedFlow
import androidx.work.WorkManager

/**
 * Subclasses supply their Modules value and may return null for any lifecycle listener they do not
 * need.
 */
abstract class AppticsModule {

    abstract fun getModuleName(): Modules
    abstract val moduleActivityLifeCycle: ActivityLifeCycleListener?
    abstract val moduleAppLifeCycle: AppLifeCycleListener?
    abstract val moduleFragmentLifeCycle: FragmentLifeCycleListener?

    companion object {
        // For example, a session started at 10_000 ms is not yet valid at 11_500 ms (1_500 <
        // 2_000) and becomes valid at 12_000 ms.
        private const val VALID_SESSION_TIME_IN_MILLIS = 2000L

        private var isValidSession = false
        // This flag lives in the companion, so it is shared by every module; initModule's
        // getAndSet makes the core setup run once.
        private val isInitialized = AtomicBoolean(false)
        // Written only through setQuartzStatus, so a call on any module instance changes the value
        // for all of them.
        var isQuartzEnabled = false
            private set
        private val initMutex: Mutex = Mutex()

        // The isInitialized() call resolves to AppticsCoreGraph's function, not the AtomicBoolean
        // field of the same name; once the graph reports initialized, later contexts are ignored.
        fun setContext(context: Context) {
            with(AppticsCoreGraph) {
                if (!isInitialized()) {
                    appContext = context
                }
            }
        }

        // Duplicates are detected through the listener's equals, so adding the same listener twice
        // keeps one entry.
        internal fun addAppLifecyleListener(listener: AppLifeCycleListener) {
            if (!appLifecycleListeners.contains(listener)) {
                appLifecycleListeners.add(listener)
            }
        }

        internal fun addActivityLifecycleListener(listener: ActivityLifeCycleListener) {
            if (!activityLifecycleListeners.contains(listener)) {
                activityLifecycleListeners.add(listener)
            }
        }

        internal fun addFragmentLifeCycleListener(listener: FragmentLifeCycleListener) {
            if (!fragmentLifeCycleListener.contains(listener)) {
                fragmentLifeCycleListener.add(listener)
            }
        }

        private val lock = Any()

        var localDataEncryption = false

        var statusBarAppearance = false
            internal set

        // A start time of 0 means no session has been recorded, so the result is false rather than
        // a huge elapsed time.
        fun isValidSession(): Boolean {
            if (sessionStartTime == 0L) {
                return false
            }
            val sessionTime = System.currentTimeMillis() - (sessionStartTime)
            return sessionTime >= VALID_SESSION_TIME_IN_MILLIS
        }

        // A set of modules, so uniqueness depends on the equals and hashCode overrides below,
        // which compare only getModuleName().
        internal val modulesRegistry = mutableSetOf<AppticsModule>()
        var locale: Locale? = null
            internal set
        var themeRes: Int = 0
            internal set
        var popupThemeRes = 0
            internal set
        var isDebugViewEnabled = false
            internal set

        // Each call enqueues under the same unique name with REPLACE, so a pending sync is
        // replaced and its 5-minute initial delay starts over.
        internal fun scheduleWork() {
            try {
                // Stats sync needs network and a battery that is not low.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build()

                val timeUnit = TimeUnit.MINUTES
                // The first sync runs no sooner than 5 minutes after enqueueing, with exponential
                // backoff starting at 60 minutes.
                val statsSyncWorkRequest = OneTimeWorkRequest.Builder(StatsSyncWorker::class.java)
                    .setConstraints(constraints)
                    .setInitialDelay(5L, timeUnit)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 60L, timeUnit)
                    .addTag("AppticsStatsSync")
                    .build()

                // Only IllegalStateException is caught and logged, for example when
                // WorkManager.getInstance is called before WorkManager is initialized.
                WorkManager.getInstance(AppticsCoreGraph.appContext)
                    .enqueueUniqueWork(
                        "AppticsStatsSync",
                        ExistingWorkPolicy.REPLACE,
                        statsSyncWorkRequest
                    )

            } catch (e: IllegalStateException) {
                DebugLogger.error("AppticsModule", e)
            }
        }

        // Returns null when no registered module has that name. Otherwise it returns the enum's
        // moduleId, for example 2 for a registered REMOTE_CONFIG and -1 for a registered
        // ANALYTICS.
        fun getModuleId(module: Modules): Int? {
            return modulesRegistry.find { it.getModuleName() == module }?.getModuleName()
                ?.moduleId
        }

        // Epoch milliseconds used by isValidSession; 0 means no session.
        var sessionStartTime: Long = 0
            internal set

        var dynamicTheming: Boolean = false
            internal set

        // Stored in corePreference on every write and read back on every access, defaulting to
        // false.
        var isCurrentVersionArchived
            get() = AppticsCoreGraph.corePreference.getBoolean("is_version_archived", false)
            set(value) {
                AppticsCoreGraph.corePreference.edit().putBoolean("is_version_archived", value).apply()
            }

        var singleAppRecordingState: Boolean = true
            internal set

        // These lists are shared by all modules and filled only through the add methods above,
        // which skip duplicates.
        internal val activityLifecycleListeners = arrayListOf<ActivityLifeCycleListener>()

        internal val appLifecycleListeners = arrayListOf<AppLifeCycleListener>()

        internal val fragmentLifeCycleListener = arrayListOf<FragmentLifeCycleListener>()


        // Stays -1 until initModule copies the value from the context, and the same holds for
        // anonymityType.
        var defaultTrackingStatus = -1
            private set

        var anonymityType = -1
            private set

        // Assigning null is ignored, so once a time zone is stored it can be overwritten but not
        // cleared through this setter.
        var timeZoneString
            get() = AppticsCoreGraph.corePreference.getString(
                "timezone_pref", null
            )
            set(value) {
                if (value != null) {
                    AppticsCoreGraph.corePreference.edit().putString("timezone_pref", value).apply()
                }
            }

        // Like the getters below, this keeps no cache, so each read reflects the current device
        // state.
        val isConnected: Boolean
            get() = AppticsCoreGraph.appContext.isConnected
        val networkStatus: Int
            get() {
                return AppticsCoreGraph.appContext.networkStatus
            }
        val showLogState: Boolean
            get() = showLog
        val appVersionName: String
            get() {
                return AppticsCoreGraph.appContext.appVersionName
            }
        val edgeStatus: String
            get() {
                return AppticsCoreGraph.appContext.edgeStatus
            }
        // The type is inferred from totalROM.
        val ROM
            get() = totalROM
        val serviceProvider: String
            get() = AppticsCoreGraph.appContext.serviceProvider
        val countryName: String
            get() = AppticsCoreGraph.appContext.countryName
        val deviceType: DeviceType
            get() = AppticsCoreGraph.appContext.deviceType
        val batteryLevel: Int
            get() = AppticsCoreGraph.appContext.batteryLevel

        var batteryLevelIn: Int = 0
            internal set

        val orientation: DeviceOrientations
            get() = AppticsCoreGraph.appContext.orientation
        val totalRAM: String
            get() = AppticsCoreGraph.appContext.totalRAM
        val currentOsVersion: String
            get() = osVersion

        // Defaults to true when no value has been stored, as does errorTrackingStatus.
        var engagementTrackingStatus
            get() = AppticsCoreGraph.corePreference.getBoolean(
                "engagement_tracking_status", true
            )
            set(value) {
                AppticsCoreGraph.corePreference.edit().putBoolean("engagement_tracking_status", value).apply()
            }

        var errorTrackingStatus
            get() = AppticsCoreGraph.corePreference.getBoolean(
                "error_tracking_status", true
            )
            set(value) {
                AppticsCoreGraph.corePreference.edit().putBoolean("error_tracking_status", value).apply()
            }

    }

    /**
     * Filled on the first read of preference and kept for this instance.
     */
    private var modulePreferences: SharedPreferences? = null

    /**
     * Each manager is resolved from AppticsCoreGraph on first access and kept by this module
     * instance afterwards.
     */
    val engagementManager: EngagementManager by lazy {
        AppticsCoreGraph.appticsEngagementManager
    }

    val anrManager: ANRManager by lazy {
        AppticsCoreGraph.appticsANRManager
    }

    val exceptionManager: ExceptionManager by lazy {
        AppticsCoreGraph.appticsExceptionManager
    }

    val feedbackManager: IZAFeedbackManager by lazy {
        AppticsCoreGraph.appticsFeedbackManager
    }

    val notificationIdReceiver: ZANotificationIdReceiver by lazy {
        AppticsCoreGraph.appticsPushManager
    }

    val remoteLogsManager: RemoteLogsManager by lazy {
        AppticsCoreGraph.remoteLogsManager
    }

    /**
     * Read from the graph on every access rather than stored, so it follows whatever setContext
     * last stored.
     */
    val context: Context
        get() = AppticsCoreGraph.appContext

    val screenRecordingEventBus: ScreenRecordingEventBus
        get() = AppticsCoreGraph.screenRecordingEventBus

    val isAppInForeground: Boolean
        get() = AppticsCoreGraph.appticsLifeCycleDispatcher.isInForeground()

    val appUpdateModuleConfiguration: LiveData<JSONObject?>
        get() = AppticsCoreGraph.appticsModuleUpdates.appUpdatesResponse

    val RCModuleConfiguration: LiveData<JSONObject?>
        get() = AppticsCoreGraph.appticsModuleUpdates.remoteConfigResponse

    val ratingsModuleConfiguration: SharedFlow<JSONObject?>
        get() = AppticsCoreGraph.appticsModuleUpdates.rateUsResponse

    /**
     * Suspends while the graph fetches the updates for the given module, and returns its
     * JSONObject or null.
     */
    suspend fun getColdUpdatesForModule(module: Modules): JSONObject? {
        return AppticsCoreGraph.appticsModuleUpdates.fetchUpdatesForModule(module)
    }

    val crossPromoModuleConfiguration: LiveData<JSONObject?>
        get() = AppticsCoreGraph.appticsModuleUpdates.crossPromoResponse

    /**
     * Although this is an instance method, it writes the shared companion flag.
     */
    fun setQuartzStatus(status: Boolean) {
        isQuartzEnabled = status
    }

    abstract fun onInit()

    fun addCrashObserver(callBack: AppticsCrashCallback) {
        AppticsCoreGraph.appticsUncaughtExceptionHandler.addCrashListener(callBack)
    }

    fun removeCrashObserver(callBack: AppticsCrashCallback) {
        AppticsCoreGraph.appticsUncaughtExceptionHandler.removeCrashListener(callBack)
    }

    fun scheduleBgSyncJob() {
        scheduleWork()
    }

    internal fun initModule(currentActivity: Activity? = null) {
        // Only the first caller across all modules sees false; every later or concurrent caller
        // skips the whole core setup.
        if(!isInitialized.getAndSet(true)) {
            with(AppticsCoreGraph) {
                appticsDeviceManager.init()
                appticsUserManager.init()
                appticsUncaughtExceptionHandler.addCrashListener(crashListener)

                // currentActivity may be null, since it is optional.
                appticsLifeCycleDispatcher.init(currentActivity)

                // These must be set before the tracking-state block below, which reads both
                // values.
                defaultTrackingStatus = context.defaultTrackingState
                anonymityType = context.anonymityType

                appticsDeviceTrackingState.apply {
                    // Only set a tracking state when none has been stored yet.
                    if (currentTrackingState == -2) {
                        // With nothing stored (-2), default status 1 and anonymity type 0 give 1;
                        // status 1 with any other anonymity type gives 4; any other status gives
                        // -1.
                        currentTrackingState = if (defaultTrackingStatus == 1) {
                            if (anonymityType == 0) {
                                1
                            } else {
                                4
                            }
                        } else {
                            -1
                        }
                    }
                }
            }
        }
        // Runs on every call, even when the core setup was skipped, so each module still gets its
        // own initialization.
        onInit()
    }

    /**
     * Only the module name is compared, so two instances of different classes with the same
     * Modules value are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null || (other !is AppticsModule))
            false
        else
            other.getModuleName() == getModuleName()
    }

    /**
     * Uses the same name as equals, keeping the pair consistent for modulesRegistry.
     */
    override fun hashCode(): Int {
        return getModuleName().hashCode()
    }

    /**
     * Null when the lifecycle dispatcher holds no current activity or its get() returns null.
     */
    val currentActivity: Activity?
        get() = AppticsCoreGraph.appticsLifeCycleDispatcher.currentActivity?.get()

    /**
     * On first access this opens the preferences file named by this module's prefFileName, and
     * later accesses return the cached object.
     */
    val preference: SharedPreferences
        get() {
            if (modulePreferences == null)
                modulePreferences = context.getSharedPref(getModuleName().prefFileName)
            return modulePreferences!!
        }

    /**
     * Entries without a server id use -1 and an empty key, for example ANALYTICS; IN_APP_RATING
     * has id 1, key "rateus" and preferences file "inAppRatingsSettings".
     */
    enum class Modules(val moduleId: Int, val key: String, val prefFileName: String) {
        ANALYTICS(-1, "", "analytics_settings"),
        CRASH_TRACKER(-1, "", "apptics_crash_settings"),
        IN_APP_FEEDBACK(-1, "", "feedback_settings"),
        QUARTZ(-1, "", ""),
        IN_APP_UPDATE(
            3,
            "appupdate",
            "appticsAppUpdateFileName"
        ),
        IN_APP_RATING(
            1,
            "rateus",
            "inAppRatingsSettings"
        ),
        REMOTE_CONFIG(
            2,
            "remoteconfig",
            "rc_settings"
        ),
        CROSS_PROMOTION(
            7,
            "crosspromo",
            ""
        ),
        LOGGER(-1, "", ""),
        PUSH_NOTIFICATION(-1, "", "");
    }
}
