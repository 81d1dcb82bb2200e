/*
 * Buffers app engagement records in memory, writes them to the local database as one grouped JSON
 * row, and uploads stored rows to the server. processEngagement appends under `lock` and persists
 * the buffer once its running size reaches the threshold; processInMemEngagements persists it
 * unconditionally. flush applies time-based throttling from preferences, persists the buffer, then
 * calls syncEngagements. syncEngagements, guarded by `syncMutex`, purges stale rows and sends rows
 * one at a time through sendEngagements, which updates per-row retry data.
 * segregateCustomEventProperty is independent of this flow and validates custom event properties
 * into typed data or error codes.
 */
package com.zoho.apptics.core.engage

import android.content.Context
import android.content.SharedPreferences

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.safeDbCall

import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import kotlin.math.abs

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * All collaborators are injected. workerDispatcher defaults to Dispatchers.IO and can be replaced
 * through setWorkerDispatcher, which affects only coroutines launched or contexts entered after
 * the change.
 */
internal class AppticsEngagementManagerImpl(
    private val context: Context,
    private val appticsDb: AppticsDBWrapper,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsUserManager: AppticsUserManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState,
    private val preferences: SharedPreferences,
    workerDispatcher: CoroutineDispatcher = Dispatchers.IO
) : EngagementManager {

    /**
     * Holds engagements not yet written to the database. ArrayList is not thread-safe, so every
     * shown mutation happens while `lock` is held.
     */
    val inMemEngagements = ArrayList<AppticsEngagement>()
    /**
     * Running sum of engagement.size() for the buffered items; it is reset together with the
     * buffer in cleanInMem.
     */
    private val inMemSize = AtomicInteger(0)
    /**
     * Serializes append, format, insert and clear of the buffer. The kotlinx Mutex is not
     * reentrant, so code already holding it must not call processInMemEngagements.
     */
    private val lock = Mutex()
    /**
     * Prevents overlapping upload runs; a second caller returns at once instead of waiting.
     */
    private val syncMutex = Mutex()
    /**
     * Measured in engagement.size() units. For example, a buffer total of 9950 plus an engagement
     * of size 80 gives 10030, which triggers a database write.
     */
    private val engagementSizeThreshold = 10000
    /**
     * Passed to the database purge as the failure-count limit, alongside the seven-day age
     * cut-off.
     */
    private val maxEngagementFailureThreshold = 3
    /**
     * Caps the number of stored rows sent in one syncEngagements call.
     */
    private val maxEngagementCallsPerSync = 3
    /**
     * Requires a leading letter followed by at most 49 letters, digits or underscores, so keys are
     * 1 to 50 characters. "count_1" passes, while "1count" and "user-name" fail.
     */
    private val keyRegex = "^[a-zA-Z][a-zA-Z0-9_]{0,49}$"
    /**
     * These codes are reported in the "code" array of the error result built by
     * segregateCustomEventProperty.
     */
    private val sizeExceed = 101
    private val more25Key = 102
    private val keyRegexFailure = 103
    private val valueRegexFailure = 104
    /**
     * Holds the lastAttemptTimestamp that a row had before updateAndGetEngagementData last read
     * it.
     */
    private val previousSyncTimestamp = AtomicLong(0L)
    private var workerDispatcher: CoroutineDispatcher

    fun getWorkerDispatcher(): CoroutineDispatcher {
        return workerDispatcher
    }

    fun setWorkerDispatcher(workerDispatcher: CoroutineDispatcher) {
        this.workerDispatcher = workerDispatcher
    }

    private fun getPreviousSyncTimestamp(): Long {
        return previousSyncTimestamp.get()
    }

    /**
     * Assigns the constructor argument to the mutable property, which is declared without an
     * initializer.
     */
    init {

        this.workerDispatcher = workerDispatcher

    }

    /**
     * Fire-and-forget: each call launches its own coroutine in a fresh scope that is not tied to
     * any lifecycle, so the caller can neither await nor cancel the append.
     */
    override fun processEngagement(engagement: AppticsEngagement) {
        // Checked on the caller's thread before launching, so disabled tracking never touches the
        // buffer.
        if (!appticsDeviceTrackingState.isUsageTrackingEnabled) {
            DebugLogger.debug("Usage tracking has been disabled, engagement will not be tracked.")
            return
        }
        CoroutineScope(workerDispatcher).launch {
            lock.lock()
            try {
                inMemEngagements.add(engagement)
                val size = engagement.size()
                val inMemLyticsSize = inMemSize.addAndGet(size)
                if (inMemLyticsSize >= engagementSizeThreshold) {
                    // When the version is archived or tracking is off, the buffer and its running
                    // size are left as they are.
                    if (!AppticsModule.isCurrentVersionArchived && AppticsModule.engagementTrackingStatus) {
                        val engagementData = formatAsJSON()
                        if (engagementData != null) {
                            insertInDb(engagementData)
                        }
                        // Clears the buffer even when formatAsJSON returned null, so serialization
                        // failures are not retained.
                        cleanInMem()
                    } else {
                        DebugLogger.debug("Engagement not added due to archived version or disabled status.")
                    }

                }
            } finally {
                lock.unlock()
            }
        }
    }

    /**
     * Performs the same persist step as the threshold path but ignores the size. flush calls it
     * before uploading. The early returns leave the buffer untouched.
     */
    override suspend fun processInMemEngagements() {
        if (!appticsDeviceTrackingState.isUsageTrackingEnabled) {
            return
        }
        if (AppticsModule.isCurrentVersionArchived || !AppticsModule.engagementTrackingStatus) {
            return
        }
        lock.lock()
        try {
            val engagementData = formatAsJSON()
            if (engagementData != null) {
                insertInDb(engagementData)
            }
            // Clears the buffer even when insertInDb skipped the write because org tracking is
            // off, so those engagements are discarded rather than kept for later.
            cleanInMem()
        } finally {
            lock.unlock()
        }
    }

    private fun cleanInMem() {
        inMemEngagements.clear()
        inMemSize.set(0)
    }

    /**
     * Groups the buffered engagements by type into one array per type, skips items whose asJSON is
     * null, and omits empty arrays. It iterates the shared buffer, so callers must hold `lock`.
     */
    private fun formatAsJSON(): JSONObject? {
        val sessionArray = JSONArray()
        val eventArray = JSONArray()
        val screenArray = JSONArray()
        val apiArray = JSONArray()
        val rateUsArray = JSONArray()
        val appUpdatesPopupArray = JSONArray()
        val rcArray = JSONArray()
        val crossPromoArray = JSONArray()

        inMemEngagements.forEach { engagement ->
            val json = engagement.asJSON()
            if (json != null) {
                val type = engagement.type()
                when (type) {
                    AppticsEngagementType.SESSION -> sessionArray.put(json)
                    AppticsEngagementType.EVENT -> eventArray.put(json)
                    AppticsEngagementType.SCREEN -> {
                        screenArray.put(json)
                    }
                    AppticsEngagementType.API -> {
                        apiArray.put(json)
                    }
                    AppticsEngagementType.RATE_US -> {
                        rateUsArray.put(json)
                    }
                    AppticsEngagementType.APP_UPDATES_POPUP -> {
                        appUpdatesPopupArray.put(json)
                    }
                    AppticsEngagementType.RC -> {
                        rcArray.put(json)
                    }
                    AppticsEngagementType.CROSS_PROMO -> {
                        crossPromoArray.put(json)
                    }
                }
            }

        }
        val appticsEngagementJson = JSONObject()
        if (sessionArray.length() > 0) {
            appticsEngagementJson.put(AppticsEngagementType.SESSION.value, sessionArray)
        }

        if (eventArray.length() > 0) {
            appticsEngagementJson.put(AppticsEngagementType.EVENT.value, eventArray)
        }
        if (screenArray.length() > 0) {
            appticsEngagementJson.put(AppticsEngagementType.SCREEN.value, screenArray)
        }
        if (apiArray.length() > 0) {
            appticsEngagementJson.put(AppticsEngagementType.API.value, apiArray)
        }
        // App-update popup entries are nested one level deeper, as {"appupdates": {<popup type
        // value>: [...]}}, while every other type sits at the top level.
        if (appUpdatesPopupArray.length() > 0) {
            val appUpdatesJson = JSONObject()
            appUpdatesJson.put(
                AppticsEngagementType.APP_UPDATES_POPUP.value,
                appUpdatesPopupArray
            )
            appticsEngagementJson.put("appupdates", appUpdatesJson)
        }
        if (rateUsArray.length() > 0) {
            appticsEngagementJson.put(AppticsEngagementType.RATE_US.value, rateUsArray)
        }
        if (crossPromoArray.length() > 0) {
            appticsEngagementJson.put(AppticsEngagementType.CROSS_PROMO.value, crossPromoArray)
        }
        if (rcArray.length() > 0) {
            appticsEngagementJson.put(AppticsEngagementType.RC.value, rcArray)
        }
        // A null result lets callers skip the database insert when nothing serialized.
        if (appticsEngagementJson.length() > 0) {
            return appticsEngagementJson
        }
        return null
    }

    /**
     * Checks org tracking, then usage tracking, then stores one EngagementStats row holding the
     * serialized JSON and the session start time. Callers hold `lock`, which makes the cleanInMem
     * call here safe with respect to the buffer.
     */
    private suspend fun insertInDb(jsonObject: JSONObject) {
        if (!appticsUserManager.getOrgTrackingStatus()) {
            DebugLogger.debug("Engagement tracking for the current customer ID is turned off in the Apptics Console.")
            return
        }
        // Captured once so that the device and user row ids below are resolved for the same
        // tracking state.
        val currentTrackingState = appticsDeviceTrackingState.currentTrackingState
        if (!appticsDeviceTrackingState.isUsageTrackingEnabled) {
            cleanInMem()
            return
        }
        withContext(workerDispatcher) {
            val deviceRowId = appticsDeviceManager.getDeviceRowId(currentTrackingState)
            val userRowId = appticsUserManager.getUserRowId(currentTrackingState)
            safeDbCall(appticsDb) {
                insertEngagement(
                    EngagementStats(deviceRowId, userRowId).also {
                        it.statsJson = jsonObject.toString()
                        it.sessionStartTime = AppticsModule.sessionStartTime
                    }
                )
            }
        }

    }

    /**
     * Treats a null from safeDbCall the same as a count of zero, so any failed query reports that
     * no data is available.
     */
    override suspend fun isEngagementDataAvailable(): Boolean {
        val engagementStatus = safeDbCall(appticsDb) { isEngagementDataAvailable() }
        return engagementStatus != null && engagementStatus > 0
    }

    /**
     * Checks are applied in order. Serialized JSON longer than 7666 characters yields only
     * sizeExceed, and more than 25 keys yields only more25Key. Otherwise every key is checked and
     * all failures are collected. The result is either
     * {"isvalid":false,"message":{"code","keys","valuekeys"}} or
     * {"data","datatype","isvalid":true}.
     */
    override fun segregateCustomEventProperty(customProperties: JSONObject): JSONObject {

        if (customProperties.toString().length > 7666) {
            val messageJson = JSONObject()
            messageJson.put("code", JSONArray(listOf(sizeExceed)))
            val errorJson = JSONObject()
            errorJson.put("isvalid", false)
            errorJson.put("message", messageJson)
            return errorJson
        }

        // For example, 26 short properties produce {"isvalid":false,"message":{"code":[102]}}.
        if (customProperties.length() > 25) {
            val messageJson = JSONObject()
            messageJson.put("code", JSONArray(listOf(more25Key)))
            val errorJson = JSONObject()
            errorJson.put("isvalid", false)
            errorJson.put("message", messageJson)
            return errorJson
        }

        val dataJson = JSONObject()
        val dataTypeJson = JSONObject()

        val failureListKeys = ArrayList<String>()
        val failureListValueKeys = ArrayList<String>()
        val failedCodes = ArrayList<Int>()


        for (key in customProperties.keys()) {
            val value = customProperties.get(key)
            if (checkKeyRegex(key)) {
                val dataType = findDataType(value)
                // Values that are not numbers, booleans or strings, such as a JSONArray [1,2], are
                // stored as the string "[1,2]" with the STRING datatype when that text is 250
                // characters or fewer.
                if (dataType == EventPropertyTypes.OTHER) {
                    if (value.toString().length > 250) {
                        failureListValueKeys.add(key)
                        failedCodes.add(valueRegexFailure)
                    } else {
                        dataJson.put(key, value.toString())
                        dataTypeJson.put(key, EventPropertyTypes.STRING.dataType)
                    }

                } else if (dataType == EventPropertyTypes.STRING && value.toString().length > 250) {
                    failedCodes.add(valueRegexFailure)
                    failureListValueKeys.add(key)
                } else {
                    // Numbers and booleans keep their native JSON type.
                    dataJson.put(key, value)
                    dataTypeJson.put(key, dataType.dataType)
                }
            } else {
                // Invalid keys are reported trimmed to 50 characters. Their values are still
                // checked, so a long value is also listed under the trimmed key. keyRegexFailure
                // is added once per bad key, and getUnique later collapses the repeats.
                failureListKeys.add(trimToLengthRestriction(key))
                val dataType = findDataType(value)
                if ((dataType == EventPropertyTypes.STRING || dataType == EventPropertyTypes.OTHER) && value.toString().length > 250) {
                    failureListValueKeys.add(trimToLengthRestriction(key))
                    failedCodes.add(valueRegexFailure)

                }
                failedCodes.add(keyRegexFailure)
            }
        }



        // A single failure rejects the whole map and discards the data gathered for valid keys.
        // For example, {"ok":1,"2bad":"x"} gives
        // {"isvalid":false,"message":{"code":[103],"keys":["2bad"]}}.
        if (failedCodes.isNotEmpty()) {
            val errorJson = JSONObject()
            errorJson.put("isvalid", false)
            val messageJson = JSONObject()
            messageJson.put("code", failedCodes.getUnique())
            if (failureListKeys.isNotEmpty()) {
                messageJson.put("keys", failureListKeys.makeJSONArray())
            }
            if (failureListValueKeys.isNotEmpty()) {
                messageJson.put("valuekeys", failureListValueKeys.makeJSONArray())
            }
            errorJson.put("message", messageJson)
            return errorJson
        }
        val successJson = JSONObject()
        successJson.put("data", dataJson)
        successJson.put("datatype", dataTypeJson)
        successJson.put("isvalid", true)
        return successJson

    }

    /**
     * Throttles on "lastEngagementSyncedTime", which syncEngagements writes. The absolute
     * difference means a clock moved backwards also counts as recent. A stored 0 gives a large
     * difference and passes, as does a difference of exactly 0.
     */
    override suspend fun flush() {
        DebugLogger.debug("Flush Engagement Data")
        val previousSyncTimestamp = preferences.getLong(
            "lastEngagementSyncedTime",
            0
        )
        val timeSinceLastSyncMillis =
            abs(previousSyncTimestamp - currentTime)
        // At most one flush per 15 seconds, and one per minute after a throttling error.
        if (timeSinceLastSyncMillis in 1..15000) {
            DebugLogger.debug(
                "Engagement data cannot be flushed within 15seconds interval."
            )
            return
        }
        // After a throttling response, at least 60000 ms must pass. If blocked and 30 s have
        // elapsed, flush returns; after 70 s it proceeds.
        if (preferences.getBoolean("isEngagementSyncBlocked", false)) {
            if (timeSinceLastSyncMillis < 60000) {
                DebugLogger.debug("Engagement data cannot be flushed at this moment, Throttling Error.")
                return
            }
        }
        // Persists the buffer before the connectivity check, so offline data is still saved to the
        // database.
        processInMemEngagements()
        if (!context.isConnected) {
            return
        }
        // Passing true uploads at most one stored row per flush.
        syncEngagements(true)
    }

    private suspend fun updatePreviousSyncEngagementStatsTimestampToDatabase(
        rowId: Int,
        previousUpdateTime: Long
    ) {
        safeDbCall(appticsDb) {
            updatePreviousSyncEngagementStatsTimestamp(rowId, previousUpdateTime)
        }
    }

    override suspend fun syncEngagements(onlyLastSession: Boolean) {
        withContext(workerDispatcher) {
            if (!AppticsModule.engagementTrackingStatus) {
                DebugLogger.debug("Engagement not added due to disabled status.")
                return@withContext
            }

            // If another sync holds the mutex, this call returns at once instead of queuing behind
            // it.
            if (syncMutex.isLocked) {
                DebugLogger.debug("Sync Engagement mutex has been locked.")
                return@withContext
            }
            syncMutex.lock()
            try {
                // Rows older than seven calendar days, or at the failure limit, are purged before
                // any row is read.
                val calendar = Calendar.getInstance()
                calendar.add(
                    Calendar.DAY_OF_MONTH,
                    -7
                )
                safeDbCall(appticsDb) { deleteEngagementByTimeOrFailureCount(calendar, this@AppticsEngagementManagerImpl.maxEngagementFailureThreshold) }

                var engagementStats =
                    safeDbCall(appticsDb) { getEngagementStats() }
                var syncCount = 0
                while (engagementStats != null && syncCount < maxEngagementCallsPerSync) {

                    DebugLogger.debug("Engagement Stats:${engagementStats?.statsJson}")

                    val engagementResponse = sendEngagements(
                        engagementStats.rowId,
                        engagementStats.deviceRowId,
                        engagementStats.userRowId,
                        engagementStats.statsJson
                    )
                    // Every outcome except UNKNOWN_HOST starts the 15-second flush window.
                    if (engagementResponse.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST) {
                        preferences.edit()
                            .putLong(
                                "lastEngagementSyncedTime",
                                currentTime
                            )
                            .apply()
                    }

                    // A throttling response sets the block flag and stops the loop, after which
                    // flush waits 60 s.
                    if (engagementResponse.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                        preferences.edit()
                            .putBoolean("isEngagementSyncBlocked", true)
                            .apply()
                        break
                    }

                    // Any other response clears the block flag.
                    preferences.edit()
                        .putBoolean("isEngagementSyncBlocked", false)
                        .apply()
                    // Counts attempts rather than successes, so failing rows also use up the
                    // three-call cap.
                    syncCount++
                    if (onlyLastSession) {
                        break
                    }

                    // Copied into a val so that the lambda receives the non-null row that was just
                    // sent.
                    val syncedStats = engagementStats
                    engagementStats =
                        safeDbCall(appticsDb) { getNextEngagementStats(syncedStats) }
                }
            } finally {
                syncMutex.unlock()
            }
        }
    }

    private fun isLegacyEvent(inputJSONObject: JSONObject): Boolean {
        if (!inputJSONObject.has("events")) {
            return false
        }
        val engagements = inputJSONObject.getJSONArray("events")
        if (engagements.length() == 0) {
            return false
        }
        return try {
            val checkLegacy = engagements.getJSONObject(0).getLong("event")
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * When offline, this returns a failure response without touching the row's stats. Otherwise it
     * parses the stored JSON, updates retry data inside the auth callback, sends a gzipped body,
     * and then records the response against the row. Any exception becomes apiFailureResponse.
     */
    private suspend fun sendEngagements(
        rowId: Int,
        deviceRowId: Int,
        userRowId: Int,
        statsJson: String
    ): AppticsResponse {
        val networkStatus = context.isConnected
        if (!networkStatus) {
            return AppticsResponse.apiFailureResponse()
        }
        val response = runCatching {
            val inputJSONObject = JSONObject(statsJson)
            // Edits only the parsed copy; the stored row text is unchanged.
            removeOldRateUsFromPayload(inputJSONObject)

            appticsAuthProtocol.makeNetworkRequestWithAuth(
                deviceRowId,
                userRowId
            ) { network, authToken, deviceInfo, userInfo ->
                val engagementData = updateAndGetEngagementData(rowId)
                // Captured before the request, so the recorded last-attempt time is when the
                // request started, not when it finished.
                val now = currentTime
                // Meta is rebuilt from the current deviceInfo on every attempt rather than stored
                // with the row.
                inputJSONObject.put("meta", deviceInfo.asMetaJson())
                network.callWith(
                    request = AppticsHttpService.sendEngagements(
                        isDebugViewEnabled = AppticsModule.isDebugViewEnabled,
                        authToken = "Bearer $authToken",
                        mapid = deviceInfo.appticsMapId,
                        apid = deviceInfo.appticsApid,
                        deviceId = deviceInfo.deviceId.takeIf { userInfo != null },
                        anonDeviceId = deviceInfo.anonymousId.takeIf { userInfo == null },
                        orgId = userInfo?.appticsOrgId?.takeIf { it.isNotBlank() },
                        userId = userInfo?.appticsUserId,
                        requestBody = context.gzippedString(inputJSONObject.toString()),
                        portalId = context.zsoId,
                        projectID = projectId,
                        frameworkId = deviceInfo.appticsFrameworkId,
                        appVersionId = deviceInfo.appticsAppVersionId,
                        retryCount = engagementData?.retryCount,
                        firstAttemptTimestamp = engagementData?.firstAttemptTimestamp,
                        lastAttemptTimestamp = engagementData?.lastAttemptTimestamp
                    )
                ).also { updatePreviousSyncEngagementStatsTimestampToDatabase(rowId, now) }
            }

        }.getOrNull() ?: AppticsResponse.apiFailureResponse()

        // Responses built from exceptions are also recorded, so failed attempts update the row's
        // stats.
        updateEngagementsWithResponse(response, rowId)
        return response
    }

    /**
     * For example, 5 or 2.5 gives NUMBER, "a" gives STRING, true gives BOOLEAN, and a JSONObject
     * gives OTHER.
     */
    private fun findDataType(instance: Any): EventPropertyTypes {
        return when (instance) {
            is Number -> {
                (EventPropertyTypes.NUMBER)
            }
            is Boolean -> {
                EventPropertyTypes.BOOLEAN
            }
            is String -> {
                EventPropertyTypes.STRING
            }
            else -> {
                EventPropertyTypes.OTHER
            }
        }
    }

    /**
     * Compiles the pattern on every call. matches requires the whole key to fit the pattern.
     */
    private fun checkKeyRegex(string: String): Boolean {
        val pattern = keyRegex.toRegex()
        return pattern.matches(string)
    }

    /**
     * For example, a 60-character key keeps its first 50 characters.
     */
    private fun trimToLengthRestriction(string: String): String {
        if (string.length > 50) {
            return string.substring(0, 50)
        } else {
            return string
        }
    }

    /**
     * toSet keeps first-occurrence order, so [103,104,103] becomes [103,104].
     */
    private fun ArrayList<Int>.getUnique(): JSONArray {
        val uniqueArray = JSONArray()
        for (element in toSet()) {
            uniqueArray.put(element)
        }
        return uniqueArray
    }

    /**
     * Keeps duplicates and order.
     */
    private fun ArrayList<String>.makeJSONArray(): JSONArray {
        val uniqueArray = JSONArray()
        for (element in this) {
            uniqueArray.put(element)
        }
        return uniqueArray
    }

    /**
     * Loads the row and saves its old lastAttemptTimestamp into previousSyncTimestamp. It then
     * increments retryCount, setting firstAttemptTimestamp only on the first attempt (0 becomes 1
     * with the current time, 2 becomes 3), and writes the row back. lastAttemptTimestamp is not
     * changed here, so the log shows the previous attempt. A missing row returns null, which sends
     * null retry headers.
     */
    private suspend fun updateAndGetEngagementData(rowId: Int): EngagementStats? {
        val engagementData =
            safeDbCall(appticsDb) { getEngagementData(rowId) }
                    ?: run {
                DebugLogger.debug("Engagement with rowId $rowId not found.")
                return null
            }
        updatePreviousSyncTimestamp(engagementData.lastAttemptTimestamp)
        if (engagementData.retryCount == 0) {
            engagementData.retryCount = 1
            engagementData.firstAttemptTimestamp = currentTime
        } else {
            engagementData.retryCount = engagementData.retryCount + 1
        }
        safeDbCall(appticsDb) { updateEngagementStats(engagementData) }
        DebugLogger.debug(
            "Engagement with rowId $rowId updated with retry count ${engagementData.retryCount}" +
                    " and timestamps. First Attempt: ${engagementData.firstAttemptTimestamp}," +
                    " Last Attempt: ${engagementData.lastAttemptTimestamp}"
        )
        return engagementData
    }

    private fun updatePreviousSyncTimestamp(lastAttemptTimestamp: Long) {
        previousSyncTimestamp.set(lastAttemptTimestamp)
    }

    private suspend fun resetAttempt(rowId: Int) {
        DebugLogger.debug("Resetting attempt for engagement with rowId $rowId with previous sync timestamp ${getPreviousSyncTimestamp()}")
        safeDbCall(appticsDb) { resetEngagementStats(rowId, getPreviousSyncTimestamp()) }
    }

    /**
     * The database layer decides how the response changes the row's state.
     */
    private suspend fun updateEngagementsWithResponse(
        networkResponse: AppticsResponse,
        rowId: Int
    ) {
        safeDbCall(appticsDb) { updateEngagementStatsByResponse(networkResponse, rowId) }
    }

    /**
     * Only the first rate-us entry is inspected. If it has "popupsource", the whole rate-us array
     * is dropped from the payload.
     */
    private fun removeOldRateUsFromPayload(inputJSONObject: JSONObject) {
        if (inputJSONObject.has(AppticsEngagementType.RATE_US.value)) {
            val rateUsJsonArray =
                inputJSONObject.getJSONArray(AppticsEngagementType.RATE_US.value)
            if (rateUsJsonArray.length() > 0) {
                val rateUsJsonObject = rateUsJsonArray.getJSONObject(0)
                if (rateUsJsonObject.has("popupsource")) {
                    inputJSONObject.remove(AppticsEngagementType.RATE_US.value)
                }
            }
        }
    }
}
