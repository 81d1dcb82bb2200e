/*
 * Wraps BaseChannelsRepository.registerDevice as an injectable use case that is called like a
 * function, and adds only a null default for serviceProvider.
 */
package com.zoho.salesiq.domain.channels.usecases

import com.zoho.salesiq.domain.channels.repositories.BaseChannelsRepository
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import javax.inject.Inject

class DeviceRegistrationUseCase @Inject constructor(
    private val commonRepository: BaseChannelsRepository
) {
    /**
     * Arguments pass through in order and the repository's SiqResult comes back unchanged; this
     * layer adds no checks.
     */
    @Suppress("LongParameterList")
    suspend operator fun invoke(
        portal: Portal,
        unRegister: Boolean,
        priority: String,
        installationId: String,
        registrationId: String,
        serviceProvider: ServiceProvider? = null
    ): SiqResult<String> = commonRepository.registerDevice(
        portal,
        unRegister,
        priority,
        installationId,
        registrationId,
        serviceProvider
    )
}
