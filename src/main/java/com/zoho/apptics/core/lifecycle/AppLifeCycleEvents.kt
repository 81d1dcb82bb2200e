/*
 * App-wide start and stop events passed to AppLifeCycleListener.
 */
package com.zoho.apptics.core.lifecycle

enum class AppLifeCycleEvents {
    ON_START,
    ON_STOP
}
