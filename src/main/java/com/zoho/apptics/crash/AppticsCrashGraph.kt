/*
 * Shares the lifecycle listener, the launch flag and a lazily built crash listener that reads that
 * flag.
 */
package com.zoho.apptics.crash

@Suppress("MemberVisibilityCanBePrivate", "unused")
internal object AppticsCrashGraph {

    val activityLifeCycle by lazy {
        AppticsActivityLifeCycle()
    }

    var isLaunching = false

    val crashTracker by lazy {
        AppticsCrashListener(context = AppticsCrashTracker.context)
    }
}
