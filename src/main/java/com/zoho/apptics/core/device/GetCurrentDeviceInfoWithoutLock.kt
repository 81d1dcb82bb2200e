/*
 * Reads the current device record via the same DAO query getCurrentDeviceInfo uses.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getCurrentDeviceInfoWithoutLock() = deviceDao.getCurrentDeviceInfo()
