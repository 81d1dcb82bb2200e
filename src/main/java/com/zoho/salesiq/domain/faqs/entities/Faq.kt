/*
 * Plain FAQ record: only id and soid are required, while every other field, times included as
 * strings, is nullable, so readers must handle absent values.
 */
package com.zoho.salesiq.domain.faqs.entities

import com.zoho.salesiq.domain.articles.entities.Category
import com.zoho.salesiq.domain.articles.entities.Stats
import com.zoho.salesiq.domain.articles.entities.User

/**
 * Being a data class, equality, hashCode and copy cover all twenty fields, including nested
 * Category, User and Stats.
 */
data class Faq (
    val id:Long,
    val soid:Long,
    val answer:String?,
    val article:String?,
    val category:Category?,
    val createdTime:String?,
    val departmentId:String?,
    val draftedAnswer:String?,
    val defaultQuestion:String?,
    val enabled:Boolean?,
    val lastModifiedTime:String?,
    val owner:User?,
    val ownerId:String?,
    val published:Boolean?,
    val publishedTime:String?,
    val questions:String?,
    val stats:Stats?,
    val type:String?,
    val version:String?,
    val modifier:User?,
    )
