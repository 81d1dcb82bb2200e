/*
 * Fetches a device record by id using deviceDao's row-id lookup query.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getDeviceInfoWithId(id: Int) = deviceDao.getDeviceInfoWithRowId(id)
