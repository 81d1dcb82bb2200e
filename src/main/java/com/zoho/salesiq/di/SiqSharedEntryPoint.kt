/*
 * Declares one interface with thirteen no-argument accessors, each returning a shared helper,
 * manager or the SiqDatabase. It holds no state and does no work itself, so whichever
 * implementation is supplied decides what instance each call yields.
 */
package com.zoho.salesiq.di

import com.zoho.salesiq.call.util.CallNotificationHandler
import com.zoho.salesiq.data.common.local.SiqDatabase
import com.zoho.salesiq.pexhandlers.core.CustomMessageDispatcher
import com.zoho.salesiq.pexhandlers.modules.TransferAndReassignModule
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import unnamed.ArticlesAndFaqsUtil
import unnamed.ChatCallHandler
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import unnamed.LiveVisitorUtil
import unnamed.PortalTransferManager
import com.zoho.salesiq.presentation.portal.utils.PortalsUtil
import unnamed.PushRegistrationManager
import unnamed.TranslationManager

interface SiqSharedEntryPoint {
    fun articlesAndFaqsUtil(): ArticlesAndFaqsUtil
    fun messagesUtil(): MessagesUtil
    fun liveVisitorUtil(): LiveVisitorUtil
    fun conversationsJavaHelper(): ConversationsJavaHelper
    fun portalsUtil(): PortalsUtil
    /**
     * Several accessors, here and below, return types whose names differ from the accessor names,
     * so find a dependency by its return type.
     */
    fun channelsUtil(): PushRegistrationManager
    fun translationUtil(): TranslationManager
    fun avLibraryUtil(): CallNotificationHandler
    fun customMessageDispatcher(): CustomMessageDispatcher
    fun transferAndReassignModule(): TransferAndReassignModule
    fun transferTimeoutManager(): PortalTransferManager
    fun callActionApiImpl(): ChatCallHandler
    fun roomDb(): SiqDatabase
}
