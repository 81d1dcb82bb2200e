/*
 * Resolves a time zone string for the given offset string by delegating to the repository, and
 * returns its SiqResult<String> as is.
 */
package com.zoho.salesiq.domain.portal.usecases

import com.zoho.salesiq.domain.portal.repositories.BasePortalRepository
import javax.inject.Inject

class GetTimeZoneUseCase @Inject constructor(
    private val portalRepository: BasePortalRepository
) {
    suspend operator fun invoke(offset: String) =
        portalRepository.getTimeZone(offset)
}
