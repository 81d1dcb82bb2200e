/*
 * Immutable record of an article category; only id and enabled must be supplied, the rest take
 * defaults when omitted.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class ArticleCategoryEntity(
    val id : String,
    val name : String? = null,
    val articlesCount : Int = 0,
    val articlesModifiedTime : Long? = -1L,
    val childrenCount : Int = 0,
    val departmentId : String? = null,
    val enabled : Boolean,
    val order : Int = -1,
    val parentCategoryId : String? = null
){

}
