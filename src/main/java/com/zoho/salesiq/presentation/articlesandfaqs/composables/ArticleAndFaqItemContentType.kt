package com.zoho.salesiq.presentation.articlesandfaqs.composables

import androidx.compose.runtime.Stable

@Stable
internal object ArticleAndFaqItemContentType : (Int) -> Int {
    /**
     * Every page reports the same content type, so item compositions can be reused across pages.
     */
    override fun invoke(page: Int) = 52 // constant number for all pages
}
