/*
 * Room access to cached widgets in the WIDGETS table. getWidgets streams the row for a soid,
 * module and entity, emitting null when none exists; the writes suspend and replace or delete by
 * primary key.
 */
package com.zoho.salesiq.data.widgets.datasources.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zoho.salesiq.data.widgets.datasources.local.entities.WidgetEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface WidgetsDao {

    @Query("SELECT * FROM WIDGETS WHERE soid = :soid and module = :module AND entity_id = :entityId")
    fun getWidgets(soid: Long, module: String, entityId: Long): Flow<WidgetEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWidgets(widgetEntity: WidgetEntity)

    @Delete
    suspend fun deleteWidget(widgetEntity: WidgetEntity)
}
