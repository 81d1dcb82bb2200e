/*
 * Contributes LiveCrmInfoViewModel to the ViewModel map keyed by class; the abstract method is
 * never called, since Dagger reads it only as a binding declaration.
 */
package com.zoho.salesiq.presentation.livecrminfo.di

import androidx.lifecycle.ViewModel
import com.zoho.salesiq.presentation.common.di.ViewModelKey
import com.zoho.salesiq.presentation.livecrminfo.viewmodels.LiveCrmInfoViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class LiveCrmInfoViewModelModule {
    /**
     * A second map entry with this same key anywhere in one component would fail the build.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LiveCrmInfoViewModel::class)
    abstract fun liveCrmInfoViewModel(liveCrmInfoViewModel: LiveCrmInfoViewModel): ViewModel
}
