/*
 * Reads the crash groups straight from the crash DAO, unchanged.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.fetchCrashGroups(): List<ExceptionGroups> {
    return crashDao.getCrashGroups()
}
