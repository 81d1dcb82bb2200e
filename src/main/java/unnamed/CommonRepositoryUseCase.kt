/*
 * Thin use case that hands a portal, token and export device URL to the injected DeviceRegistrator
 * and returns its registration result.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class CommonRepositoryUseCase(
    private val commonRepository: DeviceRegistrator,
) {

    /**
     * Passes token and exportDeviceURL through unchanged.
     */
    suspend fun fetchCommonData(portal: Portal, token: String, exportDeviceURL: String) = commonRepository.fetchRegistrationResult(portal, token, exportDeviceURL)
}
