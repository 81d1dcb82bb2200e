/*
 * Loads stored non-fatal rows matching the given row ids through the non-fatal DAO.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

suspend fun fetchNonFatals(db: AppticsDB, rowIds: ArrayList<Int>) =
    db.getNonFatalDao().getNonFatals(rowIds)
