package com.zoho.salesiq.presentation.footPath.viewmodels

import androidx.lifecycle.LiveData

import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor

import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.CoroutineBridge
import unnamed.CoroutineLauncher
import androidx.lifecycle.MutableLiveData as ErrorHolder
import unnamed.LiveVisitorUseCase
import unnamed.LiveVisitorsUseCase2

class FootPathViewModel(
    private val getVisitorUseCase: LiveVisitorUseCase,
    private val updateLiveVisitorUseCase: LiveVisitorsUseCase2

) : ViewModel() {

    /**
     * The flag stays false until the first getLiveVisitor lookup finishes. After that it is true,
     * even when no visitor was found.
     */
    private val liveVisitorMutableData = ErrorHolder<Pair<LiveVisitor?, Boolean>>(
        Pair(null, false)
    )
    val liveVisitor: LiveData<Pair<LiveVisitor?, Boolean>>
        get() = liveVisitorMutableData

    fun updateLiveVisitor(
        pathLastSyncTime: Long?,
        moreKey: String?,
        uuid: String
    ) {
        CoroutineLauncher.launch(
            viewModelScope,
            null,
            null,
            {
                // The portal is read when the coroutine runs, not when the method is called.
                val portal = AppUtils.getCurrentPortal()
                // Nothing from this fetch is published to liveVisitor.
                updateLiveVisitorUseCase.fetchVisitorSummary(
                    portal,
                    pathLastSyncTime,
                    moreKey,
                    uuid
                )
            },
            3
        )
    }

    fun getLiveVisitor(
        uvid: String
    ) {
        CoroutineLauncher.launch(
            viewModelScope,
            null,
            null,
            {
                val liveVisitorLiveData = liveVisitorMutableData
                val portal = AppUtils.getCurrentPortal()
                val result = getVisitorUseCase.getVisitor(portal, uvid)
                // A failed lookup gives null here, and null is still published with the flag set
                // to true.
                val orNull = result.getOrNull()
                val visitor = orNull?.let {
                    CoroutineBridge.toLiveVisitor(it)
                }
                liveVisitorLiveData.setValue(
                    Pair(visitor, true)
                )
            },
            3
        )
    }
}
