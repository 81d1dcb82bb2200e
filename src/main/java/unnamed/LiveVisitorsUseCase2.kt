/*
 * A suspend wrapper over LiveVisitorsRepository. Each of the four methods forwards its arguments
 * to exactly one repository call and returns that call's result unchanged, with no checks or
 * defaults added.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus

class LiveVisitorsUseCase2(
    val liveVisitorsRepository: LiveVisitorsRepository
) {

    suspend fun fetchVisitorSummary(
        portal: Portal,
        userId: Long?,
        displayName: String?,
        email: String?
    ) = liveVisitorsRepository.updateVisitorByUvid(
        portal,
        userId,
        displayName,
        email
    )

    /**
     * Arguments pass through in the same order, and nullable paging and sorting values reach the
     * repository as given.
     */
    suspend fun fetchVisitors(
        portal: Portal,
        displayName: String?,
        userId: Long,
        email: String?,
        startDate: Long?,
        endDate: Long?,
        page: Int?,
        limit: Int?,
        sortBy: String?,
        sortOrder: String?
    ) = liveVisitorsRepository.updateVisitorDetails(
        portal,
        displayName,
        userId,
        email,
        startDate,
        endDate,
        page,
        limit,
        sortBy,
        sortOrder
    )

    suspend fun fetchVisitorInfo(
        portal: Portal,
        cursor: String?,
        name: String?
    ) = liveVisitorsRepository.updateVisitorName(
        portal,
        cursor,
        name
    )

    /**
     * The status enum is reduced to its value and passed first, ahead of portal and userId.
     */
    suspend fun updateVisitorStatus(
        portal: Portal,
        userId: String?,
        status: LiveVisitorStatus
    ) = liveVisitorsRepository.updateVisitorStatus(
        status.value,
        portal,
        userId
    )
}
