/*
 * Runs one sync pass that pushes each kind of pending Apptics data to the server in a fixed
 * sequence, then reports whether anything is still left. The managers are passed in through the
 * constructor, and this class only calls them in order.
 */
package com.zoho.apptics.core.sync

import android.content.SharedPreferences

import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.engage.EngagementManager
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdates
import com.zoho.apptics.core.remotelogging.RemoteLogsManager
import com.zoho.apptics.pns.ZANotificationIdReceiver

import com.zoho.apptics.core.device.syncDeviceTrackingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyncManagerImpl(
    private val preferences: SharedPreferences,
    private val deviceTrackingState: AppticsDeviceTrackingState,
    private val exceptionManager: ExceptionManager,
    private val engagementManager: EngagementManager,
    private val logsManager: RemoteLogsManager,
    private val appticsModuleUpdates: AppticsModuleUpdates,
    private val notificationRegistrar: ZANotificationIdReceiver
) :
    SyncManager {

    override suspend fun doSync(): Boolean {
        // Switches to the IO dispatcher so the network calls stay off the caller's thread; the
        // caller suspends until the whole pass finishes.
        return withContext(Dispatchers.IO) {
            // When offline, no manager is called and the result is false, which reads the same as
            // data still pending.
            if (!AppticsModule.isConnected) return@withContext false

            appticsModuleUpdates.fetchAndDispatchUpdates()
            engagementManager.syncEngagements()
            exceptionManager.syncCrash()
            exceptionManager.syncNonFatal()
            logsManager.syncLogs()
            notificationRegistrar.registerWithServer()
            notificationRegistrar.syncStats()
            deviceTrackingState.syncDeviceTrackingState()

            // Fully synced only when neither engagement nor exception data is left.
            !engagementManager.isEngagementDataAvailable()
                    && !exceptionManager.isExceptionDataAvailable()
        }
    }
}
