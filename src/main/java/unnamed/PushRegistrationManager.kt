/*
 * Registers and unregisters this device for push notifications with the current portal, and keeps
 * the push token and related values in the app's shared preferences. Every entry point is on the
 * companion object. A device token is fetched from the push provider and stored under
 * insgcmregisterid. It is then sent to fetchPortalData on the application coroutine scope, along
 * with a priority level and the saved installation id, and the result is handed back on the main
 * thread. The isOnRegister and isOnUnregister flags drop a second registration or old-flow
 * migration while one is pending. After registering, the PEX connection is either opened or given
 * the new id, depending on its current status.
 */
package unnamed

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import dagger.hilt.android.EntryPointAccessors
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zoho.salesiq.util.ConnectionUtil

/**
 * Holds the two repositories; the companion reaches them through one instance taken from the Hilt
 * graph, not through callers' instances.
 */
class PushRegistrationManager(
    private val deviceRegistration: PortalRepositoryWrapper,
    private val sendTestNotification: CommonRepositoryUseCase
) {
    companion object {
        /**
         * Backing flag for isOnRegister: set when a token request starts, cleared on token failure
         * or once the portal call returns.
         */
        private var registerInProgress = false
        /**
         * Backing flag for isOnUnregister: set by unRegisterOldFlowAndRegisterNewFlow and cleared
         * by its completion handlers or its already-registered branch.
         */
        private var unregisterInProgress = false

        /**
         * Resolved on first access, so the entry point is looked up when a companion method first
         * needs a repository, not when the companion loads.
         */
        private val channelsUtilHolder = lazy {
            // The application's graph builds it over the device registration repository.
            EntryPointAccessors.fromApplication(
                SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java
            ).channelsUtil()
        }
        private val channelsUtil: PushRegistrationManager get() = channelsUtilHolder.value
        private val applicationScope: CoroutineScope = SalesIQApplication.applicationScope

        /**
         * Gives "normal" when notifications are restricted and "high" otherwise; the value is sent
         * to the portal and compared with the stored level.
         */
        private fun getDevicePriorityLevel(): String {
            return if (ChannelRestrictionChecker.isNotificationRestricted) {
                "normal"
            } else {
                "high"
            }
        }

        /**
         * Null until setPriorityLevel has stored a value, so the first
         * checkAndRegisterPriorityLevel call always re-registers.
         */
        private fun getPriorityLevel() = SalesIQApplication.getSharedPref().getString("notification_priority_level", null)

        private fun setPriorityLevel(level: String) {
            SalesIQApplication.getSharedPref().edit().putString("notification_priority_level", level).apply()
        }

        /**
         * Saves a changed token, registers it with the portal, then calls success with the
         * returned installation id on the main thread, or logs the empty result and calls failure.
         */
        private fun onDeviceRegisteredCallback(success: ((String) -> Unit)?, failure: (() -> Unit)?, registrationId: String?) {
            val sharedPref = SalesIQApplication.getSharedPref()
            val existingRegId = sharedPref.getString("insgcmregisterid", null)
            val sharedPreferences = sharedPref.edit()
            // The comparison ignores case, so a token differing only in letter case is not
            // rewritten.
            if (existingRegId == null || !existingRegId.equals(registrationId, true)) {
                // A blank token is not stored, but it is still sent to the portal below.
                if (registrationId!!.trim { it <= ' ' }.isNotEmpty()) {
                    sharedPreferences.putString("insgcmregisterid", registrationId)
                    sharedPreferences.apply()
                }
            }

            // isOnRegister stays set until fetchPortalData returns, so registerDevice calls made
            // during the request are ignored.
            applicationScope.launch {
                val existingInstallationId = sharedPref.getString("installation_id", null)
                val priorityLevel = getDevicePriorityLevel()

                // By position: portal, unregister, priority level, installation id, registration
                // id, service provider.
                channelsUtil.deviceRegistration.fetchPortalData(
                    AppUtils.getCurrentPortal(),
                    false,
                    priorityLevel,
                    existingInstallationId,
                    registrationId!!,
                    PushNotificationServiceProviderUtil.getServiceProvider()
                ).getOrNull().let { installationId ->
                    isOnRegister = false
                    // A null from getOrNull takes the failure path, the same as an empty id.
                    withContext(Dispatchers.Main) {
                        if (!installationId.isNullOrEmpty()) {
                            success?.invoke(installationId)
                            return@withContext
                        }

                        val packageName = SalesIQApplication.getAppContext().packageName

                        // Values are inserted unquoted, so a null installationId appears as the
                        // bare word null.
                        val insidStatusLogMsg = "{\"type\" : \"device_register\", \"message\": \"installation_id null or empty\", \"installationId\" : $installationId , \"registrationId\" : $registrationId , \"deviceInfo\" : $packageName, \"existingInstallationId\" : $existingInstallationId, \"priorityLevel\" : $priorityLevel}"

                        SessionManager.runInBackground(insidStatusLogMsg)

                        failure?.invoke()
                    }
                }
            }
        }

        /**
         * registerDevice checks and sets this to drop overlapping requests.
         */
        var isOnRegister: Boolean
            get() = registerInProgress
            set(value) {
                registerInProgress = value
            }

        var isOnUnregister: Boolean
            get() = unregisterInProgress
            set(value) {
                unregisterInProgress = value
            }

        /**
         * Re-registers, then connects to PEX with the new id when no connection is up or pending,
         * or passes a non-null id to the existing connection.
         */
        private fun reinitializeDevice() {
            registerDevice({ connectionId ->
                val connectionStatus = ConnectionUtil.getInstance().status
                AppLogger.logDetails(
                    "PEX_CHANNELS | reinitializeRegistration callback | installationId: $connectionId | connectionStatus: $connectionStatus"
                )

                // For example, DISCONNECTED connects with the new id, while CONNECTING or
                // CONNECTED only updates the id.
                if (connectionStatus != ConnectionUtil.Status.CONNECTED &&
                    connectionStatus != ConnectionUtil.Status.CONNECTING
                ) {
                    AppLogger.logDetails("PEX_CHANNELS | Calling connectToPex from reinitializeRegistration with installationId: $connectionId")
                    PexConnectionManager.getInstance().connectToPex(connectionId)
                } else if (connectionId != null) {
                    AppLogger.logDetails("PEX_CHANNELS | Updating PEX installation ID from reinitializeRegistration: $connectionId")
                    PexConnectionManager.registerInsid(connectionId)
                }
            }, null)
        }

        /**
         * Returns without calling either callback if a registration is running; a token failure
         * clears the flag and counts as registration failure.
         */
        @JvmStatic
        fun registerDevice(success: ((String) -> Unit)? = null, failure: (() -> Unit)? = null) {
            if (!isOnRegister) {
                isOnRegister = true

                PushNotificationServiceProviderUtil.getDeviceToken({
                    isOnRegister = false
                    failure?.invoke()
                }) { regId ->
                    onDeviceRegisteredCallback(success, failure, regId)
                }
            }
        }

        /**
         * Re-registers only if the unregister succeeds; a missing stored token or an empty portal
         * result ends the sequence.
         */
        fun reinitializeRegistration() {
            unRegisterDevice({
                reinitializeDevice()
            }, null)
        }

        /**
         * Sends a test push only when an installation id is stored; otherwise nothing is sent and
         * the caller is not told.
         */
        fun sendTestNotification(message: String) {
            applicationScope.launch {
                val installationId =
                    SalesIQApplication.getSharedPref().getString("installation_id", null)

                if (installationId != null) {
                    // By position: portal, message text, installation id.
                    channelsUtil.sendTestNotification.fetchCommonData(
                        AppUtils.getCurrentPortal(),
                        message,
                        installationId
                    )
                }
            }
        }

        @JvmStatic
        fun setFCMNotificationPriority(fcmNotificationPriority: Int) {
            val sharedPreferences = SalesIQApplication.getSharedPref()
            val editor = sharedPreferences.edit()
            editor.putInt("fcm_notification_priority", fcmNotificationPriority)
            editor.apply()
        }

        /**
         * The new level is saved before registering, so if that registration fails, the next call
         * sees equal levels and does not retry. For example, if "high" is stored and notifications
         * are now restricted, it stores "normal" and calls registerDevice.
         */
        @JvmStatic
        fun checkAndRegisterPriorityLevel() {
            val curPriorityLevel = getPriorityLevel()
            if (curPriorityLevel != getDevicePriorityLevel()) {
                setPriorityLevel(getDevicePriorityLevel())
                registerDevice(null, null)
            }
        }

        @JvmStatic
        fun getFCMNotificationPriority(): Int {
            // Returns 0 when nothing has been stored.
            val sharedPref = SalesIQApplication.getSharedPref()
            return sharedPref.getInt("fcm_notification_priority", 0)
        }

        /**
         * Sends an unregister request (second argument true) with no service provider. A missing
         * stored token fails at once on the calling thread, while the portal result is reported on
         * the main thread.
         */
        @JvmStatic
        fun unRegisterDevice(
            success: (() -> Unit)? = null,
            failure: (() -> Unit)? = null
        ) {
            val sharedPref = SalesIQApplication.getSharedPref()
            val registrationId = sharedPref.getString("insgcmregisterid", null)

            if (registrationId.isNullOrEmpty()) {
                failure?.invoke()
                return
            }

            applicationScope.launch {
                channelsUtil.deviceRegistration.fetchPortalData(
                    AppUtils.getCurrentPortal(),
                    true,
                    getDevicePriorityLevel(),
                    sharedPref.getString("installation_id", null),
                    registrationId,
                    null
                ).getOrNull().let { installationId ->
                    withContext(Dispatchers.Main) {
                        if (!installationId.isNullOrEmpty()) {
                            success?.invoke()
                        } else {
                            failure?.invoke()
                        }
                    }
                }
            }
        }

        /**
         * If insid is stored, clears pushreg1 and connects to PEX with a fresh token; otherwise
         * registers when pushreg1 is false, or only rechecks the priority level.
         */
        @JvmStatic
        fun unRegisterOldFlowAndRegisterNewFlow() {
            if (!isOnUnregister) {
                isOnUnregister = true
                val sharedPref = SalesIQApplication.getSharedPref()
                val insid = sharedPref.getString("insid", null)
                val pexConnectionManager = PexConnectionManager.getInstance()

                if (insid != null) {
                    val sharedPreferences = sharedPref.edit()
                    sharedPreferences.putBoolean("pushreg1", false)
                    sharedPreferences.apply()

                    // The raw token, not an installation id, is passed on here.
                    PushNotificationServiceProviderUtil.getDeviceToken { regid ->
                        onOldFlowRegistered(pexConnectionManager, regid)
                        AppLogger.logForInfo(
                            "PEX", "Called connectToPex from unRegisterOldFlowAndRegisterNewFlow"
                        )
                    }
                } else {
                    val boolean = sharedPref.getBoolean("pushreg1", false)
                    if (!boolean) {
                        registerDevice({ registrationId ->
                            onOldFlowRegistered(pexConnectionManager, registrationId)
                        }, {
                            onRegistrationFailed(pexConnectionManager)
                        })
                    } else {
                        // registerDevice does not touch isOnUnregister, so the flag is cleared
                        // right away.
                        checkAndRegisterPriorityLevel()
                        isOnUnregister = false
                    }
                }
            }
        }

        /**
         * Unlike reinitializeDevice, registerInsid runs only when the status is CONNECTED, so a
         * CONNECTING connection is left alone; the flag is cleared in every case.
         */
        private fun onOldFlowRegistered(pexConnectionManager: PexConnectionManager, regid: String?) {
            val connectionStatus = ConnectionUtil.getInstance().status
            AppLogger.logDetails(
                "PEX_CHANNELS | registerDevice callback | installationId: $regid | connectionStatus: $connectionStatus"
            )

            if (connectionStatus != ConnectionUtil.Status.CONNECTED &&
                connectionStatus != ConnectionUtil.Status.CONNECTING
            ) {
                AppLogger.logDetails("PEX_CHANNELS | Calling connectToPex with installationId: $regid")
                pexConnectionManager.connectToPex(regid)
            } else if (regid != null && connectionStatus == ConnectionUtil.Status.CONNECTED) {
                AppLogger.logDetails("PEX_CHANNELS | Updating PEX installation ID: $regid")
                PexConnectionManager.registerInsid(regid)
            }
            isOnUnregister = false
        }

        /**
         * Requests a token again and, if one arrives, connects to PEX with no installation id; the
         * flag is cleared whatever the token result.
         */
        private fun onRegistrationFailed(pexConnectionManager: PexConnectionManager) {
            AppLogger.logDetails("PEX_CHANNELS | Device registration failed, calling registerForPush")
            PushNotificationServiceProviderUtil.getDeviceToken(null) { token ->
                token?.let {
                    AppLogger.logForInfo("PEX", "Push notification service provider called")
                    pexConnectionManager.connectToPex(null)
                }
            }
            isOnUnregister = false
        }
    }
}
