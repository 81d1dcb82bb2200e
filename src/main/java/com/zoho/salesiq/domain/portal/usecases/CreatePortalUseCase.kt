/*
 * Creates a portal by handing the name, phone and time zone unchanged to the repository, and
 * returns its SiqResult<Unit>, which carries no data on success.
 */
package com.zoho.salesiq.domain.portal.usecases

import com.zoho.salesiq.domain.portal.repositories.BasePortalRepository
import javax.inject.Inject

class CreatePortalUseCase @Inject constructor(
    private val portalRepository: BasePortalRepository
) {
    suspend operator fun invoke(name: String, phone: String, timeZone: String) =
        portalRepository.createPortal(name, phone, timeZone)
}
