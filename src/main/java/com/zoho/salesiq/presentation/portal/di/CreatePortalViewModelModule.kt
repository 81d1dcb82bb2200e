/*
 * Uses @Binds to add CreatePortalViewModel to Dagger's multibound ViewModel map under its class
 * key, so a lookup by that class yields it typed as a ViewModel.
 */
package com.zoho.salesiq.presentation.portal.di

import androidx.lifecycle.ViewModel

import com.zoho.salesiq.presentation.common.di.ViewModelKey
import com.zoho.salesiq.presentation.portal.viewmodels.CreatePortalViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class CreatePortalViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(CreatePortalViewModel::class)
    abstract fun createPortalViewModel(createPortalViewModel: CreatePortalViewModel): ViewModel

}
