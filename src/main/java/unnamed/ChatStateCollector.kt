/*
 * Routes each value from a coroutine flow to one of two handlers, picked by the `kind` fixed at
 * construction. Kind 4 treats the value as a visitor list for a `VisitorHistoryViewModel` held in
 * `scope`. Once the last sync reports synced, it sets the view state and publishes the list,
 * filtered by the query string held in `target`. Any other kind treats the value as a
 * `ConstraintsState` and passes it, with `target` as the `WorkSpec`, to the listener held in
 * `scope`.
 */
package unnamed

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import com.zoho.salesiq.util.VisitorHistoryCache
import com.zoho.salesiq.domain.visitorhistory.entities.Visitor
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorHistoryViewModel
import kotlinx.coroutines.flow.FlowCollector

class ChatStateCollector : FlowCollector<Any?> {
    /**
     * Kind 4 runs the visitor-list branch of `emit`, and every other value runs the constraints
     * branch.
     */
    @JvmField
    val kind: Int
    @JvmField
    val scope: Any?
    @JvmField
    val target: Any?

    constructor(target: Any?, scope: OnConstraintsStateChangedListener, kind: Int) {
        // Typing `scope` as the listener here makes sure the constraints branch's cast of `scope`
        // succeeds.
        this.kind = kind
        this.target = target
        this.scope = scope
    }

    constructor(kind: Int, scope: Any?, target: Any?) {
        this.kind = kind
        this.scope = scope
        this.target = target
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            4 -> {
                val list = value as List<*>
                val viewModel = scope as VisitorHistoryViewModel
                // Emissions that arrive before the sync reports synced are dropped, and neither
                // the view state nor the list changes.
                if (viewModel.lastSync.isSynced) {
                    val query = target as String
                    if (list.isNotEmpty()) {
                        // The checks run in order and the first match wins, so an empty list with
                        // query "bob" yields SEARCH_EMPTY even when the view id is not cached.
                        viewModel.viewState.setValue(VisitorHistoryItem.LOAD_COMPLETED)
                    } else if (!query.isBlank() && list.isEmpty()) {
                        viewModel.viewState.setValue(VisitorHistoryItem.SEARCH_EMPTY)
                    } else if (list.isEmpty() && !VisitorHistoryCache.isViewIDAvailable(viewModel.getSelectedViewId())) {
                        viewModel.viewState.setValue(VisitorHistoryItem.LOADING)
                    } else if (list.isEmpty() && viewModel.lastSync == SyncState.COMPLETED) {
                        viewModel.viewState.setValue(VisitorHistoryItem.EMPTY)
                    }
                    // A non-empty list is always published. An empty one is skipped only when the
                    // view state already holds LOAD_COMPLETED, which can be left over from an
                    // earlier emission because no branch above sets it for an empty list.
                    if (list.isEmpty() && viewModel.viewState.value != VisitorHistoryItem.LOAD_COMPLETED || list.isNotEmpty()) {
                        val visitorsLiveData = viewModel.mutableVisitorsList
                        val shown: List<*>
                        // A visitor is kept if the query matches its name or organization,
                        // ignoring case.
                        if (!query.isBlank()) {
                            val filtered = ArrayList<Any?>()
                            for (item in list) {
                                val visitor = item as Visitor
                                // Null name or organization is skipped before contains, so either
                                // field alone can match.
                                if (visitor.name != null && visitor.name.contains(query, true) ||
                                    visitor.organization != null &&
                                    visitor.organization.contains(query, true)
                                ) {
                                    filtered.add(item)
                                }
                            }
                            shown = filtered
                        } else {
                            shown = list
                        }
                        visitorsLiveData.setValue(shown as List<Visitor>)
                        // The count is the unfiltered size: with 5 visitors of which 2 match "ac",
                        // 2 are shown but the count is 5.
                        viewModel.visitorCount = list.size
                    }
                }
            }
            else -> {
                // Every kind other than 4 lands here, so the value must be a ConstraintsState.
                val state = value as ConstraintsState
                (scope as OnConstraintsStateChangedListener).onConstraintsStateChanged(target as WorkSpec, state)
            }
        }
    }
}
