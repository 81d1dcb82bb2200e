/*
 * The two activity lifecycle points passed to ActivityLifeCycleListener: start and stop.
 */
package com.zoho.apptics.core.lifecycle

enum class ActivityLifeCycleEvents {
    ON_START,
    ON_STOP
}
