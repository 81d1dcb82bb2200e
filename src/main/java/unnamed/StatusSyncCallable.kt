package unnamed

import android.net.Uri
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.presentation.portal.utils.PortalsUtil
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zoho.salesiq.apirequest.StringRequest
import java.util.HashMap
import java.util.concurrent.Callable

/**
 * Task 0 requests the status of the default portal and, when articles are not loading and a
 * default portal is set, starts the portal sync; it returns whether that sync was started.
 * Any other task returns [SalesIQApplication.updateUserAgent].
 */
internal class StatusSyncCallable(
    private val taskType: Int
) : Callable<Any> {

    /**
     * Coroutines started here run on the IO dispatcher in the helper's app scope, so this returns
     * without waiting for them.
     */
    override fun call(): Any {
        when (taskType) {
            0 -> {
                val statusRequest = StringRequest(
		                1,
		                ServerUrls.getStatusSyncBaseUrl(true) +
                            AppUtils.getDefaultPortalScreenName() + "/getstatus.int",
		                HashMap()
                )
                // The parameters go in the query, not the body.
                statusRequest.setCallback(false, DecoderFactoryImpl(22))
                statusRequest.process()

                // Stores the status-sync base URL for later code that reads it from ServerUrls.
                ServerUrls.baseUrl = ServerUrls.getStatusSyncBaseUrl(true)

                val conversationsHelper = EntryPointAccessors.fromApplication(
                        SalesIQApplication.getAppContext(),
                        SiqSharedEntryPoint::class.java
                ).conversationsJavaHelper()

                // This stays false unless the portal sync below is started, and it is the value
                // returned.
                var ansVal = false

                // Nothing is synced while articles are still loading, and the call then returns
                // false.
                if (!(ArticlesAndFaqsCache.getInstance().articlesLoading.getValue()
		                        as Boolean)
                ) {
                    // Both a nonzero soid and a screen name are required, because most URLs below
                    // include the screen name.
                    if (AppUtils.getDefaultSoid().toLong() != 0L &&
                            AppUtils.getDefaultPortalScreenName() != null
                    ) {
                        // This is set before any work starts, so the result shows that the sync
                        // was started, not that it succeeded.
                        ansVal = true

                        val switchRunnable = SwitchRunnable2(conversationsHelper, 5)

                        val appScope = conversationsHelper.appScope
                        val dispatcher = Dispatchers.IO

                        appScope.launch(
		                        dispatcher,
		                        block = SyncPortalPlansAction(conversationsHelper, switchRunnable, null)
                        )

						SessionManager.fetchTrackingFilters()
	                        
	                    // These three are launched together on IO and have no fixed order among
	                    // themselves.
	                    for (action in arrayOf(
		                        FetchCurrentPortalCoroutine(conversationsHelper, null),
		                        ConversationsSyncTask(conversationsHelper, null),
		                        ConversationsRefreshTask(conversationsHelper, null),
	                    )) {
		                    appScope.launch(
				                    dispatcher,
				                    block = action
		                    )
	                    }
	                        
	                    SessionManager.fetchEmbeds()

                        appScope.launch(
		                        dispatcher,
		                        block = PortalLimitCoroutine(conversationsHelper, 99, null)
                        )

                        // The stored portal sync time is sent as lastsynctime on the custom
                        // actions request.
                        Uri.parse(
                                    ServerUrls.getStatusSyncBaseUrl(true) +
                                    AppUtils.getDefaultPortalScreenName() +
                                    "/getcustomactions.int"
                        ).buildUpon().also { uriBuilder ->

                            val portSyncTime =
                                    AppUtils.getPortalSyncTime(8).toString()

                            uriBuilder.appendQueryParameter(
	                                "lastsynctime",
				                    portSyncTime
                            )

                            val url = uriBuilder.build().toString()
                            val customActionsRequest = StringRequest(
		                            0,
		                            url,
		                            HashMap()
                            )
                            customActionsRequest.setCallback(false, StringResponseHandler())
                            customActionsRequest.process()
                        }

                        PortalsUtil.Companion.apply {
                            syncPortalConfigurations()
                            syncIntegrations()
                            syncSupportedLanguages()
                        }

                        // The rating request is sent only while no rateus value is stored; -1 is
                        // the default for a missing key.
                        if (SalesIQApplication.getSharedPref().getInt("rateus", -1) ==
		                        -1
                        ) {
                            val ratingRequest = StringRequest(
			                        1, ServerUrls.getStatusSyncBaseUrl(true) +
                                        AppUtils.getDefaultPortalScreenName() +
                                                "/mapprating.int",

		                            ViewUtils2.buildHashMap(
                                            "opr",
                                            "get",
                                            "ostype",
                                            "2"
                                    )
                            )
                            ratingRequest.setCallback(false, ApiAdapter(22))
                            ratingRequest.process()
                        }

                        // This path has no screen name; ApiPaths.format fills its placeholder.
                        val notificationsRequest = StringRequest(
	                            0, ServerUrls.getStatusSyncBaseUrl(true) +
                                        ApiPaths.format("api/v2/%1\$s/preferences/notifications/mobile"),
		                        HashMap()
                        )
                        notificationsRequest.setCallback(false, NoOpDecorator(23))
                        notificationsRequest.process()

                        PortalsUtil.Companion.syncPortals(
                                Runnable2(3),
		                        Runnable2(3)
                        )
                    }
                }

                // Returns whether the portal sync was started, whatever the requests later return.
                kotlin.run {
                    return ansVal
                }
            }

            else -> {
                // Any task number other than 0 only refreshes the user agent.
                return SalesIQApplication.updateUserAgent()
            }
        }
    }
}
