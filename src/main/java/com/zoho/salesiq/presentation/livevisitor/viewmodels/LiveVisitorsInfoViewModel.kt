package com.zoho.salesiq.presentation.livevisitor.viewmodels

import androidx.lifecycle.LiveData
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import unnamed.CoroutineJob
import androidx.lifecycle.MutableLiveData as ErrorHolder
import unnamed.LiveVisitorUseCase
import kotlinx.coroutines.launch
import unnamed.toFlow
import androidx.lifecycle.viewModelScope
class LiveVisitorsInfoViewModel(private val getLiveVisitor : LiveVisitorUseCase):ViewModel() {

    val liveVisitorMutableData   = ErrorHolder<LiveVisitor?>(null)

    val liveVisitor : LiveData<LiveVisitor?> get() = liveVisitorMutableData

    private var getLiveVisitorJob: CoroutineJob? = null

    fun getLiveVisitor(uvid : String) {
        // Cancelling the earlier fetch stops a slower response for a previous uvid from
        // overwriting the newer one.
        getLiveVisitorJob?.cancel(null)
        getLiveVisitorJob = viewModelScope.launch {
            getLiveVisitor.execute(AppUtils.getCurrentPortal(),uvid).let {
                // On failure nothing is posted, so the last visitor stays shown.
                if(it.isSuccess) {
                    it.getOrNull().toFlow().collect {
                        liveVisitorMutableData.value = it
                    }
                }
            }
        }
    }
}
