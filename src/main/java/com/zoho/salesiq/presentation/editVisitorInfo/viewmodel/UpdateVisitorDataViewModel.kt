package com.zoho.salesiq.presentation.editVisitorInfo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateVisitorDataViewModel (
    private val conversationsJavaHelper: ConversationsJavaHelper

) : ViewModel() {
    /**
     * Carries either the helper's own result or a SiqResult failure.
     */
    private val _updateResult = MutableLiveData<SiqResult<Unit>>()
    val updateResult: LiveData<SiqResult<Unit>>
        get() = _updateResult

    /**
     * Null fields are unchanged ones (the screen sends only edited fields). The salutation (title) has no field in
     * the update request (ConversationsRemoteDataSource.updateVisitorInfo), so it is not sent.
     */
    fun updateVisitorData(
        visitorId: Long,
        chatId: String?,
        firstName: String?,
        lastName: String?,
        title: String?,
        email: String?,
        phone: String?
    ) {
        // Runs on the IO dispatcher, so the helper call stays off the caller's thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = conversationsJavaHelper.updateVisitorData(
                    visitorId,
                    chatId,
                    lastName,
                    email,
                    phone,
                    firstName
                )
                _updateResult.postValue(result)
            } catch (e: Exception) {
                // Any exception from the helper becomes an UnknownError failure carrying it, so
                // observers receive a result on every call.
                _updateResult.postValue(
                    SiqResult.failure(
                        SiqError.Type.UnknownError,
                        e
                    )
                )
            }
        }
    }
}
