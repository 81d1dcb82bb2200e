/*
 * Reads the user marked current from the DAO, or null if none.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.getCurrentUser(): AppticsUserInfo? =
    userDao.getCurrentUser()
