/*
 * Makes the same DAO call as updateUserAndSetCurrent, saving the user and marking it current.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.updateUserAndSetCurrentAgain(userInfo: AppticsUserInfo) {
    userDao.updateUserAndUpdateIsCurrent(userInfo)
}
