/*
 * Keeps a database row describing this device in step with the server. init launches a background
 * job under deviceInitMutex. That job migrates data from the old SDK storage if a preference flag
 * says it hasn't been done yet. It then builds a snapshot of the current device and stores it as a
 * new row when it differs from the stored one, recording the row id in currentDeviceRowId.
 * syncDeviceWithRetry, serialized by deviceSyncMutex, loads a row and, depending on its ids and
 * dirty flags, registers it, updates it and updates its anonymous device on the server. Flags are
 * cleared only after a successful response.
 */
package com.zoho.apptics.core.device

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.*
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.migration.AppticsMigration
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Most work runs on dispatcher, which defaults to Dispatchers.IO. migrateFromOldSDK,
 * registerOrUpdateDevice and updateAnonymousDevice switch to Dispatchers.IO directly, whatever
 * dispatcher was passed.
 */
internal class AppticsDeviceManagerImpl(
    private val context: Context,
    private val appticsNetwork: AppticsNetwork,
    private val appticsDb: AppticsDBWrapper,
    private val appticsJwtManager: AppticsJwtManager,
    private val trackingState: AppticsDeviceTrackingState,
    private val migration: AppticsMigration,
    private val preferences: SharedPreferences,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : AppticsDeviceManager {
    /**
     * Stays -1 until init's background job inserts or finds a row, and stays -1 if the insert
     * yields null. A read made right after init() returns may still see -1.
     */
    override var currentDeviceRowId = (-1)

    /**
     * Lets only one syncDeviceWithRetry run at a time, so one call's retry and flag clearing never
     * interleave with another call on the same row.
     */
    private val deviceSyncMutex = Mutex()

    /**
     * Held by init for its whole job and by the public read methods, so reads wait until migration
     * and the current-state row are written.
     */
    private val deviceInitMutex = Mutex()

    /**
     * Takes no lock because init calls it while already holding deviceInitMutex; Mutex is not
     * reentrant, so going through getCurrentDeviceInfo there would suspend forever.
     */
    private suspend fun getCurrentDeviceInfoWithoutLock(): AppticsDeviceInfo? =
        safeDbCall(appticsDb) { getCurrentDeviceInfo() }

    /**
     * The id is generated once and saved under "randomId"; later calls return the saved value, so
     * the uuid in every snapshot stays the same across launches. apply() writes asynchronously.
     */
    private fun getRandomUUID(): String {
        var uuid = preferences.getString("randomId", null)
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            preferences.edit().putString("randomId", uuid).apply()
        }
        return uuid
    }

    /**
     * Returns the new row id, or null when safeDbCall yields nothing; init leaves
     * currentDeviceRowId untouched on null.
     */
    private suspend fun insertDInfo(deviceInfoAtCurrentState: AppticsDeviceInfo) : Long? {
        return withContext(dispatcher) {
            safeDbCall(appticsDb) {
                insertDeviceInfo(deviceInfoAtCurrentState)
            }
        }
    }

    /**
     * Runs only when migration reports an old uuid/device id pair. The migrated row keeps the old
     * device id and is marked dirty and anon-dirty, so the next sync sends it to the server
     * instead of treating it as clean.
     */
    private suspend fun migrateFromOldSDK() {
        withContext(Dispatchers.IO) {
            val oldUuidVsDeviceIdPair = migration.getCurrentUuidVsDeviceIdPair()
            if (oldUuidVsDeviceIdPair != null) {
                val deviceInfoForMigration = prepareDeviceInfoForMigration(context, oldUuidVsDeviceIdPair.first, oldUuidVsDeviceIdPair.second)
                deviceInfoForMigration.isAnonDirty = true
                deviceInfoForMigration.isDirty = true
                deviceInfoForMigration.isValid = true
                appticsJwtManager.addOrUpdateToken(oldUuidVsDeviceIdPair.second, "", 0)
                safeDbCall(appticsDb) { migrateDeviceInfo(deviceInfoForMigration) }
                val oldUserDetails = migration.getUserIdAndTrackingState()
                if (oldUserDetails != null) {
                    // The tracking state is copied whenever old user details exist. The user row
                    // and privilege are migrated only when both the user id and the apptics user
                    // id are non-null.
                    trackingState.setCurrentTrackingState(oldUserDetails.third)
                    oldUserDetails.let {
                        if (it.first != null && it.second != null) {
                            val versionRowId = context.appVersionId
                            val appticsUserInfo = AppticsUserInfo(it.first!!, versionRowId, true)
                            appticsUserInfo.orgId = ""
                            appticsUserInfo.appticsUserId = it.second!!
                            appticsUserInfo.fromOldSDK = true
                            appticsJwtManager.updateUserPrivilege(oldUuidVsDeviceIdPair.second, it.second!!, "")
                            safeDbCall(appticsDb) { migrateUser(appticsUserInfo) }
                        }
                    }
                }
            }
            // Runs whether or not a pair was found, so the old data is removed either way; init
            // then sets the flag so this never reruns.
            migration.delete()
        }
    }



    /**
     * Gathers the same fields as prepareDeviceInfoWithCurrentState, but the uuid and device id
     * come from the old SDK instead of the stored random id.
     */
    private fun prepareDeviceInfoForMigration(context: Context, uuid: String, appticsDeviceId: String): AppticsDeviceInfo {
        val deviceModel =  deviceModel
        val deviceType =  context.deviceType.value
        val appVersionCode =  context.appVersionCode
        val appVersionName =  context.appVersionName
        val serviceProvider =  context.serviceProvider
        val timeZone =  context.timeZone
        val ram =  context.totalRAM
        val rom =  totalROM
        val screenHeight =  context.displayMetrics.heightPixels.toString()
        val screenWidth =  context.displayMetrics.widthPixels.toString()
        val versionRowId =  context.appVersionId
        val releaseRowId =  context.appReleaseVersionId
        val aaId =  context.aaId
        val apId =  context.apId
        val mapId =  context.mapId
        val rsa =  context.rsa
        val pid =  context.pid
        val frameworkId =  context.frameworkId
        val osVersion =  osVersion

        val deviceInfo = AppticsDeviceInfo(uuid, deviceModel, deviceType, appVersionName,
            appVersionCode, serviceProvider, timeZone, ram, rom, osVersion,
            screenWidth, screenHeight, versionRowId, releaseRowId, pid, frameworkId, aaId, apId, mapId, rsa)
        deviceInfo.deviceId = appticsDeviceId
        return deviceInfo
    }

    /**
     * init compares this snapshot with the stored row using !=. Any difference, such as a new app
     * version or time zone, leads to a new row.
     */
    private fun prepareDeviceInfoWithCurrentState(context: Context): AppticsDeviceInfo {
        val uuid =  getRandomUUID()
        val deviceModel =  deviceModel
        val deviceType =  context.deviceType.value
        val appVersionCode =  context.appVersionCode
        val appVersionName =  context.appVersionName
        val serviceProvider =  context.serviceProvider
        val timeZone =  context.timeZone
        val ram =  context.totalRAM
        val rom =  totalROM
        val screenHeight =  context.displayMetrics.heightPixels.toString()
        val screenWidth =  context.displayMetrics.widthPixels.toString()
        val versionRowId =  context.appVersionId
        val releaseRowId =  context.appReleaseVersionId
        val aaId =  context.aaId
        val apId =  context.apId
        val mapId =  context.mapId
        val rsa =  context.rsa
        val pid =  context.pid
        val frameworkId =  context.frameworkId
        val osVersion =  osVersion

        return AppticsDeviceInfo(uuid, deviceModel, deviceType, appVersionName,
            appVersionCode, serviceProvider, timeZone, ram, rom, osVersion,
            screenWidth, screenHeight, versionRowId, releaseRowId, pid, frameworkId, aaId, apId, mapId, rsa)
    }

    /**
     * isNew is true for a first registration and for a migration. The existing device id is sent
     * only for an update or a migration. Example: isUpdate=false, isMigration=true gives
     * isNew=true with deviceId sent; isUpdate=true gives isNew=false with deviceId sent. Any
     * exception while building or sending the request becomes apiFailureResponse. On success the
     * tracking state is marked clean and the response data is copied into appticsDeviceInfo, with
     * the anonymous id checked only when not updating.
     */
    private suspend fun registerOrUpdateDevice(
        appticsDeviceInfo: AppticsDeviceInfo,
        deviceBearerToken: String,
        isUpdate: Boolean = false,
        isMigration: Boolean = false
    ): AppticsResponse {
        return withContext(Dispatchers.IO) {
            val response = runCatching {
                val deviceRegistrationBodyString = appticsDeviceInfo.getDeviceRegistrationBodyJson().toString()

                val jwtPayload =
                    context.getJwtEncodedPayloadString(deviceRegistrationBodyString)
                val bearerToken = "Bearer $deviceBearerToken"
                val encryptedPayload = context.rsaEncrypt(appticsDeviceInfo.uuid)

                val isNew = isMigration || !isUpdate
                val deviceId = if (isUpdate || isMigration) appticsDeviceInfo.deviceId else null

                val currentScope = trackingState.getCurrentTrackingState()
                val zsoId = context.zsoId
                val projectId = projectId

                val deviceInfoBody = AppticsHttpService.registerOrUpdateDevice(bearerToken, appticsDeviceInfo.appticsMapId, appticsDeviceInfo.appticsApid, encryptedPayload, isNew, currentScope.toString(), deviceId, jwtPayload, zsoId, projectId, context.frameworkId, context.appVersionId)
                appticsNetwork.callWith(request = deviceInfoBody)
            }.getOrNull()

            if (response != null) {
                if (response.isSuccess) {
                    trackingState.setDirty(false)
                    appticsDeviceInfo.updateDeviceWithDeviceRegisterResponse(
                        response.dataJson,
                        doCheckForAnonymousId = !isUpdate
                    )
                }
                response
            } else {
                AppticsResponse.apiFailureResponse()
            }
        }
    }

    /**
     * Chooses one of three paths. If the device id or anonymous id is empty, it registers: a first
     * registration when the device id is empty, otherwise a migration. That path always returns
     * without reaching the anonymous step. If only isDirty is set, it updates the device and falls
     * through. Finally it updates the anonymous device when isAnonDirty is set.
     */
    private suspend fun syncDevice(deviceRowId: Int, forceJwtRefresh: Boolean = false): AppticsResponse {
        return withContext(dispatcher) {
            val deviceInfo = safeDbCall(appticsDb) { getDeviceInfoWithId(deviceRowId) }
                ?: return@withContext AppticsResponse.apiFailureResponse()

            when {
                deviceInfo.deviceId.isEmpty() || deviceInfo.anonymousId.isEmpty() -> {
                    if (!context.isConnected) {
                        return@withContext AppticsResponse.apiFailureResponse()
                    }
                    // The device id is captured before registerOrUpdateDevice copies response data
                    // into deviceInfo, so the token stored for the earlier id can still be looked
                    // up below.
                    val added = deviceInfo.deviceId

                    val bearerToken = appticsJwtManager.getBearerToken(deviceInfo.deviceId, forceJwtRefresh)
                    if (bearerToken == null) {
                        return@withContext AppticsResponse.apiFailureResponse()
                    }
                    // The time is taken before the network call and is stored as the creation time
                    // of every token saved from this response.
                    val now = currentTime
                    val response = if(deviceInfo.deviceId == "") {
                        registerOrUpdateDevice(deviceInfo, bearerToken)
                    } else {
                        registerOrUpdateDevice(deviceInfo, bearerToken, isMigration = true)
                    }
                    return@withContext when {
                        response.isSuccess -> {
                            val nDeviceToken = response.dataJson.optString("token")
                            val anonToken = response.dataJson.optString("anon_token")
                            val anonTokenValidity =
                                response.dataJson.optLong("time")
                            val newRegisteredDeviceId = response.dataJson.optString("deviceid")

                            // A token in the response takes priority. If there is none, the server
                            // returned a device id, and the row already had one, the auth token
                            // stored for the old id is saved again under the device id deviceInfo
                            // holds after the response was applied.
                            when {
                                // If token update response is returned use the token
                                nDeviceToken.isNotEmpty() ->
                                    appticsJwtManager.addOrUpdateToken(deviceInfo.deviceId, nDeviceToken, now)
                                // if new device id is returned then update the device id
                                newRegisteredDeviceId.isNotEmpty() && added.isNotEmpty() -> {
                                    val deviceDetails = appticsJwtManager.getJWTforDeviceId(added)
                                    if (deviceDetails != null) {
                                        appticsJwtManager.addOrUpdateToken(deviceInfo.deviceId, deviceDetails.authToken, now)
                                    }
                                }
                            }

                            // The anonymous token is kept only when it has a nonzero validity
                            // time; it is stored under the anonymous id and linked to the device
                            // id.
                            if (anonToken.isNotEmpty() && anonTokenValidity != 0L) {
                                appticsJwtManager.addOrUpdateToken(deviceInfo.anonymousId, anonToken, now, deviceInfo.deviceId, anonTokenValidity)
                            }
                            // Both flags are cleared because a full registration covers the
                            // anonymous device too, and the row is saved with syncDeviceInfo1.
                            deviceInfo.isDirty = false
                            deviceInfo.isAnonDirty = false
                            safeDbCall(appticsDb) { syncDeviceInfo1(deviceInfo) }
                            response
                        }
                        else -> response
                    }
                }
                // This path is taken only when both ids exist. An update failure returns at once
                // and leaves isDirty set, so the next sync tries again.
                deviceInfo.isDirty -> {
                    val deviceToken = appticsJwtManager.getBearerToken(deviceInfo.deviceId, forceJwtRefresh)
                        ?: return@withContext AppticsResponse.apiFailureResponse()
                    val response = registerOrUpdateDevice(deviceInfo, deviceToken, isUpdate = true)
                    if (!response.isSuccess) {
                        return@withContext response
                    }
                    // A successful update goes on to the anonymous device check below
                    deviceInfo.isDirty = false
                    safeDbCall(appticsDb) { syncDeviceInfo2(deviceInfo) }
                }
            }

            // Also the result when the row had both ids and neither flag was set, so nothing was
            // sent.
            if (!deviceInfo.isAnonDirty) {
                return@withContext AppticsResponse.dummySuccessResponse()
            }
            val bearerToken = appticsJwtManager.getBearerToken(deviceInfo.anonymousId, forceJwtRefresh)
                ?: return@withContext AppticsResponse.apiFailureResponse()
            // isAnonDirty is cleared and saved only on success, so a failed update is retried on
            // the next sync.
            val response = updateAnonymousDevice(deviceInfo, bearerToken)
            if (response.isSuccess) {
                deviceInfo.isAnonDirty = false
                safeDbCall(appticsDb) { syncDeviceInfo3(deviceInfo) }
            }
            response
        }
    }

    /**
     * Exceptions make the inner block null, and the elvis turns that null into apiFailureResponse.
     */
    private suspend fun updateAnonymousDevice(
        appticsDeviceInfo: AppticsDeviceInfo,
        deviceBearerToken: String
    ): AppticsResponse {

        return withContext(Dispatchers.IO) {
            runCatching {
                val deviceRegistrationBodyString = appticsDeviceInfo.getDeviceRegistrationBodyJson().toString()
                val jwtPayload =
                    context.getJwtEncodedPayloadString(deviceRegistrationBodyString)
                val bearerToken = "Bearer $deviceBearerToken"

                val anonymousUserId = appticsDeviceInfo.anonymousId
                val zsoId = context.zsoId
                val projectId = projectId
                val deviceInfoBody = AppticsHttpService.updateAnonymousDevice(bearerToken, appticsDeviceInfo.appticsMapId, appticsDeviceInfo.appticsApid, anonymousUserId, jwtPayload, zsoId, projectId, context.frameworkId, context.appVersionId)
                appticsNetwork.callWith(request = deviceInfoBody)
            }.getOrNull()
        } ?: AppticsResponse.apiFailureResponse()
    }

    /**
     * Waiting on deviceInitMutex means a call made while init is running returns the row init
     * writes, not an earlier one.
     */
    override suspend fun getCurrentDeviceInfo(): AppticsDeviceInfo? {
        return withContext(dispatcher) {
            deviceInitMutex.withLock {
                safeDbCall(appticsDb) { getCurrentDeviceInfo() }
            }
        }
    }

    override suspend fun getDeviceInfoWithId(id: Int): AppticsDeviceInfo? {
        return withContext(dispatcher) {
            deviceInitMutex.withLock {
                safeDbCall(appticsDb) { getDeviceInfoWithId(id) }
            }
        }
    }

    /**
     * Returns at once. The work runs in a new CoroutineScope on dispatcher, and callers get no
     * signal when it finishes.
     */
    override fun init() {
        CoroutineScope(dispatcher).launch {
            deviceInitMutex.withLock {
                val prefs = preferences
                // commit() writes synchronously, so the migrated flag is stored before the device
                // comparison begins.
                val migrated = prefs.getBoolean("isMigratedFromOldSDK", false)
                if (!migrated) {
                    migrateFromOldSDK()
                    prefs.edit().putBoolean("isMigratedFromOldSDK", true).commit()
                }

                val deviceInfoAtCurrentState = prepareDeviceInfoWithCurrentState(context)
                val deviceInfoFromDB = getCurrentDeviceInfoWithoutLock()

                // Example: the stored row has appVersionCode 10 and the app now reports 11. The
                // rows differ, isCurrentVersionArchived becomes false, and a new dirty row is
                // inserted. That row carries the stored device id and anonymous id, so the next
                // sync updates the device instead of registering it again.
                if (deviceInfoFromDB == null || deviceInfoFromDB != deviceInfoAtCurrentState) {
                    deviceInfoAtCurrentState.isAnonDirty = true
                    deviceInfoAtCurrentState.isDirty = true
                    if (deviceInfoFromDB != null && (deviceInfoFromDB.appVersionCode != deviceInfoAtCurrentState.appVersionCode || deviceInfoFromDB.appVersionName != deviceInfoAtCurrentState.appVersionName)) {
                        AppticsModule.isCurrentVersionArchived = false
                    }
                    deviceInfoAtCurrentState.deviceId = deviceInfoFromDB?.deviceId ?: ""
                    deviceInfoAtCurrentState.anonymousId = deviceInfoFromDB?.anonymousId ?: ""
                    insertDInfo(deviceInfoAtCurrentState)?.let {
                        currentDeviceRowId = it.toInt()
                    }
                } else {
                    // Stored device info matches the current state, so reuse its row id
                    currentDeviceRowId = deviceInfoFromDB.rowId
                }
            }
        }
    }

    /**
     * Synchronizes device data with the server, retrying with a fresh JWT token if a session token
     * expired failure is returned by the server. If a session token expired failure is returned on
     * the second attempt, the response is passed back to the calling method.
     *
     * @param deviceRowId - The row id of the device to synchronize, or 0 for the current device
     */
    override suspend fun syncDeviceWithRetry(deviceRowId: Int): AppticsResponse {
        // The locks are taken in a fixed order: deviceSyncMutex first, then deviceInitMutex inside
        // getCurrentDeviceInfo when the row id is 0. init never takes deviceSyncMutex, so the two
        // locks cannot wait on each other. A row id of 0 fails when no current row exists yet.
        return withContext(dispatcher) {
            deviceSyncMutex.withLock {
                val rowId = if (deviceRowId == 0) {
                    getCurrentDeviceInfo()?.rowId
                        ?: return@withContext AppticsResponse.apiFailureResponse()
                } else {
                    deviceRowId
                }

                val normalSyncResponse = syncDevice(rowId)
                if (normalSyncResponse.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
                    return@withContext syncDevice(rowId, forceJwtRefresh = true)
                }
                normalSyncResponse
            }
        }
    }
}
