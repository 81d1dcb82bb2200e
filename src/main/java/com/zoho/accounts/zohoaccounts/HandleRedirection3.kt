package com.zoho.accounts.zohoaccounts

import unnamed.CoroutineDispatchers
import unnamed.CoroutineLauncher
import unnamed.IoDispatcher2

internal suspend fun handleRedirection3(impl: IAMOAuth2SDKImpl) {
    // The token is fetched on CoroutineDispatchers first.
    val token = CoroutineLauncher.runInContext(CoroutineDispatchers, suspending = {
        return@runInContext handleRedirection3FetchToken(impl)
    })
    // Delivery runs on IoDispatcher2 and starts only after the fetch has returned.
    CoroutineLauncher.runInContext(IoDispatcher2.dispatcher, suspending = {
        return@runInContext handleRedirection3SendToken(impl, token)
    })
}
