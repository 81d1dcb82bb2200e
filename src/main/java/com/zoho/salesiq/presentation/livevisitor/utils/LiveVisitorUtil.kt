/*
 * Exposes the live-visitor use cases through static methods that Java code can call, each acting
 * on the current portal. A single instance, built in the companion object and filled by the app's
 * dependency injector, holds the use cases; every static method reaches them through
 * getLiveVisitorUtil(). Writes and the sync are launched as coroutines on the application scope,
 * so callers return at once and get no result. Reads block the calling thread through an Rx Maybe
 * until the suspend call finishes. After a sync, priority filters are refreshed and the UTS filter
 * may be started.
 */
package com.zoho.salesiq.presentation.livevisitor.utils

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.AppComponent
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsUseCase
import com.zoho.salesiq.domain.livevisitors.usecase.InsertLiveVisitorUseCase
import com.zoho.salesiq.domain.livevisitors.usecase.RemoveVisitorsUseCase
import com.zoho.salesiq.domain.livevisitors.usecase.SyncLiveVisitorsUseCase
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateLiveVisitorUseCase
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateVisitorLastMessageInfo
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateVisitorPriorityUseCase
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.salesiq.uts.PriorityFilters
import com.zoho.salesiq.uts.UTSUtil

import java.util.Hashtable

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxMaybe

class LiveVisitorUtil {

    /**
     * Each use case field is set by inject(this) in init; reading one before injection has run
     * throws, since they are lateinit.
     */
    @Inject
    protected lateinit var getLiveVisitor: GetLiveVisitorUseCase

    @Inject
    protected lateinit var getLiveVisitors: GetLiveVisitorsUseCase

    @Inject
    protected lateinit var insertLiveVisitor: InsertLiveVisitorUseCase

    @Inject
    protected lateinit var removeVisitor: RemoveVisitorsUseCase

    @Inject
    protected lateinit var syncLiveVisitors: SyncLiveVisitorsUseCase

    @Inject
    protected lateinit var updateVisitorLastMessageInfo: UpdateVisitorLastMessageInfo

    @Inject
    protected lateinit var updateLiveVisitor: UpdateLiveVisitorUseCase

    @Inject
    protected lateinit var updateVisitorPriority: UpdateVisitorPriorityUseCase

    @Inject
    protected lateinit var getLiveVisitorsCount: GetLiveVisitorsCountUseCase

    /**
     * Runs when the companion builds its instance, so the first use of any static method triggers
     * injection; the application context and injector must exist by then.
     */
    init {
        (SalesIQApplication.getAppContext().applicationInjector() as AppComponent).inject(
            this
        )
    }

    companion object {
        /**
         * Created eagerly with the companion object; every static method below goes through this
         * one instance.
         */
        private val liveVisitorUtil: LiveVisitorUtil = LiveVisitorUtil()

        /**
         * Captured once when the companion initializes; all launches below run on this scope.
         */
        private val appScope: CoroutineScope = SalesIQApplication.applicationScope
        fun getLiveVisitorUtil(): LiveVisitorUtil = liveVisitorUtil

        @JvmStatic
        fun syncLiveVisitors(getAllLiveVisitor: Boolean) {
            appScope.launch {
                // A null timestamp is what the sync call below treats as a full sync request.
                var lastSyncTimestamp: Long? =
                    if (getAllLiveVisitor) null else SalesIQUtil.getLastSyncTime(
                        0
                    )
                // Runs before the read below, so the size check counts only what is left after
                // unavailable visitors are removed.
                getLiveVisitorUtil().removeVisitor(
                    LiveVisitorStatus.UNAVAILABLE,
                    SalesIQUtil.getCurrentPortal()
                )
                val liveVisitors: SiqResult<List<LiveVisitor>> =
                    getLiveVisitorUtil().getLiveVisitors(SalesIQUtil.getCurrentPortal())
                // If the read fails, neither branch runs and the timestamp computed above is kept.
                if (liveVisitors.isSuccess) {
                    // Too many cached visitors or none at all: clear and do a full sync
                    if ((liveVisitors.getOrNull() as List<LiveVisitor>).size > 100) {
                        lastSyncTimestamp = null
                        getLiveVisitorUtil().removeVisitor(
                            SalesIQUtil.getCurrentPortal()
                        )
                    } else if ((liveVisitors.getOrNull() as List<LiveVisitor>).isEmpty()) {
                        lastSyncTimestamp = null
                    }
                }
                // Both the current portal and its user ID are passed, together with the timestamp
                // chosen above.
                getLiveVisitorUtil().syncLiveVisitors(
                    SalesIQUtil.getCurrentPortal(),
                    SalesIQUtil.getCurrentPortalUserID(),
                    lastSyncTimestamp
                )
                // Filtering and the loaded flag follow the sync call in sequence, and the sync's
                // result is not checked before they run.
                PriorityFilters.getInstance().doFiltering()
                SalesIQCache.getInstance().isTrackingApiLoaded = true
                // The UTS filter is started only when UTS is on and the filter is not already
                // running; it is seeded with the visitor count read after the sync.
                if (!UTSUtil.getInstance().isRunning && UTSUtil.isUTS()) {
                    val visitorsCount = getLiveVisitorUtil().getLiveVisitorsCount(
                        SalesIQUtil.getCurrentPortal()
                    )
                    // A failed count read leaves the filter unstarted.
                    if (visitorsCount.isSuccess) {
                        UTSUtil.getInstance()
                            .startFilter(visitorsCount.getOrNull() as Int)
                    }
                }
            }
        }

        @JvmStatic
        fun insertLiveVisitor(
            visitor: Hashtable<String, Any>?,
            forceAvailability: Boolean
        ) {
            appScope.launch {
                getLiveVisitorUtil().insertLiveVisitor(
                    SalesIQUtil.getCurrentPortal(),
                    SalesIQUtil.getCurrentPortalUserID(),
                    visitor,
                    forceAvailability
                )
            }
        }

        @JvmStatic
        fun insertLiveVisitor(
            visitor: Hashtable<String, Any>?,
            forceAvailability: Boolean,
            onSuccess: () -> Unit
        ) {
            appScope.launch {
                getLiveVisitorUtil().insertLiveVisitor(
                    SalesIQUtil.getCurrentPortal(),
                    SalesIQUtil.getCurrentPortalUserID(),
                    visitor,
                    forceAvailability
                )
                onSuccess.invoke()
            }
        }

        @JvmStatic
        fun updateLiveVisitor(priority: Int, uvid: String) {
            appScope.launch {
                getLiveVisitorUtil().updateVisitorPriority(
                    SalesIQUtil.getCurrentPortal(),
                    priority,
                    uvid
                )
            }
        }

        @JvmStatic
        fun updateVisitorPriority(priority: Int, previousPriority: Int, uvid: String) {
            appScope.launch {
                getLiveVisitorUtil().updateVisitorPriority(
                    SalesIQUtil.getCurrentPortal(),
                    priority,
                    previousPriority,
                    uvid
                )
            }
        }

        @JvmStatic
        fun updateLiveVisitor(details: String, uvid: String) {
            appScope.launch {
                getLiveVisitorUtil().updateLiveVisitor(
                    SalesIQUtil.getCurrentPortal(),
                    details,
                    uvid
                )
            }
        }

        @JvmStatic
        fun updateLiveVisitor(uvid: String, availability: LiveVisitorStatus) {
            appScope.launch {
                getLiveVisitorUtil().updateLiveVisitor(
                    SalesIQUtil.getCurrentPortal(),
                    uvid,
                    availability
                )
            }
        }

        @JvmStatic
        fun updateLiveVisitor(
            details: String,
            department: Long,
            chatId: String?,
            conversationId: Long?,
            attender: Long?,
            status: Any?,
            crmType: Any?,
            integrationData: String?,
            uvid: String
        ) {
            appScope.launch {
                getLiveVisitorUtil().updateLiveVisitor(
                    SalesIQUtil.getCurrentPortal(),
                    details,
                    department,
                    chatId,
                    conversationId,
                    attender,
                    status?.toString()?.toIntOrNull(),
                    crmType?.toString()?.toIntOrNull(),
                    integrationData,
                    uvid
                )
            }
        }

        @JvmStatic
        fun updatedVisitorLastMessageInfo(message: String, uvid: String) {
            appScope.launch {
                getLiveVisitorUtil().updateVisitorLastMessageInfo(
                    SalesIQUtil.getCurrentPortal(),
                    message,
                    uvid
                )
            }
        }

        @JvmStatic
        fun getLiveVisitor(uvid: String): LiveVisitor? {
            // Blocks the caller. A failed lookup or a result with no element yields null.
            return rxMaybe {
                // Only the first element of a successful result is returned.
                return@rxMaybe getLiveVisitorUtil().getLiveVisitor(
                    SalesIQUtil.getCurrentPortal(),
                    uvid
                ).getOrNull()?.firstOrNull()
            }.blockingGet()
        }

        @JvmStatic
        fun getLiveVisitors(availability: LiveVisitorStatus): List<LiveVisitor> {
            return rxMaybe {
                return@rxMaybe getLiveVisitorUtil().getLiveVisitors(
                    SalesIQUtil.getCurrentPortal(),
                    availability
                ).getOrNull()
            }.blockingGet()
        }

        @JvmStatic
        fun getCurrentPortalLiveVisitorsCount(): Int {
            return rxMaybe {
                return@rxMaybe getLiveVisitorUtil().getLiveVisitorsCount(
                    SalesIQUtil.getCurrentPortal()
                ).getOrNull()
            }.blockingGet()?.toInt() ?: 0
        }
    }
}
