/*
 * Fetches the stored user row for a user id and org id.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

/**
 * @suppress
 */
internal suspend fun removeUserLookup(
    db: AppticsDB,
    userId: String,
    orgId: String?
): AppticsUserInfo? {
    // A null orgId is sent as an empty string, since SQL equality never matches NULL.
    return db.userDao.getUserWithId(userId, orgId.orEmpty())
}
