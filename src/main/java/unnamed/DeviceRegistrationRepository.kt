/*
 * Registers this device with a portal through ChannelsRemoteDataSource and keeps the outcome in
 * the app's shared preferences. registerDevice builds a table of OS, app and device details and
 * sends it with the push tokens. On a successful non-refresh call, it stores the installation id,
 * a pushreg1 flag and the service provider name. A refresh reads that stored provider back, so it
 * needs an earlier successful non-refresh call. fetchRegistrationResult passes a known
 * installation id on to registerVoip.
 */
package unnamed

import com.zoho.salesiq.data.channels.remote.deviceregistration.ChannelsRemoteDataSource
import android.app.Application
import android.os.Build
import androidx.core.content.edit
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.channels.remote.deviceregistration.responses.DeviceRegistrationResponse
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.channels.usecases.ServiceProvider
import java.util.Hashtable

class DeviceRegistrationRepository(
    private val channelsRemoteDataSource: ChannelsRemoteDataSource,
    private val daggerApplication: Application
) : DeviceRegistrator {
    override suspend fun registerDevice(
        portal: Portal,
        refresh: Boolean,
        userPushToken: String,
        refPushToken: String?,
        deviceUniqueIdentifier: String,
        serviceProvider: ServiceProvider?
    ): SiqResult<String?> {
        val preferences = SalesIQApplication.getSharedPref()
        val registeredServiceProvider =
            preferences.getString("registered_service_provider", null)

        // A refresh must reuse the provider saved by an earlier registration; without one, the
        // call fails as an invalid request before anything is sent.
        if(refresh && (registeredServiceProvider.isNullOrEmpty())) {
            return SiqResult.failure(
                SiqError.Type.InvalidRequest,
                Throwable("Registered service provider is null")
            )
        }
        val hashTable = Hashtable<Any, Any>().apply {
            put("oscode", "AND")
            put("appid", daggerApplication.packageName)
            put("nfchannel", "CNS")
            put(
                "sinfo",
                Build.VERSION.RELEASE
            )
            put("dinfo", Build.MODEL)
            // duid is "356" followed by twelve digits, each the length mod 10 of a Build string;
            // for example, a six-character BRAND contributes 6.
            val duid = StringBuilder()
            duid.append("356")
            duid.append(Build.BOARD.length % 10)
            duid.append(Build.BRAND.length % 10)
            duid.append(Build.DEVICE.length % 10)
            duid.append(Build.DISPLAY.length % 10)
            duid.append(Build.HOST.length % 10)
            duid.append(Build.ID.length % 10)
            duid.append(Build.MANUFACTURER.length % 10)
            duid.append(Build.MODEL.length % 10)
            duid.append(Build.PRODUCT.length % 10)
            duid.append(Build.TAGS.length % 10)
            duid.append(Build.TYPE.length % 10)
            duid.append(Build.USER.length % 10)
            put("duid", duid.toString())
            put("nfid",  deviceUniqueIdentifier)
            put("appid", daggerApplication.packageName)
        }

        // With an empty screen name nothing is sent: pushreg1 is committed synchronously as false,
        // and the result carries a null id.
        return if(portal.screenName.isEmpty())  {
            SalesIQApplication.getSharedPref().edit(commit = true) {
                putBoolean("pushreg1", false)
            }
            SiqResult(null)
        }
        else {
            // A refresh uses the stored provider, which the earlier check keeps non-empty;
            // otherwise serviceProvider must be non-null or the !! throws.
            val sp = if(refresh) {
                registeredServiceProvider!!
            } else {
                serviceProvider?.name!!
            }
            val result = channelsRemoteDataSource.registerDevice(
                portal.screenName,
                refresh,
                userPushToken,
                hashTable,
                refPushToken,
                deviceUniqueIdentifier,
                sp
            )
            if(result.isSuccess) {
                val response = result.getOrNull() as DeviceRegistrationResponse
                val storedInstallationId = preferences.getString("installation_id", null)
                // Only a non-refresh registration writes preferences; a refresh returns the new id
                // without storing anything.
                if(!refresh) {
                    val editor = preferences.edit()
                    if(storedInstallationId.isNullOrEmpty() || !storedInstallationId.equals(response.installationId)) {
                        editor.putString("installation_id", response.installationId)
                    }
                    editor.putBoolean("pushreg1", true)
                    editor.apply()
                    // The provider name saved here is what a later refresh reads back at the start
                    // of registerDevice.
                    editor.putString("registered_service_provider", serviceProvider?.name)
                        .apply()
                }
                SiqResult(response.installationId)
            } else {
                SiqResult(null)
            }
        }//end else
    }

    override suspend fun fetchRegistrationResult(
        portal: Portal,
        installationId: String,
        deviceUniqueIdentifier: String
    ): SiqResult<DeviceRegistrationResponse> {
        // The portal's screen name, the installation id and the device id go straight through, and
        // the remote result is returned unchanged.
        return channelsRemoteDataSource.registerVoip(
            portal.screenName,
            installationId,
            deviceUniqueIdentifier
        )
    }
}
