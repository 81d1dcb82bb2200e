package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

/**
 * Use case for live visitor operations.
 */
class LiveVisitorUseCase(
    val liveVisitorsRepository: LiveVisitorsRepository
) {

    /**
     * Gets the live visitor with the given UVID.
     * @param portalInfo Portal of the visitor
     * @param uvid Visitor UVID
     */
    suspend fun getLiveVisitor(
        portalInfo: Portal,
        uvid: String
    ) =
        liveVisitorsRepository.getLiveVisitor(portalInfo, uvid)

}
