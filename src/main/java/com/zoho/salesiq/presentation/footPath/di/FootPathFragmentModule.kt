/*
 * Has Dagger generate a subcomponent that injects FootPathFragment, installing
 * FootPathViewModelModule's bindings inside that subcomponent.
 */
package com.zoho.salesiq.presentation.footPath.di

import com.zoho.salesiq.FootPathFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FootPathFragmentModule {
    @ContributesAndroidInjector(modules = [FootPathViewModelModule::class])
    abstract fun footPathFragment(): FootPathFragment
}
