/*
 * Steps through a group's non-fatals: the row id and timestamp of the record held in the ref pick
 * the next one from the DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB
import kotlin.jvm.internal.Ref

internal suspend fun AppticsDB.fetchNextNonFatal(nextNonFatal: Ref.ObjectRef<NonFatalStats?>, nonFatalGroup: ExceptionGroups): NonFatalStats? {
    // If the ref holds nothing, no query runs and null is returned.
    nextNonFatal.element?.let{
        return nonFatalDao.getNonFatal(nonFatalGroup.deviceRowId, nonFatalGroup.userRowId, it.rowId, it.firstAttemptTimestamp)
    } ?: return null
}
