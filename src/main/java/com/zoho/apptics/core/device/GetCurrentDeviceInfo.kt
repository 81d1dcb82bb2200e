/*
 * Suspending read of the current device record, passed straight to deviceDao.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getCurrentDeviceInfo() = deviceDao.getCurrentDeviceInfo()
