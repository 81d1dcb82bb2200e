/*
 * Chains a second request onto a token fetch. When a token arrives, its header tokens are used to
 * post the given params to the JWT endpoint of the user's accounts server. The outcome is passed
 * to the wrapped callback. The network call runs on the IO dispatcher inside GlobalScope, and the
 * result is delivered on the Main dispatcher. A failure of the first fetch is forwarded unchanged.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JwtTokenCallback(
    private val zohoUser: UserData,
    private val impl: IAMOAuth2SDKImpl,
    private val params: HashMap<String, String>,
    private val callback: IAMTokenCallback,
) : IAMTokenCallback() {
    override fun onTokenFetchInitiated() {
    }

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        val headerTokens = iamToken.requiredHeaderTokens
        // For SSO accounts the configured client id is added as an X-Client-Id header before the
        // request is sent.
        if (zohoUser.isSSOAccount) {
            headerTokens["X-Client-Id"] = IAMConfig.getInstance().cid
        }

        GlobalScope.launch {
            // Request the JWT token off the main thread
            val jwtRequest: IAMNetworkResponse = withContext(Dispatchers.IO) {
                NetworkingUtil.getInstance(impl.mContext)?.post(
                    URLUtils.getJwtTokenUrl(zohoUser.accountsBaseURL),
                    params,
                    headerTokens,
                )!!
            }

            // Deliver the result on the main thread
            withContext(Dispatchers.Main) {
                if (jwtRequest.isSuccess) {
                    val errorCodes = IAMErrorCodes.remote_token_error
                    val response = jwtRequest.response
                    // A token is delivered only when the request succeeds and the body's status is
                    // "success"; jwt_token becomes an IAMToken with -1 as its second argument.
                    if (response.optString("status").equals("success")) {
                        callback.onTokenFetchComplete(
                            IAMToken(
                                response.optString("jwt_token"),
                                -1,
                            ),
                        )
                    } else {
                        callback.onTokenFetchFailed(errorCodes)
                    }
                } else {
                    // On a failed request the response's own error code is passed on, with its
                    // exception attached as the trace.
                    val errorCode = jwtRequest.iamErrorCodes
                    errorCode.trace = jwtRequest.exception
                    callback.onTokenFetchFailed(errorCode)
                }
            }
        }
    }

    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        // Whatever the first fetch failed with is passed on to callback.
        this.callback.onTokenFetchFailed(errorCode)
    }
}
