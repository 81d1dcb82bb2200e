/*
 * Supplies the lazy list key for an index: the article id when an article exists there, otherwise
 * the FAQ id.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.composables

import androidx.compose.runtime.State
import com.zoho.salesiq.domain.articles.entities.Article
import com.zoho.salesiq.domain.faqs.entities.Faq

internal class ArticlesAndFaqsKeyLambda(
    private val articles: State<List<Article>?>?,
    private val faqs: State<List<Faq>?>?
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        // The FAQ fallback uses !!, so it throws when faqs or its value is null.
        return articles?.value?.get(index)?.id ?: faqs!!.value!![index].id
    }
}
