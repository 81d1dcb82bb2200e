/*
 * Declares the portal operations that the portal use cases delegate to. Every call is suspending
 * and reports its outcome through SiqResult rather than a plain value.
 */
package com.zoho.salesiq.domain.portal.repositories

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations

interface BasePortalRepository {
    suspend fun getPortalConfigurations(portal: Portal): SiqResult<PortalConfigurations>
    suspend fun syncPortalConfigurations(portal: Portal): SiqResult<PortalConfigurations>
    suspend fun getTimeZone(offset: String): SiqResult<String>
    /**
     * The Unit payload means a successful result carries no portal data back to the caller.
     */
    suspend fun createPortal(
        name: String,
        phone: String,
        timeZone: String
    ): SiqResult<Unit>
}
