/*
 * Fetches a single live visitor for the current portal by uvid and publishes it as read-only
 * LiveData. Each getVisitor call starts a coroutine in viewModelScope. That coroutine takes only
 * the first visitor the use case's flow emits and stores it for observers.
 */
package com.zoho.salesiq.presentation.livecrminfo.viewmodels

import androidx.lifecycle.LiveData
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
class LiveCrmInfoViewModel @Inject constructor(private val getVisitorUseCase : GetLiveVisitorUseCase):ViewModel() {
    /**
     * Starts at null, so observers see null until a fetch yields a visitor.
     */
    private val liveVisitorMutableData = MutableLiveData<LiveVisitor?>(null)

    val liveVisitor : LiveData<LiveVisitor?> get() = liveVisitorMutableData

    fun getVisitor(uvid : String){
        viewModelScope.launch {
            // A failed or empty fetch skips the let, so the visitor observers last saw is kept.
            getVisitorUseCase.invoke(AppUtils.getCurrentPortal(),uvid).getOrNull()?.firstOrNull()?.let {
                liveVisitorMutableData.value = it
            }
        }
    }
}
