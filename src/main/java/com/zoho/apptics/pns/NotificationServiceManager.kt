/*
 * Registers the device's push notification id with the Apptics server, and stores and uploads
 * delivery stats for received notifications. Registration state is kept as JSON in
 * SharedPreferences under "nf_status". Every trigger (a new id, a tracking-state change, a token
 * fetch failure, an explicit register call) goes through checkAndRegister, which skips the request
 * when the stored status already matches and is clean. addStat inserts stat rows into the PN stats
 * table. syncStats later prunes them, groups them by device row and anonymity, and uploads at most
 * three groups per run through sendStats.
 */
package com.zoho.apptics.pns

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.device.AppticsTrackingStateChangeListener
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.safeDbCall
import com.zoho.apptics.core.zsoId
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Receives notification ids and tracking-state callbacks, and turns them into registration
 * requests and stat uploads run on coroutines.
 */
internal class NotificationServiceManager(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val appticsDBWrapper: AppticsDBWrapper,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsDeviceTrackingState: AppticsDeviceTrackingState,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    var workerDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ZANotificationIdReceiver, AppticsTrackingStateChangeListener {

    /**
     * Passed to deleteWithSyncFailedThreshold at the start of each sync, so rows that keep failing
     * to upload are pruned.
     */
    private val maxStatsSyncFailureThreshold = 3
    /**
     * Caps upload calls per syncStats run. Groups past the third are left in the table for a later
     * run.
     */
    private val maxStatsSyncCallsPerSync = 3
    /**
     * Serializes checkAndRegister, so the read, compare and write of the stored status, plus the
     * request, never interleave between triggers.
     */
    private val notifRegMutex = Mutex()
    /**
     * syncStats checks this lock so that an overlapping call returns instead of queueing a second
     * upload.
     */
    private val syncMutex = Mutex()

    init {
        // Hooks this manager up so tracking-state changes reach onStateChange.
        appticsDeviceTrackingState.stateChangeListener = this
    }

    override fun onNotificationId(notificationId: String) {
        // Always delegates; checkAndRegister decides whether a request is actually needed.
        CoroutineScope(Dispatchers.IO).launch {
            checkAndRegister(notificationId)
        }
    }

    override fun onStateChange() {
        // Re-runs registration for the stored id, because the anonymity setting may now differ
        // from the stored type. If nothing valid is stored, nothing happens.
        getNfStatus()?.apply {
            CoroutineScope(Dispatchers.IO).launch {
                checkAndRegister(this@apply.nfId)
            }
        }
    }

    override fun onTokenFetchFailed() {
        // Retries registration of the stored id, which may still be marked dirty from an earlier
        // failed attempt.
        getNfStatus()?.apply {
            CoroutineScope(Dispatchers.IO).launch {
                checkAndRegister(this@apply.nfId)
            }
        }
    }

    override fun registerWithServer() {
        // Forces a registration check for the stored id. It only sends a request if the status is
        // dirty or the type no longer matches.
        getNfStatus()?.apply {
            CoroutineScope(Dispatchers.IO).launch {
                checkAndRegister(this@apply.nfId)
            }
        }
    }

    override fun addStat(appticsNotifId: Long, timeStamp: Long, status: PNStatus) {
        // Stats are only recorded for notifications with a valid Apptics id
        if (appticsNotifId == 0L || appticsNotifId == -1L) {
            return
        }

        // Fire-and-forget: addStat returns at once and the insert happens on workerDispatcher.
        CoroutineScope(workerDispatcher).launch {

            var deviceRowId: Int
            val isAnon = appticsDeviceTrackingState.isAnonymousEnabled

            // A value of -1 means no cached row id. The code falls back to loading the device
            // info, and drops the stat if there is none.
            deviceRowId = appticsDeviceManager.currentDeviceRowId
            if (deviceRowId == -1) {
                val currentDeviceInfo: AppticsDeviceInfo = appticsDeviceManager.getCurrentDeviceInfo() ?: return@launch
                deviceRowId = currentDeviceInfo.rowId
            }

            val pnStats = PNStats(
                deviceRowId = deviceRowId,
                isAnon = isAnon,
                status = status.status,
                timeStamp = timeStamp,
                notificationId = appticsNotifId,
            )

            safeDbCall(appticsDBWrapper) {
                it.getPNStatsDao().insert(pnStats)
            }
            DebugLogger.debug("Apptics Push: ${status.name} status added for notificaiton with id $appticsNotifId")
        }
    }

    /**
     * A null value leaves the stored status unchanged.
     */
    private fun setNfStatus(value: NFStatus?) {
        value?.apply {
            preferences.edit().putString("nf_status", this.toString()).apply()
        }
    }

    private fun getNfStatus(): NFStatus? {
        // A missing or malformed stored value yields null, which checkAndRegister treats as never
        // registered.
        return NFStatus.from(preferences.getString("nf_status", null))
    }

    private suspend fun checkAndRegister(notificationId: String) {
        withContext(workerDispatcher) {
            notifRegMutex.withLock {
                val oldStatus: NFStatus? = getNfStatus()
                val type = if (appticsDeviceTrackingState.isAnonymousEnabled) NFType.ANON else NFType.WITH_ID
                // Example: stored {nfId "a", WITH_ID, clean} and anonymity now enabled gives type
                // ANON, which mismatches, so a dirty status is written and registration proceeds.
                if (oldStatus == null || oldStatus.isDirty || oldStatus.nfId != notificationId || oldStatus.type != type) {
                    // The status is marked dirty before any request. An early return or failed
                    // call below leaves it dirty, so the next trigger retries.
                    setNfStatus(NFStatus(notificationId, type, true))
                } else {
                    return@withContext
                }

                // Returning here (no device info, or offline) keeps the dirty flag set.
                val deviceInfo: AppticsDeviceInfo = appticsDeviceManager.getCurrentDeviceInfo() ?: return@withContext
                if (!context.isConnected) return@withContext

                // Exactly one of deviceId or anonDeviceId is sent, chosen by the type computed
                // above.
                val networkResult: AppticsResponse = appticsAuthProtocol.makeNetworkRequestWithAuth(deviceInfo.rowId) { network, authKey, appticsDeviceInfo, _ ->
                    network.callWith(
                        request = AppticsHttpService.registerForNotification(
                            authToken = "Bearer $authKey",
                            frameworkId = appticsDeviceInfo.appticsFrameworkId,
                            appVersionId = appticsDeviceInfo.appticsAppVersionId,
                            notificationId = notificationId,
                            deviceId = if (type == NFType.WITH_ID) appticsDeviceInfo.deviceId else null,
                            anonDeviceId = if (type == NFType.ANON) appticsDeviceInfo.anonymousId else null,
                            portalId = context.zsoId,
                            projectID = projectId,
                            mapId = appticsDeviceInfo.appticsMapId,
                            apId = appticsDeviceInfo.appticsApid,
                        )
                    )
                }

                // Only a successful response clears the dirty flag. Failures keep it for a later
                // retry.
                if (networkResult.isSuccess) {
                    setNfStatus(NFStatus(notificationId, type, false))
                }
            }
        }
    }

    /**
     * Uploads one group of stats and updates their rows to match the outcome. When offline it
     * returns failure without touching the database, so the failure counter is not bumped.
     */
    private suspend fun sendStats(ids: List<Int>, deviceRowId: Int, isAnon: Boolean, statsJson: JSONObject): AppticsResponse {
        if (!context.isConnected) {
            return AppticsResponse.apiFailureResponse()
        }
        // Any throwable from the request, including the asMetaJson!! assertion, becomes a failure
        // response and is counted against the rows.
        val networkResult = try {
            appticsAuthProtocol.makeNetworkRequestWithAuth(deviceRowId) { network, authKey, deviceInfo, _ ->
                statsJson.put("meta", deviceInfo.asMetaJson()!!)
                val statsStr = context.gzippedString(statsJson.toString())
                network.callWith(
                    request = AppticsHttpService.sendPushNotificationStats(
                        authToken = "Bearer $authKey",
                        mapId = deviceInfo.appticsMapId,
                        portalId = context.zsoId,
                        projectID = projectId,
                        apId = deviceInfo.appticsApid,
                        appVersionId = deviceInfo.appticsAppVersionId,
                        frameworkId = deviceInfo.appticsFrameworkId,
                        requestBody = statsStr,
                        deviceId = if (!isAnon) deviceInfo.deviceId else null,
                        anonDeviceId = if (isAnon) deviceInfo.anonymousId else null,
                    )
                )
            }
        } catch (e: Throwable) {
            DebugLogger.error("Error while syncing push stats", e)
            AppticsResponse.apiFailureResponse()
        }

        // Success deletes the uploaded rows. Failure increments their counter, so repeated
        // failures eventually hit the threshold and get pruned at the next sync.
        safeDbCall(appticsDBWrapper) {
            if (networkResult.isSuccess) {
                it.getPNStatsDao().deleteStats(ids)
            } else {
                it.getPNStatsDao().updateSyncFailedCounter(ids)
            }
        }

        return networkResult
    }

    /**
     * Converts one stat row into a JSON entry of the "pnstats" array.
     */
    private fun toJSON(pnStats: PNStats): JSONObject {
        return JSONObject().apply {
            put("notificationid", pnStats.notificationId)
            put("timestamp", pnStats.timeStamp)
            put("status", pnStats.status)
        }
    }

    override suspend fun syncStats() {
        withContext(workerDispatcher) {
            if (syncMutex.isLocked) {
                DebugLogger.debug("Apptics Push: Push stats sync is running already")
                return@withContext
            }

            syncMutex.withLock {
                // Cutoff is the current time minus 7 days, in milliseconds, passed to
                // deleteOlderData.
                val calendar = Calendar.getInstance().apply {
                    add(Calendar.DATE, -7)
                }.run {
                    this.timeInMillis
                }

                safeDbCall(appticsDBWrapper) {
                    it.getPNStatsDao().deleteOlderData(olderThan = calendar)
                    it.getPNStatsDao().deleteWithSyncFailedThreshold(maxStatsSyncFailureThreshold)
                }

                val pnStats: List<PNStats>? = safeDbCall(appticsDBWrapper) {
                    it.getPNStatsDao().fetchStats(0)
                }

                if (pnStats.isNullOrEmpty()) return@withContext

                // Example: two rows for (device 5, not anon) and one for (device 5, anon) make two
                // groups, and so two upload calls.
                val list: Map<Pair<Int, Boolean>, List<PNStats>> = pnStats.groupBy { Pair(it.deviceRowId, it.isAnon) }
                var counter = 0

                for ((key, groupStats) in list) {
                    // Example: with 4 groups, the counter reaches 1, 2 and 3 for three uploads. At
                    // 4 the loop breaks and the last group waits for the next run.
                    if (++counter > maxStatsSyncCallsPerSync) {
                        break
                    } else {
                        val statsArray = JSONArray()
                        val ids = ArrayList<Int>()
                        for (j in groupStats) {
                            statsArray.put(toJSON(j))
                            ids.add(j.rowId)
                        }

                        if (statsArray.length() > 0) {
                            val j = JSONObject()
                            j.put("pnstats", statsArray)
                            // The response is ignored here because sendStats already deleted or
                            // updated the rows.
                            sendStats(ids, key.first, key.second, j)
                        }
                    }
                }
            }
        }
    }

    /**
     * Selects which device identifier the registration sends.
     */
    enum class NFType {
        WITH_ID, ANON
    }

    /**
     * Persisted registration state. isDirty is true while a registration for nfId and type has not
     * yet succeeded.
     */
    data class NFStatus(
        val nfId: String,
        val type: NFType,
        val isDirty: Boolean,
    ) {
        /**
         * Serializes to the JSON shape that from parses back.
         */
        override fun toString(): String {
            return JSONObject().apply {
                put("type", type.name)
                put("isDirty", isDirty)
                put("nfId", nfId)
            }.toString()
        }

        companion object {
            /**
             * Returns null for null input, missing keys, a wrong value type or an unknown type
             * name, instead of throwing.
             */
            fun from(jsonString: String?): NFStatus? {
                if (jsonString == null) return null
                return try {
                    val jsonObject = JSONObject(jsonString)
                    val nfId = jsonObject.getString("nfId")
                    val type = NFType.valueOf(jsonObject.getString("type"))
                    val isDirty = jsonObject.getBoolean("isDirty")
                    NFStatus(nfId, type, isDirty)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
}
