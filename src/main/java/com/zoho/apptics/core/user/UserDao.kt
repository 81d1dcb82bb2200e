/*
 * Room DAO over the appticsuserinfo table that inserts users, looks them up by id with org, by
 * apptics id or by row id, updates rows, tracks which user is current and deletes all users.
 */
package com.zoho.apptics.core.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
/**
 * @suppress
 */
internal interface UserDao {
    @Insert
    suspend fun insert(userInfo: AppticsUserInfo): Long

    @Query("SELECT * FROM appticsuserinfo WHERE id=:id AND orgId=:orgId")
    suspend fun getUserWithId(id: String?, orgId: String?): AppticsUserInfo?

    @Query("SELECT * FROM appticsuserinfo WHERE appticsUserId=:appticsId")
    suspend fun getUserWithAppticsId(appticsId: String?): AppticsUserInfo?

    @Query("SELECT * FROM appticsuserinfo WHERE rowId=:id")
    suspend fun getUserWithRowId(id: Int): AppticsUserInfo?

    @Update
    suspend fun update(userInfo: AppticsUserInfo)

    @Query("UPDATE appticsuserinfo SET isCurrent=false")
    suspend fun updateIsCurrentToFalse()

    /**
     * Clears isCurrent on every row and then saves this row in one transaction, so both changes
     * commit together or not at all.
     */
    @Transaction
    suspend fun updateUserAndUpdateIsCurrent(userInfo: AppticsUserInfo) {
        updateIsCurrentToFalse()
        update(userInfo)
    }

    /**
     * Anonymous rows are left out even when they are marked current.
     */
    @Query("SELECT * from appticsuserinfo WHERE isCurrent = 1 AND isAnonymous=0")
    suspend fun getCurrentUser(): AppticsUserInfo?

    @Query("DELETE FROM appticsuserinfo")
    suspend fun resetUsers()
}
