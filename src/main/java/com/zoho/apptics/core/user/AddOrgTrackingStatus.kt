/*
 * Updates the stored user row so an org tracking status change is persisted.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

suspend fun AppticsDB.addOrgTrackingStatus(appticsUserInfo: AppticsUserInfo) {
    userDao.update(appticsUserInfo)
}
