/*
 * Holds one user's record for an app version, with tracking flags and identifiers.
 */
package com.zoho.apptics.core.user

data class AppticsUserInfo(
    val userId: String,
    val appVersionId: String,
    var isCurrent: Boolean
) {
    /**
     * Properties declared in the body are left out of equals, hashCode, toString and copy.
     */
    var fromOldSDK = false
    var rowId = 0
    var userProperties: String? = null
    var appticsUserId = ""
    var orgId = ""
    var appticsOrgId = ""
    var isCustomerTracked = true
}
