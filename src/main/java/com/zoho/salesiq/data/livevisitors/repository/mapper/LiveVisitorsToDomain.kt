/*
 * Converts live visitor rows from the local database into domain LiveVisitor objects, singly or as
 * a whole list. The list version maps each element through the single-entity version, so the
 * result keeps the input's order and size. Nearly every field is copied across under the same
 * name, and only availability changes type.
 */
package com.zoho.salesiq.data.livevisitors.repository.mapper

import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus

fun List<LiveVisitorEntity>.toDomainEntity(): List<LiveVisitor> {
    return this.map { it.toDomainEntity() }
}
/**
 * availability is an Int in the entity and an enum in the domain. Only 1 becomes AVAILABLE, while
 * 0, 2, -1 or any other value becomes UNAVAILABLE.
 */
fun LiveVisitorEntity.toDomainEntity(): LiveVisitor {
    return LiveVisitor(
        uvid = this.uvid,
        soid = this.soid,
        uuid = this.uuid,
        details = this.details,
        previousPriority = this.previousPriority,
        priority = this.priority,
        integrationData = this.integrationData,
        crmType = this.crmType,
        pathLastSyncTime = this.pathLastSyncTime,
        attender = this.attender,
        department = this.department,
        inTime = this.inTime,
        name = this.name,
        question = this.question,
        chatId = this.chatId,
        conversationId = this.conversationId,
        status = this.status,
        userId = this.userId,
        lastMessageInfo = this.lastMessageInfo,
        unReadStatus = this.unReadStatus,
        availability = if (this.availability == 1) LiveVisitorStatus.AVAILABLE else LiveVisitorStatus.UNAVAILABLE,
        unReadCount = this.unReadCount,
        notifyTitle = this.notifyTitle,
        notifyContent = this.notifyContent,
        moreKey = this.moreKey,
        botForward = this.botForward,
        transferPending = this.transferPending
    )

}
