/*
 * Handles the outcome of an OAuth migration token fetch. On success it logs the time, removes the
 * stored legacy auth token, clears the running flag on the articles cache and reconnects with
 * stored data. On failure it shows a notice on the UI thread and sends debug details. Fetch
 * initiation needs no action.
 */
package unnamed

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.salesiq.BaseActivity
import com.zoho.salesiq.SalesIQApplication
import java.util.Hashtable

internal class OAuthMigrationCallback(val activity: BaseActivity) : IAMTokenCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken) {
        val startTimestamp = System.currentTimeMillis()

        AppLogger3.logDetails("PEX_OAUTH | OAuth migration completed successfully | timestamp: " + startTimestamp)

        val prefs = SalesIQApplication.getSharedPref()
        val editor = prefs.edit()
        editor.remove("authtoken")
        // commit writes synchronously, so the old token is already removed before the reconnect
        // below starts.
        editor.commit()
        ArticlesAndFaqsCache.getInstance().isRunning = false
        AppLogger3.logDetails("PEX_OAUTH | Calling connectToPex after OAuth migration")
        PexConnectionManager.getInstance().connectUsingStoredInsid()

    }

    override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
        // Nothing runs once the activity is finishing, so neither the UI switch nor the debug
        // report happens.
        if (!activity.isFinishing) {
            activity.runOnUiThread(SwitchRunnable2(activity, 12))
            // Exceptions from building or sending the report are caught and dropped, so the
            // callback returns normally.
            try {
                val params = AppUtils.buildIamErrorParams(iamErrorCodes)
                params["type"] = "oauth_migration_error"
                val email = AppUtils.getLoggedInEmail()
                if (email != null) {
                    params["email"] = email
                }
                SessionManager.sendDebugInfo(params)
            } catch (e: Exception) {
            }
        }
    }

    override fun onTokenFetchInitiated() {

    }
}
