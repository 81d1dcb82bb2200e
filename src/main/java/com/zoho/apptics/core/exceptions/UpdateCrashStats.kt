/*
 * Writes a batch of changed crash records back through a single DAO update call.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.updateCrashStats(
    crashes: List<CrashStats>
) {
    crashDao.updateAll(crashes)
}
