/*
 * Looks up a user by id and org; a null org is passed as an empty string.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.getUserInfoForOrg(userId: String, orgId: String?): AppticsUserInfo? =
    userDao.getUserWithId(userId, orgId ?: "")
