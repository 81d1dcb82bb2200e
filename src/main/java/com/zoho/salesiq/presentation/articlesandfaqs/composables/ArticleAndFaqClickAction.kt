/*
 * Click handler that passes the selected article's or FAQ's id and kind to the showBottomSheet
 * callback.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.composables

import androidx.compose.runtime.Stable
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.faqs.entities.Faq

@Stable
internal class ArticleAndFaqClickAction(
    private val isArticle: Boolean,
    private val article: Article?,
    private val faq: Faq?,
    private val showBottomSheet: (
        id: Long?,
        isArticle: Boolean,
    ) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Only the entry matching isArticle is used; if that entry is null, nothing is shown, even
        // when the other one is set.
        if (isArticle) article?.let { showBottomSheet(it.id, true) } else faq?.let { showBottomSheet(it.id, false) }
    }
}
