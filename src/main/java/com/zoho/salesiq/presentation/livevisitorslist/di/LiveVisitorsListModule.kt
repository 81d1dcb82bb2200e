/*
 * Has Dagger generate a subcomponent injecting LiveVisitorsList, scoped with the bindings from
 * LiveVisitorsListViewModelModule.
 */
package com.zoho.salesiq.presentation.livevisitorslist.di

import com.zoho.salesiq.LiveVisitorsList
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class LiveVisitorsListModule {
    @ContributesAndroidInjector(modules = [LiveVisitorsListViewModelModule::class])
    abstract fun liveVisitorsList(): LiveVisitorsList
}
