/*
 * Picks Pushy or Firebase Cloud Messaging as the push provider and routes token fetching, token
 * deletion and device-detail building to that provider. One chinaDc flag in this object drives
 * every branch. switchServiceProviderIfDcChanged recomputes that flag from feature flags, region
 * and device checks. Call it before getDeviceToken, deleteToken or getServiceProvider, or they see
 * the default FCM choice. The flag is also cached in shared preferences, so a provider change
 * between runs triggers push re-registration.
 */
package com.zoho.salesiq.gcm

import android.content.Context
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.zoho.salesiq.SalesIQApplication
import java.util.Hashtable
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.launch
import me.pushy.sdk.Pushy
import org.json.JSONObject
import unnamed.AppLogger3
import unnamed.AppUtils
import unnamed.FeatureFlags2
import unnamed.MdmHeaders.getBaseDomain
import unnamed.PushRegistrationManager
import com.zoho.salesiq.domain.channels.usecases.ServiceProvider
import unnamed.SessionManager

object PushNotificationServiceProviderUtil {
    /**
     * Starts false, so FCM is used until switchServiceProviderIfDcChanged or setChinaDC sets it.
     */
    private var chinaDc = false

    fun getServiceProvider(): ServiceProvider {
        return if (chinaDc) ServiceProvider.PUSHY else ServiceProvider.FCM
    }

    fun isChinaDC(): Boolean {
        return chinaDc
    }

    /**
     * Sets the flag directly, without updating the cached preference or re-registering.
     */
    fun setChinaDC(isChinaDC: Boolean) {
        chinaDc = isChinaDC
    }

    fun switchServiceProviderIfDcChanged(context: Context) {
        chinaDc =
            when {
                // The first matching flag wins: with this flag on, only a base domain ending in
                // .cn selects Pushy, and every other domain gives false.
                FeatureFlags2.isPushyServiceEnabledForCNDC -> {
                    getBaseDomain().endsWith(".cn")
                }
                // With the broader flag, any one condition selects Pushy: the auth SDK reports
                // China, Play Services is not fully available, the user language is zh, or the
                // domain ends in .cn.
                FeatureFlags2.isPushyServiceProviderEnabled -> {
                    (SalesIQApplication.getAppContext().iamoAuthSDKInstance!!.isChina()) ||
                        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS ||
                        "zh" == AppUtils.getUserLanguage() ||
                        getBaseDomain().endsWith(".cn")
                }
                else -> {
                    false
                }
            }
        // Listening starts on every call while Pushy is chosen, not only when the choice changes.
        if (chinaDc) {
            Pushy.listen(context)
        }
        val prefs = SalesIQApplication.getSharedPref()
        // Defaults to false, so a first run that picks FCM writes nothing and does not
        // re-register.
        val isCachedChinaDc = prefs.getBoolean("china_dc_region", false)
        if (isCachedChinaDc != chinaDc) {
            prefs.edit().putBoolean("china_dc_region", chinaDc).apply()
            // The new value is stored before re-registering, so a repeated call with the same
            // result does not re-register again.
            PushRegistrationManager.reinitializeRegistration()
        }
    }

    @JvmStatic
    fun getDetailsForPush(fcmId: String?): Hashtable<String, String>? {
        // Returns null when either the stored insid or the token is missing; otherwise adds both
        // to the device info map under nfid and insid.
        val insid = SalesIQApplication.getSharedPref().getString("insid", null)
        if (insid == null || fcmId == null) {
            return null
        }
        val jsonObj = AppUtils.getDeviceInfo()
        jsonObj["nfid"] = fcmId
        jsonObj["insid"] = insid
        return jsonObj
    }

    @JvmStatic
    fun getDeviceToken(
        onFailure: OnFailureListener? = null,
        token: OnSuccessListener<String>
    ) {
        // Returns at once; the token or failure reaches the listeners later, from a coroutine on
        // the application scope.
        SalesIQApplication.applicationScope.launch {
            // In Pushy mode a failed or null token is reported through onFailure.
            if (chinaDc) {
                val pushyToken = getPushyDeviceToken()
                if (pushyToken != null) {
                    token.onSuccess(pushyToken)
                } else {
                    onFailure?.onFailure(Exception("Pushy device token unavailable"))
                }
            } else {
                // The coroutine only starts the FCM request; the Task's listeners deliver the
                // result.
                FirebaseMessaging
                    .getInstance()
                    .token
                    .addOnSuccessListener { fcmToken ->
                        if (fcmToken != null) {
                            token.onSuccess(fcmToken)
                        }
                    }.addOnFailureListener {
                        onFailure?.onFailure(it)
                    }
            }
        }
    }

    @JvmStatic
    @Suppress("DeprecatedCallableAddReplaceWith", "DEPRECATION")
    fun deleteToken(onComplete: (() -> Unit)? = null) {
        // Pushy tokens are not deleted here; onComplete runs at once so callers continue the same
        // way in both modes.
        if (chinaDc) {
            onComplete?.invoke()
            return
        }
        FirebaseMessaging
            .getInstance()
            .deleteToken()
            .addOnCompleteListener {
                // Runs whether the deletion succeeded or failed.
                onComplete?.invoke()
            }
    }

    /**
     * If [FeatureFlags2.isFcmTokenLogsEnabled] is on, fetches the FCM token and logs it.
     * No-op if disabled. Errors are swallowed.
     */
    @JvmStatic
    fun logFcmTokenIfEnabled() {
        try {
            if (!FeatureFlags2.isFcmTokenLogsEnabled) return
            FirebaseMessaging
                .getInstance()
                .token
                .addOnSuccessListener { token ->
                    AppLogger3.logWithLevel(Log.INFO, "FCM_TOKEN", "FCM token: $token")
                }.addOnFailureListener { e ->
                    AppLogger3.logWithLevel(
                        Log.ERROR,
                        "FCM_TOKEN",
                        "FCM token fetch failed: ${e.message}"
                    )
                }
        } catch (e: Throwable) {
            // Ignore
        }
    }

    /**
     * Reuses stored credentials when the device is already registered, otherwise registers and
     * returns the new token; any error yields null, which getDeviceToken turns into onFailure.
     */
    private fun getPushyDeviceToken(): String? {
        return try {
            if (Pushy.isRegistered(SalesIQApplication.getAppContext())) {
                val pushyRegistrationResult =
                    Pushy.getDeviceCredentials(SalesIQApplication.getAppContext())
                pushyRegistrationResult.token
            } else {
                Pushy.register(SalesIQApplication.getAppContext())
            }
        } catch (e: Throwable) {
            // JSONObject.quote escapes the message so the JSON stays well formed; a null message
            // becomes the text null.
            SessionManager.runInBackground("{\"type\" : \"Pushy Exception\", \"message\": ${JSONObject.quote(e.message.toString())}}")
            null
        }
    }
}
