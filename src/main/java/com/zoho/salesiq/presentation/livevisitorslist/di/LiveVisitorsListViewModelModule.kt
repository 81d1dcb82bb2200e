/*
 * Registers LiveVisitorsListViewModel in Dagger's map of ViewModel bindings keyed by class; the
 * parameter type sets which concrete instance is supplied when the map's ViewModel value is
 * requested.
 */
package com.zoho.salesiq.presentation.livevisitorslist.di

import androidx.lifecycle.ViewModel
import com.zoho.salesiq.presentation.common.di.ViewModelKey
import com.zoho.salesiq.presentation.livevisitorslist.viewmodels.LiveVisitorsListViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class LiveVisitorsListViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(LiveVisitorsListViewModel::class)
    abstract fun liveVisitorsListViewModelModule(liveVisitorsListViewModel: LiveVisitorsListViewModel): ViewModel
}
