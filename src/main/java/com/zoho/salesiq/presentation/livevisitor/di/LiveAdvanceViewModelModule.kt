/*
 * Adds LiveAdvanceViewModel to the class-keyed ViewModel map, so code that injects that map in the
 * installing subcomponent can obtain a provider for it.
 */
package com.zoho.salesiq.presentation.livevisitor.di

import androidx.lifecycle.ViewModel
import com.zoho.salesiq.presentation.common.di.ViewModelKey
import com.zoho.salesiq.presentation.livevisitor.viewmodels.LiveAdvanceViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class LiveAdvanceViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(LiveAdvanceViewModel::class)
    abstract fun liveAdvanceViewModel(liveAdvanceViewModel: LiveAdvanceViewModel): ViewModel
}
