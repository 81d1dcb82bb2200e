/*
 * Loads one visitor's details by uuid. getVisitorInfo runs the details use case in viewModelScope
 * and, when it yields a flow, collects it with a TaggedCollector given this model.
 * visitorInfoLiveData is the observable holder for those details and starts empty.
 */
package com.zoho.salesiq.presentation.visitorhistory.viewmodels

import com.zoho.salesiq.domain.common.result.SiqResult
import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.CoroutineLauncher
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorDetails
import com.zoho.salesiq.domain.visitorhistory.usecases.GetVisitorDetailsUseCase
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import unnamed.PortalDataSource2
import unnamed.TaggedCollector

class VisitorInfoViewModel(visitorHistoryRepository: PortalDataSource2) :
    ViewModel() {
    private val getVisitorDetailsUseCase: GetVisitorDetailsUseCase = GetVisitorDetailsUseCase(
        visitorHistoryRepository, AppUtils.getCurrentPortal()
    )
    internal val visitorInfoLiveData: MutableLiveData<VisitorDetails?>
    /**
     * A failed use case leaves nothing collected. Each call starts another collector without
     * cancelling earlier ones.
     */
    fun getVisitorInfo(uuid: String) {
        CoroutineLauncher.launch(
            viewModelScope
        ) {
            val response: SiqResult<Flow<*>> =
                getVisitorDetailsUseCase(uuid)
            val flow = response.getOrNull()
            if (flow != null) {
                flow.collect(TaggedCollector(this@VisitorInfoViewModel, 14))
            }
        }
    }

    init {
        visitorInfoLiveData = MutableLiveData()
    }
}
