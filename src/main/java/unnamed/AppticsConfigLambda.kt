/*
 * Pushes the signed-in user's identifiers into remote config as custom condition values, then
 * fetches remote config values. The identifiers are set and the FAQ sync flag is updated on the IO
 * dispatcher only when an OAuth SDK instance exists and reports a signed-in user. The fetch runs
 * in every case, after any condition values are set, and onComplete is handed to its callback.
 */
package unnamed

import unnamed.AppUtils.getDefaultSoid
import unnamed.AppUtils.getLoggedInUserId
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig
import com.zoho.salesiq.SalesIQApplication

class AppticsConfigLambda(private val onComplete: () -> Unit) {

     suspend fun run() {
        SalesIQApplication.getAppContext().getIAMOAuthSDKInstance()?.let { sdk ->
            if (sdk.isUserSignedIn) {
                val currentUser = MdmHeaders.getCurrentUser()

                val zuid: kotlin.String? = currentUser?.getZuid()

                // A null zuid skips only this condition; the org and user id conditions below are
                // still set.
                zuid?.let{ it -> AppticsRemoteConfig.setCustomConditionValue("zoho_user_id", it) }

                AppticsRemoteConfig.setCustomConditionValue("salesiq_org_id", getDefaultSoid().toString())
                AppticsRemoteConfig.setCustomConditionValue("salesiq_user_id", getLoggedInUserId().toString())

                CoroutineLauncher.withContext(Dispatchers2.IO) {
                    ArticlesAndFaqsCache.getInstance().faqsSyncing.update(FeatureFlags2.syncSignal)
                }
            }
        }

        // Reached whether or not anyone is signed in, so a signed-out fetch sees no user
        // conditions set by this call.
        AppticsRemoteConfig.fetchValues(FeatureFlags2.defaultValues(), RemoteConfigCallback(onComplete, 5), false)
    }
}
