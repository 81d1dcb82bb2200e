/*
 * Inserts crash stats through the crash DAO and returns the insert result narrowed to Int.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun addCrashRowId(
    db: AppticsDB,
    stats: CrashStats
) = db.getCrashDao().insert(stats).toInt()
