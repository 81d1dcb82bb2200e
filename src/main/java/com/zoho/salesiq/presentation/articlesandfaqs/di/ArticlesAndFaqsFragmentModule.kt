/*
 * Has dagger-android generate an injector subcomponent for ArticlesAndFaqsFragment, installing the
 * same view model module as the bottom sheet fragment's module.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.di

import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticlesAndFaqsFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ArticlesAndFaqsFragmentModule {

    @ContributesAndroidInjector(modules = [ArticlesAndFaqsViewModelModule::class])
    abstract fun articlesAndFaqsFragment(): ArticlesAndFaqsFragment
}
