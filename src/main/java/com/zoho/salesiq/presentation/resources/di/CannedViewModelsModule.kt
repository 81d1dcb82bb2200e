/*
 * Binds CannedRepliesViewModel into Dagger's multibound map of ViewModels, keyed by its class
 * through ViewModelKey, so code that reads that map can obtain it by class.
 */
package com.zoho.salesiq.presentation.resources.di

import androidx.lifecycle.ViewModel
import com.zoho.salesiq.presentation.common.di.ViewModelKey
import com.zoho.salesiq.presentation.resources.viewmodels.CannedRepliesViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class CannedViewModelsModule {
    @Binds
    @IntoMap
    @ViewModelKey(CannedRepliesViewModel::class)
    abstract fun cannedRepliesViewModel(cannedRepliesViewModel: CannedRepliesViewModel): ViewModel
}
