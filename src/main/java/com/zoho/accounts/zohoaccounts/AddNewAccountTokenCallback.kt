/*
 * Passes each token event, whether complete, failed or initiated, unchanged to the wrapped
 * callback, and drops the event when no callback was given.
 */
package com.zoho.accounts.zohoaccounts

internal class AddNewAccountTokenCallback(private val callback: IAMTokenCallback?) : IAMTokenCallback() {
    override fun onTokenFetchComplete(token: IAMToken) {
        callback?.onTokenFetchComplete(token)
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        callback?.onTokenFetchFailed(errorCode)
    }

    override fun onTokenFetchInitiated() {
        callback?.onTokenFetchInitiated()
    }
}
