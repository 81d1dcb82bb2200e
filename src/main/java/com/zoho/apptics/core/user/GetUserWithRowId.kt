/*
 * Fetches a user by its integer row id, passing the DAO result through unchanged.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.getUserWithRowId(rowId: Int) =
    userDao.getUserWithRowId(rowId)
