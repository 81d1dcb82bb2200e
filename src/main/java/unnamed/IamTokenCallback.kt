/*
 * Turns the outcomes of an IAM token fetch into calls on two supplied lambdas. Both the completion
 * and the failure path first log the IAM user out when the code is no_user, invalid_mobile_code,
 * inactive_refreshtoken or UNAUTHORISED_USER. The failure path also logs the code and sends debug
 * info tagged with type and, if known, the email, then calls onFailure.
 */
package unnamed

import android.util.Log
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback

class IamTokenCallback(
    val onSuccess: (IAMToken) -> Unit,
    val onFailure: (() -> Unit)?,
    val type: String,
) : IAMTokenCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken) {
        when (iamToken.status) {
            IAMErrorCodes.no_user, IAMErrorCodes.invalid_mobile_code, IAMErrorCodes.inactive_refreshtoken, IAMErrorCodes.UNAUTHORISED_USER -> {
                SessionManager.logoutIamUser()
            }

            else -> {}
        }


        // onSuccess still runs after a logout caused by the token's status, so the caller must
        // check iamToken.status itself.
        onSuccess(iamToken)
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        when (errorCode) {
            IAMErrorCodes.no_user, IAMErrorCodes.invalid_mobile_code, IAMErrorCodes.inactive_refreshtoken, IAMErrorCodes.UNAUTHORISED_USER -> {
                SessionManager.logoutIamUser()
            }

            else -> {}
        }
        val code = errorCode.toString()
        // A throw from the flag check or the logger is swallowed, so the debug report and
        // onFailure always run.
        runCatching {
            if (FeatureFlags2.isLoginLogsEnabled) {
                AppLogger3.logWithLevel(
                    Log.ERROR,
                    "MDM_LOGIN",
                    "$type: $code"
                )
            }
        }
        val params = AppUtils.buildIamErrorParams(errorCode)
        params["type"] = type
        val loggedInEmail = AppUtils.getLoggedInEmail()
        if (loggedInEmail != null) {
            params["email"] = loggedInEmail
        }
        SessionManager.sendDebugInfo(params)
        onFailure?.invoke()
    }

    override fun onTokenFetchInitiated() {

    }

}
