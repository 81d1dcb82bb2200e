/*
 * Receives app-wide start and stop events, with no activity attached.
 */
package com.zoho.apptics.core.lifecycle

interface AppLifeCycleListener {
    fun onLifeCycleEvent(event: AppLifeCycleEvents)
}
