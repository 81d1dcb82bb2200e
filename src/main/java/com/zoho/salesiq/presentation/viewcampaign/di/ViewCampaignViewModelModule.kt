/*
 * Contributes ViewCampaignViewModel to a Dagger multibound map of ViewModel instances keyed by
 * class, so code holding that map can look it up by ViewCampaignViewModel::class.
 */
package com.zoho.salesiq.presentation.viewcampaign.di

import androidx.lifecycle.ViewModel
import com.zoho.salesiq.presentation.common.di.ViewModelKey
import com.zoho.salesiq.presentation.viewcampaign.viewmodels.ViewCampaignViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewCampaignViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(ViewCampaignViewModel::class)
    abstract fun viewCampaignViewModelModule(viewCampaignViewModel: ViewCampaignViewModel): ViewModel
}
