/*
 * Finds a group's first crash by giving the DAO row id 0 and the group's first-attempt timestamp.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.fetchFirstCrash(
    crashGroup: ExceptionGroups): CrashStats? {
    return crashDao.getCrash(crashGroup.deviceRowId, crashGroup.userRowId, 0, crashGroup.firstAttemptTimestamp)
}
