/*
 * Has dagger-android generate an injector subcomponent for ArticleAndFaqBottomSheetFragment,
 * installing ArticlesAndFaqsViewModelModule so the fragment can get its view model binding.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.di

import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticleAndFaqBottomSheetFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ArticlesAndFaqsBottomSheetFragmentModule {

    @ContributesAndroidInjector(modules = [ArticlesAndFaqsViewModelModule::class])
    abstract fun articleAndFaqBottomSheetFragment(): ArticleAndFaqBottomSheetFragment
}
