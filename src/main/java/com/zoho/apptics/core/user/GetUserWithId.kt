/*
 * Same lookup as getUserInfoForOrg; a null orgId becomes an empty string.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.getUserWithId(id: String, orgId: String?) =
    userDao.getUserWithId(id, orgId ?: "")
