/*
 * Stores ANR reports in a local table and uploads them to the exceptions endpoint, either right
 * after recording one or in grouped batches during a sync. recordANR inserts the report through
 * addANR, sends that single row, and then deletes it or counts the failure, depending on the
 * response. syncANR first prunes stale rows, then collects each device/user group's rows into one
 * gzipped payload per group. Both paths run under anrMutex, and syncANR gives up at once if the
 * mutex is already held. Before each request, the rows' retry counters are raised and the previous
 * last-attempt time is kept in an AtomicLong, which resetAttemptsANR later hands to resetAttempt.
 */
package com.zoho.apptics.core.exceptions

import android.content.Context

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserManager

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

internal class ANRManagerImpl(
    private val context: Context,
    private val appticsDB: AppticsDBWrapper,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState
): ANRManager {
    /**
     * Serialises recordANR and syncANR so the same rows are never sent or updated by both at once.
     */
    private val anrMutex = Mutex()
    /**
     * Passed to deleteANRWithSyncFailedThreshold at the start of every sync that finds groups.
     */
    private val syncFailedThreshold = 3
    /**
     * Shared between updateAndGetANRStatsDataForSync, which sets it, and resetAttemptsANR, which
     * reads it, so those two must run in that order within one lock holder.
     */
    private val previousSyncANRStatsTimestamp = AtomicLong(0)

    private suspend fun addANR(anrStatsJSONObject: JSONObject, timestamp: Long): ANRStats? = withContext(Dispatchers.IO) {
        // Any one of these three conditions blocks recording, and nothing is written to the
        // database in that case.
        if (!appticsDeviceTrackingState.isCrashTrackingEnabled ||
            AppticsModule.isCurrentVersionArchived ||
            !AppticsModule.errorTrackingStatus
        ) {
            DebugLogger.debug("AppticsCrashTracker - The ANR Tracker has been disabled or app version was archived.")
            DebugLogger.debug("AppticsCrashTracker - Apptics Crash Tracker: ${appticsDeviceTrackingState.isCrashTrackingEnabled}, Version Archived: ${AppticsModule.isCurrentVersionArchived}, Error Tracking Status: ${AppticsModule.errorTrackingStatus}")
            return@withContext null
        }

        // -1 marks an unknown cached row id, so the device info is looked up instead; if that also
        // yields nothing, the ANR is dropped because every row must belong to a device.
        val deviceRowId = appticsDeviceManager.currentDeviceRowId.takeIf { it != -1 } ?: appticsDeviceManager.getCurrentDeviceInfo()?.rowId ?: return@withContext null

        // Unlike the device, a missing user is allowed and stays -1.
        val userRowId = appticsUserManager.currentUserRowId.get().takeIf { it != -1 } ?: appticsUserManager.getCurrentUser()?.rowId ?: -1

        // Tracking states 4 and 6 record the ANR without a user.
        val trackingState = appticsDeviceTrackingState.currentTrackingState
        val currentUserRowId =
            if (trackingState == 4 || trackingState == 6) {
                -1
            } else {
                userRowId
            }

        val anrStats = ANRStats(deviceRowId, currentUserRowId, timestamp).also {
            it.anrJson = anrStatsJSONObject.toString()
            it.sessionStartTime = AppticsModule.sessionStartTime
        }
        // A null from safeDbCall means no row id came back, so the method returns null and
        // recordANR sends nothing.
        val rowId = safeDbCall(appticsDB) { it.anrDao.insert(anrStats).toInt() }
        if (rowId != null) {
            DebugLogger.debug("AppticsCrashTracker - The ANR stats have been inserted into the database. Row ID: $rowId")
            anrStats.rowId = rowId
            return@withContext anrStats
        }

        null
    }

    private fun buildExceptionPayload(anrStatsArray: JSONArray, deviceInfo: AppticsDeviceInfo): String {
        val jsonData = JSONObject().apply {
            put("meta", deviceInfo.asMetaJson())
            put("exceptiondetails", anrStatsArray)
        }
        // The JSON is gzipped before it becomes the request body, with the device meta beside the
        // list of ANR entries.
        return context.gzippedString(jsonData.toString())
    }

    private fun getPreviousSyncANRStatsTimestamp() = previousSyncANRStatsTimestamp.get()

    private suspend fun resetAttemptsANR(rowIds: ArrayList<Int>) {
        safeDbCall(appticsDB) {
            it.anrDao.apply {
                // Uses the timestamp saved in updateAndGetANRStatsDataForSync, so it only makes
                // sense after that call for the same rows.
                resetAttempt(rowIds, getPreviousSyncANRStatsTimestamp())
                DebugLogger.debug("AppticsCrashTracker - Reset attempts for rows: $rowIds")
            }
        }
    }

    private suspend fun sendANR(
        anrJSONArray: JSONArray,
        deviceRowId: Int,
        userRowId: Int,
        processedRows: ArrayList<Int>
    ): AppticsResponse {
        return withContext(Dispatchers.IO) {
            // The retry counters are raised inside the authenticated block, so they change only
            // when the auth step actually reaches the request lambda.
            appticsAuthProtocol.makeNetworkRequestWithAuth(deviceRowId, userRowId) { networkService, authToken, deviceInfo, userInfo ->
                val anrStats = updateAndGetANRStatsDataForSync(processedRows)
                // Captured before the request is made; after the call returns, whatever the
                // outcome, it is stored as the rows' previous sync time.
                val currentTime = currentTime
                // When userInfo is null, only the anonymous device id is sent; when a user is
                // present, only the real device id and that user's ids are sent.
                networkService.callWith(request = AppticsHttpService.sendExceptions(
                    isDebugViewEnabled = AppticsModule.isDebugViewEnabled,
                    exceptionType = ExceptionManagerImpl.ExceptionType.ANR.value,
                    authToken = "Bearer $authToken",
                    mapid = deviceInfo.appticsMapId,
                    apid = deviceInfo.appticsApid,
                    identifier = context.packageName,
                    deviceId = deviceInfo.deviceId.takeIf { userInfo != null },
                    anonDeviceId = deviceInfo.anonymousId.takeIf { userInfo == null },
                    orgId = userInfo?.appticsOrgId?.takeIf { it.isNotBlank() },
                    userId = userInfo?.appticsUserId,
                    requestBody = buildExceptionPayload(anrJSONArray, deviceInfo),
                    portalId = context.zsoId,
                    projectID = projectId,
                    frameworkId = deviceInfo.appticsFrameworkId,
                    appVersionId = deviceInfo.appticsAppVersionId,
                    retryCount = anrStats?.retryCount,
                    firstAttemptTimestamp = anrStats?.firstAttemptTimestamp,
                    lastAttemptTimestamp = anrStats?.lastAttemptTimestamp
                )).also { updatePreviousSyncANRStatsTimestampToDatabase(processedRows, currentTime) }
            }
        }
    }

    private suspend fun updateANRResponseWithDB(response: AppticsResponse, processedRows: ArrayList<Int>) {
        safeDbCall(appticsDB) {
            // On success the rows are removed; otherwise they stay and their sync-failed counter
            // grows, which the threshold prune eventually acts on.
            if (response.isSuccess) {
                it.anrDao.deleteANR(processedRows)
                DebugLogger.debug("AppticsCrashTracker - Sent ANRs have been cleared.")
            } else {
                it.anrDao.updateSyncFailedCounter(processedRows)
                // An unknown-host failure also rolls back the attempt data, since the request
                // never reached the server.
                if (response.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST) {
                    resetAttemptsANR(processedRows)
                }
                DebugLogger.debug("AppticsCrashTracker - Sync failed counter called. Crash process rows: $processedRows")
            }
        }
    }

    private suspend fun updateAndGetANRStatsDataForSync(rowIds: ArrayList<Int>): ANRStats? {
        val anrStatsList = safeDbCall(appticsDB) { it.anrDao.getANRs(rowIds) }
        // Returning null here means the request still goes out, but without retry or attempt
        // fields.
        if (anrStatsList.isNullOrEmpty()) {
            DebugLogger.debug("Non fatal with rowId $rowIds not found.")
            return null
        }
        val currentTime = currentTime
        // Saved before the counters change, so a later reset can restore the prior attempt time;
        // only the first row's value is kept for the whole batch.
        updatePreviousSyncANRStatsTimestamp(anrStatsList.first().lastAttemptTimestamp)
        for (anrStats in anrStatsList) {
            // Example: a row at 0 becomes 1 and gets the current time as its first attempt; a row
            // at 2 becomes 3 and keeps its original first-attempt time.
            if (anrStats.retryCount == 0) {
                anrStats.retryCount += 1
                anrStats.firstAttemptTimestamp = currentTime
            } else {
                anrStats.retryCount += 1
            }
        }
        safeDbCall(appticsDB) { it.anrDao.updateAll(anrStatsList) }
        // The first row's counters stand for the whole batch in the request headers.
        return anrStatsList.first()
    }

    private fun updatePreviousSyncANRStatsTimestamp(timestamp: Long) {
        previousSyncANRStatsTimestamp.set(timestamp)
    }

    private suspend fun updatePreviousSyncANRStatsTimestampToDatabase(rowIds: ArrayList<Int>, previousUpdateTime: Long) {
        safeDbCall(appticsDB) { it.anrDao.updatePreviousSyncTime(rowIds, previousUpdateTime) }
    }

    override fun recordANR(anrStatsJSONObject: JSONObject, timestamp: Long) {
        // Runs detached on a fresh IO scope, so the caller returns at once and never sees the
        // result.
        CoroutineScope(Dispatchers.IO).launch {
            anrMutex.withLock {
                addANR(anrStatsJSONObject, timestamp)?.let { anrStats ->
                    val anrArray = JSONArray().apply {
                        put(JSONObject(anrStats.anrJson))
                    }
                    val anrResponse = sendANR(anrArray, anrStats.deviceRowId, anrStats.userRowId, arrayListOf(anrStats.rowId))
                    if (!anrResponse.isSuccess) {
                        // A failed immediate send leaves the row in place and schedules background
                        // work to retry it later.
                        AppticsModule.scheduleWork()
                        DebugLogger.debug("AppticsCrashTracker - ANR API has failed. Initialized scheduler.")
                    }
                    updateANRResponseWithDB(anrResponse, arrayListOf(anrStats.rowId))
                }
            }
        }
    }

    override suspend fun syncANR() {
        // The sync is skipped rather than queued behind a running record or sync.
        if (anrMutex.isLocked) return
        anrMutex.withLock {
            val anrGroups = safeDbCall(appticsDB) { it.anrDao.getANRGroups() }
            if (anrGroups != null && anrGroups.isNotEmpty()) {
                // The cutoff is seven days before now; older rows are deleted before the groups
                // are sent.
                val calendar = Calendar.getInstance().apply { add(Calendar.DATE, -7) }
                safeDbCall(appticsDB) {
                    it.anrDao.apply {
                        deleteANRWithSyncFailedThreshold(syncFailedThreshold)
                        deleteOldANR(calendar.timeInMillis)
                        deleteAttemptsExceed()
                    }
                }
                // The groups were read before the prune ran, so a group may now have no rows; the
                // empty-array branch below handles that case.
                anrGroups.forEach { anrGroup ->
                    val syncArray = JSONArray()
                    val rowIds: ArrayList<Int> = arrayListOf()
                    // The walk starts from row id 0, taking the group's own first-attempt time as
                    // the starting point.
                    var nextANR = safeDbCall(appticsDB) { it.anrDao.getANR(anrGroup.deviceRowId, anrGroup.userRowId, 0, anrGroup.firstAttemptTimestamp) }
                    // Each following ANR of the group is looked up from the row of the previous one.
                    while (nextANR != null) {
                        syncArray.put(JSONObject(nextANR.anrJson))
                        rowIds.add(nextANR.rowId)
                        nextANR = safeDbCall(appticsDB) { db ->
                            nextANR?.let { db.anrDao.getANR(anrGroup.deviceRowId, anrGroup.userRowId, it.rowId, it.firstAttemptTimestamp) }
                        }
                    }
                    // An empty group sends no request and changes nothing.
                    if (syncArray.length() > 0) {
                        sendANR(syncArray, anrGroup.deviceRowId, anrGroup.userRowId, rowIds).also { syncResponse ->
                            if (syncResponse.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                                // Throttling rolls back the attempt data and stops the sync
                                // completely, so the groups still left are not sent in this run.
                                resetAttemptsANR(rowIds)
                                return@withLock
                            }
                            // Reached for every other status, including success, so each sent
                            // group is either deleted or counted as failed.
                            updateANRResponseWithDB(syncResponse, rowIds)
                        }
                    } else {
                        DebugLogger.debug("AppticsCrashTracker - ANR Stats Array is Empty.")
                    }
                }
            }
        }
    }
}
