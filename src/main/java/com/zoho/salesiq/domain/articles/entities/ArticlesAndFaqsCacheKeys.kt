/*
 * Enumerates cache keys for page number, end-of-list and sync flags, kept separately for articles
 * and FAQs.
 */
package com.zoho.salesiq.domain.articles.entities

enum class ArticlesAndFaqsCacheKeys {
    ArticlesCurrentPageNo,
    IsArticlesPageEndReached,
    IsArticlesSynced,
    FaqsCurrentPageNo,
    IsFaqsPageEndReached,
    IsFaqsSynced
}
