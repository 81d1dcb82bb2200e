/*
 * Has Dagger generate a subcomponent injecting LiveCrmInfoFragment, with
 * LiveCrmInfoViewModelModule's bindings installed in that subcomponent only.
 */
package com.zoho.salesiq.presentation.livecrminfo.di

import com.zoho.salesiq.LiveCrmInfoFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class LiveCrmInfoFragmentModule {
    @ContributesAndroidInjector(modules = [LiveCrmInfoViewModelModule::class])
    abstract fun liveCrmInfoFragment(): LiveCrmInfoFragment
}
