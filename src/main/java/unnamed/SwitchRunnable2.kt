package unnamed

import com.zoho.salesiq.util.ApiUtil

/**
 * Runs an action on [target], chosen by [kind]. Kind 12 (OAuthMigrationCallback): the OAuth migration of an authtoken user failed,
 * so that user's session ends (ApiUtil.handleAuthtokenLogout, which nothing else calls).
 */
class SwitchRunnable2(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            12 -> ApiUtil.handleAuthtokenLogout()
        }
    }
}
