/*
 * Contributes ArticlesAndFaqsViewModel to a Dagger multibound map of ViewModel, keyed through
 * ViewModelKey by its class; @Binds adds no construction code, so the instance comes from whatever
 * binding Dagger has for ArticlesAndFaqsViewModel itself.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.di

import androidx.lifecycle.ViewModel
import com.zoho.salesiq.presentation.articlesandfaqs.viewmodel.ArticlesAndFaqsViewModel
import com.zoho.salesiq.presentation.common.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/*
    This module provides view models for the ArticlesAndFaqsFragment and the ArticleAndFaqBottomSheetFragment
 */
@Module
abstract class ArticlesAndFaqsViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(ArticlesAndFaqsViewModel::class)
    abstract fun articlesAndFaqsViewModelModule(articlesAndFaqsViewModel: ArticlesAndFaqsViewModel): ViewModel
}
