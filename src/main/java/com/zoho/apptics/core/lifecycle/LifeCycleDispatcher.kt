/*
 * Tracks whether the app is in the foreground from activity resumes and pauses, and passes app,
 * activity and fragment lifecycle events to listener lists held on AppticsModule. init can mark an
 * activity as already resumed, then registers application callbacks, and every resume goes through
 * onLaunch. The first resume while not in the foreground starts a session, runs update fetching
 * and sync on the worker dispatcher, and sends app ON_START. A pause sets a flag and waits 500 ms
 * on the main dispatcher; if no resume cleared it, the session is closed. Fragments of
 * AppCompatActivity hosts report resume and pause as start and stop.
 */
package com.zoho.apptics.core.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.DebugView
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.batteryLevel
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.isDebugViewEnabled
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.sync.SyncManager

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The dispatchers are mutable and read at each launch, so reassigning one affects only coroutines
 * launched afterwards.
 */
internal class LifeCycleDispatcher(
    private val context: Context, private val appticsEngagementManager: EngagementManager,
    private val appticsModuleUpdates: AppticsModuleUpdates, private val syncManager: SyncManager,
    private val debugViewImpl: DebugView, var workerDispatcher: CoroutineDispatcher = Dispatchers.IO,
    var mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) {

    /**
     * Held weakly so this object does not keep an activity alive; set on each resume and cleared
     * on each pause.
     */
    var currentActivity: WeakReference<Activity>? = null
    /**
     * Starts true; the delayed check in onActivityPaused reads it to tell an activity switch from
     * a move to the background.
     */
    private var isInPausedState = true
    private var isInForeground = false
    /**
     * Set when onLaunch sends app ON_START and never reset here; the pause handler reads it to
     * send a missing ON_START before the first ON_STOP.
     */
    private var isOnStartDispatched = false

    fun isInForeground(): Boolean {
        return isInForeground
    }

    private fun onLaunch(activity: Activity) {
        currentActivity = WeakReference(activity)
        isInPausedState = false
        // The old value is captured before overwriting, so only a background-to-foreground change
        // starts a session. For example, if activity A pauses and B resumes within 500 ms,
        // isInForeground is still true and only the activity ON_START is sent.
        val isAlreadyInForeground = isInForeground
        isInForeground = true
        if (!isAlreadyInForeground) {
            // A new scope per session start runs the update fetch and then the sync in sequence,
            // off the main thread.
            CoroutineScope(workerDispatcher).launch {
                appticsModuleUpdates.fetchAndDispatchUpdates()
                syncManager.doSync()
            }
            AppticsModule.sessionStartTime = currentTime
            AppticsModule.batteryLevelIn = activity.batteryLevel
            isOnStartDispatched = true
            AppticsModule.isDebugViewEnabled = activity.isDebugViewEnabled
            dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_START)
            debugViewImpl.launchSyncTimer()
        }
        dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_START, activity)
    }

    private fun registerFragmentCallBack(activity: Activity) {
        try {
            // The cast throws for activities that are not AppCompatActivity; the exception is
            // logged, so those activities report no fragment events.
            val fm = (activity as AppCompatActivity).supportFragmentManager
            // Passing true registers recursively, so nested child fragments are reported too.
            fm.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
                    super.onFragmentPaused(fm, fragment)
                    dispatchFragmentLifeCycleEvent(FragmentLifeCycleEvents.ON_STOP, fragment)
                }

                override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                    super.onFragmentResumed(fm, fragment)
                    dispatchFragmentLifeCycleEvent(FragmentLifeCycleEvents.ON_START, fragment)
                }
            }, true)
        } catch (e: Exception) {
            DebugLogger.error("AppticsLifeCycleDispatcher", e)
        }
    }

    internal fun dispatchActivityLifeCycleEvent(
        event: ActivityLifeCycleEvents, activity: Activity
    ) {
        // Listeners are called synchronously, in collection order, on the caller's thread.
        for (listener in AppticsModule.activityLifecycleListeners) {
            listener.onLifeCycleEvent(event, activity)
        }
    }

    internal fun dispatchAppLifeCycleEvent(event: AppLifeCycleEvents) {
        for (listener in AppticsModule.appLifecycleListeners) {
            listener.onLifeCycleEvent(event)
        }
    }

    internal fun dispatchFragmentLifeCycleEvent(
        event: FragmentLifeCycleEvents, fragment: Fragment
    ) {
        for (listener in AppticsModule.fragmentLifeCycleListener) {
            listener.onLifeCycleEvent(event, fragment)
        }
    }

    fun init(activity: Activity? = null) {
        // The callbacks registered below only see later events, so an activity that is already
        // showing must be passed here to count as resumed.
        if (activity != null) onLaunch(activity)
        (context as Application).registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                registerFragmentCallBack(activity)
            }

            // Started and stopped are ignored; foreground state depends only on resume and pause.
            override fun onActivityStarted(activity: Activity) = Unit

            override fun onActivityResumed(activity: Activity) {
                onLaunch(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                //marks that the app may be moving to the background; cleared again in onLaunch()
                isInPausedState = true
                CoroutineScope(mainDispatcher).launch {
                    //delay the visibility change by 500 ms in order to
                    //prevent changing states upon activity transitions
                    delay(500)

                    //still paused after the delay: no activity was resumed, so the app went to the background
                    if (isInPausedState) {
                        // If no app ON_START was ever sent, one is sent now and the app is marked
                        // foreground, so the ON_STOP below still has a matching start.
                        if (!isOnStartDispatched) {
                            dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_START)
                            isInForeground = true
                        }
                        // Clearing the flag first limits this to one ON_STOP per foreground
                        // period; a later timeout finds it false and does nothing.
                        if (isInForeground()) {
                            isInForeground = false
                            dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_STOP)
                            debugViewImpl.cancelTimer()
                            appticsEngagementManager.processInMemEngagements()
                            AppticsModule.scheduleWork()
                            AppticsModule.sessionStartTime = 0
                        }
                    }
                }
                // The activity ON_STOP is sent at once, not after the delay.
                dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_STOP, activity)
                currentActivity = null
            }

            override fun onActivityStopped(activity: Activity) = Unit

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }
}
