/*
 * Stores a migrated device state as a new row through deviceDao's insert.
 */
package com.zoho.apptics.core.device

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.migrateDeviceInfo(migratedDeviceState: AppticsDeviceInfo) = deviceDao.insert(migratedDeviceState)
