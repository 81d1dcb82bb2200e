package com.zoho.apptics.core.feedback

import androidx.room.Dao

/**
 * @suppress
 * Rows of FeedbackEntity; the SQL of each call is in FeedbackDao_Impl.
 */
@Dao
interface FeedbackDao {
    fun insert(feedbackEntity: FeedbackEntity): Long

    fun delete(feedbackEntity: FeedbackEntity)

    fun update(feedbackEntity: FeedbackEntity)

    fun clearTable(rowId: Int)

    fun getAll(): List<FeedbackEntity>

    fun getFeedback(rowId: Int): FeedbackEntity?
}
