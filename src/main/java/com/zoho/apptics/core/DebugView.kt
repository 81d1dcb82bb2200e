/*
 * Internal pair of calls to start and cancel a sync timer; AppticsCoreGraph builds it as
 * DebugViewImpl.
 */
package com.zoho.apptics.core

internal interface DebugView {
    fun cancelTimer()

    fun launchSyncTimer()
}
