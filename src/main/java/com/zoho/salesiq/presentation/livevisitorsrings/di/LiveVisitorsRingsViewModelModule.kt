/*
 * Registers LiveVisitorsRingsViewModel in the multibound ViewModel map, keyed by its class through
 * ViewModelKey, for the subcomponent that installs this module.
 */
package com.zoho.salesiq.presentation.livevisitorsrings.di

import androidx.lifecycle.ViewModel
import com.zoho.salesiq.presentation.common.di.ViewModelKey
import com.zoho.salesiq.presentation.livevisitorsrings.viewmodels.LiveVisitorsRingsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class LiveVisitorsRingsViewModelModule {
    /**
     * Returning the ViewModel supertype is what places this binding in the ViewModel-valued map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LiveVisitorsRingsViewModel::class)
    abstract fun liveVisitorsRingsViewModelModule(liveVisitorsRingsViewModel: LiveVisitorsRingsViewModel): ViewModel
}
