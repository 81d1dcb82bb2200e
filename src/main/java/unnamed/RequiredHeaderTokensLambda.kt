/*
 * Gets the required header tokens for one stored user from the app's IAM OAuth SDK and passes them
 * through MdmHeaders.sanitizeHeaderMap.
 */
package unnamed

import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.salesiq.SalesIQApplication

class RequiredHeaderTokensLambda(
    private val user: UserData
) {
    public suspend fun invoke(scope: TaskScope): Any? {
        val iamAuthSdk = SalesIQApplication.getAppContext().getIAMOAuthSDKInstance()
        // Both the no-SDK path and the no-token path hand null to the same sanitizer under the
        // same label.
        if (iamAuthSdk == null) {
            return MdmHeaders.sanitizeHeaderMap("getRequiredHeaderTokens", null)
        }
        val iamToken = iamAuthSdk.getToken(user)
        val tokens = iamToken?.getRequiredHeaderTokens()
        return MdmHeaders.sanitizeHeaderMap("getRequiredHeaderTokens", tokens)
    }
}
