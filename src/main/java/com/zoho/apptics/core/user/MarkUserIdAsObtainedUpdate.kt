/*
 * Writes the given user row back to storage through the DAO update.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

/**
 * @suppress
 */
internal suspend fun markUserIdAsObtainedUpdate(
    db: AppticsDB,
    userInfo: AppticsUserInfo
) {
    db.userDao.update(userInfo)
}
