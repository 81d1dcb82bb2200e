/*
 * Dagger module that generates an Android injector for CreatePortalFragment, whose subcomponent
 * includes CreatePortalViewModelModule for its view model bindings.
 */
package com.zoho.salesiq.presentation.portal.di

import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class CreatePortalFragmentModule {

    @ContributesAndroidInjector(modules = [CreatePortalViewModelModule::class])
    abstract fun createPortalFragment(): CreatePortalFragment
}
