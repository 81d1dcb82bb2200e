/*
 * Enumerates article actions, each carrying its lowercase string value.
 */
package com.zoho.livechat.android.modules.knowledgebase.domain.entities

internal enum class ArticleAction (val value: String) {
    Viewed("viewed"),
    Liked("liked"),
    Disliked("disliked");
}
