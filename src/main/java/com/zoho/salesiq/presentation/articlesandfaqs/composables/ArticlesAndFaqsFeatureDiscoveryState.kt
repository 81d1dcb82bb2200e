package com.zoho.salesiq.presentation.articlesandfaqs.composables

/**
 * Stage of the articles-and-FAQs feature discovery prompt on the chat screen: shown, its target
 * icon tapped, or dismissed.
 */
enum class ArticlesAndFaqsFeatureDiscoveryState {
    Visible,
    IconClicked,
    Dismissed
}
