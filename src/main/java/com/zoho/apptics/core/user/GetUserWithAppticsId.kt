/*
 * Fetches a user by Apptics id through the DAO, returning null when none matches.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.getUserWithAppticsId(appticsId: String): AppticsUserInfo? =
    userDao.getUserWithAppticsId(appticsId)
