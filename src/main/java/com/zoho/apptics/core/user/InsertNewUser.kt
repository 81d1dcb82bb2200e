/*
 * Clears the current flag through the DAO, then inserts the user and returns the insert's Long.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.insertNewUser(newUserInfo: AppticsUserInfo): Long {
    // This reset is not in a transaction here; addUserRow supplies one.
    userDao.updateIsCurrentToFalse()
    return userDao.insert(newUserInfo)
}
