/*
 * Supplies a lambda that fetches the CommonRepository singleton for the app.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.provider.MobilistenInitProvider
import unnamed.CommonRepository

/**
 * The !! throws if application() returns null.
 */
private val chatStoreProvider: () -> CommonRepository = { CommonRepository.Companion.getInstance(MobilistenInitProvider.Companion.application()!!) }
