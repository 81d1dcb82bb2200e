/*
 * Loads stored crash rows matching the given row ids through the crash DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun fetchCrashes(db: AppticsDB, rowIds: ArrayList<Int>) =
    db.getCrashDao().getCrashes(rowIds)
