/*
 * Tracks the app's activities through Android lifecycle callbacks, keeping weak references to each
 * created activity plus a second list for chat base activities, and keeping ApplicationManager's
 * current activity, recorded hash codes and per-activity states up to date. A counter raised in
 * onActivityStarted and lowered in onActivityStopped marks the move to foreground when it goes
 * from 0 to 1 and to background when it returns to 0. Only the 0 to 1 step calls the application
 * manager's foreground hook, and only the return to 0 runs the background work. Destruction
 * removes the activity's newest entries from both reference lists, its hash code and state, and
 * its chat registry entry, and ends the outgoing call UI when a call activity goes away.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity
import com.zoho.livechat.android.utils.LiveChatUtil

import java.lang.ref.WeakReference
import java.util.Hashtable

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * One shared instance; the counter and lists live on the instance, so a second registered
         * instance would count separately.
         */
        @JvmField
        val sharedInstance: ActivityLifecycleTracker = ActivityLifecycleTracker()

        @JvmField
        var isActive: Boolean = true

        /**
         * True while at least one activity is between onStart and onStop, as tracked by
         * activityCount.
         */
        @JvmField
        var isInForeground = false
    }

    /**
     * Weak references let finished activities be garbage collected; a reference whose activity is
     * already gone returns null and never matches in onActivityDestroyed.
     */
    @JvmField
    val activityRefs = ArrayList<WeakReference<Activity>>()

    @JvmField
    val chatActivityRefs = ArrayList<WeakReference<Activity>>()

    /**
     * Switching from A to B starts B before A stops, so the count goes 1, 2, 1 and the app never
     * looks backgrounded.
     */
    @JvmField
    var activityCount = 0

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        val ref = WeakReference(activity)
        activityRefs.add(ref)
        LiveChatUtil.log("App onActivityCreated")
        // The created activity becomes current until its onActivityPaused sets this to null.
        ApplicationManager.currentActivity = activity
        if (activity is SalesIQBaseActivity) {
            val chatRef = WeakReference(activity)
            chatActivityRefs.add(chatRef)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Drop the most recent reference held for this activity
        val refIndex = activityRefs.indexOfLast { activity == it.get() }
        if (refIndex > -1) {
            activityRefs.removeAt(refIndex)
        }
        LiveChatUtil.log("App onActivityDestroyed " + activity.javaClass.canonicalName)
        val hashCodes = ApplicationManager.activityHashCodes
        // Matching from the end means that, with repeated hash codes, only the newest entry and
        // its state are removed.
        val hashIndex = hashCodes.indexOfLast { it == activity.hashCode() }
        if (hashIndex > -1) {
            val hashCode = hashCodes[hashIndex]
            hashCodes.removeAt(hashIndex)
            if (hashCode != null) {
                ApplicationManager.activityStates.remove(hashCode)
            }
        }
        try {
            LauncherController.release(activity)
            val hashtable = ApplicationManager.activityRegistry[ModuleType.CHAT] as Hashtable<String?, Any?>?
            if (hashtable != null) {
                val current = ApplicationManager.currentActivity
                // The class entry is removed only if nothing is current or the current activity's
                // class is itself registered; with an unregistered current activity the entry
                // stays.
                if (current == null || hashtable.containsKey(current.javaClass.canonicalName)) {
                    hashtable.remove(activity.javaClass.canonicalName)
                }
            }
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
        // Ending a call activity while the outgoing UI is shown reports that UI as cleared and
        // resets both visibility flags.
        if (AppFlags.shared.isOutgoingUiVisible && AbstractObservableUtils.isCallActivity(activity)) {
            AppConfig2.sendMediaAction(MediaAction.AudioOutgoingUICleared, null, 6)
            val flags = AppFlags.shared
            flags.isUiVisible = false
            flags.isOutgoingUiVisible = false
        }
        val chatIndex = chatActivityRefs.indexOfLast { activity == it.get() }
        if (chatIndex > -1) {
            chatActivityRefs.removeAt(chatIndex)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        ApplicationManager.currentActivity = null
        try {
            // If detaching the layout listener throws, the launcher flag is left as it was and the
            // error is only logged.
            activity.window.decorView.rootView.viewTreeObserver.removeOnGlobalLayoutListener(ApplicationManager.globalLayoutListener)
            LauncherController.isLauncherDismissed = false
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
        // wentToBackground is only set to true here, never cleared by this class.
        if (!ApplicationManager.hasVisibleActivity()) {
            ApplicationManager.wentToBackground = true
        }
        try {
            // With chat disabled the state is updated; otherwise the chat state tied to this
            // activity is cleared.
            if (!ChatConfig2.isChatEnabled) {
                ApplicationManager.updateState(true)
            } else {
                ApplicationManager.clearChatState(activity)
            }
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
        if (AbstractObservableUtils.isCallActivity(activity)) {
            AppConfig2.sendMediaAction(MediaAction.AudioUICleared, null, 6)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        ApplicationManager.onResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        ApplicationManager.notifyForeground(activity)
        // Only the first started activity, count 0 to 1, triggers the foreground call; later
        // starts only increment.
        activityCount++
        if (activityCount == 1) {
            isInForeground = true
            val applicationManager = ZohoLiveChat.getApplicationManager()
            applicationManager?.callOnForeground(null, null)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        LiveChatUtil.log("App onActivityStopped")
        val hashCode = activity.hashCode()
        val hashCodes = ApplicationManager.activityHashCodes
        // At least two hash codes are needed; with one recorded, no activity is marked Stopped.
        if (hashCodes.size > 1) {
            val states = ApplicationManager.activityStates
            // Mark as stopped when it is one of the two most recent activities
            if (hashCodes[hashCodes.size - 1] == hashCode || hashCodes[hashCodes.size - 2] == hashCode) {
                states[activity.hashCode()] = "Stopped"
            }
        }
        activityCount--
        if (activityCount == 0) {
            isInForeground = false
            val applicationManager = ZohoLiveChat.getApplicationManager()
            if (applicationManager != null) {
                LiveChatUtil.log("App onMoveToBackground")
                try {
                    if (!ChatConfig2.isChatEnabled) {
                        ApplicationManager.updateState(true)
                    }
                    SessionFlags.isForeground = false
                    BackgroundTasks.onMoveToBackground()
                    // The background task runs on the executor, not on the calling thread.
                    LiveChatUtil.submitTaskToExecutorServiceSafely(ManagerTask(applicationManager, 5))
                } catch (e: Exception) {
                    LiveChatUtil.log(e)
                }
            }
        }
    }

}
