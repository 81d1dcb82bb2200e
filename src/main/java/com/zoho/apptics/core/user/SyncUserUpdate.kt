/*
 * Persists the given user's changed fields by updating its existing database row.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

/**
 * @suppress
 */
internal suspend fun syncUserUpdate(
    db: AppticsDB,
    userInfoToUpdate: AppticsUserInfo
) {
    db.userDao.update(userInfoToUpdate)
}
