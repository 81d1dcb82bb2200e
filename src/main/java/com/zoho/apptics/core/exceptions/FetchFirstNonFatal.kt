/*
 * Finds a group's first non-fatal by giving the DAO row id 0 and the group's first-attempt
 * timestamp.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.fetchFirstNonFatal(
    nonFatalGroup: ExceptionGroups): NonFatalStats? {
    return nonFatalDao.getNonFatal(nonFatalGroup.deviceRowId, nonFatalGroup.userRowId, 0, nonFatalGroup.firstAttemptTimestamp)
}
