/*
 * Returns the crash DAO's row count as an Int, not a boolean.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.core.AppticsDB

internal suspend fun isExceptionDataAvailable(
    db: AppticsDB
): Int = db.getCrashDao().count()
