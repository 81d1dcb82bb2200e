/*
 * Drives the visitor-history screen. It reads the saved views and a view's stored visitors through
 * flows, which are collected by collector objects given this model. It also syncs pages of
 * visitors from the server on the application scope. Paging follows start keys kept in
 * VisitorHistoryCache. When a page leaves the shown list empty, the next page is fetched
 * automatically. The fields selectedViewId, currentStartKey, lastSync and autofetchcount carry
 * state between calls: syncVisitors uses them to skip repeated requests and to bound automatic
 * paging.
 */
package com.zoho.salesiq.presentation.visitorhistory.viewmodels

import androidx.lifecycle.LiveData
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.visitorhistory.entities.Visitor
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorHistoryView
import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CoroutineJob
import unnamed.CoroutineLauncher
import unnamed.ContactScope
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import unnamed.VisitorHistoryItem
import unnamed.PermissionsChecker
import unnamed.PortalDataSource
import unnamed.PortalDataSource2
import unnamed.PortalFetcher2
import com.zoho.salesiq.domain.visitorhistory.usecases.GetVisitorHistoryViewsUseCase
import com.zoho.salesiq.util.VisitorHistoryCache
import unnamed.SyncState
import unnamed.SyncType
import unnamed.TaggedCollector
import unnamed.ChatStateCollector
import com.zoho.salesiq.domain.visitorhistory.usecases.UpdateSelectedVHViewIdUseCase
import unnamed.Variant
import unnamed.LoadMoreState
import unnamed.VisitorSearchRepository

class VisitorHistoryViewModel(visitorHistoryRepository: PortalDataSource2) : ViewModel() {
    /**
     * The running stored-visitor query. getVisitors cancels it before launching a new one, so only
     * the latest view and search keep collecting.
     */
    private var getVisitorsCoroutineJob: CoroutineJob? = null
    val viewState = MutableLiveData<VisitorHistoryItem>()
    /**
     * Starts as null, which differs from an empty list: syncVisitors auto-fetches only when the
     * value is non-null and empty.
     */
    val mutableVisitorsList = MutableLiveData<List<Visitor>>(null)
    val visitorsList: LiveData<List<Visitor>> = mutableVisitorsList
    val viewsList = MutableLiveData<List<VisitorHistoryView>>()
    val adapterLoaderViewState = MutableLiveData<LoadMoreState>()
    /**
     * The sync kind last requested. Its isAttempted and isSuccessful flags are set when a reply
     * arrives, and syncVisitors reads isSuccessful to skip repeats.
     */
    var lastSync: SyncState = SyncType.INITIAL
    /**
     * Starts as an empty string, so it never equals a null start key on the first sync.
     */
    private var currentStartKey: String? = ""
    private val getVisitorHistoryViewsUseCase: GetVisitorHistoryViewsUseCase
    private val syncVisitorHistoryViewsUseCase: PortalDataSource
    private val getVisitorsUseCase: VisitorSearchRepository
    private val syncVisitorsUseCase: PortalFetcher2
    private val updateSelectedViewIdUseCase: UpdateSelectedVHViewIdUseCase
    /**
     * 0 means no view is chosen; getVisitors returns at once for view id 0.
     */
    internal var selectedViewId: Long = 0
    /**
     * Counts consecutive automatic CACHE fetches made while the list is empty; it is capped at 10.
     */
    private var autofetchcount = 0
    var visitorCount = 0

    /**
     * Each use case is bound to the repository passed in and to the portal current when the model
     * is created.
     */
    init {
        getVisitorHistoryViewsUseCase =
            GetVisitorHistoryViewsUseCase(visitorHistoryRepository, AppUtils.getCurrentPortal())
        getVisitorsUseCase = VisitorSearchRepository(
            visitorHistoryRepository, AppUtils.getCurrentPortal()
        )
        syncVisitorHistoryViewsUseCase =
            PortalDataSource(visitorHistoryRepository, AppUtils.getCurrentPortal())
        syncVisitorsUseCase = PortalFetcher2(
            visitorHistoryRepository, AppUtils.getCurrentPortal(),
            AppUtils.getTimezoneOffsetMinutes()
        )
        updateSelectedViewIdUseCase =
            UpdateSelectedVHViewIdUseCase(visitorHistoryRepository, AppUtils.getCurrentPortal())
        mutableVisitorsList.setValue(null)
        // Set at once: the screen's setupViewListSpinner reads it in the same pass that creates this model.
        viewsList.setValue(emptyList())
        // postValue, unlike the setValue calls above, is delivered later on the main thread.
        adapterLoaderViewState.postValue(Variant.VARIANT_C)
    }

    fun getSelectedViewId(): Long = selectedViewId

    /**
     * Runs in viewModelScope, so collection stops when the model is cleared. If the use case
     * fails, getOrNull is null and nothing is collected.
     */
    fun getVisitorHistoryViews() {
        CoroutineLauncher.launch(
            viewModelScope
        ) {
            val response: SiqResult<Flow<*>> =
                getVisitorHistoryViewsUseCase()
            val flow = response.getOrNull()
            if (flow != null) {
                flow.collect(TaggedCollector(this@VisitorHistoryViewModel, 13))
            }
        }
    }

    /**
     * Must run on the main thread because it sets viewState.value directly. A view id of 0 is
     * ignored and leaves every field unchanged.
     */
    fun getVisitors(viewId: Long, searchKey: String) {
        if (viewId == 0L) {
            return
        }
        selectedViewId = viewId
        viewState.value = VisitorHistoryItem.LOADING
        getVisitorsCoroutineJob?.cancel(null)
        getVisitorsCoroutineJob =
            CoroutineLauncher.launch(
                viewModelScope
            ) {
                val isLeadsEnabled: Boolean = PermissionsChecker.permissionsUtil
                    .isCategoryEnabled(PermissionsCategory.LEADS)
                val isContactsEnabled: Boolean = PermissionsChecker.permissionsUtil
                    .isCategoryEnabled(PermissionsCategory.CONTACTS)
                // Leads and contacts both enabled gives ALL, leads only gives LEAD, and any other
                // case gives CONTACT, including when neither is enabled.
                val requiredScope: ContactScope?
                    if (isLeadsEnabled && isContactsEnabled) {
                        requiredScope = ContactScope.ALL
                    } else if (isLeadsEnabled) {
                        requiredScope = ContactScope.LEAD
                    } else {
                        requiredScope = ContactScope.CONTACT
                    }
                val response: SiqResult<Flow<*>> =
                    getVisitorsUseCase.getVisitorsBySearch(getSelectedViewId(), searchKey, requiredScope)
                val flow = response.getOrNull()
                if (flow != null) {
                    flow.collect(
                        ChatStateCollector(
                            4,
                            this@VisitorHistoryViewModel,
                            searchKey
                        )
                    )
                }
            }
    }

    /**
     * Acts only when the cache holds a non-empty start key for the selected view, and resumes the
     * sync from that key.
     */
    fun onClickRetry() {
        val startKey: String? = VisitorHistoryCache.getStartKey(selectedViewId)
        if (startKey != null) {
            if (startKey.length > 0) {
                viewState.postValue(VisitorHistoryItem.LOADING)
                syncVisitors(
                    selectedViewId,
                    VisitorHistoryCache.getStartKey(selectedViewId),
                    SyncType.RETRY
                )
            }
        }
    }

    /**
     * Runs on the app scope with IO, so the write outlives this model. It does not change
     * selectedViewId.
     */
    fun setSelectedViewId(viewId: Long) {
        CoroutineLauncher.launch(
            appScope,
            Dispatchers.IO
        ) { updateSelectedViewIdUseCase(viewId) }
    }

    /**
     * The fetch result is not read here; viewState is set to LOADING before the request starts.
     */
    fun syncVisitorHistoryViews() {
        viewState.postValue(VisitorHistoryItem.LOADING)
        CoroutineLauncher.launch(appScope, Dispatchers.IO) {
            syncVisitorHistoryViewsUseCase.fetchPortal()
        }
    }

    /**
     * Example: with selectedViewId 5, currentStartKey "k1" and the last sync successful, a call to
     * syncVisitors(5, "k1", RETRY) returns at once. A CACHE sync is never skipped this way.
     */
    fun syncVisitors(viewId: Long, startKey: String?, sync: SyncState) {
        if ((selectedViewId == viewId)
            && (currentStartKey == startKey)
            && (lastSync.isSuccessful && sync != SyncType.CACHE)) {
            return
        }
        lastSync = sync
        currentStartKey = startKey
        // A null key means the first page, so the stored visitors are shown straight away while
        // the fetch runs.
        if (startKey == null) {
            getVisitors(viewId, "")
        }
        // Only chained CACHE fetches keep the counter; any other sync kind starts the count again.
        if (sync != SyncType.CACHE) {
            autofetchcount = 0
        }
        // Runs on the application scope, so the fetch and its reply handling continue after this
        // model is cleared.
        CoroutineLauncher.launch(appScope, Dispatchers.IO) {
            val response: SiqResult<String?> = syncVisitorsUseCase.fetchResult(viewId, startKey)
                // On failure the sync is marked attempted but unsuccessful, and the locally stored
                // visitors are shown instead (on the main thread: getVisitors sets LiveData values).
                if (response.errorOrNull() != null) {
                    lastSync.isAttempted = true
                    lastSync.isSuccessful = false
                    withContext(Dispatchers.Main) { getVisitors(viewId, "") }
                }
            // The next page key. An empty string means no further page.
            val nextKey = response.getOrNull()
            // On the main thread as well: the reply sets LiveData values (on IO they threw and cancelled the app scope).
            if (nextKey != null) withContext(Dispatchers.Main) {
                // A reply for a view that is no longer selected changes no LiveData and no cache
                // entry here.
                if (viewId == getSelectedViewId()) {
                    if (sync == SyncType.INITIAL) {
                        VisitorHistoryCache.putViewID(viewId)
                    }
                    // When there is no next page, a FULL sync clears the cached key and reports
                    // completion.
                    if (nextKey.length == 0) {
                        if (sync == SyncType.FULL) {
                            adapterLoaderViewState.setValue(Variant.VARIANT_C)
                            VisitorHistoryCache.removeStartKey(viewId)
                            viewState.setValue(VisitorHistoryItem.LOAD_COMPLETED)
                        }
                    } else {
                        // The key is saved so that onClickRetry can resume from it.
                        VisitorHistoryCache.putStartKey(viewId, nextKey)
                        if (sync != SyncType.FULL) {
                            // Example: at autofetchcount 9, a tenth CACHE fetch is made. At 10,
                            // RETRY is shown and the count resets.
                            if ((mutableVisitorsList.getValue() != null) && (mutableVisitorsList.getValue()!!
                                    .isEmpty())) {
                                // Nothing to show yet: fetch the next page automatically, at most 10 times
                                if (autofetchcount < 10) {
                                    isDataLoaded = true
                                    autofetchcount++
                                    syncVisitors(viewId, nextKey, SyncType.CACHE)
                                } else {
                                    viewState.setValue(VisitorHistoryItem.RETRY)
                                    autofetchcount = 0
                                }
                            } else {
                                autofetchcount = 0
                                adapterLoaderViewState.setValue(Variant.VARIANT_A)
                            }
                        }
                    }
                    // A FULL sync always ends as completed, even when a next key came back.
                    if (sync == SyncType.FULL) {
                        adapterLoaderViewState.setValue(Variant.VARIANT_C)
                        viewState.setValue(VisitorHistoryItem.LOAD_COMPLETED)
                    }
                    // Flags whichever sync lastSync currently holds. A successful flag lets a
                    // later call with the same view and key be skipped.
                    lastSync.isAttempted = true
                    lastSync.isSuccessful = true
                }
            }
        }
    }

    /**
     * Application-wide scope, used for work that must outlive the screen.
     */
    private val appScope = SalesIQApplication.applicationScope
    private var isDataLoaded = false
}
