/*
 * Keeps a string-to-string map of feature flags, restored from shared preferences on first use or
 * taken from built-in defaults, and exposes typed properties that read it on every access. Loading
 * the object starts a fetch: if the IAM OAuth SDK instance exists it fetches at once, otherwise it
 * waits on a LiveData for that SDK to report initialization. Each AppticsRemoteConfig fetch merges
 * the returned values into the map under its lock and saves the map as JSON. It then applies the
 * performance-monitoring flag and the push provider check. Firebase Remote Config is set up
 * separately with its own XML defaults and a minimum fetch interval.
 */
package com.zoho.salesiq

import androidx.lifecycle.Observer

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil
import com.zoho.salesiq.oauth.OAuthUtil
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil

import java.lang.reflect.Type
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.reflect.KProperty

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RemoteConfig {

    @JvmStatic
    val conf = FirebaseRemoteConfig.getInstance()

    private val preferences = SalesIQApplication.getSharedPref()
    private val appScope = SalesIQApplication.applicationScope

    internal val gson = Gson()

    // Cached remote values are restored from preferences, falling back to the defaults
    internal val remoteConfig by lazy {
        // The TypeToken keeps the generic HashMap<String, String> type so Gson builds a map of
        // strings. A missing preference makes fromJson return null and malformed JSON throws, and
        // both cases end in defaultConfig.
        val mapType: Type = object : TypeToken<HashMap<String, String>>() {}.type
        runCatching {
            gson.fromJson<HashMap<String, String>>(preferences.getString("remote_config", null), mapType)
        }.getOrNull() ?: defaultConfig
    }

    /**
     * Each delegated property reads the shared map on every access instead of caching, so a read
     * after a fetch sees the merged value.
     */
    @JvmStatic
    val enableNotificationCleanup by ConfigBoolean(ConfigKeys.ENABLE_NOTIFICATION_CLEANUP_SCHEDULER)
    @JvmStatic
    val chatNotificationHandler by ConfigString(ConfigKeys.CHAT_NOTIFICATION_HANDLER)
    @JvmStatic
    val enableDebugLogs by ConfigBoolean(ConfigKeys.ENABLE_DEBUG_LOGS)
    @JvmStatic
    val ringDurationForInfiniteWaiting by ConfigLong(ConfigKeys.RING_DURATION_FOR_INFINITE_WAITING)
    @JvmStatic
    val enableFirebasePerformanceMonitoring by ConfigBoolean(ConfigKeys.ENABLE_FIREBASE_PERFORMANCE_MONITORING)
    @JvmStatic
    val isPushyServiceProviderEnabled by ConfigBoolean(ConfigKeys.ENABLE_PUSH_SERVICE_PROVIDER)
    @JvmStatic
    val isPushyServiceEnabledForCNDC by ConfigBoolean(ConfigKeys.ENABLE_PUSH_SERVICE_PROVIDER_FOR_CN_DC)

    /**
     * Registered with observeForever, so it stays attached until fetchRemoteConfigs removes it
     * once its signed-in check passes. A false emission is ignored.
     */
    private val iAMOAuth2SDKObserver = Observer<Boolean> { isInitialized ->
        if (isInitialized) {
            fetchRemoteConfigs()
        }
    }

    /**
     * Kotlin runs property initializers and this block in declaration order, so the observer,
     * scope and preferences above are already set when refreshRemoteConfig runs. Moving this block
     * above them would leave them null at that point.
     */
    init {
        refreshRemoteConfig()
        val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(getFetchInterval())
            .build()

        conf.setConfigSettingsAsync(remoteConfigSettings)
        conf.setDefaultsAsync(R.xml.firebase_config_defaults)
        conf.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Logger.getGlobal().log(Level.SEVERE, "Firebase Remote Config fetch failed")
                }
            }
    }

    @JvmStatic
    fun refreshRemoteConfig() {
        if (SalesIQApplication.getAppContext().iamoAuthSDKInstance != null) {
            fetchRemoteConfigs()
        } else {
            // observeForever has to be called on the main thread, hence the Main dispatcher.
            appScope.launch(Dispatchers.Main){
                SalesIQCache.getInstance().isIAMOAuthSdkInitialized.observeForever(iAMOAuth2SDKObserver)
            }
        }
    }

    internal fun fetchRemoteConfigs() {
        appScope.launch {
            // The custom condition values are set before fetchValues runs, so the fetch is made
            // with them in place. When no user is signed in they are skipped and the observer is
            // not removed.
            if (SalesIQApplication.getAppContext().iamoAuthSDKInstance?.isUserSignedIn == true) {
                OAuthUtil.getIAMCurrentUser()?.zuid?.let { AppticsRemoteConfig.setCustomConditionValue("zoho_user_id", it) }
                AppticsRemoteConfig.setCustomConditionValue("salesiq_org_id", SalesIQUtil.getCurrentSOID().toString())
                AppticsRemoteConfig.setCustomConditionValue("salesiq_user_id", SalesIQUtil.getCurrentPortalUserID().toString())
                withContext(Dispatchers.Main){
                    SalesIQCache.getInstance().isIAMOAuthSdkInitialized.removeObserver(iAMOAuth2SDKObserver)
                }
            }
            withContext(Dispatchers.Main){
                // defaultConfig builds a fresh map on each call, so the map passed here is
                // separate from remoteConfig even when remoteConfig started from the defaults.
                AppticsRemoteConfig.fetchValues(defaultConfig, { remoteConfigData ->
                    val json = synchronized(remoteConfig) {
                        // Entries with null values are dropped, and keys and values are trimmed,
                        // so " true " is stored as "true". putAll merges, so keys missing from
                        // this response keep their previous value.
                        remoteConfig.putAll(remoteConfigData.filterValues { it != null }.map { (key, value) -> key.trim() to value?.trim()!! })
                        // Serializing inside the same lock that the getters take keeps the saved
                        // JSON consistent with the map.
                        gson.toJson(remoteConfig)
                    }
                    preferences.edit().putString("remote_config", json).apply()

                    // Runs after the merge, so the getter reads the newly fetched flag.
                    FirebasePerformance.getInstance()
                        .setPerformanceCollectionEnabled(enableFirebasePerformanceMonitoring)
                    PushNotificationServiceProviderUtil.switchServiceProviderIfDcChanged(
                        SalesIQApplication.getAppContext()
                    )
                }, false)
            }
        }
    }

    /**
     * Returns a new HashMap on each read, so mutating one copy, as remoteConfig does when it falls
     * back to the defaults, never changes later defaults.
     */
    internal val defaultConfig: HashMap<String, String>
        get() {
            return hashMapOf(
                ConfigKeys.ENABLE_NOTIFICATION_CLEANUP_SCHEDULER to "false",
                ConfigKeys.CHAT_NOTIFICATION_HANDLER to "work_manager",
                ConfigKeys.ENABLE_DEBUG_LOGS to "false",
                ConfigKeys.RING_DURATION_FOR_INFINITE_WAITING to "-1",
                ConfigKeys.ENABLE_FIREBASE_PERFORMANCE_MONITORING to "false",
                ConfigKeys.ENABLE_PUSH_SERVICE_PROVIDER to "false",
                ConfigKeys.ENABLE_PUSH_SERVICE_PROVIDER_FOR_CN_DC to "false"
            )
        }

    /**
     * 43200 seconds is 12 hours between allowed Firebase fetches.
     */
    private fun getFetchInterval(): Long {
        return 43200L
    }

    private object ConfigKeys {
        const val ENABLE_NOTIFICATION_CLEANUP_SCHEDULER = "enable_notification_cleanup_scheduler"
        const val CHAT_NOTIFICATION_HANDLER = "chat_notification_handler"
        const val ENABLE_DEBUG_LOGS = "enable_debug_logs"
        const val RING_DURATION_FOR_INFINITE_WAITING = "ring_duration_for_infinite_waiting"
        const val ENABLE_FIREBASE_PERFORMANCE_MONITORING = "enable_firebase_performance_monitoring"
        const val ENABLE_PUSH_SERVICE_PROVIDER = "enable_pushy_service_provider"
        const val ENABLE_PUSH_SERVICE_PROVIDER_FOR_CN_DC = "enable_pushy_service_provider_for_cn_dc"
    }

    private class ConfigBoolean(private val key: String) {
        operator fun getValue(any: Any, property: KProperty<*>): Boolean {
            // parseBoolean gives true only for "true" in any letter case. A missing key gives null
            // and therefore false.
            return java.lang.Boolean.parseBoolean(synchronized(RemoteConfig.remoteConfig) { RemoteConfig.remoteConfig[key] })
        }
    }

    private class ConfigString(private val key: String) {
        operator fun getValue(any: Any, property: KProperty<*>): String {
            // A missing key reads as an empty string.
            return synchronized(RemoteConfig.remoteConfig) { RemoteConfig.remoteConfig[key] } ?: ""
        }
    }

    private class ConfigLong(private val key: String) {
        operator fun getValue(any: Any, property: KProperty<*>): Long {
            // A missing key reads as 0, while the default "-1" parses to -1. Any stored value must
            // be a whole number for toLong to succeed.
            return synchronized(RemoteConfig.remoteConfig) { RemoteConfig.remoteConfig[key] }?.toLong() ?: 0L
        }
    }
}
