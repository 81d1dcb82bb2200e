package com.zoho.salesiq.presentation.livecrminfo.viewmodels

import androidx.lifecycle.LiveData
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as ErrorHolder
import unnamed.LiveVisitorUseCase
import unnamed.firstValue
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
class LiveCrmInfoViewModel(private val getVisitorUseCase : LiveVisitorUseCase):ViewModel() {
    private val liveVisitorMutableData = ErrorHolder<LiveVisitor?>(null)

    val liveVisitor : LiveData<LiveVisitor?> get() = liveVisitorMutableData

    fun getVisitor(uvid : String){
        viewModelScope.launch {
            // The let runs even when the fetch fails or yields nothing, so null is posted and
            // observers see the previous visitor cleared.
            getVisitorUseCase.execute(AppUtils.getCurrentPortal(),uvid).getOrNull()?.firstValue().let {
                liveVisitorMutableData.value = it
            }
        }
    }
}
