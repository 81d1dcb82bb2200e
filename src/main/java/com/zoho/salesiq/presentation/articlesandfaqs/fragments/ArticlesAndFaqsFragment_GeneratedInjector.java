/*
 * Declares the one method a component implements to fill an ArticlesAndFaqsFragment's injected
 * members.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.fragments;

public interface ArticlesAndFaqsFragment_GeneratedInjector {
    void injectArticlesAndFaqsFragment(com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticlesAndFaqsFragment articlesAndFaqsFragment);
}
