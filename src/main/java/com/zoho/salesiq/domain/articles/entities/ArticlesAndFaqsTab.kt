/*
 * Enumerates the two tabs, one for articles and one for FAQs.
 */
package com.zoho.salesiq.domain.articles.entities

enum class ArticlesAndFaqsTab {
    Article,
    Faqs
}
