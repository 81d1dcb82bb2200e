package unnamed

import com.zoho.salesiq.data.channels.remote.deviceregistration.responses.DeviceRegistrationResponse
import com.zoho.salesiq.domain.channels.usecases.ServiceProvider
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

/**
 * The device registration repository the push registration wrappers take
 * (DeviceRegistrationRepository implements it over the channels remote source).
 */
interface DeviceRegistrator {
    suspend fun registerDevice(
        portal: Portal,
        refresh: Boolean,
        userPushToken: String,
        refPushToken: String,
        deviceUniqueIdentifier: String,
        serviceProvider: ServiceProvider?
    ): SiqResult<String?>

    suspend fun fetchRegistrationResult(
        portal: Portal,
        installationId: String,
        deviceUniqueIdentifier: String
    ): SiqResult<DeviceRegistrationResponse>
}
