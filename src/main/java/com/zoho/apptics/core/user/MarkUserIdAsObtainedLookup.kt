/*
 * Finds the stored user row whose appticsUserId matches, or null if none exists.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

/**
 * @suppress
 */
internal suspend fun markUserIdAsObtainedLookup(
    db: AppticsDB,
    appticsUserId: String
): AppticsUserInfo? {
    return db.userDao.getUserWithAppticsId(appticsUserId)
}
