package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

// Keeps only the newest maxNonFatalPerSession non-fatals of the session.
internal suspend fun ExceptionManagerImpl.rotateNonFatals(db: AppticsDB, sessionId: Long) {
    val ids = db.getNonFatalDao().getNonFatalRowIdsForSessionId(sessionId)
    if (ids.size >= maxNonFatalPerSession) {
        // With max 5 and 7 ids, the first 2 are deleted; at exactly 5, an empty list is passed.
        db.getNonFatalDao().deleteOlderNonFatal(ids.subList(0, ids.size - maxNonFatalPerSession))
    }
}
