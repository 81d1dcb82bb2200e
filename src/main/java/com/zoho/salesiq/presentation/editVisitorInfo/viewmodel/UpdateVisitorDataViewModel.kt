package com.zoho.salesiq.presentation.editVisitorInfo.viewmodel

import androidx.lifecycle.b

import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import unnamed.CoroutineDispatchers
import unnamed.CoroutineLauncher
import unnamed.Dispatchers2
import androidx.lifecycle.MutableLiveData as ErrorHolder

class UpdateVisitorDataViewModel (
    private val conversationsJavaHelper: ConversationsJavaHelper

) : ViewModel() {
    /**
     * Typed Any because it carries either the helper's own result or a SiqResult failure.
     */
    private val _updateResult = ErrorHolder<Any>()
    val updateResult: b<Any>
        get() = _updateResult

    fun updateVisitorData(
        visitorId: Long,
        chatId: String,
        finalFirstName: String,
        finalLastName: String,
        finalSalutation: String,
        finalEmail: String,
        finalPhone: String
    ) {
        val viewModelScope = viewModelScope
        val context = Dispatchers2.Default
        val dispatcher = CoroutineDispatchers.IO

        // Runs on the IO dispatcher, so the helper call stays off the caller's thread.
        CoroutineLauncher.launch(viewModelScope, dispatcher, null, {
            try {
                val result = conversationsJavaHelper.updateVisitorInfo(
                    visitorId,
                    chatId,
                    finalFirstName,
                    finalLastName,
                    finalSalutation,
                    finalEmail,
                    finalPhone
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
        }, 2)
    }
}
