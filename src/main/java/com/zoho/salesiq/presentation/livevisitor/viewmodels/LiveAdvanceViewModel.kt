/*
 * Loads a live visitor for the current portal by uvid and exposes it as read-only LiveData for
 * observers. Each call reads only the first item of the use case's flow. That item is then stored
 * on the main-dispatched viewModelScope.
 */
package com.zoho.salesiq.presentation.livevisitor.viewmodels

import androidx.lifecycle.LiveData
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
class LiveAdvanceViewModel(private val getLiveVisitor : GetLiveVisitorUseCase): ViewModel() {

    private val liveVisitorMutableData = MutableLiveData<LiveVisitor?>(null)

    val liveVisitor :LiveData<LiveVisitor?> get() = liveVisitorMutableData

    fun getLiveVisitor(uvid : String){
        // Earlier launches are not cancelled, so whichever coroutine finishes last sets the value.
        viewModelScope.launch {
            // A failed result or an empty flow skips the let and keeps the previous visitor.
            getLiveVisitor.invoke(AppUtils.getCurrentPortal(),uvid).getOrNull()?.firstOrNull()?.let {
                liveVisitorMutableData.value = it
            }
        }
    }
}
