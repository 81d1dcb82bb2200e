/*
 * Exposes live visitor lists, a visitor count and section header titles to the UI, fetched through
 * three injected use cases. Counts and visitor lists are published through LiveData: callers start
 * a load, then observe the matching getter. Each visitor load cancels the previous job, so only
 * the newest request keeps feeding the list. Header titles go into a plain mutable Hashtable field
 * rather than LiveData, so readers see them only once the load has finished.
 */
package com.zoho.salesiq.presentation.livevisitorslist.viewmodels

import androidx.lifecycle.LiveData
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.entities.Portal
import java.util.Hashtable
import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import unnamed.CoroutineJob
import androidx.lifecycle.MutableLiveData
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsUseCase
import com.zoho.salesiq.domain.livevisitors.usecase.GetTrackingFilterTitlesUseCase
import unnamed.VisitorHelper
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
class LiveVisitorsListViewModel(private val getLiveVisitors: GetLiveVisitorsUseCase, private val getLiveVisitorsCount: GetLiveVisitorsCountUseCase, private val getTrackingFilterTitles: GetTrackingFilterTitlesUseCase) : ViewModel() {

    /**
     * Holds the running list load so that the next request can cancel it before starting.
     */
    private var getLiveVisitorJob: CoroutineJob? = null

    private val liveVisitorsEmptyData = MutableLiveData<Any?>()
    private val liveVisitors: LiveData<Any?> = liveVisitorsEmptyData

    private val liveVisitorsCountMutableData = MutableLiveData<Any?>()
    private val liveVisitorsCount: LiveData<Any?> = liveVisitorsCountMutableData

    var header: Hashtable<Int, String> = Hashtable()

    private val appScope = SalesIQApplication.applicationScope

    /**
     * A failed result is published as null, so observers of the count must handle null.
     */
    fun getLiveVisitorCount() {
        viewModelScope.launch {
            val portal = AppUtils.getCurrentPortal()
            // With one argument this resolves to the injected use case, not the no-argument getter
            // of the same name below.
            val result = getLiveVisitorsCount(portal)
            liveVisitorsCountMutableData.setValue(result.getOrNull())
        }
    }

    fun getLiveVisitorsCount(): LiveData<Any?> = liveVisitorsCount

    fun loadHeader() {
        // Runs in the application scope, so the load continues even after this ViewModel is
        // cleared.
        appScope.launch {
            val result = getTrackingFilterTitles(AppUtils.getDefaultSoid())

            if (result.isSuccess) {
                // On failure the previous header table is kept unchanged.
                header = result.getOrNull() as Hashtable<Int, String>

                val resources = SalesIQApplication.getAppContext().resources
                // Fall back to the default section titles when none were returned
                if (header.isEmpty()) {
                    header.put(1, resources.getString(R.string.res_0x7f15046e))
                    header.put(2, resources.getString(R.string.res_0x7f15046f))
                    header.put(3, resources.getString(R.string.res_0x7f150470))
                    header.put(4, resources.getString(R.string.res_0x7f150471))
                }

                // Key 0 is set on every successful load, including when keys 1 to 4 came from the
                // result.
                header.put(0, resources.getString(R.string.res_0x7f15046d))
            }
        }
    }

    fun getLiveVisitors(): LiveData<Any?> {
        return liveVisitors
    }

    /**
     * Java callers also get an overload that takes only priority, with an empty search key.
     */
    @JvmOverloads
    fun getLiveVisitors(priority: Int, searchKey: String = "") {
        // Cancelling first stops the older flow collection, so results for an earlier priority or
        // search never overwrite newer ones.
        getLiveVisitorJob?.cancel(null)
        getLiveVisitorJob = viewModelScope.launch {
            val portal: Portal = AppUtils.getCurrentPortal()
            val result = getLiveVisitors(
                portal,
                priority,
                searchKey,
                AppUtils.getLoggedInUserId(),
                VisitorHelper.hasHideContacted()
            )

            if (result.isSuccess) {
                val flow = result.getOrNull()
                // Each emitted resource replaces the list value, while a failed result or null
                // flow leaves the previous value in place.
                flow?.collect { resource ->
                    liveVisitorsEmptyData.setValue(resource)
                }
            }
        }
    }
}
