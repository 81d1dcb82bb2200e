/*
 * Looks up the logged-in user's id and returns that user's role and status code together as a
 * UserRoleStatus.
 */
package com.zoho.salesiq

import unnamed.AppUtils
import unnamed.UserRoleStatus

public suspend fun FetchTimeRange(): UserRoleStatus {
    val portalId = AppUtils.getLoggedInUserId()
    return UserRoleStatus(
        AppUtils.getUserRole(portalId),
        AppUtils.getUserStatusCode(portalId)
    )
}
