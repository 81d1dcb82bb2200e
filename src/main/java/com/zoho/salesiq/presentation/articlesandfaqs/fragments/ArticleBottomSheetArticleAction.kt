/*
 * Runs when an article is chosen in the bottom sheet. If the fragment has both a conversation id
 * and a chat id, it builds a resource-share transcript message for the article, hands it to the
 * view model to insert and send, and navigates up with request code 6 and an empty bundle. The
 * sheet is dismissed in every case, so when either id is missing the tap only closes it.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments

import android.os.Bundle
import com.phelat.navigationresult.navigateUp
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.util.SalesIQUtil

internal class ArticleBottomSheetArticleAction(
    private val article: Article,
    private val fragment: ArticleAndFaqBottomSheetFragment,
) : () -> Unit
{
    override fun invoke() {
        if (fragment.conversationId != null && fragment.chatId != null) {
            val sendingOperationTime: Long = SalesIQUtil.getCurrentTime()
            // The operation user starts with all fields null; each copy fills id or name only when
            // the article's modifier and that field are non-null, so a missing modifier leaves
            // both null.
            val meta = TranscriptMessage.Message.Meta(
                operation = "resource_share",
                operation_user = TranscriptMessage.Message.Meta.OperationUser(null, null, null).let { user ->
                    article.modifier?.id?.let { modifierId -> user.copy(id = modifierId) } ?: user
                }.let { user ->
                    article.modifier?.name?.let { modifierName -> user.copy(name = modifierName) } ?: user
                },
                resource_id = article.id.toString(),
                resource_type = "article",
                resource_name = article.title,
            )
            // The same sendingOperationTime feeds both the numeric time argument and the string
            // time field, so the two always match.
            val message = TranscriptMessage.Message(
                0,
                SalesIQUtil.getCurrentSOID(),
                fragment.chatId,
                sendingOperationTime,
                article.title,
                type = 9,
                sender = TranscriptMessage.Message.Sender(
                    id = SalesIQUtil.getCurrentPortalUserWmsID(),
                    name = SalesIQUtil.getCurrentPortalUserName(),
                ),
                time = sendingOperationTime.toString(),
                status = 3,
                meta = meta,
            )
            // conversationId is read again with a safe call because the earlier null check on
            // another object's property does not smart-cast it.
            fragment.conversationId?.let { conversationId ->
                fragment.articlesAndFaqsViewModel.insertAndSendMessage(
                    transcriptMessage = message,
                    conversationID = conversationId,
                )
            }
            fragment.navigateUp(6, Bundle())
        }
        fragment.dismiss()
    }
}
