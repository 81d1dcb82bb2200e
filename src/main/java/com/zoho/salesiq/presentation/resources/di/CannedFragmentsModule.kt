/*
 * Has Dagger generate an Android injector subcomponent for each of the two canned-replies
 * fragments. Each subcomponent installs CannedViewModelsModule, so the fragment's graph can
 * provide CannedRepliesViewModel.
 */
package com.zoho.salesiq.presentation.resources.di

import com.zoho.salesiq.presentation.resources.fragments.CannedCategoryFragment
import com.zoho.salesiq.presentation.resources.fragments.CannedReplyFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class CannedFragmentsModule {
    @ContributesAndroidInjector(modules = [CannedViewModelsModule::class])
    abstract fun cannedReplyFragment(): CannedReplyFragment

    @ContributesAndroidInjector(modules = [CannedViewModelsModule::class])
    abstract fun cannedCategoryFragment(): CannedCategoryFragment
}
