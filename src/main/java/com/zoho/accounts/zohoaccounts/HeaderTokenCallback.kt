/*
 * Adapts token callbacks to a header handler: a fetched token's required header tokens, or the
 * failure code, are forwarded, and nothing happens when the handler is null.
 */
package com.zoho.accounts.zohoaccounts

class HeaderTokenCallback(private val callback: HeaderHandler?) : IAMTokenCallback() {

    override fun onTokenFetchInitiated() {
    }

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        callback?.onHeaderFetchComplete(iamToken.requiredHeaderTokens)
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        callback?.onHeaderFetchFailed(errorCode)
    }
}
