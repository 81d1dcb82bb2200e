/*
 * Has Dagger generate a subcomponent injecting LiveVisitorsRings, installing
 * LiveVisitorsRingsViewModelModule's bindings inside it.
 */
package com.zoho.salesiq.presentation.livevisitorsrings.di

import com.zoho.salesiq.LiveVisitorsRings
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class LiveVisitorsRingsModule {
    @ContributesAndroidInjector(modules = [LiveVisitorsRingsViewModelModule::class])
    abstract fun liveVisitorsRings(): LiveVisitorsRings
}
