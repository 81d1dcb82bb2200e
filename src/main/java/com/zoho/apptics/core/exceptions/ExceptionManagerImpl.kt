package com.zoho.apptics.core.exceptions

import android.content.Context
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.zsoId
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps crashes and non-fatal exceptions in AppticsDB and sends them by device, user and
 * first-attempt group (exception/crash, exception/nonfatal).
 */
internal class ExceptionManagerImpl(
    val context: Context,
    private val appticsDB: AppticsDBWrapper,
    val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState
) : ExceptionManager {

    enum class ExceptionType(val value: String) {
        CRASH("crash"),
        NONFATAL("nonfatal"),
        ANR("anr")
    }

    val syncFailedThreshold = 3

    val maxNonFatalPerSession = 25

    private val crashMutex = Mutex()
    private val nonFatalMutex = Mutex()

    private suspend fun currentRowIds(): Pair<Int, Int>? {
        val deviceRowId = appticsDeviceManager.currentDeviceRowId.takeIf { it != -1 }
            ?: appticsDeviceManager.getCurrentDeviceInfo()?.rowId ?: return null
        val userRowId = appticsUserManager.currentUserRowId.get().takeIf { it != -1 }
            ?: appticsUserManager.getCurrentUser()?.rowId ?: -1
        // Anonymous tracking records the exception without a user.
        return deviceRowId to if (appticsDeviceTrackingState.isAnonymousEnabled) -1 else userRowId
    }

    override suspend fun recordCrash(exception: JSONObject, anrError: Boolean, attemptInstantSync: Boolean, isAppInLaunchState: Boolean) {
        if (!appticsDeviceTrackingState.isCrashTrackingEnabled || !AppticsModule.errorTrackingStatus) return
        if (anrError) {
            AppticsCoreGraph.appticsANRManager.recordANR(exception, currentTime)
            return
        }
        val statJson = exception
        val attemptDelivery = attemptInstantSync || isAppInLaunchState
        withContext(Dispatchers.IO) {
            val (deviceRowId, userRowId) = currentRowIds() ?: return@withContext
            val crashStats = CrashStats(deviceRowId, userRowId).also {
                it.crashJson = statJson.toString()
                it.sessionStartTime = AppticsModule.sessionStartTime
            }
            val rowId = safeDbCall(appticsDB) { it.crashDao.insert(crashStats).toInt() } ?: return@withContext
            DebugLogger.debug("AppticsCrashTracker - The crash stats have been inserted into the database. Row ID: $rowId")
            if (attemptDelivery) {
                val rowIds = arrayListOf(rowId)
                val response = sendExceptions(ExceptionType.CRASH, JSONArray().put(statJson), deviceRowId, userRowId, rowIds)
                handleResponse(ExceptionType.CRASH, response, rowIds)
            }
        }
    }

    override suspend fun recordNonFatal(statJson: JSONObject) {
        if (!appticsDeviceTrackingState.isCrashTrackingEnabled || !AppticsModule.errorTrackingStatus) return
        withContext(Dispatchers.IO) {
            val (deviceRowId, userRowId) = currentRowIds() ?: return@withContext
            val sessionId = AppticsModule.sessionStartTime
            val stats = NonFatalStats(deviceRowId, userRowId, sessionId).also {
                it.nonFatalJson = statJson.toString()
                it.sessionStartTime = sessionId
            }
            safeDbCall(appticsDB) {
                it.nonFatalDao.insert(stats)
                // Only the latest non-fatals of a session are kept.
                val ids = it.nonFatalDao.getNonFatalRowIdsForSessionId(sessionId)
                if (ids.size > maxNonFatalPerSession) {
                    it.nonFatalDao.deleteOlderNonFatal(ids.subList(0, ids.size - maxNonFatalPerSession))
                }
            }
            DebugLogger.debug("AppticsCrashTracker - The non fatal stats have been inserted into the database.")
        }
    }

    override suspend fun syncCrash() {
        if (crashMutex.isLocked) return
        crashMutex.withLock {
            val lastWeek = Calendar.getInstance().apply { add(Calendar.DATE, -7) }
            safeDbCall(appticsDB) {
                it.crashDao.deleteCrashesWithSyncFailedThresold(syncFailedThreshold)
                it.crashDao.deleteOlderCrash(lastWeek.timeInMillis)
                it.crashDao.deleteAttemptsExceed()
            }
            val groups = safeDbCall(appticsDB) { it.crashDao.getCrashGroups() } ?: return
            for (group in groups) {
                val syncArray = JSONArray()
                val rowIds = arrayListOf<Int>()
                var next = safeDbCall(appticsDB) { it.crashDao.getCrash(group.deviceRowId, group.userRowId, 0, group.firstAttemptTimestamp) }
                while (next != null) {
                    syncArray.put(JSONObject(next.crashJson))
                    rowIds.add(next.rowId)
                    val from = next
                    next = safeDbCall(appticsDB) { it.crashDao.getCrash(group.deviceRowId, group.userRowId, from.rowId, from.firstAttemptTimestamp) }
                }
                if (syncArray.length() == 0) continue
                val response = sendExceptions(ExceptionType.CRASH, syncArray, group.deviceRowId, group.userRowId, rowIds)
                if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) return
                handleResponse(ExceptionType.CRASH, response, rowIds)
            }
        }
    }

    override suspend fun syncNonFatal() {
        if (nonFatalMutex.isLocked) return
        nonFatalMutex.withLock {
            val lastWeek = Calendar.getInstance().apply { add(Calendar.DATE, -7) }
            safeDbCall(appticsDB) {
                it.nonFatalDao.deleteNonFatalsWithSyncFailedThresold(syncFailedThreshold)
                it.nonFatalDao.deleteOlderNonFatals(lastWeek.timeInMillis)
                it.nonFatalDao.deleteAttemptsExceed()
            }
            val groups = safeDbCall(appticsDB) { it.nonFatalDao.getNonFatalGroups() } ?: return
            for (group in groups) {
                val syncArray = JSONArray()
                val rowIds = arrayListOf<Int>()
                var next = safeDbCall(appticsDB) { it.nonFatalDao.getNonFatal(group.deviceRowId, group.userRowId, 0, group.firstAttemptTimestamp) }
                while (next != null) {
                    syncArray.put(JSONObject(next.nonFatalJson))
                    rowIds.add(next.rowId)
                    val from = next
                    next = safeDbCall(appticsDB) { it.nonFatalDao.getNonFatal(group.deviceRowId, group.userRowId, from.rowId, from.firstAttemptTimestamp) }
                }
                if (syncArray.length() == 0) continue
                val response = sendExceptions(ExceptionType.NONFATAL, syncArray, group.deviceRowId, group.userRowId, rowIds)
                if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) return
                handleResponse(ExceptionType.NONFATAL, response, rowIds)
            }
        }
    }

    override suspend fun isExceptionDataAvailable(): Boolean {
        return (safeDbCall(appticsDB) { it.crashDao.count() } ?: 0) > 0
    }

    private fun buildExceptionPayload(statsArray: JSONArray, deviceInfo: AppticsDeviceInfo): String {
        val jsonData = JSONObject().apply {
            put("meta", deviceInfo.asMetaJson())
            put("exceptiondetails", statsArray)
        }
        return context.gzippedString(jsonData.toString())
    }

    private suspend fun sendExceptions(
        type: ExceptionType,
        statsArray: JSONArray,
        deviceRowId: Int,
        userRowId: Int,
        rowIds: ArrayList<Int>
    ): AppticsResponse = withContext(Dispatchers.IO) {
        appticsAuthProtocol.makeNetworkRequestWithAuth(deviceRowId, userRowId) { network, authToken, deviceInfo, userInfo ->
            val now = currentTime
            network.callWith(
                request = AppticsHttpService.sendExceptions(
                    isDebugViewEnabled = AppticsModule.isDebugViewEnabled,
                    exceptionType = type.value,
                    authToken = "Bearer $authToken",
                    mapid = deviceInfo.appticsMapId,
                    apid = deviceInfo.appticsApid,
                    identifier = context.packageName,
                    deviceId = deviceInfo.deviceId.takeIf { userInfo != null },
                    anonDeviceId = deviceInfo.anonymousId.takeIf { userInfo == null },
                    orgId = userInfo?.appticsOrgId?.takeIf { it.isNotBlank() },
                    userId = userInfo?.appticsUserId,
                    requestBody = buildExceptionPayload(statsArray, deviceInfo),
                    portalId = context.zsoId,
                    projectID = projectId,
                    frameworkId = deviceInfo.appticsFrameworkId,
                    appVersionId = deviceInfo.appticsAppVersionId
                )
            ).also {
                safeDbCall(appticsDB) { db ->
                    if (type == ExceptionType.CRASH) db.crashDao.updatePreviousSyncTime(rowIds, now)
                    else db.nonFatalDao.updatePreviousSyncTime(rowIds, now)
                }
            }
        }
    }

    private suspend fun handleResponse(type: ExceptionType, response: AppticsResponse, rowIds: ArrayList<Int>) {
        safeDbCall(appticsDB) {
            if (response.isSuccess) {
                if (type == ExceptionType.CRASH) it.crashDao.deleteCrashes(rowIds) else it.nonFatalDao.deleteNonFatals(rowIds)
            } else {
                if (type == ExceptionType.CRASH) it.crashDao.updateSyncFailedCounter(rowIds) else it.nonFatalDao.updateSyncFailedCounter(rowIds)
            }
        }
    }
}
