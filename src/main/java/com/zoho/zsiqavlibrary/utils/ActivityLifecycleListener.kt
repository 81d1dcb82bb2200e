/*
 * Shows and hides an in-app ZSIQFloatingWindow over the app's activities by following Android
 * activity lifecycle callbacks. Each callback is mapped to an ActivityLifeCycle stage and filtered
 * by checkAndHandlePip. pipHandler then creates, shows, hides or drops one window per activity in
 * the shared activityHashMap. Pauses are handled 100 ms late on the main thread, and the last
 * paused activity is kept so showPip can show its window again.
 */
package com.zoho.zsiqavlibrary.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.zoho.zsiqavlibrary.common.scope
import com.zoho.zsiqavlibrary.ktx.canDrawOverlays
import com.zoho.zsiqavlibrary.ktx.isSdkVersionAboveM
import com.zoho.zsiqavlibrary.ui.CallActivity
import com.zoho.zsiqavlibrary.ui.component.pip.ZSIQFloatingWindow
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.isCallActivity

private const val TAG = "ZSIQAVApplication"

internal class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks,
    PipInterface {

    /**
     * Registers this listener with CallActivity as its showPip callback as soon as it is
     * constructed.
     */
    init {
        CallActivity.showPip = this
    }

    companion object{
        /**
         * One floating window per activity; weak keys let an entry go once its activity is
         * collected, besides the explicit removal on destroy.
         */
        val activityHashMap = WeakHashMap<Activity, ZSIQFloatingWindow>()
        /**
         * Last paused activity, read by showPip.
         */
        var activity: WeakReference<Activity>? = null
    }

    /**
     * Creation is treated as a start, which pipHandler ignores.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        checkAndHandlePip(activity, ActivityLifeCycle.STARTED)
    }

    override fun onActivityStarted(activity: Activity) {
        checkAndHandlePip(activity, ActivityLifeCycle.STARTED)
    }

    override fun onActivityResumed(activity: Activity) {
        checkAndHandlePip(activity, ActivityLifeCycle.RESUMED)
    }

    override fun onActivityPaused(activity: Activity) {
        ActivityLifecycleListener.activity = WeakReference(activity)

        // The hide runs 100 ms after the pause and back on the main thread, since the window is a
        // UI object; the coroutine holds the activity strongly until then.
        scope.launch {
            delay(100)
            withContext(Dispatchers.Main) {
                checkAndHandlePip(activity, ActivityLifeCycle.STOPPED)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        checkAndHandlePip(activity, ActivityLifeCycle.DESTROYED)
    }

    private fun checkAndCreateFloatingWindow(activity: Activity){
        if(activityHashMap[activity] == null){
            activityHashMap[activity] = ZSIQFloatingWindow(activity)
        }
    }

    /**
     * Handles the activity recorded at the last pause as a resume, so its window is shown again;
     * the argument is not read, and nothing happens if no activity was recorded or it was
     * collected.
     */
    override fun showPip(activity: Activity) {
        ActivityLifecycleListener.activity?.get()?.let { checkAndHandlePip(it, ActivityLifeCycle.RESUMED) }
    }

    private fun checkAndHandlePip(activity: Activity, activityLifeCycle: ActivityLifeCycle){
        // Since isSdkVersionAboveM must be true to pass the second term, the bracket reduces to
        // the canDrawOverlays check: this acts only for activities other than the call activity,
        // on SDK above M, when canDrawOverlays is false.
        if(!activity.isCallActivity() && isSdkVersionAboveM() && (!isSdkVersionAboveM() || !canDrawOverlays(activity))){
            activity.pipHandler(activityLifeCycle)
        }
    }

}

fun Activity.pipHandler(activityLifeCycle: ActivityLifeCycle){
    when(activityLifeCycle){
        ActivityLifeCycle.STARTED -> {
            // Nothing to do when the activity starts
        }
        ActivityLifeCycle.RESUMED ->{
            // The window is created lazily on the first resume and reused after that.
            if(ActivityLifecycleListener.activityHashMap[this] == null){
                ActivityLifecycleListener.activityHashMap[this] = ZSIQFloatingWindow(this)
            }
            ActivityLifecycleListener.activityHashMap[this]?.showApplicationPIP()
        }
        ActivityLifeCycle.STOPPED -> {
            // Only hides; the window stays in the map for the next resume.
            ActivityLifecycleListener.activityHashMap[this]?.hideApplicationPIP()
        }
        ActivityLifeCycle.DESTROYED ->{
            // Dropping the entry releases the window together with the activity.
            ActivityLifecycleListener.activityHashMap.remove(this)
        }
    }
}
