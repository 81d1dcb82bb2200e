/*
 * Reads the non-fatal groups straight from the non-fatal DAO, unchanged.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.fetchNonFatalGroups(): List<ExceptionGroups> {
    return nonFatalDao.getNonFatalGroups()
}
