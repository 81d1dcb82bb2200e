/*
 * Suspending insert of a new device record, returning whatever deviceDao.insert returns.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.insertDeviceInfo(deviceInfo: AppticsDeviceInfo) = deviceDao.insert(deviceInfo)
