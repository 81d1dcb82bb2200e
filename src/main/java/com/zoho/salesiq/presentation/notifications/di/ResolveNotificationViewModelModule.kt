/*
 * Uses @Binds to put ResolveNotificationViewModel into Dagger's multibound map of ViewModel
 * instances, keyed by its class, so a lookup by that class key yields it typed as a plain
 * ViewModel.
 */
package com.zoho.salesiq.presentation.notifications.di

import androidx.lifecycle.ViewModel

import com.zoho.salesiq.presentation.common.di.ViewModelKey
import com.zoho.salesiq.presentation.notifications.viewmodels.ResolveNotificationViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ResolveNotificationViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(ResolveNotificationViewModel::class)
    abstract fun resolveNotificationViewModel(resolveNotificationViewModel: ResolveNotificationViewModel): ViewModel
}
