/*
 * Internal service locator that builds each core manager on its first read and wires the managers
 * together through constructor arguments. appContext must be set before reading any property whose
 * initializer uses it, directly or through another lazy property, which is most of them. Kotlin's
 * default lazy is synchronized, so each object is built at most once even when threads race on the
 * first read. Reading a later member pulls in its whole chain; e.g. syncManager builds the
 * tracking state and the exception, engagement, remote-log, module-update and push managers, with
 * all their dependencies.
 */
package com.zoho.apptics.core.di

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.CrashListener
import com.zoho.apptics.core.DebugView
import com.zoho.apptics.core.DebugViewImpl
import com.zoho.apptics.core.ResetApptics
import com.zoho.apptics.core.ResetAppticsImpl
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceManagerImpl
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.engage.AppticsEngagementManagerImpl
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ANRManager
import com.zoho.apptics.core.exceptions.ANRManagerImpl
import com.zoho.apptics.core.exceptions.AppticsUncaughtExceptionHandler
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.exceptions.ExceptionManagerImpl
import com.zoho.apptics.core.featureFlags.FeatureFlags
import com.zoho.apptics.core.featureFlags.FeatureFlagsImpl
import com.zoho.apptics.core.feedback.FeedbackManagerImpl
import com.zoho.apptics.core.feedback.IZAFeedbackManager
import com.zoho.apptics.core.getSharedPref
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.jwt.AppticsJwtManagerImpl
import com.zoho.apptics.core.jwt.FreshTokenGenerator
import com.zoho.apptics.core.jwt.TokenRefresher
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher
import com.zoho.apptics.core.migration.AppticsMigration
import com.zoho.apptics.core.migration.AppticsMigrationImpl
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdatesImpl
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsAuthProtocolImpl
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsNetworkImpl
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.core.remotelogging.RemoteLogsManagerImpl
import com.zoho.apptics.core.sync.SyncManager
import com.zoho.apptics.core.sync.SyncManagerImpl
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.user.AppticsUserManagerImpl
import com.zoho.apptics.pns.NotificationServiceManager
import com.zoho.apptics.pns.ZANotificationIdReceiver

/**
 * Builds the library's managers once, each on first use, from the application context.
 */
internal object AppticsCoreGraph {

    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException, which
     * isInitialized below lets callers avoid.
     */
    lateinit var appContext: Context

    fun isInitialized(): Boolean = this::appContext.isInitialized

    /**
     * One preference file, "apptics_core_settings", shared by the tracking state, the reset
     * helper, both token helpers, and the device, module-update, engagement, remote-log, push and
     * sync managers; Apptics.setResetOnDCSwitch reads its "base_dc" entry.
     */
    val corePreference: SharedPreferences by lazy { appContext.getSharedPref("apptics_core_settings") }

    /**
     * Holds only the wrapper; the Room database itself opens on the first getInstance call.
     */
    val appticsDB: AppticsDBWrapper by lazy { AppticsDBWrapper(appContext) }

    val appticsNetwork: AppticsNetwork by lazy { AppticsNetworkImpl(appContext) }

    val featureFlags: FeatureFlags by lazy { FeatureFlagsImpl() }

    /**
     * Reads and writes consent in corePreference. The same object is passed to the device,
     * engagement, exception, ANR, remote-log, feedback, push and sync managers.
     */
    val appticsDeviceTrackingState: AppticsDeviceTrackingState by lazy { AppticsDeviceTrackingState(corePreference) }

    val appticsMigration: AppticsMigration by lazy { AppticsMigrationImpl(appContext) }

    val resetApptics: ResetApptics by lazy { ResetAppticsImpl(appContext, appticsDB, corePreference) }

    /**
     * The fresh-token and refresher helpers share network, feature flags and preferences; only the
     * refresher also gets the database and resetApptics.
     */
    val appticsJwtManager: AppticsJwtManager by lazy {
        AppticsJwtManagerImpl(
            appticsDB,
            FreshTokenGenerator(appContext, featureFlags, appticsNetwork, corePreference),
            TokenRefresher(appContext, appticsDB, featureFlags, appticsNetwork, corePreference, resetApptics)
        )
    }

    /**
     * The first read also builds the token manager, tracking state and migration helper that this
     * manager takes.
     */
    val appticsDeviceManager: AppticsDeviceManager by lazy {
        AppticsDeviceManagerImpl(appContext, appticsNetwork, appticsDB, appticsJwtManager, appticsDeviceTrackingState, appticsMigration, corePreference)
    }

    val appticsUserManager: AppticsUserManager by lazy {
        AppticsUserManagerImpl(appContext, appticsNetwork, appticsDB, appticsJwtManager, appticsDeviceManager)
    }

    /**
     * Combines the network, token, device and user managers with resetApptics;
     * syncDeviceTrackingState sends its request through makeNetworkRequestWithAuth here.
     */
    val appticsAuthProtocol: AppticsAuthProtocol by lazy {
        AppticsAuthProtocolImpl(appticsNetwork, appticsJwtManager, appticsDeviceManager, appticsUserManager, resetApptics)
    }

    /**
     * One bus instance, passed here only to the module-update manager.
     */
    val screenRecordingEventBus: ScreenRecordingEventBus by lazy { ScreenRecordingEventBus() }

    val appticsModuleUpdates: AppticsModuleUpdates by lazy {
        AppticsModuleUpdatesImpl(appContext, corePreference, appticsDeviceManager, appticsAuthProtocol, appticsUserManager, screenRecordingEventBus)
    }

    /**
     * Apptics.flush calls processInMemEngagements on this instance before syncing.
     */
    val appticsEngagementManager: EngagementManager by lazy {
        AppticsEngagementManagerImpl(appContext, appticsDB, appticsAuthProtocol, appticsDeviceManager, appticsUserManager, appticsDeviceTrackingState, corePreference)
    }

    val appticsExceptionManager: ExceptionManager by lazy {
        ExceptionManagerImpl(appContext, appticsDB, appticsAuthProtocol, appticsDeviceManager, appticsUserManager, appticsDeviceTrackingState)
    }

    val appticsANRManager: ANRManager by lazy {
        ANRManagerImpl(appContext, appticsDB, appticsAuthProtocol, appticsDeviceManager, appticsUserManager, appticsDeviceTrackingState)
    }

    val remoteLogsManager: RemoteLogsManager by lazy {
        RemoteLogsManagerImpl(appContext, corePreference, appticsDeviceManager, appticsUserManager, appticsDeviceTrackingState, appticsAuthProtocol)
    }

    val appticsFeedbackManager: IZAFeedbackManager by lazy {
        FeedbackManagerImpl(appContext, appticsDB, appticsDeviceManager, appticsDeviceTrackingState, appticsUserManager, appticsAuthProtocol)
    }

    val appticsPushManager: ZANotificationIdReceiver by lazy {
        NotificationServiceManager(appContext, corePreference, appticsDB, appticsDeviceManager, appticsDeviceTrackingState, appticsAuthProtocol)
    }

    /**
     * Takes the exception, engagement, remote-log, module-update and push managers plus
     * preferences and consent state; Apptics.flush calls its doSync.
     */
    val syncManager: SyncManager by lazy {
        SyncManagerImpl(corePreference, appticsDeviceTrackingState, appticsExceptionManager, appticsEngagementManager, remoteLogsManager, appticsModuleUpdates, appticsPushManager)
    }

    /**
     * One instance shared by the lifecycle dispatcher and the crash listener.
     */
    val debugView: DebugView by lazy { DebugViewImpl() }

    val appticsLifeCycleDispatcher: LifeCycleDispatcher by lazy {
        LifeCycleDispatcher(appContext, appticsEngagementManager, appticsModuleUpdates, syncManager, debugView)
    }

    /**
     * The current default handler is read when this property is first accessed, not when the
     * object loads, so it wraps whatever handler is installed at that moment.
     */
    val appticsUncaughtExceptionHandler: AppticsUncaughtExceptionHandler by lazy {
        AppticsUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler())
    }

    /**
     * Reading it builds the lifecycle dispatcher too, and through it the sync manager chain.
     */
    val crashListener: CrashListener by lazy {
        CrashListener(appticsEngagementManager, appticsLifeCycleDispatcher, debugView)
    }
}
