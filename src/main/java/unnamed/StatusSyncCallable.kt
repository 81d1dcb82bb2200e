package unnamed

import android.net.Uri
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.presentation.portal.utils.PortalsUtil
import dagger.hilt.android.EntryPointAccessors
import com.zoho.salesiq.apirequest.StringRequest
import com.zoho.salesiq.util.ApiUtil
import java.util.HashMap
import java.util.concurrent.Callable

/**
 * Task 0 requests the status of the default portal and, when the initial sync has not completed
 * (articlesLoading) and a default portal is set, starts the portal sync; it returns whether that
 * sync was started.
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
                // The operator status request (getstatus.int; its handler, a lambda class in no
                // file, is the one ApiUtil keeps for the same request).
                ApiUtil.syncOperatorStatus()

                // Stores the status-sync base URL for later code that reads it from ServerUrls.
                ServerUrls.baseUrl = ServerUrls.getStatusSyncBaseUrl(true)

                val conversationsHelper = EntryPointAccessors.fromApplication(
                        SalesIQApplication.getAppContext(),
                        SiqSharedEntryPoint::class.java
                ).conversationsJavaHelper()

                // This stays false unless the portal sync below is started, and it is the value
                // returned.
                var ansVal = false

                // Nothing is synced once the initial sync has completed (the flag SessionManager
                // reads as initialSyncCompleted), and the call then returns false.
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

                        // The helper's syncs launch on its own app scope (IO). These are the
                        // helper's calls that ApiUtil.syncAllData makes at the same points.
                        conversationsHelper.syncConfigurationsAndPortalPlans()

						SessionManager.fetchTrackingFilters()
	                        
	                    // These are launched together on IO and have no fixed order among
	                    // themselves.
	                    conversationsHelper.getConversationsCounts()
	                    conversationsHelper.syncConversations()
	                    conversationsHelper.syncDepartments()
	                    conversationsHelper.syncOperators()
	                    conversationsHelper.syncOperatorChats()
	                        
	                    SessionManager.fetchEmbeds()

                        conversationsHelper.syncCannedReplies(99)

                        conversationsHelper.syncTags()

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
		                            HashMap<String, String>()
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

		                            hashMapOf(
                                            "opr" to "get",
                                            "ostype" to "2"
                                    )
                            )
                            ratingRequest.setCallback(false, ApiAdapter(22))
                            ratingRequest.process()
                        }

                        // The visitor notification settings (api/v2/<portal>/preferences/
                        // notifications/mobile), stored by ApiUtil's handler for that request.
                        ApiUtil.syncVisitorNotificationSettings()

                        // The portal list's sync (CursorUtility.syncPortals) and the integrations it names: the
                        // last step of ApiUtil.syncAllData, as this one of the first form (PortalsUtil.syncPortals).
                        ApiUtil.syncIntegServices()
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
