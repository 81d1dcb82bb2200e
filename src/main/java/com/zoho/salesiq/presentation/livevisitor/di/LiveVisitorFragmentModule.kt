/*
 * Declares two separate generated subcomponents, one per fragment, each installing just its own
 * ViewModel module.
 */
package com.zoho.salesiq.presentation.livevisitor.di

import com.zoho.salesiq.LiveAdvanceFragment
import com.zoho.salesiq.LiveVisitorsInfoFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class LiveVisitorFragmentModule {
    /**
     * LiveAdvanceFragment's subcomponent sees the LiveAdvanceViewModel entry but not
     * LiveVisitorsInfoViewModel's.
     */
    @ContributesAndroidInjector(modules = [LiveAdvanceViewModelModule::class])
    abstract fun liveAdvanceFragment(): LiveAdvanceFragment

    /**
     * Likewise, this subcomponent holds only the LiveVisitorsInfoViewModel map entry.
     */
    @ContributesAndroidInjector(modules = [LiveVisitorInfoViewModelModule::class])
    abstract fun liveVisitorsInfoFragment(): LiveVisitorsInfoFragment

}
