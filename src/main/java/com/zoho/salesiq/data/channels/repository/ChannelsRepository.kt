/*
 * Registers or unregisters the device for push notifications and keeps the outcome in shared
 * preferences. registerDevice gathers build details through getDeviceInfo, picks the service
 * provider and calls ChannelsRemoteDataSource. After a successful registration it stores the
 * returned installation id, the "pushreg1" flag and the provider name, which a later unregister
 * call reads back.
 */
package com.zoho.salesiq.data.channels.repository

import android.content.SharedPreferences
import android.os.Build
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.channels.remote.deviceregistration.ChannelsRemoteDataSource
import com.zoho.salesiq.domain.channels.repositories.BaseChannelsRepository
import com.zoho.salesiq.domain.channels.usecases.ServiceProvider
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import dagger.android.support.DaggerApplication
import java.util.Hashtable
import javax.inject.Inject

class ChannelsRepository @Inject constructor(private val channelsRemoteDataSource: ChannelsRemoteDataSource,
                                             private val daggerApplication: DaggerApplication) :
    BaseChannelsRepository {

    override suspend fun registerDevice(
        portal: Portal, unRegister: Boolean, priority: String,
        installationId: String, registrationId: String, serviceProvider: ServiceProvider?
    ): SiqResult<String> {
        val sharedPreferences: SharedPreferences = SalesIQApplication.getSharedPref()
        var serviceProviderName = sharedPreferences.getString("registered_service_provider", null)
        // Unregistering needs the provider saved by an earlier registration, so it fails early
        // with InvalidRequest when none is stored.
        if (unRegister && serviceProviderName.isNullOrEmpty()) {
            return SiqResult.failure(
                SiqError.Type.InvalidRequest, Throwable("Registered service provider is null")
            )
        }
        val deviceInfo = getDeviceInfo()
        deviceInfo["nfid"] = registrationId
        deviceInfo["appid"] = daggerApplication.packageName
        // Unregistering uses the stored provider, registering uses the given one
        if (!unRegister) {
            serviceProviderName = serviceProvider?.name
        }
        // When registering with a null serviceProvider, the !! on the name throws
        // NullPointerException before any request is sent.
        val response = channelsRemoteDataSource.registerDevice(
            portal.screenName, unRegister, priority, deviceInfo, installationId,
            registrationId, serviceProviderName!!
        )
        // On failure, the error from the remote call is returned as it is.
        return if (response.isSuccess) {
            // A success result is taken to carry a response, so getOrNull is forced non-null.
            val deviceRegistrationResponse = response.getOrNull()!!
            var storedInstallationId = sharedPreferences.getString("installation_id", null)
            // Unregistering leaves every stored value as it is.
            if (!unRegister) {
                val editor = sharedPreferences.edit()
                // The id is written only when none is stored or the stored one differs from the id
                // just returned.
                if (storedInstallationId.isNullOrEmpty() || storedInstallationId != deviceRegistrationResponse.installationId) {
                    editor.putString(
                        "installation_id",
                        deviceRegistrationResponse.installationId
                    )
                }
                editor.putBoolean("pushreg1", true)
                editor.apply()
                // Saving the provider name is what lets a later unregister pass the check at the
                // top of this method.
                editor.putString("registered_service_provider", serviceProvider?.name).apply()
            }
            // Both registering and unregistering return the installation id from the response.
            SiqResult<String>(deviceRegistrationResponse.installationId)
        } else {
            @Suppress("UNCHECKED_CAST")
            response as SiqResult<String>
        }
    }

    /**
     * Collects platform and build details in a table keyed by short names, several of which
     * ChannelsRemoteDataSource reads. "sinfo" holds the release string, so a release such as "14"
     * becomes a numeric os_version there, while a dotted release is left out.
     */
    private fun getDeviceInfo(): Hashtable<Any, Any> {
        val deviceInfo = Hashtable<Any, Any>()
        deviceInfo["oscode"] = "AND"
        deviceInfo["appid"] = daggerApplication.packageName
        deviceInfo["nfchannel"] = "CNS"
        deviceInfo["sinfo"] = Build.VERSION.RELEASE
        deviceInfo["dinfo"] = Build.MODEL
        // Device id derived from the lengths of the build properties
        deviceInfo["duid"] = "356" + Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 +
                Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10
        // The "duid" value is the fixed prefix followed by twelve single digits, each a property's
        // length mod 10; for example, a BRAND of "google" contributes 6. As a string of digits it
        // passes the toLongOrNull check in the data source.
        return deviceInfo
    }
}
