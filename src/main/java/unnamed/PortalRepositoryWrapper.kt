/*
 * Forwards device registration to DeviceRegistrationRepository.registerDevice, passing every
 * argument unchanged and returning its SiqResult.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

class PortalRepositoryWrapper constructor(val commonRepository: DeviceRegistrator) {
    suspend fun fetchPortalData(portal: Portal, enabled: Boolean, first: String, second: String?, third: String, serviceProvider: com.zoho.salesiq.domain.channels.usecases.ServiceProvider?) : SiqResult<String?>{
        // The cast throws ClassCastException when the DeviceRegistrator given is not a
        // DeviceRegistrationRepository.
        return (commonRepository as DeviceRegistrationRepository).registerDevice(portal, enabled, first, second, third, serviceProvider)
    }
}
