/*
 * Reads user and device identifiers and tracking flags from an existing SQLite database named
 * "crazy_db" so they can be migrated, and can then delete that database. The read-only handle is
 * opened lazily on first use and shared by all three operations, so reads should run before delete
 * closes it. Each operation runs on the IO dispatcher, and missing rows or empty values become a
 * null result.
 */
package com.zoho.apptics.core.migration

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppticsMigrationImpl(private val context: Context) : AppticsMigration {

    // Opened read-only; null when the database cannot be opened.
    private val db by lazy {
        try {
            SQLiteDatabase.openDatabase(
                context.getDatabasePath("crazy_db").absolutePath,
                null,
                SQLiteDatabase.OPEN_READONLY
            )
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun delete() {
        // Reading db here forces the lazy open; if the file is absent or cannot be opened, the
        // method returns without deleting anything.
        if (db == null) {
            return
        }
        withContext(Dispatchers.IO) {
            // The handle is closed before the file is removed; db stays non-null afterwards and
            // holds the closed handle.
            db?.close()
            context.deleteDatabase("crazy_db")
        }
    }

    @SuppressLint("Range")
    override suspend fun getCurrentUuidVsDeviceIdPair(): Pair<String, String>? =
        withContext(Dispatchers.IO) {
            var cursor: Cursor? = null
            try {
                // A null db ends the call with null; otherwise only the row with the highest _id
                // is read.
                cursor = db?.rawQuery(
                    "select * from dinfo order by _id desc limit 1",
                    null
                ) ?: return@withContext null

                if (cursor.moveToFirst()) {
                    val zuid =
                        cursor.getString(cursor.getColumnIndexOrThrow("udid"))
                    val deviceId =
                        cursor.getString(cursor.getColumnIndexOrThrow("jp_id"))

                    // Both values must be non-empty; a row with only one of them gives null rather
                    // than a partial pair.
                    if (zuid.isNullOrEmpty() || deviceId.isNullOrEmpty()) {
                        return@withContext null
                    }

                    return@withContext Pair(zuid, deviceId)
                }

                return@withContext null

            } catch (e: Exception) {
                null
            } finally {
                cursor?.close()
            }
        }

    @SuppressLint("Range")
    override suspend fun getUserIdAndTrackingState(): Triple<String?, String?, Int>? =
        withContext(Dispatchers.IO) {

            if (db == null) {
                return@withContext null
            }

            // Only a row flagged iscurrent = 1 is considered; with none, the preference fallback
            // below is used.
            val cursor = db?.rawQuery(
                "select * from uinfo where iscurrent = 1 limit 1",
                null
            )

            try {

                if (cursor != null && cursor.moveToFirst()) {
                    val userId =
                        cursor.getString(cursor.getColumnIndexOrThrow("emailid"))
                    val deviceId =
                        cursor.getString(cursor.getColumnIndexOrThrow("jp_id"))
                    // Both ids must be non-empty, otherwise no result is returned at all, not even
                    // the tracking state.
                    if (deviceId.isNullOrEmpty() || userId.isNullOrEmpty()) {
                        return@withContext null
                    }
                    // toBoolean is true only for the text "true" in any letter case; any other
                    // stored value reads as false.
                    val anonymousState =
                        cursor.getString(cursor.getColumnIndexOrThrow("anonymous"))
                            .toBoolean()
                    val userTrackingState = computeTrackingState(
                        cursor.getString(cursor.getColumnIndexOrThrow("donttrack"))
                            .toBoolean(),
                        cursor.getString(cursor.getColumnIndexOrThrow("should_send_crash"))
                            .toBoolean(),
                        anonymousState
                    )
                    return@withContext Triple(userId, deviceId, userTrackingState)
                } else {
                    // Without a current user row, both preference flags default to true when unset
                    // and the state is computed as anonymous with null ids, e.g. unset preferences
                    // give computeTrackingState(false, true, true) = 4.
                    val sharedPreferences =
                        context.getSharedPreferences("JProxyHandsetId", Context.MODE_PRIVATE)
                    val enabled = sharedPreferences.getBoolean("is_enabled", true)
                    val crashTracking =
                        sharedPreferences.getBoolean("default_send_crash_alone", true)
                    return@withContext Triple(null, null, computeTrackingState(!enabled, crashTracking, true))
                }
            } finally {
                cursor?.close()
            }
        }

    /**
     * Folds three flags into one code: -1 when usage and crash tracking are both off, whatever the
     * anonymous flag; otherwise 1 when both are tracked, 2 with crash tracking off, 3 with usage
     * off, each raised by 3 when anonymous, e.g. usage off and anonymous gives 6.
     */
    private fun computeTrackingState(
        dontTrackUsage: Boolean,
        crashTracking: Boolean,
        isAnonymous: Boolean
    ): Int {

        if (dontTrackUsage && !crashTracking) {
            return -1
        } else if (dontTrackUsage) {
            return if (isAnonymous) {
                6
            } else {
                3
            }
        } else if (!crashTracking) {
            return if (isAnonymous) {
                5
            } else {
                2
            }
        } else {
            return if (isAnonymous) {
                4
            } else {
                1
            }
        }
    }

}
