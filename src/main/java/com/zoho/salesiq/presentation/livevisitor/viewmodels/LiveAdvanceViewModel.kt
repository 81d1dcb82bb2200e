package com.zoho.salesiq.presentation.livevisitor.viewmodels

import androidx.lifecycle.LiveData
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as ErrorHolder
import unnamed.LiveVisitorUseCase
import unnamed.firstValue
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
class LiveAdvanceViewModel(private val getLiveVisitor : LiveVisitorUseCase): ViewModel() {

    private val liveVisitorMutableData = ErrorHolder<LiveVisitor?>(null)

    val liveVisitor :LiveData<LiveVisitor?> get() = liveVisitorMutableData

    fun getLiveVisitor(uvid : String){
        viewModelScope.launch {
            // Without a safe call on let, a failed or empty fetch still runs it, posting null and
            // clearing the visitor observers last saw.
            getLiveVisitor.execute(AppUtils.getCurrentPortal(),uvid).getOrNull()?.firstValue().let {
                liveVisitorMutableData.value = it
            }
        }
    }
}
