package unnamed

import com.zoho.salesiq.util.ApiUtil

/**
 * Runs one of the merged class's actions on [target], chosen by [kind]. Only kind 12 is built by a
 * file of the start set (OAuthMigrationCallback): the OAuth migration of an authtoken user failed,
 * so that user's session ends (ApiUtil.handleAuthtokenLogout, which nothing else calls). The other
 * kinds' callers stay out of the build.
 */
class SwitchRunnable2(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            12 -> ApiUtil.handleAuthtokenLogout()
        }
    }
}
