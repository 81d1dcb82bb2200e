/*
 * Loads, saves and clears a visitor's email draft and sends an email reply, exposing the draft and
 * the send outcome through LiveData. Each operation is keyed by the visitor uuid and delegates to
 * use cases and fetchers built over the same LastContactedDao. Draft loading runs in
 * viewModelScope, while sending and saving run on the application scope with Dispatchers.IO.
 */
package com.zoho.salesiq.presentation.visitorhistory.viewmodels

import com.google.gson.Gson
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.entities.LastContacted
import com.zoho.salesiq.domain.visitorhistory.entities.ReplyVisitor
import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import unnamed.LastContactedDao
import unnamed.LastContactedFetcher
import unnamed.PortalFetcher
import com.zoho.salesiq.domain.visitorhistory.usecases.GetEmailDraftUseCase
import com.zoho.salesiq.domain.visitorhistory.usecases.UpdateEmailDraftUseCase
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
class EmailViewModel(
    visitorHistoryRepository: LastContactedDao,
    private val gson: Gson
) : ViewModel() {

    /**
     * Work launched here is not cancelled when this ViewModel is cleared, unlike viewModelScope.
     */
    private val appScope = SalesIQApplication.applicationScope

    private val getDraft = GetEmailDraftUseCase(visitorHistoryRepository)
    private val updateDraft = UpdateEmailDraftUseCase(visitorHistoryRepository)
    private val replyVisitor = PortalFetcher(visitorHistoryRepository, AppUtils.getCurrentPortal())
    private val updateLastContactedInfo = LastContactedFetcher(visitorHistoryRepository)

    val emailDraftLiveData = MutableLiveData("")
    /**
     * Stays null until a send finishes; false follows an error, true follows the success
     * bookkeeping.
     */
    val emailSentStatus = MutableLiveData<Boolean?>(null)

    fun getEmailDraft(uuid: String) {
        viewModelScope.launch {
            // A failed load leaves the current draft value untouched.
            getDraft(uuid).getOrNull()?.also {
                emailDraftLiveData.postValue(it)
            }
        }
    }

    // On success, records the reply as last contact and clears the stored draft.
    fun sendEmail(
        uuid: String,
        subject: String,
        ccEmails: String,
        content: String,
        fromAddress: String
    ) {
        appScope.launch(Dispatchers.IO) {

            val replyResult: SiqResult<ReplyVisitor> =
                replyVisitor.fetchPortal(uuid, subject, ccEmails, content, fromAddress)

            // An error posts false and skips the success branch below, since getOrNull then yields
            // nothing.
            if (replyResult.errorOrNull() != null) emailSentStatus.postValue(false)


            replyResult.getOrNull()?.also {
                // The sender id is stored as text alongside the data key, name and action.
                updateLastContactedInfo(uuid , LastContacted(it.dataKey , it.senderName , it.action , it.senderId.toString()))
                // The stored draft is cleared by saving an empty one.
                updateDraft(uuid, "")
                // Posted only after both updates, so observers seeing true can rely on the draft
                // being cleared.
                emailSentStatus.postValue(true)
            }

        }
    }

    fun updateEmailDraft(uuid: String, draft: String?) {
        appScope.launch(Dispatchers.IO) {
            // A null draft is saved as an empty one, the same value sendEmail uses to clear it.
            updateDraft(uuid, draft ?: "")
        }
    }
}
