/*
 * Declares one Dagger Android injector subcomponent for each of five visitor history fragments.
 * Every subcomponent installs the same VisitorHistoryViewModelsModule, so each fragment's injector
 * can supply all five visitor history ViewModels, not only its own. Adding a fragment here
 * requires it to be injected through dagger.android at runtime for these bindings to apply.
 */
package com.zoho.salesiq.presentation.visitorhistory.di

import com.zoho.salesiq.presentation.visitorhistory.fragments.EmailFragmentV2
import com.zoho.salesiq.presentation.visitorhistory.fragments.PushNotificationFragmentV2
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryFragmentV2
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryInfoFragmentV2
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorInfoFragmentV2
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class VisitorHistoryFragmentsModule {

    /**
     * Each of these methods produces a separate subcomponent, so the ViewModel bindings are
     * rebuilt per fragment injection rather than shared between fragments.
     */
    @ContributesAndroidInjector(
        modules = [
            VisitorHistoryViewModelsModule::class
        ]
    )
    abstract fun visitorHistoryFragment(): VisitorHistoryFragmentV2

    @ContributesAndroidInjector(
        modules = [
            VisitorHistoryViewModelsModule::class
        ]
    )
    abstract fun visitorInfoFragment(): VisitorInfoFragmentV2

    @ContributesAndroidInjector(
        modules = [
            VisitorHistoryViewModelsModule::class
        ]
    )
    abstract fun pushNotificationFragment(): PushNotificationFragmentV2

    @ContributesAndroidInjector(
        modules = [
            VisitorHistoryViewModelsModule::class
        ]
    )
    abstract fun emailFragment(): EmailFragmentV2

    @ContributesAndroidInjector(
        modules = [
            VisitorHistoryViewModelsModule::class
        ]
    )
    abstract fun visitorHistoryInfoFragment(): VisitorHistoryInfoFragmentV2
}
