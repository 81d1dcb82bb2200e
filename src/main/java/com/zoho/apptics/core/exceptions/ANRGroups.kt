package com.zoho.apptics.core.exceptions

/**
 * One device, user and first-attempt time under which ANRs are sent together.
 */
internal data class ANRGroups(val deviceRowId: Int, val userRowId: Int, val firstAttemptTimestamp: Long)
