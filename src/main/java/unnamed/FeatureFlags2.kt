/*
 * Keeps remote feature flags as one string map. defaultsMap starts from the JSON stored by the
 * last fetch, or from defaultValues, and each flag property reads its key through a small delegate
 * that parses the text on every read. Creating the object starts a fetch. Each fetch merges the
 * values returned by AppticsRemoteConfig into the same map, stores the map, and then acts on the
 * debug-log and push-provider settings. Reads and merges both lock defaultsMap, so a read never
 * sees a half-applied merge.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil
import java.lang.reflect.Type
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FeatureFlags2 {
    /**
     * Every fetch coroutine is launched in this application scope.
     */
    private val appScope = SalesIQApplication.applicationScope
    internal val gson: Gson = Gson()
    /**
     * Built on first read only: the map stored by the last fetch, else the defaults.
     */
    internal val defaultsMap: HashMap<String, String> by lazy {
        // A TypeToken is needed because generic types are erased, and Gson needs the full
        // HashMap<String, String> type to build the map.
        val mapType: Type = object : TypeToken<HashMap<String, String>>() {}.type
        // A missing preference gives a null string, which Gson turns into null, and malformed JSON
        // throws, which runCatching catches; in both cases the defaults are used.
        runCatching {
            gson.fromJson<HashMap<String, String>>(SalesIQApplication.getSharedPref()?.getString("remote_config", null), mapType)
        }.getOrNull() ?: defaultValues()
    }

    /**
     * Each delegate stores only its key and looks the value up on every read, so a merged fetch
     * shows up at the next read.
     */
    private val notificationCleanupPref = PreferenceDelegateForBoolean("enable_notification_cleanup_scheduler")
    @JvmStatic
    val enableNotificationCleanup: Boolean by notificationCleanupPref

    private val chatNotificationHandlerPref = PreferenceDelegateForString("chat_notification_handler")
    @JvmStatic
    val chatNotificationHandler: String by chatNotificationHandlerPref

    private val debugLogsPref = PreferenceDelegateForBoolean("enable_debug_logs")
    @JvmStatic
    val enableDebugLogs: Boolean by debugLogsPref

    private val ringDurationPref = PreferenceDelegateForLong("ring_duration_for_infinite_waiting")
    /**
     * Reads the map directly: the default "-1" gives -1, a missing key gives 0, and non-numeric
     * text makes toLong throw NumberFormatException.
     */
    @JvmStatic
    public val ringDurationForInfiniteWaiting: Long
        get() = synchronized(defaultsMap) { defaultsMap["ring_duration_for_infinite_waiting"] }?.toLong() ?: 0L

    private val pushyServiceProviderPref = PreferenceDelegateForBoolean("enable_pushy_service_provider")
    @JvmStatic
    val isPushyServiceProviderEnabled: Boolean by pushyServiceProviderPref


    private val pushyServiceForCnDcPref = PreferenceDelegateForBoolean("enable_pushy_service_provider_for_cn_dc")
    @JvmStatic
    val isPushyServiceEnabledForCNDC: Boolean by pushyServiceForCnDcPref

    private val legacyPortalMessageHandlerPref = PreferenceDelegateForBoolean("use_legacy_portal_message_handler")
    @JvmStatic
    val useLegacyPortalMessageHandler: Boolean by legacyPortalMessageHandlerPref

    private val loginLogsPref = PreferenceDelegateForBoolean("login_logs")
    val isLoginLogsEnabled: Boolean by loginLogsPref

    private val fcmTokenLogsPref = PreferenceDelegateForBoolean("fcm_token_logs")
    val isFcmTokenLogsEnabled: Boolean by fcmTokenLogsPref

    private val conversationLogsPref = PreferenceDelegateForBoolean("conversation_logs")
    @JvmStatic
    val isConversationLogsEnabled: Boolean by conversationLogsPref

    private val helper = AppticsForegroundCallbackHelper()


    /**
     * This runs during object initialization, so the first read of any flag starts a fetch with no
     * callback, while that read itself uses the stored or default values.
     */
    init {
        // Fetch the flags as soon as the object is created
        fetchRemoteConfig(null)
    }

    /**
     * Default values for all flags.
     */
    internal fun defaultValues(): HashMap<String, String> {
        // All values are text and are parsed by the delegates. The same map is also passed to
        // fetchValues as its defaults.
        return hashMapOf(
            "enable_notification_cleanup_scheduler" to "false",
            "chat_notification_handler" to "work_manager",
            "enable_debug_logs" to "false",
            "ring_duration_for_infinite_waiting" to "-1",
            "enable_firebase_performance_monitoring" to "false",
            "enable_pushy_service_provider" to "false",
            "enable_pushy_service_provider_for_cn_dc" to "false",
            "login_logs" to "false",
            "fcm_token_logs" to "false",
            "conversation_logs" to "false",
            "use_legacy_portal_message_handler" to "false"
        )
    }
    /**
     * Fetches the remote config. While the IAM SDK instance is not available yet,
     * the fetch is launched on the IO dispatcher without the completion callback.
     */
    @JvmStatic
    fun fetchRemoteConfig(onCompletion: FetchRemoteConfigCallback?) {
        val iamInstance = SalesIQApplication.getAppContext().iamoAuthSDKInstance
        // With an IAM instance the fetch runs on appScope's own dispatcher and keeps the callback.
        // Without one, a caller's callback is never invoked.
        if (iamInstance != null) {
            appScope.launch {
                fetchRemoteConfigAndLog(onCompletion)
            }
            // The return keeps the fallback launch below from starting a second fetch.
            return
        }
        appScope.launch(Dispatchers.IO) {
            fetchRemoteConfigAndLog(null)
        }
    }

    /**
     * The fetch (RemoteConfig's fetchRemoteConfigs): condition values for a signed-in user, then the
     * fetched values are merged into defaultsMap (null values dropped, keys and values trimmed) and
     * the whole map is stored under "remote_config". With debug logs off the in-memory entries are
     * cleared and archived logs deleted.
     */
    private suspend fun fetchRemoteConfigAndLog(onCompletion: FetchRemoteConfigCallback?) {
        val iam = SalesIQApplication.getAppContext().iamoAuthSDKInstance
        // Custom condition values are set before the fetch starts, and only for a signed-in user;
        // zoho_user_id is skipped when there is no current user or zuid.
        if (iam?.isUserSignedIn == true) {
            iam.currentUser?.zuid?.let { AppticsRemoteConfig.setCustomConditionValue("zoho_user_id", it) }
            AppticsRemoteConfig.setCustomConditionValue("salesiq_org_id", AppUtils.getDefaultSoid().toString())
            AppticsRemoteConfig.setCustomConditionValue("salesiq_user_id", AppUtils.getLoggedInUserId().toString())
        }
        // fetchValues is called on the main dispatcher, and the lock inside its callback guards
        // the map whatever thread the callback runs on.
        withContext(Dispatchers.Main) {
            AppticsRemoteConfig.fetchValues(defaultValues(), { value ->
                val json = synchronized(defaultsMap) {
                    // Null values are filtered out before the map step, so the !! only sees
                    // non-null text. Example: " enable_debug_logs " to " true " becomes
                    // "enable_debug_logs" to "true", and a key with a null value is dropped. Keys
                    // that are not in the defaults are added too.
                    defaultsMap.putAll(value.filterValues { it != null }.map { (key, entryValue) -> key.trim() to entryValue?.trim()!! })
                    gson.toJson(defaultsMap)
                }
                // The write happens outside the lock and is applied asynchronously. The stored
                // JSON becomes defaultsMap at the next process start.
                SalesIQApplication.getSharedPref()?.edit()?.putString("remote_config", json)?.apply()
                // This reads the flag after the merge, so it uses the value just fetched.
                if (!enableDebugLogs) {
                    LogArchiver.logFlow.update { emptyList() }
                    LogArchiver.logScope.launch { LogArchiver.deleteArchivedLogs() }
                }
                PushNotificationServiceProviderUtil.switchServiceProviderIfDcChanged(SalesIQApplication.getAppContext())
                // Runs last, after storing and log handling; a null callback is skipped.
                onCompletion?.onComplete()
            }, false)
        }
    }

    private class PreferenceDelegateForBoolean(private val key: String) {
        /**
         * parseBoolean gives true only for "true" in any letter case; "false", other text or a
         * missing key all give false.
         */
        operator fun getValue(any: Any, property: KProperty<*>): Boolean =
            java.lang.Boolean.parseBoolean(synchronized(defaultsMap) { defaultsMap[key] })
    }

    private class PreferenceDelegateForString(private val key: String) {
        /**
         * A missing key gives an empty string.
         */
        operator fun getValue(any: Any, property: KProperty<*>): String = synchronized(defaultsMap) { defaultsMap[key] } ?: ""
    }

    private class PreferenceDelegateForLong(private val key: String) {
        /**
         * A missing key gives 0, "-1" gives -1, and non-numeric text throws NumberFormatException.
         */
        operator fun getValue(any: Any, property: KProperty<*>): Long = synchronized(defaultsMap) { defaultsMap[key] }?.toLong() ?: 0L
    }
}

/** Told when a fetch started by [FeatureFlags2.fetchRemoteConfig] has merged its values. */
fun interface FetchRemoteConfigCallback {
    /**
     * A fun interface, so Kotlin or Java callers can pass a lambda.
     */
    fun onComplete()
}
