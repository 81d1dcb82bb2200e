/*
 * Keeps the app's users in a local database, tracks which row is the current user, and registers
 * users and their properties with the server. addUser inserts or updates a row, records its row id
 * in currentUserRowId, then calls syncUserWithRetry, which holds a mutex while it runs syncUser
 * and retries once with a forced JWT refresh on an expired session token. syncUser sends a request
 * only when the row still needs registering or has unsynced properties, and on success stores the
 * server's ids and stamps lastSyncedTime. The stored property JSON holds "data" and "datatype"
 * objects plus "updatedTime" and "lastSyncedTime" stamps, written by updateProperties and filtered
 * by validateAndBuildUserProperties before sending.
 */
package com.zoho.apptics.core.user

import android.content.Context
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.appVersionId
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.safeDbCall
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal class AppticsUserManagerImpl(
    private val context: Context,
    private val appticsNetwork: AppticsNetwork,
    private val appticsDB: AppticsDBWrapper,
    private val appticsJwtManager: AppticsJwtManager,
    private val appticsDeviceManager: AppticsDeviceManager
) : AppticsUserManager {

    /**
     * Row id of the current user, or -1 when there is none; written by init, addUser and
     * removeUser.
     */
    override var currentUserRowId = AtomicInteger(-1)

    /**
     * Called after a sync requested with notifyUserChange, and when the current user is removed.
     */
    private var listener: AppticsUserChangeListener? = null

    /**
     * Serializes every syncUserWithRetry call, so one sync and its retry finish before the next
     * sync reads the row.
     */
    private val userMutex = Mutex()

    /**
     * Int, Long and Double all map to "Number"; any other type throws, which aborts
     * updateProperties and with it the addUser call.
     */
    private fun inferDataType(value: Any): String {
        return when (value) {
            is String -> "String"
            is Number -> "Number"
            is Boolean -> "Boolean"
            else -> throw IllegalStateException("Unsupported data type: ${value::class.java.simpleName}")
        }
    }

    private fun isValidEmail(email: String): Boolean {
        val emailPattern = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$"
        return Pattern.matches(emailPattern, email)
    }

    override fun init() {
        // The query runs without being awaited, so currentUserRowId stays -1 until it completes.
        CoroutineScope(Dispatchers.IO).launch {
            currentUserRowId.set(getCurrentUser()?.rowId ?: -1)
        }
    }

    override suspend fun addUser(
        userId: String,
        orgId: String?,
        userProps: AppticsUser.AppticsUserProperty?
    ) {
        // A null orgId means no org and is stored as ""; a non-null but blank orgId is rejected
        // like a blank userId.
        if (userId.isBlank() || (orgId != null && orgId.isBlank())) {
            return DebugLogger.debug("AppticsUser: Invalid user id or org id.")
        }

        withContext(Dispatchers.IO) {
            var userInfo = safeDbCall(appticsDB) { userDao.getUserWithId(userId, orgId) }

            // Three cases follow: unknown user, user already current, and a stored user who is not
            // current.
            if (userInfo == null) {
                val newUser = AppticsUserInfo(userId, context.appVersionId, true)
                newUser.orgId = orgId ?: ""

                if (userProps != null) {
                    newUser.userProperties = updateProperties(null, userProps)
                }

                val rowId = safeDbCall(appticsDB) { userDao.insert(newUser) }
                // If the insert fails, currentUserRowId keeps its old value and no sync is
                // attempted.
                if (rowId != null) {
                    currentUserRowId.set(rowId.toInt())
                    syncUserWithRetry(rowId.toInt(), true)
                }

            } else if (userInfo.isCurrent) {
                if (userProps != null) {
                    userInfo.userProperties = updateProperties(userInfo, userProps)
                }

                // The row is saved even with no new properties; the sync passes false because the
                // current user has not changed, and it may send nothing if nothing is pending.
                safeDbCall(appticsDB) { userDao.update(userInfo) }
                syncUserWithRetry(userInfo.rowId, false)
            } else {
                // The stored row becomes current again, so the sync below notifies the listener.
                userInfo.isCurrent = true

                if (userProps != null) {
                    userInfo.userProperties = updateProperties(userInfo, userProps)
                }
                safeDbCall(appticsDB) { userDao.update(userInfo) }
                currentUserRowId.set(userInfo.rowId)
                syncUserWithRetry(userInfo.rowId, true)
            }
        }
    }

    override suspend fun removeUser(userId: String, orgId: String?) {
        withContext(Dispatchers.IO) {
            // Only a current user changes state here; an unknown or non-current user leaves
            // everything as it was.
            val userInfo = safeDbCall(appticsDB) { removeUserLookup(it, userId, orgId) }

            if (userInfo?.isCurrent == true) {
                userInfo.isCurrent = false
                currentUserRowId.set(-1)
                safeDbCall(appticsDB) { removeUserUpdate(it, userInfo) }
                // The listener is told at once, without any server sync.
                listener?.onUserChange()
            }
        }
    }

    override suspend fun getCurrentUser(): AppticsUserInfo? {
        return withContext(Dispatchers.IO) {
            safeDbCall(appticsDB) { userDao.getCurrentUser() }
        }
    }

    override suspend fun markUserIdAsObtainedFromOldSDK(appticsUserId: String) {
        withContext(Dispatchers.IO) {
            val userInfo = safeDbCall(appticsDB) { userDao.getUserWithAppticsId(appticsUserId) }
            // Setting fromOldSDK makes the next syncUser register this user again; a successful
            // sync clears it.
            userInfo?.fromOldSDK = true
            userInfo?.let { info ->
                safeDbCall(appticsDB) { userDao.update(info) }
            }

        }
    }

    override suspend fun getUserWithRowId(userRowId: Int): AppticsUserInfo? {
        // Unlike getCurrentUser this does not switch to the IO dispatcher; the callers in this
        // class already run on it.
        return safeDbCall(appticsDB) { userDao.getUserWithRowId(userRowId) }
    }

    override suspend fun getOrgTrackingStatus(): Boolean {
        val appticsUserInfo = getCurrentUser()
        if (appticsUserInfo != null) {
            return appticsUserInfo.isCustomerTracked
        }
        // With no current user, tracking defaults to enabled.
        return true
    }

    override suspend fun addOrgTrackingStatus(isEnabled: Boolean, appticsUserInfo: AppticsUserInfo?) {
        if (appticsUserInfo == null) return

        // Only users that belong to an org store the flag; users with an empty orgId are left
        // unchanged.
        if (appticsUserInfo.orgId.isNotEmpty()) {
            appticsUserInfo.isCustomerTracked = isEnabled
            safeDbCall(appticsDB) { userDao.update(appticsUserInfo) }
        }
    }

    override suspend fun getUserWithId(id: String?, orgId: String?): AppticsUserInfo? {
        return safeDbCall(appticsDB) { userDao.getUserWithId(id, orgId) }
    }

    override suspend fun getUserWithAppticsId(appticsId: String?): AppticsUserInfo? {
        return safeDbCall(appticsDB) { userDao.getUserWithAppticsId(appticsId) }
    }

    override fun setUserChangeListener(listener: AppticsUserChangeListener) {
        this.listener = listener
    }

    /**
     * The second syncUser call forces a new bearer token. The listener fires whatever the outcome,
     * and the last response is returned.
     */
    override suspend fun syncUserWithRetry(userRowId: Int, notifyUserChange: Boolean): AppticsResponse {
        return withContext(Dispatchers.IO) {
            userMutex.withLock {
                var response = syncUser(userRowId)
                if (response.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
                    response = syncUser(userRowId, true)
                }
                if (notifyUserChange) {
                    listener?.onUserChange()
                }
                response
            }
        }
    }

    /**
     * Returns a failure response when the row is gone, the device is offline, no bearer token is
     * available or the request yields nothing; returns a dummy success when there is nothing to
     * send or no device id yet.
     */
    private suspend fun syncUser(userRowId: Int, forceJwtRefresh: Boolean = false): AppticsResponse {

        return withContext(Dispatchers.IO) {

            val userInfo = getUserWithRowId(userRowId) ?: return@withContext AppticsResponse.apiFailureResponse()

            var userProps: JSONObject? = null

            if (userInfo.userProperties != null) {
                try {
                    // On a parse failure userProps stays null, so both stamps read as 0 and no
                    // properties are sent, though registration can still happen.
                    userProps = JSONObject(userInfo.userProperties)
                } catch (jsonException: Exception) {
                    DebugLogger.error("AppticsUser: Error parsing user properties JSON", jsonException)
                    // Continue without user properties
                }
            }

            // optLong gives 0 for a missing key; for example, with updatedTime 1000 and no
            // lastSyncedTime, 1000 > 0 marks the properties as unsynced.
            val lastSyncedTime = userProps?.optLong("lastSyncedTime") ?: 0L
            val updatedTime = userProps?.optLong("updatedTime") ?: 0L

            // Register only when the user has no apptics id yet, has unsynced properties,
            // lacks the apptics org id for its org or was obtained from the old SDK.
            if (userInfo.appticsUserId.isEmpty() || updatedTime > lastSyncedTime || (!userInfo.orgId.isBlank() && userInfo.appticsOrgId.isBlank()) || userInfo.fromOldSDK) {
                if (!context.isConnected) {
                    return@withContext AppticsResponse.apiFailureResponse()
                }

                var appticsDeviceInfo = appticsDeviceManager.getCurrentDeviceInfo()

                // Without a device id the sync is reported as a success even though nothing was
                // sent.
                if (appticsDeviceInfo == null || appticsDeviceInfo.deviceId.length <= 0) {
                    return@withContext AppticsResponse.dummySuccessResponse()
                }

                // forceJwtRefresh is true only on the retry from syncUserWithRetry.
                var bearerToken = appticsJwtManager.getBearerToken(appticsDeviceInfo.deviceId, forceJwtRefresh) ?: return@withContext AppticsResponse.apiFailureResponse()


                val requestBody = JSONObject().apply {
                    put("status", 1)

                    if (!userInfo.appVersionId.isBlank()) {
                        put("appversionid", userInfo.appVersionId)
                    } else {
                        // Fall back to the current app version id.
                        put("appversionid", context.appVersionId)
                    }

                    if (!userInfo.orgId.isBlank()) {
                        put("customergroupid", userInfo.orgId)
                    }

                    // The app's own user id goes under "mam".
                    put("mam", userInfo.userId)

                    // Properties are sent only when they changed after the last successful sync.
                    if (updatedTime > lastSyncedTime && userProps != null) {
                        put("userproperties", validateAndBuildUserProperties(userProps))
                    }
                }

                var apiResponse: AppticsResponse? = null
                try {
                    // The request body travels as a JWT-encoded payload string built from the
                    // JSON.
                    var jwtToken = context.getJwtEncodedPayloadString(requestBody.toString())
                    apiResponse = appticsNetwork.callWith(
                        false,
                        AppticsHttpService.registerUserWithOrgId(
                            "Bearer $bearerToken",
                            appticsDeviceInfo.appticsMapId,
                            appticsDeviceInfo.appticsApid,
                            appticsDeviceInfo.deviceId,
                            null,
                            jwtToken,
                            context.zsoId, projectId,
                            appticsDeviceInfo.appticsFrameworkId,
                            appticsDeviceInfo.appticsAppVersionId
                        )
                    )
                } catch (e: Throwable) {
                    // Treated as a failed request below.
                }

                if (apiResponse == null) {
                    return@withContext AppticsResponse.apiFailureResponse()

                } else if (apiResponse.isSuccess) {
                    // The row is read again so the update starts from what is stored now, not from
                    // the copy read before the request.
                    val userInfo = getUserWithRowId(userRowId) ?: return@withContext AppticsResponse.apiFailureResponse()
                    // getString needs "userid" in the response data and throws out of syncUser
                    // when it is missing.
                    userInfo.appticsUserId = apiResponse.dataJson.getString("userid")
                    userInfo.fromOldSDK = false
                    bearerToken = if (apiResponse.dataJson.has("token")) {
                        apiResponse.dataJson.getString("token")
                    } else {
                        // Keep the current bearer token when no new token is sent.
                        bearerToken
                    }

                    if (apiResponse.dataJson.has("customergroupid")) {
                        userInfo.appticsOrgId = apiResponse.dataJson.getString("customergroupid")
                    }

                    if (apiResponse.dataJson.has("customergrouptracking")) {
                        userInfo.isCustomerTracked = apiResponse.dataJson.getBoolean("customergrouptracking")
                    }

                    // Stamping lastSyncedTime with the current time makes updatedTime no longer
                    // exceed it, so the next sync sends no properties until they change again.
                    userProps = if (userInfo.userProperties != null) {
                        try {
                            JSONObject(userInfo.userProperties)
                        } catch (jsonException: Exception) {
                            null
                        }
                    } else null
                    userProps?.remove("lastSyncedTime")
                    userProps?.put("lastSyncedTime", currentTime)
                    userInfo.userProperties = userProps?.toString()

                    // The JWT manager gets the new user id and token before the row is saved.
                    appticsJwtManager.updateUserPrivilege(appticsDeviceInfo.deviceId, userInfo.appticsUserId, bearerToken)
                    safeDbCall(appticsDB) { userDao.update(userInfo) }
                }

                // A failed response is returned as is, so syncUserWithRetry can spot
                // SESSION_TOKEN_EXPIRED and retry.
                return@withContext apiResponse
            } else {
                return@withContext AppticsResponse.dummySuccessResponse()
            }
        }
    }

    /**
     * Merges the new properties into the stored JSON and returns the merged text. updatedTime is
     * bumped only when a key is added or its value differs: storing plan_type "free" twice leaves
     * the stamp alone, while changing it to "pro" sets it to currentTime.
     */
    private fun updateProperties(userInfo: AppticsUserInfo?, appticsUserProperty: AppticsUser.AppticsUserProperty): String {
        val properties = if (userInfo?.userProperties != null) {
            // Unlike syncUser, malformed stored JSON is not caught here and throws out of addUser.
            JSONObject(userInfo.userProperties)
        } else JSONObject()

        val data = properties.optJSONObject("data") ?: JSONObject()
        val dataTypeForKey = properties.optJSONObject("datatype") ?: JSONObject()

        var updatedTime = false

        appticsUserProperty.properties.forEach { entry ->
            val key = entry.key
            val value = entry.value

            // Equal values are skipped, so they neither bump updatedTime nor change the stored
            // data type.
            if (data.has(key) && data.get(key) == value) {
                // No Op.
            } else {
                data.put(key, value)
                dataTypeForKey.put(key, inferDataType(value))
                updatedTime = true
            }
        }
        properties.remove("data")
        properties.remove("datatype")

        properties.put("data", data)
        properties.put("datatype", dataTypeForKey)
        if (updatedTime) {
            properties.remove("updatedTime")
            properties.put("updatedTime", currentTime)
        }

        return properties.toString()
    }

    /**
     * Builds the "userproperties" request value from the stored data. It keeps at most 45 keys,
     * drops invalid ones, and reports dropped keys under "message" with code 103 for invalid and
     * 102 for overflow.
     */
    private fun validateAndBuildUserProperties(userProps: JSONObject): JSONObject {
        val data = userProps.optJSONObject("data") ?: JSONObject()

        val dataType = userProps.optJSONObject("datatype") ?: JSONObject()

        var invalidKeys = JSONArray()

        var overFlowKeys = JSONArray()

        val validatedUserProps = JSONObject().apply {
            put("data", JSONObject())
            put("datatype", JSONObject())
        }

        var index = 0

        // Keys are counted in JSONObject iteration order. With 50 keys the last 5 go to overflow,
        // even if they would also be invalid.
        data.keys().forEach { key ->
            index++

            if (index > 45) {
                overFlowKeys.put(key)
                return@forEach
            }

            // Keys longer than 50 characters are invalid.
            if (key.length > 50) {
                invalidKeys.put(key)
                return@forEach
            }

            val value = data.get(key)

            // Only string values have a length limit of 255; numbers and booleans pass this check.
            if (value is String && value.length > 255) {
                invalidKeys.put(key)
                return@forEach
            }

            // The date of birth must be a Long; any other type, a string included, is rejected.
            if (key == DATE_OF_BIRTH_PROP && data.get(key) !is Long) {
                // Date of birth must be a Long
                invalidKeys.put(key)
                return@forEach
            }

            if (key == EMAIL_PROP) {
                // getString turns a non-string value into text, so it is checked against the email
                // pattern as well.
                val email = data.getString(key)
                if (!isValidEmail(email)) {
                    invalidKeys.put(key)
                    return@forEach
                }
            }

            validatedUserProps.getJSONObject("data").put(key, data.get(key))
            // The type sent for each key is the one updateProperties stored under "datatype".
            validatedUserProps.getJSONObject("datatype").put(key, dataType.get(key))
        }

        // The "message" array appears only when at least one key was dropped.
        if (invalidKeys.length() > 0 || overFlowKeys.length() > 0) {
            validatedUserProps.put("message", JSONArray())

            if (invalidKeys.length() > 0) {
                validatedUserProps.getJSONArray("message").put(
                    JSONObject().apply {
                        put("code", 103)
                        put("keys", invalidKeys)
                    }
                )
            }

            if (overFlowKeys.length() > 0) {
                validatedUserProps.getJSONArray("message").put(
                    JSONObject().apply {
                        put("code", 102)
                        put("keys", overFlowKeys)
                    }
                )
            }
        }

        // The limit covers the whole result, messages included; if it is exceeded, all data is
        // replaced by a single code 104 message.
        if (validatedUserProps.toString().length > 18000) {
            return JSONObject().apply {
                put("message", JSONArray().apply {
                    put(JSONObject().apply {
                        put("code", 104)
                    })
                })
            }
        }
        return validatedUserProps
    }

    /**
     * Reserved property keys; within this class only DATE_OF_BIRTH_PROP and EMAIL_PROP get extra
     * checks.
     */
    companion object {
        const val GENDER_PROP = "gender"
        const val ENGAGEMENT_SCORE_PROP = "engagement_score"
        const val GEO_LOCATION_PROP = "geo_location"
        const val LANGUAGE_PROP = "language"
        const val DATE_OF_BIRTH_PROP = "date_of_birth"
        const val CONTACT_NUMBER_PROP = "contact_number"
        const val FIRST_NAME_PROP = "first_name"
        const val LAST_NAME_PROP = "last_name"
        const val EMAIL_PROP = "email_address"
        const val PLAN_TYPE_PROP = "plan_type"
        const val COMPANY_NAME_PROP = "company_name"
        const val COUNTRY_PROP = "country"
        const val REGION_PROP = "region"
        const val CITY_PROP = "city"
        const val TIMEZONE_PROP = "timezone"
    }
}
