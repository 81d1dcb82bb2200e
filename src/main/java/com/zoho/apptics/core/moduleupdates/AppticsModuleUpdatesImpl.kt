/*
 * Fetches per-module update data (rate-us, in-app update, remote config, cross promotion) from the
 * updates endpoint and publishes it through one shared flow and three LiveData streams.
 * fetchAndDispatchUpdates builds the module list, decides whether to reset the stored flag time,
 * makes an authenticated request and hands the result to publishResult. publishResult writes the
 * response into SharedPreferences, sets global tracking flags on AppticsModule, and falls back to
 * the cached response for modules absent from the new one. Both fetch methods take the same mutex,
 * so requests run one at a time. A user change triggers a forced fetch.
 */
package com.zoho.apptics.core.moduleupdates

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.AppticsModule.Modules
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.appVersionName
import com.zoho.apptics.core.deviceLocale
import com.zoho.apptics.core.getJwtEncodedPayloadString
import com.zoho.apptics.core.isConnected
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.quartz.ScreenRecordingEventBus
import com.zoho.apptics.core.quartz.ZAQData
import com.zoho.apptics.core.user.AppticsUserChangeListener
import com.zoho.apptics.core.user.AppticsUserInfo
import com.zoho.apptics.core.user.AppticsUserManager
import com.zoho.apptics.core.zsoId
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Implementation of [AppticsModuleUpdates], responsible for fetching
 * and distributing module updates such as app updates, rate us prompts,
 * remote config, and more. Also listens for user-change events and
 * triggers a fresh fetch when the current user changes.
 */
internal class AppticsModuleUpdatesImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsAuthProtocol: AppticsAuthProtocol,
    private val appticsUserManager: AppticsUserManager,
    private val screenRecordingEventBus: ScreenRecordingEventBus,
    var workerDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AppticsModuleUpdates, AppticsUserChangeListener {

    /**
     * Shared by fetchAndDispatchUpdates and fetchUpdatesForModule. It is locked and released in
     * try/finally, so the early return@withContext exits inside the lock still release it.
     */
    private val updatesMutex = Mutex()

    /**
     * Set only after a successful batch fetch, so failed requests never start the 15-second
     * throttle window. Zero means no successful fetch yet in this instance.
     */
    private var lastFetchedTimeStamp: Long = 0
    /**
     * Becomes true at the end of every publishResult call, success or failure. Once true, later
     * failures (offline, no device info, request error) leave already-published values in place
     * instead of overwriting them with null.
     */
    private val properValuesSetStatus = AtomicBoolean(false)

    /**
     * Replay of one, so a collector that subscribes after publishing still receives the latest
     * rate-us JSON, or null.
     */
    override val rateUsResponse = MutableSharedFlow<JSONObject?>(1)
    /**
     * Filled with postValue, so a background thread can set it safely. If several posts arrive
     * before the main thread handles them, observers see only the last one.
     */
    override val appUpdatesResponse = androidx.lifecycle.MutableLiveData<JSONObject?>()
    override val remoteConfigResponse = androidx.lifecycle.MutableLiveData<JSONObject?>()
    override val crossPromoResponse = androidx.lifecycle.MutableLiveData<JSONObject?>()

    init {
        // Registers this instance as the user manager's listener as soon as it is built, so
        // onUserChange can fire before any explicit fetch.
        appticsUserManager.setUserChangeListener(this)
    }

    /**
     * Stored flag time sent as "flagtime" in the batch request. It is zero when never set or after
     * a reset.
     */
    private fun getFlagTime(): Long {
        return preferences.getLong("getUpdatesFlagTime", 0)
    }

    /**
     * Publishes updates from network or cache to the module-specific
     * response flows. Also handles screen recording and other modules.
     */
    private fun publishResult(
        response: AppticsResponse,
        fetchedModules: List<Int>,
        currentLocale: String,
        callTimeStamp: Long,
        currentUser: AppticsUserInfo?
    ) {
        DebugLogger.debug("AppticsModuleUpdate: publishing results")
        // Success path: store the metadata of this fetch, apply the global flags, then publish
        // each module from the new response or, if it lacks that module, from the cache.
        if (response.isSuccess) {
            DebugLogger.debug("AppticsModuleUpdate: publishing success response from network")
            val jsonString = preferences.getString("updatesInfo", null)
            // A parse failure of the stored string throws here. It is not caught inside this
            // method.
            val cachedResponse: JSONObject? = jsonString?.let { JSONObject(it) }

            // First successful fetch: the whole response becomes the cache. cachedResponse stays
            // null for the rest of this call, so no per-module merge or final rewrite happens this
            // time.
            if (cachedResponse == null) {
                preferences.edit()
                    .putString("updatesInfo", response.dataJson.toString()).apply()
            }
            // callTimeStamp is the time taken just before the request was sent, not its completion
            // time.
            setFlagTime(callTimeStamp)

            // These three values are compared on the next fetch to decide whether the flag time
            // must go back to zero.
            preferences.edit()
                .putString("updatesFetchedFor", fetchedModules.joinToString(","))
                .putString("updatesLang", currentLocale)
                .putString("updatesFetchedVersion", context.appVersionName)
                .apply()

            if (response.dataJson.has("timezone")) AppticsModule.timeZoneString =
                response.dataJson.getString("timezone")
            if (response.dataJson.has("versionarchivestatus")) AppticsModule.isCurrentVersionArchived =
                response.dataJson.getBoolean("versionarchivestatus")

            if (response.dataJson.has("errortracking")) AppticsModule.errorTrackingStatus =
                response.dataJson.getBoolean("errortracking")

            if (response.dataJson.has("customergrouptracking")) {
                val customerGroupUsage = response.dataJson.getBoolean("customergrouptracking")
                // Runs in a separate coroutine that nobody awaits. It is outside the mutex, and
                // this method does not wait for it to finish.
                CoroutineScope(Dispatchers.IO).launch {
                    appticsUserManager.addOrgTrackingStatus(
                        customerGroupUsage,
                        currentUser
                    )
                }
            }

            if (response.dataJson.has("engagementtracking")) AppticsModule.engagementTrackingStatus =
                response.dataJson.getBoolean("engagementtracking")

            if (response.dataJson.has("quartzenabled") && response.dataJson.getBoolean("quartzenabled")) {
                // If any of the three quartz strings is missing, getString throws, runCatching
                // swallows the error, and neither the stored zaqData nor the bus event is updated.
                runCatching {
                    val workspace = response.dataJson.getString("quartzworkspace")
                    val department = response.dataJson.getString("quartzdepartment")
                    val domain = response.dataJson.getString("quartzdomain")
                    val zaqData = ZAQData(workspace, department, domain)
                    zaqData.singleAppRecordingState =
                        AppticsModule.singleAppRecordingState
                    preferences.edit {
                        putString("zaqData", zaqData.toJsonString())
                    }
                    screenRecordingEventBus.postInitEvent(zaqData)
                }
            } else {
                // Quartz missing or disabled: drop the stored data, so a later failed first
                // publish has nothing to replay.
                preferences.edit {
                    remove("zaqData")
                }
            }

            if (response.dataJson.has(Modules.IN_APP_RATING.key)) {
                DebugLogger.debug("AppticsModuleUpdate: rateus key available in response")
                val rateUsInfo = response.dataJson.getJSONObject(Modules.IN_APP_RATING.key)
                DebugLogger.debug("AppticsModuleUpdate: $rateUsInfo")
                // tryEmit does not suspend. Its boolean result is only logged, so a rejected emit
                // is not retried.
                DebugLogger.debug("AppticsModuleUpdate: Tried emitting rateus json with result, ${rateUsResponse.tryEmit(rateUsInfo)}")
                // Keeps the cached copy current for this module. The mutated object is written
                // back at the end of the success branch.
                if(cachedResponse!=null) updatePrevResponse(cachedResponse, Modules.IN_APP_RATING, rateUsInfo)
            } else {
                DebugLogger.debug("AppticsModuleUpdate: rateus key not found in response")
                // Module missing from the new response: fall back to the cached copy, and emit
                // null only when the cache lacks it too.
                if (cachedResponse?.has(Modules.IN_APP_RATING.key) == true) {
                    DebugLogger.debug("AppticsModuleUpdate: rateus key is available in cached response")
                    DebugLogger.debug("AppticsModuleUpdate: Tried emitting rateus json with result, ${rateUsResponse.tryEmit(cachedResponse.getJSONObject(Modules.IN_APP_RATING.key))}")
                } else {
                    DebugLogger.debug("AppticsModuleUpdate: Emitting null")
                    DebugLogger.debug("AppticsModuleUpdate: Tried emitting rateus json with result, ${rateUsResponse.tryEmit(null)}")
                }
            }

            // Same three-way choice as rate-us (new data, else cached data, else null), here
            // posted to LiveData.
            if (response.dataJson.has(Modules.IN_APP_UPDATE.key)) {
                val appUpdateInfo = response.dataJson.getJSONObject(Modules.IN_APP_UPDATE.key)
                appUpdatesResponse.postValue(appUpdateInfo)
                if(cachedResponse!=null)updatePrevResponse(cachedResponse, Modules.IN_APP_UPDATE, appUpdateInfo)
            } else if (cachedResponse?.has(Modules.IN_APP_UPDATE.key) == true) {
                appUpdatesResponse.postValue(cachedResponse.getJSONObject(Modules.IN_APP_UPDATE.key))
            } else {
                appUpdatesResponse.postValue(null)
            }

            if (response.dataJson.has(Modules.REMOTE_CONFIG.key)) {
                val remoteConfigInfo = response.dataJson.getJSONObject(Modules.REMOTE_CONFIG.key)
                remoteConfigResponse.postValue(remoteConfigInfo)
                if(cachedResponse!=null)updatePrevResponse(cachedResponse, Modules.REMOTE_CONFIG, remoteConfigInfo)
            } else if (cachedResponse?.has(Modules.REMOTE_CONFIG.key) == true) {
                remoteConfigResponse.postValue(cachedResponse.getJSONObject(Modules.REMOTE_CONFIG.key))
            } else {
                remoteConfigResponse.postValue(null)
            }

            if (response.dataJson.has(Modules.CROSS_PROMOTION.key)) {
                val promoInfo = response.dataJson.getJSONObject(Modules.CROSS_PROMOTION.key)
                crossPromoResponse.postValue(promoInfo)
                if(cachedResponse!=null)updatePrevResponse(cachedResponse, Modules.CROSS_PROMOTION, promoInfo)
            } else if (cachedResponse?.has("crosspromo") == true) {
                crossPromoResponse.postValue(cachedResponse.getJSONObject("crosspromo"))
            } else {
                crossPromoResponse.postValue(null)
            }

            // Persists the per-module replacements made above. Top-level fields such as timezone
            // keep their first-stored values.
            if (cachedResponse != null) {
                preferences.edit()
                    .putString("updatesInfo", cachedResponse.toString()).apply()
            }
        } else {
            // Failure path: act only if nothing has been published yet. Observers then get an
            // explicit null, and any stored quartz data is re-posted to the bus.
            if (!properValuesSetStatus.get()) {
                DebugLogger.debug("AppticsModuleUpdate: Emitting null")
                rateUsResponse.tryEmit(null)
                appUpdatesResponse.postValue(null)
                remoteConfigResponse.postValue(null)
                crossPromoResponse.postValue(null)
                runCatching {
                    preferences.getString("zaqData", null)?.let {
                        ZAQData.fromJson(it)?.let { data ->
                            data.singleAppRecordingState =
                                AppticsModule.singleAppRecordingState
                            screenRecordingEventBus.postInitEvent(data)
                        }
                    }
                }
            }
        }

        // Reached on every path, including failures that published nothing new.
        properValuesSetStatus.set(true)
    }


    private fun setFlagTime(timeStamp: Long) {
        // Written with apply, so the value is visible to the next read on this preferences object,
        // which may be within the same fetch.
        preferences.edit() { putLong("getUpdatesFlagTime", timeStamp) }
    }

    /**
     * Replaces the module-specific entry of the cached response with the
     * JSON object received from the server.
     */
    private fun updatePrevResponse(prevRes: JSONObject, module: Modules, resp: JSONObject) {
        // Mutates prevRes in place. The cache only changes in storage when the caller writes the
        // object back.
        prevRes.remove(module.key)
        prevRes.put(module.key, resp)
    }

    /**
     * Fetches updates for multiple modules at once and proceeds to
     * publish results. Honors the request throttling conditions.
     */
    override suspend fun fetchAndDispatchUpdates(isForced: Boolean) {
        // Offline: publish a synthetic failure once so observers are not left waiting, then return
        // without taking the mutex.
        if (!context.isConnected) {
            if (!properValuesSetStatus.get()) {
                val response = AppticsResponse.apiFailureResponse()
                val currentUser = appticsUserManager.getCurrentUser()
                publishResult(
                    response,
                    fetchedModules = emptyList(),
                    currentLocale = "",
                    callTimeStamp = 0,
                    currentUser = currentUser
                )
            }
            return
        }

        withContext(workerDispatcher) {
            updatesMutex.lock()
            try {
                // Skip the fetch if the last successful one was less than 15 seconds ago.
                if (lastFetchedTimeStamp == 0L || (currentTime - lastFetchedTimeStamp) >= 15000) {
                    val modulesToFetch = mutableListOf<Int>()
                    // Forcing means asking with flag time zero instead of skipping the throttle.
                    if (isForced) setFlagTime(0)
                    // Always the first entry, whatever modules are registered.
                    modulesToFetch.add(4)

                    // A module whose id lookup returns null is not requested.
                    AppticsModule.getModuleId(Modules.IN_APP_RATING)?.toInt()?.let {
                        modulesToFetch.add(it)
                    }
                    AppticsModule.getModuleId(Modules.REMOTE_CONFIG)?.let {
                        modulesToFetch.add(it.toInt())
                    }
                    AppticsModule.getModuleId(Modules.IN_APP_UPDATE)?.let {
                        modulesToFetch.add(it.toInt())
                    }
                    AppticsModule.getModuleId(Modules.CROSS_PROMOTION)?.let {
                        modulesToFetch.add(it.toInt())
                    }

                    // Reset the flag time when the module set, app version or locale changed.
                    val lastModules = (preferences.getString("updatesFetchedFor", "") ?: "").split(",")
                    modulesToFetch.forEach {
                        if (!lastModules.contains(it.toString())) {
                            setFlagTime(0)
                        }
                    }

                    if (preferences.getString("updatesFetchedVersion", "") != context.appVersionName) {
                        setFlagTime(0)
                    }

                    // The same string is sent in the request and, on success, stored as
                    // updatesLang for the next comparison.
                    val currentLocale = AppticsModule.locale?.toString() ?: context.deviceLocale
                    val preferredLocale = preferences.getString("updatesLang", "") ?: ""
                    if (preferredLocale != currentLocale) {
                        setFlagTime(0L)
                    }

                    val currentUser = appticsUserManager.getCurrentUser()
                    val deviceInfo = appticsDeviceManager.getCurrentDeviceInfo()

                    // Without device info no authenticated call can be made. Publish a failure
                    // only if nothing has been published yet.
                    if (deviceInfo == null) {
                        if (!properValuesSetStatus.get()) {
                            publishResult(
                                response = AppticsResponse.apiFailureResponse(),
                                fetchedModules = emptyList(),
                                currentLocale = "",
                                callTimeStamp = 0,
                                currentUser = currentUser
                            )
                        }
                        return@withContext
                    }

                    // Captured before the request so the stored flag time marks when this request
                    // began.
                    val callTS = currentTime
                    val result = appticsAuthProtocol.makeNetworkRequestWithAuth(deviceInfo.rowId) { network, auth, info, _ ->
                        val json = JSONObject().apply {
                            put("appversionid", info.appticsAppVersionId)
                            put("osversionid", info.osVersionId)
                            // Read inside the request lambda, after any resets above, so a reset
                            // to zero is what gets sent.
                            put("flagtime", getFlagTime())
                            put("apilevel", Build.VERSION.SDK_INT)
                            put("languagecode", currentLocale)
                            put("moduleids", modulesToFetch)
                        }
                        network.callWith(
                            request = AppticsHttpService.getUpdates(
                                authToken = "Bearer $auth",
                                mapid = info.appticsMapId,
                                apid = info.appticsApid,
                                deviceId = info.deviceId,
                                requestBody = context.getJwtEncodedPayloadString(json.toString()),
                                portalId = context.zsoId,
                                projectID = projectId,
                                frameworkId = info.appticsFrameworkId,
                                appVersionId = info.appticsAppVersionId,
                                orgId = currentUser?.appticsOrgId
                            )
                        )
                    }
                    if (result.isSuccess) {
                        // Uses the time after the response, while publishResult receives callTS
                        // from before the request.
                        lastFetchedTimeStamp = currentTime
                    }
                    // Called for failures as well, so publishResult can emit the initial nulls
                    // when nothing was published before.
                    publishResult(result, modulesToFetch, currentLocale, callTS, currentUser)
                }
            } finally {
                updatesMutex.unlock()
            }
        }
    }

    /**
     * Fetches updates for a single specific module, e.g. remote config
     * or in-app update. Returns its JSON if available. Otherwise null.
     */
    override suspend fun fetchUpdatesForModule(
        module: Modules,
    ): JSONObject? {
        // Offline returns null without publishing anything, unlike the batch fetch.
        if (!context.isConnected) {
            return null
        }

        // Runs on Dispatchers.IO, not workerDispatcher, but takes the same mutex as the batch
        // fetch, so the two never overlap.
        val jobDef: JSONObject? = withContext(Dispatchers.IO) {
            updatesMutex.lock()
            try {
                val deviceInfo = appticsDeviceManager.getCurrentDeviceInfo() ?: return@withContext null

                val response = appticsAuthProtocol.makeNetworkRequestWithAuth(deviceInfo.rowId) { network, auth, info, _ ->
                    val json = JSONObject().apply {
                        put("appversionid", info.appticsAppVersionId)
                        put("osversionid", info.osVersionId)
                        // Always zero, and the stored flag time is neither read nor changed here.
                        // The result is neither cached nor published to the response streams.
                        put("flagtime", 0L)
                        put("apilevel", Build.VERSION.SDK_INT)
                        put("languagecode", AppticsModule.locale?.toString() ?: context.deviceLocale)
                        put("moduleids", listOf(module.moduleId))
                    }
                    network.callWith(
                        request = AppticsHttpService.getUpdates(
                            authToken = "Bearer $auth",
                            mapid = info.appticsMapId,
                            apid = info.appticsApid,
                            deviceId = info.deviceId,
                            requestBody = context.getJwtEncodedPayloadString(json.toString()),
                            portalId = context.zsoId,
                            projectID = projectId,
                            frameworkId = info.appticsFrameworkId,
                            appVersionId = info.appticsAppVersionId,
                            orgId = appticsUserManager.getCurrentUser()?.appticsOrgId
                        )
                    )
                }

                if (!response.isSuccess) return@withContext null

                // Only in-app update and remote config can return data. Any other module still
                // makes the request and then returns null.
                when (module) {
                    Modules.IN_APP_UPDATE -> {
                        if (response.dataJson.has("appupdate")) {
                            return@withContext response.dataJson.getJSONObject("appupdate")
                        }
                    }
                    Modules.REMOTE_CONFIG -> {
                        if (response.dataJson.has("remoteconfig")) {
                            return@withContext response.dataJson.getJSONObject("remoteconfig")
                        }
                    }
                    else -> {
                        return@withContext null
                    }
                }
                // Reached when a supported module's key is missing from a successful response.
                return@withContext null
            } finally {
                updatesMutex.unlock()
            }
        }
        return jobDef
    }

    /**
     * When the current user changes, we should fetch new updates to get
     * user-specific data/rules.
     */
    override fun onUserChange() {
        // Launches in a new scope instead of suspending, so the listener returns at once. The
        // forced fetch still waits for the mutex and respects the 15-second throttle.
        CoroutineScope(workerDispatcher).launch {
            fetchAndDispatchUpdates(true)
        }
    }
}
