/*
 * Defines the Room table row for one FAQ, which Gson can also deserialize; every field except id
 * and soid is a nullable string or boolean.
 */
package com.zoho.salesiq.data.faqs.datasource.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class FaqEntity(
    @PrimaryKey(false) val id : Long,
    val soid : Long,
    val answer : String?,
    val article : String?,
    val category : String?,
    val createdTime : String?,
    val departmentId : String?,
    val draftedAnswer : String?,
    @SerializedName("default_question")
    val defaultQuestion : String?,
    val enabled : Boolean?,
    val lastModifiedTime : String?,
    val owner : String?,
    val ownerId : String?,
    val published : Boolean?,
    val publishedTime : String?,
    val questions : String?,
    val stats : String?,
    val type : String?,
    val version : String?,
    val modifier : String?,
)
