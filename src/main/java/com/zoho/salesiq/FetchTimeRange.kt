package com.zoho.salesiq

import unnamed.ChatUtils
import unnamed.UserRoleStatus

public suspend fun FetchTimeRange(): UserRoleStatus {
    // Role and status codes are both read for this one user id.
    val portalId = ChatUtils.getLoggedInUserId()
    return UserRoleStatus(
        ChatUtils.getUserRoleCode(portalId),
        ChatUtils.getUserStatusCode(portalId)
    )
}
