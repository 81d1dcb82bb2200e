/*
 * Exposes the current portal's live visitor count and live visitor tracking list to the UI as
 * read-only LiveData, filled by two use cases. The count is a one-shot fetch per call. The
 * tracking list comes from a flow that keeps emitting, so each new request cancels the earlier
 * collection before starting another.
 */
package com.zoho.salesiq.presentation.livevisitorsrings.viewmodels

import androidx.lifecycle.LiveData
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorsTracking
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsTrackingUseCase
import androidx.lifecycle.viewModelScope
import unnamed.VisitorHelper

class LiveVisitorsRingsViewModel(
    private val getLiveVisitorsTracking: GetLiveVisitorsTrackingUseCase,
    private val getLiveVisitorsCountUseCase: GetLiveVisitorsCountUseCase
) : ViewModel() {

    /**
     * Starts as null, so observers see null until the first successful emission; a failed request
     * leaves the earlier list in place.
     */
    private val liveVisitorsTrackingMutableData: MutableLiveData<List<LiveVisitorsTracking>?> =
        MutableLiveData(null)
    private val liveVisitorsTracking: LiveData<List<LiveVisitorsTracking>?> =
        liveVisitorsTrackingMutableData

    private val liveVisitorsCountMutableData: MutableLiveData<Int?> = MutableLiveData(null)
    val liveVisitorsCount: LiveData<Int?> = liveVisitorsCountMutableData
    /**
     * Holds the running tracking collection so the next call can cancel it.
     */
    private var getLiveVisitorJob: Job? = null

    fun getLiveVisitorCount() {
        viewModelScope.launch {
            val response = getLiveVisitorsCountUseCase(AppUtils.getCurrentPortal())
            // On failure getOrNull gives null, which overwrites any earlier count.
            liveVisitorsCountMutableData.value = response.getOrNull()
        }
    }

    fun getLiveVisitorsTracking(): LiveData<List<LiveVisitorsTracking>?> {
        return liveVisitorsTracking
    }

    fun getVisitorsTracking() {
        // Cancelling first leaves only one flow writing to the list, so a stale filter cannot
        // overwrite newer results.
        getLiveVisitorJob?.cancel()
        getLiveVisitorJob = viewModelScope.launch {
            val response = getLiveVisitorsTracking(
                AppUtils.getCurrentPortal(),
                AppUtils.getLoggedInUserId(),
                VisitorHelper.hasHideContacted()
            )
            if (response.isSuccess) {
                // The flow runs until the job is cancelled, and viewModelScope runs it on the main
                // thread, so setting value directly is allowed.
                response.getOrNull()!!.collectLatest {
                    liveVisitorsTrackingMutableData.value = it
                }
            }
        }
    }
}
