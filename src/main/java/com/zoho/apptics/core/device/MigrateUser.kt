/*
 * Stores a migrated user record through userDao's insert rather than the device DAO.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB
import com.zoho.apptics.core.user.AppticsUserInfo

internal suspend fun AppticsDB.migrateUser(migratedUser: AppticsUserInfo) = userDao.insert(migratedUser)
