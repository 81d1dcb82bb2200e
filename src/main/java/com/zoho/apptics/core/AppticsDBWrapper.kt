package com.zoho.apptics.core

import android.content.Context
import androidx.room.Room

/**
 * Opens AppticsDB on first use and keeps the one instance.
 */
class AppticsDBWrapper(private val context: Context) {

    @Volatile
    private var instance: AppticsDB? = null

    fun getInstance(): AppticsDB {
        return instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context, AppticsDB::class.java, AppticsDB.DB_NAME)
                .build().also { instance = it }
        }
    }
}
