/*
 * Adds five visitor history ViewModels to a Dagger multibound map keyed by ViewModel class. Each
 * method casts one concrete ViewModel to the ViewModel base type, and the ViewModelKey annotation
 * supplies its map key. Two entries with the same key in one component would make Dagger reject
 * the graph. Each concrete class must itself be constructible by Dagger.
 */
package com.zoho.salesiq.presentation.visitorhistory.di

import androidx.lifecycle.ViewModel
import com.zoho.salesiq.presentation.common.di.ViewModelKey
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.EmailViewModel
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.PushNotificationViewModel
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorHistoryInfoViewModel
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorHistoryViewModel
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorInfoViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class VisitorHistoryViewModelsModule {

    /**
     * Keyed by VisitorHistoryViewModel::class, so lookups must use exactly that class, not a
     * subclass or superclass.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VisitorHistoryViewModel::class)
    abstract fun visitorHistoryViewModel(visitorHistoryViewModel: VisitorHistoryViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(VisitorHistoryInfoViewModel::class)
    abstract fun visitorHistoryInfoViewModel(visitorHistoryInfoViewModel: VisitorHistoryInfoViewModel): ViewModel

    /**
     * The method name differs from the bound class, but only the ViewModelKey value determines the
     * map key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PushNotificationViewModel::class)
    abstract fun pushViewModel(pushNotificationViewModel: PushNotificationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EmailViewModel::class)
    abstract fun emailViewModel(emailViewModel: EmailViewModel): ViewModel

    /**
     * Because this module is installed in each fragment subcomponent, this entry is present in
     * every visitor history fragment's map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VisitorInfoViewModel::class)
    abstract fun visitorInfoViewModel(visitorInfoViewModel: VisitorInfoViewModel): ViewModel
}
