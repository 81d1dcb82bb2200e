/*
 * Maps a remote PushAttachment response onto the domain PushAttachment, carrying over only its
 * url.
 */
package com.zoho.salesiq.data.visitorhistory.repository.mapper

import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.PushAttachment

internal fun PushAttachment.toDomainEntity() = com.zoho.salesiq.domain.visitorhistory.entities.PushAttachment(url)
