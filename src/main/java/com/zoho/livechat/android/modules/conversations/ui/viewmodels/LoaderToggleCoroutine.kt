/*
 * Switches the loading flag off, waits six seconds, then switches it back on.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import unnamed.Delays
import unnamed.setIsLoading

suspend fun toggleLoaderBriefly() {
    setIsLoading(isLoading = false)
    Delays.delay(6000L)
    setIsLoading(isLoading = true)
}
