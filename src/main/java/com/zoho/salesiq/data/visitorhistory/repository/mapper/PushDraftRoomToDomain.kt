/*
 * Converts a stored PushDraftEntity into the domain PushNotificationDraft, passing its
 * pushNotificationDraft and vdid in that positional order.
 */
package com.zoho.salesiq.data.visitorhistory.repository.mapper

import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.PushDraftEntity
import com.zoho.salesiq.domain.visitorhistory.entities.PushNotificationDraft

internal fun PushDraftEntity.toDomainEntity() =
    PushNotificationDraft(pushNotificationDraft, vdid)
