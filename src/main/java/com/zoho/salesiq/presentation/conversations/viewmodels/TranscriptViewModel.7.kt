package com.zoho.salesiq.presentation.conversations.viewmodels

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.constants.ConstantsModules
import com.zoho.salesiq.constants.LocalListeners
import com.zoho.salesiq.constants.MODULE_CHAT_HEADER_OPERATION
import com.zoho.salesiq.domain.conversations.usecases.BlockVisitorIpUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorInfoUseCase
import com.zoho.salesiq.domain.conversations.usecases.PickupChatUseCase
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationVisitorInfoUseCase
import com.zoho.salesiq.domain.conversations.usecases.SyncNotesUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateVisitorDataUseCase
import com.zoho.salesiq.model.ChatLoadInfo
import com.zoho.salesiq.util.ChatUtil
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Drives the transcript screen's visitor info, notes, IP blocking, visitor edits and chat pickup,
 * always against the portal current at call time.
 */
class TranscriptViewModel(
    private val syncNotes: SyncNotesUseCase,
    private val syncConversationVisitorInfo: SyncConversationVisitorInfoUseCase,
    private val getConversationVisitorInfoUseCase: GetConversationVisitorInfoUseCase,
    private val updateVisitorData: UpdateVisitorDataUseCase,
    private val blockVisitorIp: BlockVisitorIpUseCase,
    private val pickupChat: PickupChatUseCase
) : ViewModel() {

    /**
     * Separate from viewModelScope, so notes sync, IP blocking, visitor updates and pickup keep
     * running after the ViewModel is cleared. SupervisorJob keeps one failed child from cancelling
     * the others.
     */
    private val appScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private var isNotesAvailable = false

    fun syncConversationVisitorInfo(conversationId: Long) {
        viewModelScope.launch {
            val result = syncConversationVisitorInfo(
                SalesIQUtil.getCurrentPortal(),
                conversationId
            )
            // On failure the cached load info for this conversation is still marked as
            // header-loaded. A conversationId of 0 or one missing from the cache is skipped.
            if (result.isFailure) {
                result.errorOrNull()!!
                if (conversationId != 0L && SalesIQCache.getInstance()
                        .chatModulesLoadInfo
                        .containsKey(
                            conversationId.toString()
                        )
                ) {
                    val chatLoadInfo: ChatLoadInfo? =
                        SalesIQCache.getInstance().chatModulesLoadInfo
                            .get(conversationId.toString())
                    if (chatLoadInfo != null) {
                        chatLoadInfo.setChatHeaderLoadedSuccessfully()
                    }
                }
            }
        }
    }

    fun getConversationVisitorInfo(conversationId: Long, chatId: String, uvid: String?) {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared. A failed
        // lookup collects nothing.
        viewModelScope.launch {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val result = getConversationVisitorInfoUseCase.invoke(currentPortal, conversationId)
            if (result.isSuccess) {
                result.getOrNull()!!
                    .collect(VisitorInfoCollector(chatId, this@TranscriptViewModel, uvid))
            }
        }
    }

    fun syncNotes(conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val result = syncNotes(SalesIQUtil.getCurrentPortal(), conversationId)
            // The options menu for this conversation ("cuid") is refreshed only after a successful
            // sync.
            if (result.isSuccess) {
                val sendReceiver = Intent("SALESIQRECEIVER")
                sendReceiver.putExtra(
                    "module",
                    "113"
                )
                sendReceiver.putExtra("type", 1)
                sendReceiver.putExtra(
                    "operation",
                    "invalidateoptionsmenu"
                )
                sendReceiver.putExtra("cuid", conversationId)
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                    .sendBroadcast(sendReceiver)
            }
            // Runs whether or not the sync succeeded, so availability reflects whatever notes are
            // stored locally.
            setNotesAvailable(ChatUtil.isNotesAvailable(conversationId))
        }
    }

    fun blockVisitorIp(conversationId: Long, name: String, ip: String) {
        appScope.launch(Dispatchers.IO) {
            val result = blockVisitorIp(
                SalesIQUtil.getCurrentPortal(),
                conversationId
            )
            if (result.isSuccess) {
                // The alert and the header broadcast are sent on the main thread. The broadcast
                // carries the ip and name passed in by the caller, not values from the result.
                withContext(Dispatchers.Main) {
                    ZohoLiveChat.Notification.alert(R.string.res_0x7f140ea3_livechat_chatwindow_blockip_success)
                    val sendReceiver = Intent(ConstantsModules.SIQ_RECEIVER)
                    sendReceiver.putExtra(
                        "module",
                        ConstantsModules.MODULE_CHAT_HEADER
                    )
                    sendReceiver.putExtra("type", LocalListeners.CHAT_MODULE_ASYNC_UI)
                    sendReceiver.putExtra(
                        "operation",
                        MODULE_CHAT_HEADER_OPERATION.BLOCK_VISITOR_IP_SUCCESS
                    )
                    sendReceiver.putExtra("ip", ip)
                    sendReceiver.putExtra("name", name)
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                        .sendBroadcast(sendReceiver)
                }
            }
            if (result.isFailure) {
                result.errorOrNull()!!
                withContext(Dispatchers.Main) {
                    ZohoLiveChat.Notification.alert(R.string.res_0x7f140ea0_livechat_chatwindow_blockip_failure)
                }
            }
        }
    }

    fun updateVisitorData(conversationId: Long, name: String, email: String?, phone: String?) {
        appScope.launch(Dispatchers.IO) {
            // The fourth argument is always passed as null. Only name, email and phone come from
            // the caller.
            updateVisitorData(
                SalesIQUtil.getCurrentPortal(),
                conversationId,
                name,
                null,
                email,
                phone
            )
        }
    }

    fun pickupChat(conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val portal = SalesIQUtil.getCurrentPortal()
            // Passes the current portal user's ID along with the portal and conversation.
            pickupChat(portal, conversationId, SalesIQUtil.getCurrentPortalUserID())
        }
    }


}
