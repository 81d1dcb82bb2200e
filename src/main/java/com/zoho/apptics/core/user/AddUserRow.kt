/*
 * Inserts a new user inside one Room transaction and returns insertNewUser's Long result.
 */
package com.zoho.apptics.core.user

import com.zoho.apptics.core.AppticsDB

import androidx.room.withTransaction

suspend fun AppticsDB.addUserRow(newUserInfo: AppticsUserInfo): Long =
    withTransaction {
        // Inside the transaction, the flag reset and the insert commit or roll back together.
        insertNewUser(newUserInfo)
    }
