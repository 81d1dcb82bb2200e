/*
 * Saves the changed user row back to the database through the DAO.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

/**
 * @suppress
 */
internal suspend fun removeUserUpdate(
    db: AppticsDB,
    userInfo: AppticsUserInfo
) {
    db.userDao.update(userInfo)
}
