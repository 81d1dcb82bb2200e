/*
 * Loads the stored details of one visitor and refreshes them from the server, exposing the details
 * and a load state to the screen. syncVisitorInfo posts LOADING and runs the sync in the
 * application scope. On success it only records LOAD_COMPLETED in viewStateInternal, which
 * getVisitorInfo posts with each set of details it collects, so completion reaches the screen only
 * while that collection is running. Network failures become a cached-data or no-data state,
 * depending on whether details were already posted.
 */
package com.zoho.salesiq.presentation.visitorhistory.viewmodels

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.result.SiqError
import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineLauncher
import kotlinx.coroutines.delay
import androidx.lifecycle.MutableLiveData
import unnamed.PortalDataSource2
import com.zoho.salesiq.domain.visitorhistory.usecases.GetVisitorDetailsUseCase
import com.zoho.salesiq.domain.visitorhistory.usecases.SyncVisitorDetailsUseCase
import unnamed.VisitorHistoryItem
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorDetails

class VisitorHistoryInfoViewModel(
    visitorHistoryRepository: PortalDataSource2
) : ViewModel() {

    /**
     * Written by a successful sync and posted by getVisitorInfo. It is never cleared, so every
     * later emission posts it again.
     */
    var viewStateInternal: VisitorHistoryItem? = null

    private val appScope = SalesIQApplication.applicationScope

    private val getVisitorDetailsUseCase =
        GetVisitorDetailsUseCase(visitorHistoryRepository, AppUtils.getCurrentPortal())

    private val syncVisitorDetailsUseCase =
        SyncVisitorDetailsUseCase(visitorHistoryRepository, AppUtils.getCurrentPortal())

    /**
     * Has no value until the first emission; the network-error branch reads value to tell cached
     * data from none.
     */
    val visitorInfoLiveData: MutableLiveData<VisitorDetails?> = MutableLiveData()

    val viewState: MutableLiveData<VisitorHistoryItem> = MutableLiveData()

    fun getVisitorInfo(uuid: String) {
        CoroutineLauncher.launch(viewModelScope) {
            getVisitorDetailsUseCase(uuid).getOrNull()?.collect {
                visitorInfoLiveData.postValue(it)
                // A finished sync's state is posted with the details it stored.
                viewStateInternal?.let { state -> viewState.postValue(state) }
            }
        }
    }

    fun syncVisitorInfo(uuid: String) {
        // Posted before the launch, so observers see LOADING at once, even if the sync finishes
        // quickly.
        viewState.postValue(VisitorHistoryItem.LOADING)
        CoroutineLauncher.launch(appScope, Dispatchers.IO) {
            // Only network errors change viewState here; any other error leaves it at LOADING.
            syncVisitorDetailsUseCase(uuid).also { result ->
                result.getOrNull()?.let {
                    // Success only updates viewStateInternal; getVisitorInfo posts it with the
                    // stored details, and viewState stays LOADING until then.
                    viewStateInternal = VisitorHistoryItem.LOAD_COMPLETED
                }
            }.errorOrNull()?.let { error ->
                if (error.type == SiqError.Type.NetworkError) {
                    // postValue applies values on the main thread later, so this short pause lets
                    // a pending details post land before value is read.
                    delay(100L)
                    if (visitorInfoLiveData.value != null) {
                        viewState.postValue(VisitorHistoryItem.NO_INTERNET_CACHED_DATA)
                    } else {
                        viewState.postValue(VisitorHistoryItem.NO_INTERNET_NO_DATA)
                    }
                }
            }
        }
    }
}
