/*
 * Declares a Dagger module that generates an Android injector subcomponent for
 * ViewCampaignFragment, with ViewCampaignViewModelModule installed in it.
 */
package com.zoho.salesiq.presentation.viewcampaign.di

import com.zoho.salesiq.ViewCampaignFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ViewCampaignModule {

    /**
     * The generated subcomponent exists only while injecting this fragment, so the ViewModel
     * binding is visible to this fragment and not app-wide.
     */
    @ContributesAndroidInjector(
        modules = [
            ViewCampaignViewModelModule::class
        ]
    )
    abstract fun viewCampaignFragment(): ViewCampaignFragment
}
