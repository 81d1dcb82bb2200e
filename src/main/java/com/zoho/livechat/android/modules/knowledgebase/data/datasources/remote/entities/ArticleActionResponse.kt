/*
 * Holds a Gson-parsed reply to an article action, where id, screenname and type each arrive as
 * string lists; @Keep keeps the class intact through code shrinking.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ArticleActionResponse(
    @SerializedName("id")
    val id: List<String>,
    @SerializedName("screenname")
    val screenName: List<String>,
    @SerializedName("type")
    val type: List<String>
)
