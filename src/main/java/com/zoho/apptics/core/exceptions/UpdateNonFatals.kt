/*
 * Writes changed non-fatal records back with one DAO updateAll call.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

suspend fun updateNonFatals(db: AppticsDB, nonFatals: List<NonFatalStats>) {
    db.getNonFatalDao().updateAll(nonFatals)
}
