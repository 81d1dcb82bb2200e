/*
 * Exposes a conversation's visitor info to the UI through LiveData. One call starts a background
 * sync for the current portal. The other collects the stored info as a flow and pushes each
 * emission into conversationVisitorInfo, so the two calls are independent.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import androidx.lifecycle.viewModelScope
import com.zoho.salesiq.SalesIQApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorInfoUseCase
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationVisitorInfoUseCase
import androidx.lifecycle.MutableLiveData

class ConversationInfoViewModel(
    val syncConversationVisitorInfoUseCase: SyncConversationVisitorInfoUseCase,
    val getConversationVisitorInfoUseCase: GetConversationVisitorInfoUseCase,
) : ViewModel() {
    
    val conversationVisitorInfo = MutableLiveData<Any?>()
    
    private val appScope = SalesIQApplication.applicationScope
    
    fun syncConversationVisitorInfo(conversationId: Long) {
        // Runs in the application scope on IO rather than viewModelScope, so clearing this
        // ViewModel does not cancel the sync.
        appScope.launch(Dispatchers.IO) {
            syncConversationVisitorInfoUseCase.invoke(
                AppUtils.getCurrentPortal(),
                conversationId,
            )
        }
    }
    
    fun getConversationVisitorInfo(conversationId: Long) {
        viewModelScope.launch {
            getConversationVisitorInfoUseCase.invoke(
                AppUtils.getCurrentPortal(),
                conversationId,
            ).onSuccess {
                // Collection lasts while the flow keeps emitting and ends when viewModelScope is
                // cancelled; a failed result posts nothing.
                it.collect { visitorInfo ->
                    conversationVisitorInfo.value = visitorInfo
                }
            }
        }
    }
    
}
