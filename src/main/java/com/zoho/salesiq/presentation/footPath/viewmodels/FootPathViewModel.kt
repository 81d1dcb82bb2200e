/*
 * Loads and refreshes a live visitor through two use cases, and each call is made for the portal
 * returned by AppUtils.getCurrentPortal(). getLiveVisitor publishes a pair: the visitor or null,
 * and a flag that turns true once a load finishes. This lets observers tell "not loaded yet" apart
 * from "loaded, none found". updateLiveVisitor calls the update use case and publishes nothing
 * itself.
 */
package com.zoho.salesiq.presentation.footPath.viewmodels

import androidx.lifecycle.LiveData

import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateLiveVisitorUseCase

import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData

class FootPathViewModel(
    private val getVisitorUseCase: GetLiveVisitorUseCase,
    private val updateLiveVisitorUseCase: UpdateLiveVisitorUseCase

) : ViewModel() {

    /**
     * The initial pair (null, false) means no load has finished yet.
     */
    private val liveVisitorMutableData = MutableLiveData<Pair<LiveVisitor?, Boolean>>(
        Pair(null, false)
    )
    val liveVisitor: LiveData<Pair<LiveVisitor?, Boolean>>
        get() = liveVisitorMutableData

    fun updateLiveVisitor(
        pathLastSyncTime: Long?,
        moreKey: String?,
        uuid: String
    ) {
        // The use case's return value is not kept. The coroutine is cancelled if the ViewModel is
        // cleared.
        viewModelScope.launch {
                val portal = AppUtils.getCurrentPortal()
                updateLiveVisitorUseCase(
                    portal,
                    pathLastSyncTime,
                    moreKey,
                    uuid
                )
        }
    }

    fun getLiveVisitor(
        uvid: String
    ) {
        viewModelScope.launch {
                val portal = AppUtils.getCurrentPortal()
                val result = getVisitorUseCase(portal, uvid)
                // A failed result gives null here, and the pair is then published as (null, true).
                val visitors = result.getOrNull()
                val visitor = visitors?.let {
                    it.first()
                }
                // viewModelScope runs on the main dispatcher, so setValue can be used instead of
                // postValue.
                liveVisitorMutableData.setValue(
                    Pair(visitor, true)
                )
        }
    }
}
