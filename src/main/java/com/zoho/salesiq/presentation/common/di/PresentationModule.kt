/*
 * Gathers the bindings of the screen-level feature modules into one Dagger module and supplies the
 * view-model factory they share. Installing this module in a component also installs every module
 * listed in includes, so their bindings become available there too. The one binding declared here
 * maps the ViewModelProvider.Factory interface onto SiqViewModelFactory.
 */
package com.zoho.salesiq.presentation.common.di

import androidx.lifecycle.ViewModelProvider
import com.zoho.salesiq.presentation.articlesandfaqs.di.ArticlesAndFaqsBottomSheetFragmentModule
import com.zoho.salesiq.presentation.articlesandfaqs.di.ArticlesAndFaqsFragmentModule
import com.zoho.salesiq.presentation.chatTranscript.di.ChatActionBottomSheetFragmentModule
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule
import com.zoho.salesiq.presentation.footPath.di.FootPathFragmentModule
import com.zoho.salesiq.presentation.livecrminfo.di.LiveCrmInfoFragmentModule
import com.zoho.salesiq.presentation.livevisitor.di.LiveVisitorFragmentModule
import com.zoho.salesiq.presentation.livevisitorslist.di.LiveVisitorsListModule
import com.zoho.salesiq.presentation.livevisitorsrings.di.LiveVisitorsRingsModule
import com.zoho.salesiq.presentation.mainActivity.di.MainModule
import com.zoho.salesiq.presentation.notifications.di.ResolveNotificationFragmentModule
import com.zoho.salesiq.presentation.portal.di.CreatePortalFragmentModule
import com.zoho.salesiq.presentation.resources.di.CannedFragmentsModule
import com.zoho.salesiq.presentation.viewcampaign.di.ViewCampaignModule
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule
import dagger.Binds
import dagger.Module

/**
 * The presentation module.
 */
@Module(
    includes = [
		VisitorHistoryFragmentsModule::class,
		ConversationsFragmentsModule::class,
		CreatePortalFragmentModule::class,
		CannedFragmentsModule::class,
		ResolveNotificationFragmentModule::class,
		LiveVisitorFragmentModule::class,
		FootPathFragmentModule::class,
		LiveCrmInfoFragmentModule::class,
		LiveVisitorsListModule::class,
		LiveVisitorsRingsModule::class,
		ArticlesAndFaqsFragmentModule::class,
		ArticlesAndFaqsBottomSheetFragmentModule::class,
		ViewCampaignModule::class,
        MainModule::class,
		ChatActionBottomSheetFragmentModule::class,
    ]
)
abstract class PresentationModule {
    /**
     * Any request for ViewModelProvider.Factory is served with SiqViewModelFactory, which must
     * itself be obtainable from the graph for this binding to compile.
     */
    @Binds
    abstract fun viewModelFactory(viewModelFactory: SiqViewModelFactory): ViewModelProvider.Factory

}
