/*
 * Declares the device registration call for a portal, which returns a SiqResult holding a String;
 * DeviceRegistrationUseCase forwards all six arguments here unchanged.
 */
package com.zoho.salesiq.domain.channels.repositories

import com.zoho.salesiq.domain.channels.usecases.ServiceProvider
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

interface BaseChannelsRepository {

    @Suppress("LongParameterList")
    suspend fun registerDevice(
        portal: Portal,
        unRegister: Boolean,
        priority: String,
        installationId: String,
        registrationId: String,
        serviceProvider: ServiceProvider?
    ): SiqResult<String>
}
