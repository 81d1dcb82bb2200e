/*
 * Stores crashes and non-fatals as database rows tagged with device row, user row and session
 * start, and hands ANRs to the ANR manager instead. syncCrash and syncNonFatal walk each group row
 * by row into one JSON array, send it, and let a response handler update those rows; a throttling
 * response undoes the attempt on that batch and ends the run. getRetryInfo counts an attempt on a
 * batch and saves the prior last-attempt time so a reset can restore it. Separate mutexes let a
 * crash sync and a non-fatal sync overlap, but neither kind runs twice at once.
 */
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
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.user.AppticsUserManager
import java.util.Calendar
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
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

    /**
     * In getRetryInfo, every type other than CRASH, ANR included, reads and updates non-fatal
     * rows.
     */
    enum class ExceptionType(val value: String) {
        CRASH("crash"),
        NONFATAL("nonfatal"),
        ANR("anr")
    }

    val syncFailedThreshold = 3

    val maxNonFatalPerSession = 25

    /**
     * Held for a whole crash sync. syncCrash returns at once if this lock is already held, so a
     * second request is dropped rather than queued.
     */
    private val crashMutex = Mutex()
    /**
     * Does the same job for syncNonFatal and is independent of crashMutex.
     */
    private val nonFatalMutex = Mutex()

    /**
     * The last attempt time the rows of the latest send had before it, so resetAttempts* can
     * write it back when the attempt should not count.
     */
    private val previousSyncCrashTimestampRef = AtomicLong(0L)
    private val previousSyncNonFatalStatsTimestampRef = AtomicLong(0L)

    val previousSyncCrashTimestamp: Long
        get() = previousSyncCrashTimestampRef.get()

    val previousSyncNonFatalStatsTimestamp: Long
        get() = previousSyncNonFatalStatsTimestampRef.get()

    /**
     * The device row is the cached id unless it is -1, then a database lookup, then null, in which
     * case the caller stores nothing. This differs from getDeviceRowId, which falls back to -1.
     * The user row falls back to -1. Example: cached device 4 and cached user -1 with no current
     * user give (4, -1).
     */
    private suspend fun currentRowIds(forceAnonymous: Boolean): Pair<Int, Int>? {
        val deviceRowId = appticsDeviceManager.currentDeviceRowId.takeIf { it != -1 }
            ?: appticsDeviceManager.getCurrentDeviceInfo()?.rowId ?: return null
        val userRowId = appticsUserManager.currentUserRowId.get().takeIf { it != -1 }
            ?: appticsUserManager.getCurrentUser()?.rowId ?: -1
        // Anonymous tracking records the exception without a user.
        return deviceRowId to if (forceAnonymous) -1 else userRowId
    }

    /**
     * Both tracking switches must be on, or the call does nothing. ANRs go only to the ANR
     * manager, with the current time, and are not stored as crashes here.
     */
    override suspend fun recordCrash(exception: JSONObject, anrError: Boolean, attemptInstantSync: Boolean, isAppInLaunchState: Boolean) {
        if (!appticsDeviceTrackingState.isCrashTrackingEnabled || !AppticsModule.errorTrackingStatus) return
        if (anrError) {
            AppticsCoreGraph.appticsANRManager.recordANR(exception, currentTime)
            return
        }
        // A crash while the app is launching is sent at once (the next launch may crash again);
        // otherwise only with attemptInstantSync, on the short timeout.
        withContext(Dispatchers.IO) {
            // Flag trace: launching without instant sync gives attemptDelivery true and
            // isTimedDelivery false. Instant sync after launch gives both true. Neither gives
            // attemptDelivery false.
            recordCrash(
                statJson = exception,
                forceAnonymous = appticsDeviceTrackingState.isAnonymousEnabled,
                attemptDelivery = attemptInstantSync || isAppInLaunchState,
                isTimedDelivery = !isAppInLaunchState
            )
        }
    }

    /**
     * Builds one crash row for the current device, stamped with the session start. It returns the
     * row with rowId set from the insert, or null when there is no device row or the insert yields
     * nothing.
     */
    suspend fun addCrash(statJson: JSONObject, forceAnonymous: Boolean): CrashStats? {
        val (deviceRowId, userRowId) = currentRowIds(forceAnonymous) ?: return null
        val crashStats = CrashStats(deviceRowId, userRowId).also {
            it.crashJson = statJson.toString()
            it.sessionStartTime = AppticsModule.sessionStartTime
        }
        crashStats.rowId = safeDbCall(appticsDB) { addCrashRowId(it, crashStats) } ?: return null
        DebugLogger.debug("AppticsCrashTracker - The crash stats have been inserted into the database. Row ID: ${crashStats.rowId}")
        return crashStats
    }

    /**
     * Uses the same gate as recordCrash. The session start is both the row's session id and its
     * sessionStartTime, so the rows of one session share it.
     */
    override suspend fun recordNonFatal(statJson: JSONObject) {
        if (!appticsDeviceTrackingState.isCrashTrackingEnabled || !AppticsModule.errorTrackingStatus) return
        withContext(Dispatchers.IO) {
            val (deviceRowId, userRowId) = currentRowIds(appticsDeviceTrackingState.isAnonymousEnabled) ?: return@withContext
            val sessionId = AppticsModule.sessionStartTime
            val stats = NonFatalStats(deviceRowId, userRowId, sessionId).also {
                it.nonFatalJson = statJson.toString()
                it.sessionStartTime = sessionId
            }
            safeDbCall(appticsDB) {
                addNonFatalStats(it, stats)
                // Runs after the insert and in the same safeDbCall, so it sees the new row among
                // this session's rows.
                rotateNonFatals(it, sessionId)
            }
        }
    }

    /**
     * syncANR is called before the lock check, so stored ANRs are sent even when a crash sync is
     * already running and this call returns.
     */
    override suspend fun syncCrash() {
        // Stored ANRs (those whose first send failed) go with the crashes.
        AppticsCoreGraph.appticsANRManager.syncANR()
        // If another crash sync holds the lock, this call returns instead of waiting. withLock
        // below still keeps the runs apart if two callers pass this check together.
        if (crashMutex.isLocked) return
        crashMutex.withLock {
            // The cutoff is seven days before now; it is handed to syncCrashesByBatches before the
            // groups are read.
            val lastWeek = Calendar.getInstance().apply { add(Calendar.DATE, -7) }
            safeDbCall(appticsDB) { syncCrashesByBatches(it, lastWeek) }
            // A null group list ends the whole sync.
            val groups = safeDbCall(appticsDB) { it.fetchCrashGroups() } ?: return
            for (group in groups) {
                val syncArray = JSONArray()
                val rowIds = arrayListOf<Int>()
                // A mutable holder, so the safeDbCall lambda can pass the current row on to
                // fetchNextCrash.
                val next = Ref.ObjectRef<CrashStats?>()
                next.element = safeDbCall(appticsDB) { it.fetchFirstCrash(group) }
                // Each pass adds the current row's JSON and rowId to the batch, and a null fetch
                // ends the group. Example: three rows give a three-element array and rowIds in
                // read order.
                while (next.element != null) {
                    syncArray.put(JSONObject(next.element!!.crashJson))
                    rowIds.add(next.element!!.rowId)
                    next.element = safeDbCall(appticsDB) { it.fetchNextCrash(next, group) }
                }
                // An empty group sends no request.
                if (syncArray.length() == 0) continue
                // withTimeOut is false for the regular sync.
                val response = sendExceptions(ExceptionType.CRASH, rowIds, group.deviceRowId, group.userRowId, syncArray, false)
                // On throttling, the attempt on this batch is undone and the sync stops, leaving
                // this group and any later ones for the next sync.
                if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                    resetAttemptsCrashes(rowIds)
                    return
                }
                // Any other response, success or failure, goes to the response handler for these
                // rowIds.
                updateCrashWithResponse(response, rowIds)
            }
        }
    }

    override suspend fun syncNonFatal() {
        // Follows the same drop-if-busy rule as syncCrash, on its own mutex.
        if (nonFatalMutex.isLocked) return
        nonFatalMutex.withLock {
            val lastWeek = Calendar.getInstance().apply { add(Calendar.DATE, -7) }
            // The seven-day cutoff and this instance go to deleteStaleNonFatals before the groups
            // are read.
            safeDbCall(appticsDB) { it.deleteStaleNonFatals(this@ExceptionManagerImpl, lastWeek) }
            val groups = safeDbCall(appticsDB) { it.fetchNonFatalGroups() } ?: return
            for (group in groups) {
                val syncArray = JSONArray()
                val rowIds = arrayListOf<Int>()
                val next = Ref.ObjectRef<NonFatalStats?>()
                next.element = safeDbCall(appticsDB) { it.fetchFirstNonFatal(group) }
                while (next.element != null) {
                    syncArray.put(JSONObject(next.element!!.nonFatalJson))
                    rowIds.add(next.element!!.rowId)
                    next.element = safeDbCall(appticsDB) { it.fetchNextNonFatal(next, group) }
                }
                // Same flow as syncCrash: empty groups are skipped, throttling resets the batch
                // and stops the sync, and any other response goes to handleNonFatalResponse.
                if (syncArray.length() == 0) continue
                val response = sendExceptions(ExceptionType.NONFATAL, rowIds, group.deviceRowId, group.userRowId, syncArray, false)
                if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                    resetAttemptsNonFatals(rowIds)
                    return
                }
                safeDbCall(appticsDB) { handleNonFatalResponse(it, response, rowIds, this@ExceptionManagerImpl) }
            }
        }
    }

    /**
     * A null count from safeDbCall is treated as zero, so the answer is false.
     */
    override suspend fun isExceptionDataAvailable(): Boolean {
        return (safeDbCall(appticsDB) { isExceptionDataAvailable(it) } ?: 0) > 0
    }

    /**
     * Puts the rows under exceptiondetails beside the device meta and gzips the JSON text. For
     * example, two crashes give an array of two under one meta object.
     */
    fun buildExceptionPayloadString(crashStatsArray: JSONArray, appticsDeviceInfo: AppticsDeviceInfo): String {
        val jsonData = JSONObject().apply {
            put("meta", appticsDeviceInfo.asMetaJson())
            put("exceptiondetails", crashStatsArray)
        }
        return context.gzippedString(jsonData.toString())
    }

    /**
     * Counts this attempt on the rows (the first one stamps firstAttemptTimestamp) and gives the
     * first row's retry data, which stands for the batch.
     */
    suspend fun getRetryInfo(exceptionType: ExceptionType, identifierIds: ArrayList<Int>): RetryInfo? {
        // Read once, so every row stamped in this call gets the same first-attempt time.
        val now = currentTime
        return safeDbCall(appticsDB) { db ->
            if (exceptionType == ExceptionType.CRASH) {
                // With no rows for these ids, it returns null before touching the saved timestamp.
                val crashes = fetchCrashes(db, identifierIds).takeIf { it.isNotEmpty() } ?: return@safeDbCall null
                // Taken from the first row, before this attempt changes anything.
                previousSyncCrashTimestampRef.set(crashes.first().lastAttemptTimestamp)
                crashes.forEach {
                    // Example: rows with retryCount 0 and 2 become 1, stamped now, and 3, which
                    // keeps its first stamp.
                    if (it.retryCount == 0) it.firstAttemptTimestamp = now
                    it.retryCount += 1
                }
                db.updateCrashStats(crashes)
                // lastAttemptTimestamp is returned as read; this method never changes it.
                crashes.first().let { RetryInfo(it.retryCount, it.firstAttemptTimestamp, it.lastAttemptTimestamp) }
            } else {
                // Same steps for non-fatal rows, using the non-fatal timestamp holder.
                val nonFatals = fetchNonFatals(db, identifierIds).takeIf { it.isNotEmpty() } ?: return@safeDbCall null
                previousSyncNonFatalStatsTimestampRef.set(nonFatals.first().lastAttemptTimestamp)
                nonFatals.forEach {
                    if (it.retryCount == 0) it.firstAttemptTimestamp = now
                    it.retryCount += 1
                }
                updateNonFatals(db, nonFatals)
                nonFatals.first().let { RetryInfo(it.retryCount, it.firstAttemptTimestamp, it.lastAttemptTimestamp) }
            }
        }
    }

    /**
     * Writes timeStampValue to the given rows of the chosen type through updatePreviousTimestamp.
     */
    suspend fun updatePreviousTimestampToDatabase(identifierIds: ArrayList<Int>, timeStampValue: Long, function: ExceptionType) {
        safeDbCall(appticsDB) { updatePreviousTimestamp(it, function, identifierIds, timeStampValue) }
    }

    /**
     * Moves to the IO dispatcher and renames the arguments for the file-level sender; rowIds
     * becomes processedRows.
     */
    suspend fun sendExceptions(
        type: ExceptionType,
        rowIds: ArrayList<Int>,
        deviceRowId: Int,
        userRowId: Int,
        statsArray: JSONArray,
        withTimeOut: Boolean
    ): AppticsResponse = withContext(Dispatchers.IO) {
        // Not a recursive call: these named arguments match another sendExceptions, not this
        // member.
        sendExceptions(
            withTimeOut = withTimeOut,
            deviceRowId = deviceRowId,
            userRowId = userRowId,
            exceptionType = type,
            processedRows = rowIds,
            crashStatsArray = statsArray
        )
    }

    /**
     * Called after every crash batch send that was not throttled.
     */
    suspend fun updateCrashWithResponse(response: AppticsResponse, rowIds: ArrayList<Int>) {
        safeDbCall(appticsDB) { handleCrashResponse(it, response, rowIds, this@ExceptionManagerImpl) }
    }

    /**
     * Called when a crash batch send is throttled.
     */
    suspend fun resetAttemptsCrashes(rowIds: ArrayList<Int>) {
        safeDbCall(appticsDB) { resetAttemptsCrashes(it, rowIds) }
    }

    /**
     * Called when a non-fatal batch send is throttled.
     */
    suspend fun resetAttemptsNonFatals(rowIds: ArrayList<Int>) {
        safeDbCall(appticsDB) { resetAttemptsNonFatals(it, rowIds) }
    }
}
