package unnamed

import androidx.work.impl.model.WorkSpec
import com.zoho.salesiq.domain.visitorhistory.entities.Visitor
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorHistoryViewModel

/**
 * Several flows share this collector. `kind` picks the branch of emit, and each branch casts
 * scope, target and the emitted value to the types it expects, so a wrong kind fails with a
 * ClassCastException.
 */
class ChatStateCollector : v46<Any?> {
    @JvmField
    val kind: Int
    @JvmField
    val scope: Any?
    @JvmField
    val target: Any?

    constructor(target: Any?, scope: qv3, kind: Int) {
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
                // Nothing is shown until the last sync reports synced.
                if (viewModel.getLastSync().isSynced) {
                    val query = target as String
                    if (list.isNotEmpty()) {
                        viewModel.getViewState().l(VisitorHistoryItem.LOAD_COMPLETED)
                    } else if (!ope.b0(query) && list.isEmpty()) {
                        viewModel.getViewState().l(VisitorHistoryItem.SEARCH_EMPTY)
                    } else if (list.isEmpty() && !TextChecks.hasText(viewModel.getSelectedViewId())) {
                        viewModel.getViewState().l(VisitorHistoryItem.LOADING)
                    } else if (list.isEmpty() && viewModel.getLastSync() == SyncState.COMPLETED) {
                        viewModel.getViewState().l(VisitorHistoryItem.EMPTY)
                    }
                    // An empty list is still published unless the state is LOAD_COMPLETED.
                    if (list.isEmpty() && viewModel.getViewState().d() != VisitorHistoryItem.LOAD_COMPLETED || list.isNotEmpty()) {
                        val visitorsLiveData = viewModel.mutableVisitorsList
                        val shown: List<*>
                        if (!ope.b0(query)) {
                            val filtered = ArrayList<Any?>()
                            for (item in list) {
                                val visitor = item as Visitor
                                // Null name or organization is skipped before ope.Q, so either
                                // field alone can match.
                                if (visitor.getName() != null && ope.Q(visitor.getName(), query, true) ||
                                    visitor.getOrganization() != null &&
                                    ope.Q(visitor.getOrganization(), query, true)
                                ) {
                                    filtered.add(item)
                                }
                            }
                            shown = filtered
                        } else {
                            shown = list
                        }
                        visitorsLiveData.l(shown)
                        // The count is of the unfiltered list, so 10 visitors with 3 matches show
                        // 3 but count 10.
                        viewModel.visitorCount = list.size
                    }
                }
            }
            else -> {
                // Every kind not listed above lands here, including any kind the second
                // constructor is given.
                val state = value as l83
                (scope as n4b).c(target as WorkSpec, state)
            }
        }
    }
}
