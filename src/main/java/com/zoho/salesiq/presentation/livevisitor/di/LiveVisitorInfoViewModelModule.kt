/*
 * Binds LiveVisitorsInfoViewModel into the ViewModel map under its class key; the entry exists
 * only in components or subcomponents that install this module, such as the one generated for
 * LiveVisitorsInfoFragment.
 */
package com.zoho.salesiq.presentation.livevisitor.di

import androidx.lifecycle.ViewModel
import com.zoho.salesiq.presentation.common.di.ViewModelKey
import com.zoho.salesiq.presentation.livevisitor.viewmodels.LiveVisitorsInfoViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class LiveVisitorInfoViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(LiveVisitorsInfoViewModel::class)
    abstract fun liveVisitorsInfoViewModel(liveVisitorsInfoViewModel: LiveVisitorsInfoViewModel): ViewModel
}
