package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Kept from shrinking; every key maps to a list of strings.
 */
@Keep
data class ArticleActionResponse(
    @JsonKey("id")
    val id: List<String>,
    @JsonKey("screenname")
    val screenName: List<String>,
    @JsonKey("type")
    val type: List<String>
)
