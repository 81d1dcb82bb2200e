package com.zoho.salesiq.presentation.resources.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.resources.entities.CannedReply
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppUtils
import com.zoho.salesiq.domain.resources.usecases.GetCannedRepliesUseCase

class CannedRepliesViewModel(
    private val getCannedRepliesUseCase: GetCannedRepliesUseCase,
) : ViewModel() {
    val cannedReplies = MutableLiveData<List<CannedReply>>()
    private val currentPortal: Portal = AppUtils.getCurrentPortal()
    private var cannedRepliesJob: Job? = null

    fun getFilteredCannedReplies(searchKey: String): List<CannedReply.Message> {
        // Only Message entries are searched, and the match ignores case. Category entries never
        // appear in the result.
        return cannedReplies.value?.filterIsInstance<CannedReply.Message>()?.filter { cannedMessage ->
            cannedMessage.message.contains(searchKey, true)
        } ?: emptyList()
    }

    fun getCannedReplies(
        categoryId: Long? = null,
        departmentId: Long,
        conversationType: Int,
        conversationId: Long?,
        uvid: String?,
    ) {
        // The fetch runs on the IO dispatcher, so results are published with postValue rather than
        // by assigning the value directly. A new fetch stops the previous one's collecting.
        cannedRepliesJob?.cancel()
        cannedRepliesJob = viewModelScope.launch(Dispatchers.IO) {
            val result = getCannedRepliesUseCase(
                portal = currentPortal,
                conversationType = conversationType,
                departmentId = departmentId,
                conversationId = conversationId,
                uvid = uvid,
                categoryId = categoryId,
                userId = AppUtils.getLoggedInUserId(),
            )
            if (result.isSuccess) {
                // Every emission of the flow replaces the whole list until the next fetch or until
                // viewModelScope is cancelled. A failed result posts nothing and leaves the previous
                // list in place.
                result.getOrNull()!!.collect { replies ->
                    cannedReplies.postValue(replies)
                }
            }
        }
    }
}
