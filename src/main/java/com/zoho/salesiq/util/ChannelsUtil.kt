/*
 * Registers and unregisters this device for push notifications against the current portal, using a
 * device token from PushNotificationServiceProviderUtil and the injected
 * DeviceRegistrationUseCase, and moves devices off an older WmsUtil-based registration. Shared
 * preferences carry state between calls: the stored token, installation ids under two different
 * keys, the pushreg1 flag and the last registered priority level. Two companion flags stop a
 * second registration or migration from starting while one is running, and are cleared from
 * callbacks. The use case runs on the application coroutine scope, while caller callbacks are
 * delivered on the main dispatcher.
 */
package com.zoho.salesiq.util

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.AppComponent
import com.zoho.salesiq.domain.channels.usecases.DeviceRegistrationUseCase
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil
import com.zoho.salesiq.presentation.notifications.utils.ResolveNotificationUtil

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChannelsUtil {

    /**
     * Set by the init block through the app component; it is only read through the companion's
     * single channelsUtil instance.
     */
    @Inject
    protected lateinit var deviceRegistration: DeviceRegistrationUseCase

    companion object {
        /**
         * Built when the companion is first used, so the init block has injected the use case
         * before any registration call reads it.
         */
        private val channelsUtil = ChannelsUtil()
        /**
         * Guards registerDevice: true from the token request until the use case returns.
         */
        var isOnRegister = false
        /**
         * Guards the migration below; each branch clears it in its final callback, or right after
         * the priority check.
         */
        var isOnUnregister = false
        private val appScope: CoroutineScope = SalesIQApplication.applicationScope

        @JvmStatic
        fun unRegisterOldFlowAndRegisterNewFlow() {
            // A call made while a migration is pending does nothing.
            if (!isOnUnregister) {
                isOnUnregister = true
                val pref = SalesIQApplication.getSharedPref()
                val installationId = pref.getString("insid", null)
                val wmsUtil = WmsUtil.getInstance()
                // Three cases: an id under insid, which the log messages call the old flow, is
                // unregistered from WmsUtil and replaced; with no such id and pushreg1 unset, the
                // device is registered fresh; otherwise only the priority level is rechecked.
                if (installationId != null) {
                    val editor = pref.edit()
                    // Cleared before unregistering, so once the old id is removed the next call
                    // takes the fresh-registration branch rather than the priority check.
                    editor.putBoolean("pushreg1", false)
                    editor.apply()
                    wmsUtil.unRegisterForPush(object : WmsUtil.UnRegisterResponseHandler {
                        override fun onSuccess() {
                            // The old id is removed only after the new registration succeeds; on
                            // failure it stays, so a later call retries the whole migration.
                            registerDevice({ registrationId ->
                                editor.putString("insid", null)
                                editor.apply()

                                if (registrationId != null) {
                                    wmsUtil.updatePexInstallationId(registrationId)
                                    ApiUtil.logDebugInfo("{\"type\" : \"device_register\", \"message\": \"new_flow\", \"newInstallationId\" : $registrationId, \"type\" : \"new register success\"}")
                                }

                                isOnUnregister = false
                            }, {
                                ApiUtil.logDebugInfo("{\"type\" : \"device_register\", \"message\": \"old_flow\", \"oldInstallationId\" : $installationId, \"type\" : \"new register failed\"}")
                                // This path also runs when another registration is already in
                                // flight, because registerDevice then calls onFailure at once;
                                // either way push registration falls back to WmsUtil.
                                wmsUtil.registerForPush()
                                isOnUnregister = false
                            })
                        }

                        override fun onError() {
                            ApiUtil.logDebugInfo("{\"type\" : \"device_register\", \"message\": \"old_flow\", \"oldInstallationId\" : $installationId, \"type\" : \"old unregister failed\"}")
                            isOnUnregister = false
                        }
                    })
                } else if (!pref.getBoolean("pushreg1", false)) {
                    // While the connection is connecting or connected, the new id is sent only
                    // when fully connected, so a connecting state gets no update here; when
                    // disconnected, connectToPex is given the id instead.
                    registerDevice({ registrationId ->
                        if ((ConnectionUtil.getInstance().status == ConnectionUtil.Status.CONNECTED || ConnectionUtil.getInstance().status == ConnectionUtil.Status.CONNECTING)) {
                            if (registrationId != null && ConnectionUtil.getInstance().status == ConnectionUtil.Status.CONNECTED) {
                                wmsUtil.updatePexInstallationId(registrationId)
                            }
                        } else {
                            wmsUtil.connectToPex(registrationId)
                        }
                        isOnUnregister = false
                    }, {
                        wmsUtil.registerForPush()
                        isOnUnregister = false
                    })
                } else {
                    checkAndRegisterPriorityLevel()
                    isOnUnregister = false
                }
            }
        }

        @JvmStatic
        fun registerDevice(
            onSuccess: ((String) -> Unit)? = null,
            onFailure: (() -> Unit)? = null
        ) {
            // A call made while a registration is in flight is dropped, and only its failure
            // callback is invoked.
            if (!isOnRegister) {
                isOnRegister = true
                // The rest runs in the token callback; the flag stays set until the use case
                // returns in the coroutine below.
                PushNotificationServiceProviderUtil.getDeviceToken { registrationId ->
                    val pref = SalesIQApplication.getSharedPref()
                    val oldGcm = pref.getString("insgcmregisterid", null)
                    val edit = pref.edit()
                    // The token is saved when none is stored or it differs ignoring case, so a
                    // token that only changes case is not rewritten.
                    if (oldGcm == null || !oldGcm.equals(registrationId, ignoreCase = true)) {
                        // The trim drops spaces and control characters from both ends; a token of
                        // two spaces gives length 0 and is not saved, though it is still sent to
                        // the use case below.
                        val trim = registrationId.trim { it <= ' ' }.length
                        if (trim > 0) {
                            edit.putString("insgcmregisterid", registrationId)
                            edit.apply()
                        }
                    }

                    appScope.launch {
                        val installId = pref.getString("installation_id", null)
                        val priorityLevel = getDevicePriorityLevel()
                        // The false argument is the flag unRegisterDevice passes as true;
                        // getOrNull turns a failed Result into null, which is then handled like an
                        // empty id.
                        val installationId = channelsUtil.deviceRegistration(
                            SalesIQUtil.getCurrentPortal(),
                            false,
                            priorityLevel,
                            installId,
                            registrationId,
                            PushNotificationServiceProviderUtil.getServiceProvider()
                        ).getOrNull()

                        // Cleared before the switch to Main, so a callback that calls
                        // registerDevice again is accepted rather than dropped.
                        isOnRegister = false
                        withContext(Dispatchers.Main) {
                            if (installationId.isNullOrEmpty()) {
                                ApiUtil.logDebugInfo("{\"type\" : \"device_register\", \"message\": \"installation_id null or empty\", \"installationId\" : $installationId , \"registrationId\" : $registrationId , \"deviceInfo\" : ${SalesIQApplication.getAppContext().packageName}, \"existingInstallationId\" : $installId, \"priorityLevel\" : $priorityLevel}")
                                onFailure?.invoke()
                            } else {
                                onSuccess?.invoke(installationId)
                            }
                        }
                    }
                }
            } else {
                onFailure?.invoke()
            }
        }

        @JvmStatic
        fun unRegisterDevice(onSuccess: (() -> Unit)? = null, onFailure: (() -> Unit)? = null) {
            val pref = SalesIQApplication.getSharedPref()
            val oldGcmRegisterId = pref.getString("insgcmregisterid", null)

            if (oldGcmRegisterId == null || oldGcmRegisterId.isEmpty()) { // No old Reg id available to unregister
                onFailure?.invoke()
                return
            }

            // Sends the stored token with the unregister flag set and no service provider
            // argument; success means the use case returned a non-empty id.
            appScope.launch {
                val installId = channelsUtil.deviceRegistration(
                    SalesIQUtil.getCurrentPortal(),
                    true,
                    priority = getDevicePriorityLevel(),
                    installationId = pref.getString("installation_id", null),
                    registrationId = oldGcmRegisterId
                ).getOrNull()

                withContext(Dispatchers.Main) {
                    if (installId.isNullOrEmpty()) {
                        onFailure?.invoke()
                    } else {
                        onSuccess?.invoke()
                    }
                }
            }
        }

        private fun setPriorityLevel(priorityLevel: String?) {
            SalesIQApplication.getSharedPref().edit().putString("notification_priority_level", priorityLevel).apply()
        }

        /**
         * Null until setPriorityLevel has stored a level once.
         */
        private fun getPriorityLevel(): String? {
            return SalesIQApplication.getSharedPref().getString("notification_priority_level", null)
        }

        internal fun getDevicePriorityLevel(): String {
            // Example: with system notifications disabled the level is normal, otherwise high;
            // this value is sent on every register and unregister call.
            return if (ResolveNotificationUtil.isSystemNotificationDisabled()) {
                "normal"
            } else {
                "high"
            }
        }

        @JvmStatic
        fun checkAndRegisterPriorityLevel() {
            val priorityLevel = getPriorityLevel()
            val devicePriorityLevel = getDevicePriorityLevel()
            // Example: nothing stored yet (null) and notifications enabled gives high, which
            // differs from null, so high is stored and a registration without callbacks starts.
            if (priorityLevel != devicePriorityLevel) {
                setPriorityLevel(devicePriorityLevel)
                registerDevice(null, null)
            }
        }

        fun reinitializeRegistration() {
            // Registration runs only after a successful unregister, and failures at either step go
            // unhandled because both failure callbacks are null; unlike the fresh-registration
            // branch above, a connecting state also receives updatePexInstallationId.
            unRegisterDevice({
                registerDevice({ registrationId ->
                    if ((ConnectionUtil.getInstance().status == ConnectionUtil.Status.CONNECTED || ConnectionUtil.getInstance().status == ConnectionUtil.Status.CONNECTING)) {
                        if (registrationId != null) {
                            WmsUtil.getInstance().updatePexInstallationId(registrationId)
                        }
                    } else {
                        WmsUtil.getInstance().connectToPex(registrationId)
                    }
                }, null)
            }, null)
        }
    }

    /**
     * Runs on construction, so injection happens once, for channelsUtil, when the companion
     * initialises.
     */
    init {
        (SalesIQApplication.getAppContext().applicationInjector() as AppComponent).inject(this)
    }

}
