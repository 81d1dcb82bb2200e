package com.zoho.livechat.android.modules.knowledgebase.ui.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A knowledge-base article as the host app's listeners get it. Its arguments are taken by
 * position (the article flow mapper builds it so), in the order of the stored article's columns.
 */
@Keep
data class Resource(
    val id: String?,
    val category: Category?,
    val title: String?,
    val departmentId: String?,
    val language: Language?,
    val creator: User?,
    val modifier: User?,
    val createdTime: Long?,
    val modifiedTime: Long?,
    val publicUrl: String?,
    val stats: Stats?,
    val content: String?,
    val ratedType: ArticleAction?
) {
    @Keep
    data class Category(@SerializedName("id") val id: String?, @SerializedName("name") val name: String?)

    @Keep
    data class Language(@SerializedName("id") val id: String?, @SerializedName("code") val code: String?)

    @Keep
    data class User(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("image_url") val imageUrl: String?
    )

    /**
     * The article's counts as the server sends them (key "viewed", "liked", "disliked"); a like
     * or dislike done on this device is counted into the stored copy.
     */
    @Keep
    data class Stats(
        @SerializedName("viewed") val viewed: Int = 0,
        @SerializedName("liked") val liked: Int = 0,
        @SerializedName("disliked") val disliked: Int = 0
    )

    /**
     * How this visitor rated the article; stored by its value.
     */
    @Keep
    enum class ArticleAction(val value: String) {
        @SerializedName("liked") Liked("liked"),
        @SerializedName("disliked") Disliked("disliked");

        companion object {
            fun from(value: String?): ArticleAction? = values().firstOrNull { it.value.equals(value, true) }
        }
    }
}
