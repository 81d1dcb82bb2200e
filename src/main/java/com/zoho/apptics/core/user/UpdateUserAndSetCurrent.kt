/*
 * Saves the user and marks it current with a single DAO call.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.updateUserAndSetCurrent(userInfo: AppticsUserInfo) {
    userDao.updateUserAndUpdateIsCurrent(userInfo)
}
