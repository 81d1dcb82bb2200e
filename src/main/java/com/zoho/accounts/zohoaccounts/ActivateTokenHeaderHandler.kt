/*
 * Finishes a handshake token activation once request headers are ready. It posts a new_verify flag
 * to the handshake's activation URL and passes the raw response, with the FCM token and handshake
 * id, to sendActivatedTokenToApp. If the headers can't be fetched, the error goes to the token
 * callback instead.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivateTokenHeaderHandler(
    private val handshakeId: String,
    private val sdk: IAMOAuth2SDKImpl,
    private val fcmToken: String
) : HeaderHandler {

    override fun onHeaderFetchComplete(headers: MutableMap<String, String>) {
        val postData = hashMapOf("new_verify" to "true")

        // The client id header is added only for SSO accounts, and the headers map is changed in
        // place.
        if (IAMOAuth2SDKImpl.currentUserData != null && IAMOAuth2SDKImpl.currentUserData!!.isSSOAccount) {
            val cid = IAMConfig.getInstance().cid
            headers.put("X-Client-Id", cid)
        }

        // currentUserData must be set before this runs, because it is dereferenced with !! here.
        val url = URLUtils.getActivationTokenForHandShakeUrl(IAMOAuth2SDKImpl.currentUserData!!.accountsBaseURL, handshakeId)

        if (Util.isMainThread()) {
            // The request must not run on the main thread; the result is delivered back on it
            GlobalScope.launch(Dispatchers.IO) {
                // If NetworkingUtil.getInstance returns null, the response is null and is still
                // passed on.
                val response = NetworkingUtil.getInstance(sdk.mContext)?.post(
                    url, postData, headers
                )
                withContext(Dispatchers.Main) {
                    sdk.sendActivatedTokenToApp(fcmToken, handshakeId, response)
                }
            }
        } else {
            // Off the main thread, the request blocks the caller and the result is delivered on
            // that same thread.
            val response = NetworkingUtil.getInstance(sdk.mContext)?.post(
                url, postData, headers
            )
            sdk.sendActivatedTokenToApp(fcmToken, handshakeId, response)
        }

    }

    override fun onHeaderFetchFailed(errorCode: IAMErrorCodes) {
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchFailed(errorCode)
    }


}
