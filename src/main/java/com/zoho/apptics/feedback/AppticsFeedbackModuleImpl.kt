package com.zoho.apptics.feedback

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.feedback.IZAFeedbackManager
import com.zoho.apptics.core.lifecycle.ActivityLifeCycleListener
import com.zoho.apptics.core.lifecycle.FragmentLifeCycleListener
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import com.zoho.apptics.feedback.di.AppticsFeedbackGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Implementation of the Feedback SDK module.
 * Manages the coordination between the main Apptics SDK and the Feedback SDK.
 *
 */
@Suppress("DEPRECATION")
internal object AppticsFeedbackModuleImpl : AppticsModule(), IZAFeedbackModule {
    /**
     * Returns the currently active activity instance.
     *
     * @return The current activity or null if no activity is active
     */
    override fun getCurrentActivityInstance(): Activity? {
        return currentActivity
    }

    /**
     * Returns the device metadata for feedback context.
     *
     * @return An IZADeviceMetaInfo object containing the current device state
     */
    override fun getDeviceMetaInfo(): IZADeviceMetaInfo {
        // Every value is read at each call; nothing is cached here.
        return IZADeviceMetaInfo(
            orientation,
            networkStatus,
            batteryLevel,
            edgeStatus,
            totalRAM,
            sessionStartTime
        )
    }

    /**
     * Returns the application context.
     *
     * @return The application context
     */
    override fun getFeedbackContext(): Context {
        return context
    }

    /**
     * Returns the feedback manager instance.
     *
     * @return The feedback manager of this module
     */
    override fun getFeedbackManagerInstance(): IZAFeedbackManager {
        return feedbackManager
    }

    /**
     * Returns the shared preferences instance for feedback settings.
     *
     * @return The shared preferences of this module
     */
    override fun getFeedbackPreference(): SharedPreferences {
        return preference
    }

    /**
     * Returns the screen recording event bus for feedback context.
     *
     * @return The screen recording event bus of this module
     */
    override fun getFeedbackScreenRecordEventBus(): ScreenRecordingEventBus {
        return screenRecordingEventBus
    }

    /**
     * Returns the activity lifecycle listener for feedback functionality.
     *
     * @return The feedback lifecycle listener if shake to feedback is present, null otherwise
     */
    override val moduleActivityLifeCycle: ActivityLifeCycleListener? get() {
        // The activity lifecycle listener is offered only when shake to feedback is present;
        // otherwise null is returned.
        return if (AppticsFeedback.isPresentShakeToFeedback) {
            AppticsFeedbackGraph.feedbackLifeCycle
        } else null
    }

    /**
     * Application lifecycle is not used by the Feedback SDK.
     *
     * @return null
     */
    override val moduleAppLifeCycle: Nothing? get() {
        // The Nothing? return type admits only null.
        return null
    }

    /**
     * Fragment lifecycle is not used by the Feedback SDK.
     *
     * @return null
     */
    override val moduleFragmentLifeCycle: FragmentLifeCycleListener? get() {
        return null
    }

    /**
     * Returns the module identifier for the Feedback SDK.
     *
     * @return The IN_APP_FEEDBACK module type
     */
    override fun getModuleName(): Modules {
        return Modules.IN_APP_FEEDBACK
    }

    /**
     * Returns the shake feedback manager.
     *
     * @return The shake feedback manager from AppticsFeedbackGraph
     */
    override fun getShakeFeedbackManager(): IZAShakeFeedbackManager {
        return AppticsFeedbackGraph.shakeFeedbackManager
    }

    /**
     * Initializes the Feedback Module.
     * Subscribes to screen recording events to restore feedback state after recording completes.
     */
    override fun onInit() {
        // subscribes to the screen recording completed event
        CoroutineScope(Dispatchers.IO).launch {
            // Only RecordingCompleted events are handled, and collectLatest cancels the handling
            // of an earlier event when a newer one arrives. The scope is created here and held by
            // nothing else, so this object never cancels the collection.
            screenRecordingEventBus.eventBus.filterIsInstance<ScreenRecordingEventBus.ZAQEvents.RecordingCompleted>().collectLatest {
                // A completion without a result, or with no current activity, is skipped and not
                // retried.
                val recordingResult = it.getRecordingResult() ?: return@collectLatest
                // This runs on a Dispatchers.IO thread, not the main thread.
                AppticsFeedback.restoreFeedbackState(getCurrentActivityInstance() ?: return@collectLatest, recordingResult)
            }
        }
    }
}
