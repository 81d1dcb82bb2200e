/*
 * Suspending lookup of one device record by row id, delegated to deviceDao.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.deviceInfoByRowId(deviceRowId: Int) = deviceDao.getDeviceInfoWithRowId(deviceRowId)
