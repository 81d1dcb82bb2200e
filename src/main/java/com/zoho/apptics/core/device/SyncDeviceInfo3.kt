/*
 * Passes the given device record to deviceDao.update as a suspending call.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.syncDeviceInfo3(deviceInfo: AppticsDeviceInfo) = deviceDao.update(deviceInfo)
