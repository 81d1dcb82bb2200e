package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class CommonRepositoryUseCase(
    private val commonRepository: CommonRepository,
) {

    /**
     * Passes token and exportDeviceURL through unchanged; either may be null.
     */
    suspend fun fetchCommonData(portal: Portal, token: String?, exportDeviceURL: String?) = commonRepository.fetchRegistrationResult(portal, token, exportDeviceURL)
}
