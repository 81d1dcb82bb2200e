/*
 * Updates stored live-visitor data through four invoke overloads. Each forwards by named arguments
 * to a matching updateVisitor overload on the injected BaseLiveVisitorRepository and returns its
 * SiqResult unchanged. Named arguments keep same-typed parameters such as details and uvid from
 * being swapped if the repository's parameter order differs.
 */
package com.zoho.salesiq.domain.livevisitors.usecase

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository
import javax.inject.Inject

public class UpdateLiveVisitorUseCase @Inject constructor(
    private val liveVisitorsRepository: BaseLiveVisitorRepository
) {
    /**
     * Identifies the visitor by uuid, while the other overloads use uvid.
     */
    public suspend operator fun invoke(
        portal: Portal,
        pathLastSyncTime: Long?,
        moreKey: String?,
        uuid: String
    ): SiqResult<Unit> = liveVisitorsRepository.updateVisitor(
        portal = portal,
        pathLastSyncTime = pathLastSyncTime,
        moreKey = moreKey,
        uuid = uuid
    )

    /**
     * Positional calls are told apart from the next overload only by the third argument's type: a
     * LiveVisitorStatus here and a String uvid there. Only availability.value reaches the
     * repository.
     */
    public suspend operator fun invoke(
        portal: Portal,
        uvid: String,
        availability: LiveVisitorStatus
    ): SiqResult<Unit> = liveVisitorsRepository.updateVisitor(
        portal = portal,
        uvid = uvid,
        availability = availability.value
    )

    /**
     * details (nullable) comes first and uvid second.
     */
    public suspend operator fun invoke(
        portal: Portal,
        details: String?,
        uvid: String
    ): SiqResult<Unit> = liveVisitorsRepository.updateVisitor(
        portal = portal,
        details = details,
        uvid = uvid
    )

    /**
     * Apart from portal and uvid, department is the only non-nullable field; the rest may be null
     * and are forwarded as given.
     */
    public suspend operator fun invoke(
        portal: Portal,
        details: String?,
        department: Long,
        chatId: String?,
        conversationId: Long?,
        attender: Long?,
        status: Int?,
        crmType: Int?,
        integrationData: String?,
        uvid: String
    ): SiqResult<Unit> = liveVisitorsRepository.updateVisitor(
        portal = portal,
        details = details,
        department = department,
        chatId = chatId,
        conversationId = conversationId,
        attender = attender,
        status = status,
        crmType = crmType,
        integrationData = integrationData,
        uvid = uvid
    )
}
