/*
 * Reacts to an app crash by dispatching ON_STOP through the lifecycle dispatcher, then cancelling
 * the debug view sync timer, then processing in-memory engagements, in that order.
 */
package com.zoho.apptics.core

import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.AppticsCrashCallback
import com.zoho.apptics.core.lifecycle.AppLifeCycleEvents
import com.zoho.apptics.core.lifecycle.LifeCycleDispatcher

internal class CrashListener(private val engagementManager: EngagementManager,
                             private val lifeCycleDispatcher: LifeCycleDispatcher,
                             private val debugViewImpl: DebugView): AppticsCrashCallback {

    override suspend fun onAppCrash(thread: Thread, throwable: Throwable) {
        lifeCycleDispatcher.dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_STOP)
        debugViewImpl.cancelTimer()
        engagementManager.processInMemEngagements()
    }
}
