/*
 * Maps a remote ReplyVisitor to its domain form; a null action, a null info, or a null used info
 * field throws NullPointerException.
 */
package com.zoho.salesiq.data.visitorhistory.repository.mapper

import com.zoho.salesiq.data.visitorhistory.datasources.remote.responses.ReplyVisitor

internal fun ReplyVisitor.toDomainEntity() =
    com.zoho.salesiq.domain.visitorhistory.entities.ReplyVisitor(
        action!!,
        info!!.dataKey!!,
        info.sender!!,
        info.senderName!!
    )
