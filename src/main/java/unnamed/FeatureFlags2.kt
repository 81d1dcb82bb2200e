package unnamed

import com.google.gson.Gson
import com.zoho.salesiq.SalesIQApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object FeatureFlags2 {
    private val appScope = SalesIQApplication.applicationScope
    private val gson: Gson = Gson()
    /**
     * Built on first read only, so the map costs nothing until a flag needs a default.
     */
    private val defaultsMap: HashMap<String, String> by lazy { defaultValues() }

    private val notificationCleanupPref = PreferenceDelegateForBoolean("enable_notification_cleanup_scheduler", 9)
    @JvmStatic
    val enableNotificationCleanup: Boolean by notificationCleanupPref

    private val chatNotificationHandlerPref = PreferenceDelegateForString()
    @JvmStatic
    val chatNotificationHandler: String by chatNotificationHandlerPref

    private val debugLogsPref = PreferenceDelegateForBoolean("enable_debug_logs", 9)
    @JvmStatic
    val enableDebugLogs: Boolean by debugLogsPref

    private val ringDurationPref = PreferenceDelegateForLong(14)
    /**
     * Read straight from the defaults map: the shipped "-1" gives -1L, a missing key gives 0L, and
     * a non-numeric string throws NumberFormatException.
     */
    @JvmStatic
    public val ringDurationForInfiniteWaiting: Long
        get() = defaultsMap["ring_duration_for_infinite_waiting"]?.toLong() ?: 0L

    private val pushyServiceProviderPref = PreferenceDelegateForBoolean("enable_pushy_service_provider", 9)
    @JvmStatic
    val isPushyServiceProviderEnabled: Boolean by pushyServiceProviderPref


    private val pushyServiceForCnDcPref = PreferenceDelegateForBoolean("enable_pushy_service_provider_for_cn_dc", 9)
    @JvmStatic
    val isPushyServiceEnabledForCNDC: Boolean by pushyServiceForCnDcPref

    private val legacyPortalMessageHandlerPref = PreferenceDelegateForBoolean("use_legacy_portal_message_handler", 9)
    @JvmStatic
    val useLegacyPortalMessageHandler: Boolean by legacyPortalMessageHandlerPref

    private val loginLogsPref = PreferenceDelegateForBoolean("login_logs", 9)
    val isLoginLogsEnabled: Boolean by loginLogsPref

    private val fcmTokenLogsPref = PreferenceDelegateForBoolean("fcm_token_logs", 9)
    val isFcmTokenLogsEnabled: Boolean by fcmTokenLogsPref

    private val conversationLogsPref = PreferenceDelegateForBoolean("conversation_logs", 9)
    @JvmStatic
    val isConversationLogsEnabled: Boolean by conversationLogsPref

    private val helper = AppticsForegroundCallbackHelper()


    /**
     * The initial fetch passes no callback, so first access to this object notifies nobody when it
     * finishes.
     */
    init {
        // Fetch the flags as soon as the object is created
        fetchRemoteConfig(null)
    }

    /**
     * Default values for all flags.
     */
    private fun defaultValues(): HashMap<String, String> {
        // Every default is a string; numeric entries must stay parseable by their readers, as
        // ring_duration_for_infinite_waiting is by toLong().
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
        if (iamInstance != null) {
            // Only this branch forwards onCompletion; it launches on appScope's own dispatcher.
            appScope.launch {
                fetchRemoteConfigAndLog(onCompletion)
            }
            // Without this return the IO fallback below would launch a second fetch.
            return
        }
        // No IAM instance yet: fetch anyway on IO, but the callback is dropped and never invoked.
        appScope.launch(Dispatchers.IO) {
            fetchRemoteConfigAndLog(null)
        }
    }

}
