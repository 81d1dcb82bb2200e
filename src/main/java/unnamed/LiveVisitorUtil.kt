/*
 * Lets static callers, including Java through @JvmStatic, reach the live-visitor use cases held by
 * one injected instance. Reads wrap a suspend call in rxMaybe(...).blockingGet(), so the calling
 * thread waits and receives null, an empty list or 0 when the call fails. Writes and syncs are
 * launched on the application coroutine scope and return at once. Each block reads the current
 * portal when it runs, not when it is called. syncLiveVisitors chains a status call, a count, the
 * sync and follow-ups in a fixed order.
 */
package unnamed

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.SiqSharedEntryPoint
import dagger.hilt.android.EntryPointAccessors
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorStatus
import com.zoho.salesiq.data.livevisitors.repository.mapper.toDomainEntity
import com.zoho.salesiq.util.SalesIQCache
import java.util.Hashtable
import kotlinx.coroutines.flow.first
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxMaybe

/**
 * The constructor takes one use case per operation; the companion reaches them only through the
 * single instance built by lazyUtil.
 */
class LiveVisitorUtil(
    val insertLiveVisitor: LiveVisitorsUseCase3,
    val syncLiveVisitors: LiveVisitorsInteractor,
    val getLiveVisitor: LiveVisitorUseCase,
    val getLiveVisitors: LiveVisitorsUseCase,
    val updateLiveVisitor: LiveVisitorsUseCase2,
    val updateVisitorPriority: LiveVisitorsFetcher3,
    val updateVisitorLastMessageInfo: LiveVisitorsFetcher2,
    val getLiveVisitorsCount: LiveVisitorsUseCase4,
    val removeVisitor: LiveVisitorsFetcher
) {
    
    
    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so the entry point is queried once, on the
         * first read of liveVisitorUtil, and every later call reuses that instance.
         */
        private val lazyUtil = lazy {
            // The application's graph builds it: every use case over its live visitors repository.
            EntryPointAccessors.fromApplication(
                SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java
            ).liveVisitorUtil()
        }
        
        
        /**
         * Read once when the companion initializes; every fire-and-forget method below launches on
         * it, so the work goes on after the calling method has returned.
         */
        private val applicationScope: CoroutineScope = SalesIQApplication.applicationScope
        
        val liveVisitorUtil: LiveVisitorUtil get() = lazyUtil.value
        
        // Runs the block as a coroutine and blocks the caller until its result is available
        @JvmStatic
        fun getCurrentPortalLiveVisitorsCount(): Int {
            // A failed count is returned as 0 rather than thrown.
            return rxMaybe(EmptyCoroutineContext) {
                val portal = AppUtils.getCurrentPortal()
                liveVisitorUtil.getLiveVisitorsCount.fetchVisitorStatus(portal).getOrNull()
            }.blockingGet() ?: 0
        }
        
        @JvmStatic
        fun getLiveVisitor(uvid: String): LiveVisitor? {
            // first() takes the first value the returned flow emits; a failed result gives null,
            // which ends the Maybe empty and makes blockingGet return null.
            return rxMaybe(EmptyCoroutineContext) {
                val portal = AppUtils.getCurrentPortal()
                val entity = liveVisitorUtil.getLiveVisitor.getLiveVisitor(portal, uvid).getOrNull()?.first()
                entity?.toDomainEntity()
            }.blockingGet()
        }
        
        
        @JvmStatic
        fun getLiveVisitors(availability: LiveVisitorStatus): List<LiveVisitor> {
            // On success each entity is mapped to a domain LiveVisitor; on failure the null list
            // becomes emptyList for the caller.
            return rxMaybe(EmptyCoroutineContext) {
                val portal = AppUtils.getCurrentPortal()
                liveVisitorUtil.getLiveVisitors.fetchVisitorsByStatus(portal, availability).getOrNull()?.map { it.toDomainEntity() }
            }.blockingGet() ?: emptyList()
        }
        
        @JvmStatic
        fun insertLiveVisitor(hashtable: Hashtable<String, Any?>?, isInBulk: Boolean) {
            // The method returns before the insert starts, so the caller has no signal of when it
            // finished or whether it failed.
            applicationScope.launch {
                val portal = AppUtils.getCurrentPortal()
                liveVisitorUtil.insertLiveVisitor.loadLiveVisitors(
                    portal,
                    AppUtils.getLoggedInUserId(),
                    hashtable,
                    isInBulk
                )
            }
        }
        
        @JvmStatic
        fun insertLiveVisitor(
            hashtable: Hashtable<String, Any?>?,
            isInBulk: Boolean,
            onSuccess: () -> Unit
        ) {
            applicationScope.launch {
                val portal = AppUtils.getCurrentPortal()
                liveVisitorUtil.insertLiveVisitor.loadLiveVisitors(
                    portal,
                    AppUtils.getLoggedInUserId(),
                    hashtable,
                    isInBulk
                )
                // Reached only if loadLiveVisitors returns without throwing, and it runs on the
                // scope's dispatcher, not on the caller's thread.
                onSuccess.invoke()
            }
        }
        
        @JvmStatic
        fun syncLiveVisitors(getAllLiveVisitor: Boolean) {
            applicationScope.launch {
                // A null sync time asks for a full sync; the stored portal sync time makes it
                // incremental.
                var lastSyncTime = if (getAllLiveVisitor)
                    null
                else
                    AppUtils.getPortalSyncTime(0)
                // This call is awaited before the count below, so the count is taken after its
                // effect on UNAVAILABLE visitors.
                liveVisitorUtil.removeVisitor.fetchVisitorsByStatus(
                    AppUtils.getCurrentPortal(),
                    LiveVisitorStatus.UNAVAILABLE
                )
                val visitorsCount =
                    liveVisitorUtil.getLiveVisitors.fetchVisitorCount(AppUtils.getCurrentPortal())
                if (visitorsCount.isSuccess) {
                    // The successful value is treated as a list, and only its size matters. For
                    // example, 150 entries forces a full sync and first calls
                    // removeVisitor.fetchVisitors, 0 entries forces a full sync, and 40 keeps the
                    // time chosen above. A failed count leaves that time as it is.
                    val list = visitorsCount.getOrNull() as List<*>
                    // A large or empty local list triggers a full sync
                    when {
                        list.size > 100 -> {
                            lastSyncTime = null
                            liveVisitorUtil.removeVisitor.fetchVisitors(AppUtils.getCurrentPortal())
                        }
                        
                        list.isEmpty() -> {
                            lastSyncTime = null
                        }
                    }
                }
                // Receives whichever sync time survived the checks above: null for a full sync or
                // the stored time.
                liveVisitorUtil.syncLiveVisitors.fetchVisitors(
                    AppUtils.getCurrentPortal(),
                    AppUtils.getLoggedInUserId(),
                    lastSyncTime
                )
                // These follow-ups run only after the sync call returns, and in this order.
                PriorityFilter.getInstance().postTask()
                SalesIQCache.getInstance().isTrackingApiLoaded = true
                // The task is scheduled only while VisitorHelper is not running and the live
                // visitors screen flag is set. The count result is cast to Int, and a failed count
                // schedules nothing.
                if (!VisitorHelper.running && VisitorHelper.isLiveVisitorsScreen) {
                    val fetchVisitorStatus =
                        liveVisitorUtil.getLiveVisitorsCount.fetchVisitorStatus(AppUtils.getCurrentPortal())
                    if (fetchVisitorStatus.isSuccess) {
                        VisitorHelper.scheduleTask(fetchVisitorStatus.getOrNull() as Int)
                    }
                }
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
            applicationScope.launch {
                val portal = AppUtils.getCurrentPortal()
                // Both loose values go through toString and toIntOrNull. For example, 3 or "3"
                // gives 3, while "abc" or null gives null.
                val liveVisitorStatus = status?.toString()?.toIntOrNull()
                val crmTypeValue = crmType?.toString()?.toIntOrNull()
                liveVisitorUtil.updateLiveVisitor.fetchVisitors(
                    portal, details, department, chatId, conversationId, attender,
                    liveVisitorStatus, crmTypeValue, integrationData, uvid
                )
            }
        }
        
        @JvmStatic
        fun updateLiveVisitor(uvid: String, availability: LiveVisitorStatus) {
            // Changes only the availability of the visitor with this uvid.
            applicationScope.launch {
                val portal = AppUtils.getCurrentPortal()
                liveVisitorUtil.updateLiveVisitor.updateVisitorStatus(portal, uvid, availability)
            }
        }

        @JvmStatic
        fun updateLiveVisitor(details: String, uvid: String) {
            applicationScope.launch {
                val portal = AppUtils.getCurrentPortal()
                // Passes the details string with the portal and uvid; no other field is touched
                // here.
                liveVisitorUtil.updateLiveVisitor.fetchVisitorInfo(portal, details, uvid)
            }
        }
        
        @JvmStatic
        fun updateLiveVisitor(priority: Int, uvid: String) {
            applicationScope.launch {
                val portal = AppUtils.getCurrentPortal()
                // This fetcher takes priority before portal, unlike fetchLiveVisitors below, which
                // takes portal first.
                liveVisitorUtil.updateVisitorPriority.fetchVisitorDetails(
                    priority,
                    portal,
                    uvid
                )
            }
        }
        
        @JvmStatic
        fun updateVisitorPriority(priority: Int, previousPriority: Int, uvid: String) {
            applicationScope.launch {
                val portal = AppUtils.getCurrentPortal()
                // The previous priority is passed along with the new one, so the use case receives
                // both values.
                liveVisitorUtil.updateVisitorPriority.fetchLiveVisitors(
                    portal,
                    priority,
                    previousPriority,
                    uvid
                )
            }
        }
        
        
        @JvmStatic
        fun updatedVisitorLastMessageInfo(message: String, uvid: String) {
            applicationScope.launch {
                val portal = AppUtils.getCurrentPortal()
                // Despite its name, getLiveVisitors here receives the last message and the
                // visitor's uvid.
                liveVisitorUtil.updateVisitorLastMessageInfo.getLiveVisitors(
                    portal,
                    message,
                    uvid
                )
            }
        }
        
    }
    
}
