package com.zoho.apptics.core.exceptions

/**
 * One device, user and first-attempt time under which crashes or non-fatals are sent together.
 */
internal data class ExceptionGroups(val deviceRowId: Int, val userRowId: Int, val firstAttemptTimestamp: Long)
