/*
 * Streams updates of one live visitor for the current portal into LiveData. Each call cancels the
 * job of the previous call and starts a new one, which collects the use case's flow. Every emitted
 * visitor replaces the stored value.
 */
package com.zoho.salesiq.presentation.livevisitor.viewmodels

import androidx.lifecycle.LiveData
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import unnamed.CoroutineJob
import androidx.lifecycle.MutableLiveData
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
class LiveVisitorsInfoViewModel(private val getLiveVisitor : GetLiveVisitorUseCase):ViewModel() {

    val liveVisitorMutableData   = MutableLiveData<LiveVisitor?>(null)

    val liveVisitor : LiveData<LiveVisitor?> get() = liveVisitorMutableData

    private var getLiveVisitorJob: CoroutineJob? = null

    fun getLiveVisitor(uvid : String) {
        // Without this cancel, a stale uvid's flow could keep overwriting the newer visitor.
        getLiveVisitorJob?.cancel(null)
        getLiveVisitorJob = viewModelScope.launch {
            getLiveVisitor(AppUtils.getCurrentPortal(),uvid).let {
                // On failure nothing is written and observers keep the last visitor.
                if(it.isSuccess) {
                    // Collection lasts until the flow completes or the job is cancelled.
                    it.getOrNull()?.collect {
                        liveVisitorMutableData.value = it
                    }
                }
            }
        }
    }
}
