/*
 * Supplies a lambda that fetches the ConversationRepository3 singleton for the app.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.provider.MobilistenInitProvider
import unnamed.ConversationRepository3

/**
 * The !! throws whenever MobilistenInitProvider has no application yet.
 */
private val applicationInstanceProvider: () -> ConversationRepository3 = { ConversationRepository3.Companion.getInstance(MobilistenInitProvider.Companion.application()!!) }
