/*
 * Steps through a group's crashes: the row id and timestamp of the crash held in the ref pick the
 * next row.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB
import kotlin.jvm.internal.Ref

internal suspend fun AppticsDB.fetchNextCrash(nextCrash: Ref.ObjectRef<CrashStats?>, crashGroup: ExceptionGroups): CrashStats? {
    // If the ref holds nothing, no query runs and null is returned.
    nextCrash.element?.let{
        return crashDao.getCrash(crashGroup.deviceRowId, crashGroup.userRowId, it.rowId, it.firstAttemptTimestamp)
    } ?: return null
}
