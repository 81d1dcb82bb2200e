package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleRedirection3(impl: IAMOAuth2SDKImpl) {
    // The token is fetched on the IO dispatcher first.
    val token = withContext(Dispatchers.IO) {
        return@withContext handleRedirection3FetchToken(impl)
    }
    // Delivery runs on the main dispatcher and starts only after the fetch has returned.
    withContext(Dispatchers.Main) {
        return@withContext handleRedirection3SendToken(impl, token)
    }
}
