/*
 * Updates a stored device record via deviceDao.update, as syncDeviceInfo1 does.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.syncDeviceInfo2(deviceInfo: AppticsDeviceInfo) = deviceDao.update(deviceInfo)
