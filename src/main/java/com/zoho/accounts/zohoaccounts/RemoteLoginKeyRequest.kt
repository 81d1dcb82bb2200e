/*
 * Posts the given params and headers to the remote login key URL built from the user's accounts
 * base URL, and returns the network response directly.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil

import java.util.HashMap

internal fun UserData.fetchRemoteLoginKeyResponse(
    impl: IAMOAuth2SDKImpl,
    params: HashMap<String, String>,
    headers: HashMap<String, String>,
): IAMNetworkResponse =
    NetworkingUtil.getInstance(impl.mContext)?.post(
        URLUtils.getRemoteLoginKey(accountsBaseURL),
        params,
        headers,
    )!!
